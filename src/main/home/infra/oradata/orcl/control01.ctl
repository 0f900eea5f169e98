stand-in control01.ctl of database orcl
