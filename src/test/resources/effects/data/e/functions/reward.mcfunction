skill setpoints @s 3
