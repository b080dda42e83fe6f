skill setpoints Steve 3
