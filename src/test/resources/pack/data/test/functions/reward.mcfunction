skill setpoints Steve 5
skill grant Steve test:walking
