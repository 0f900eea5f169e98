stand-in archived log 1_11_1 of database orcl
