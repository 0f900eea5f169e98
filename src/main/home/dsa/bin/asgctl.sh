#!/bin/sh
# Starts ASGCTL, the ASG command-line client of this Oracle home.
ORACLE_HOME=@HOME@
exec @JAVA@ -Djava.library.path=$ORACLE_HOME/lib \
     -cp "$ORACLE_HOME/dsa/jlib/duf.jar:$ORACLE_HOME/jlib/*" oracle.duf.dufclient.DufClient "$@"
