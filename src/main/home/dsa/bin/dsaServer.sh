#!/bin/sh
# Starts the DUF (ASG) server of this Oracle home; its output goes to dsa/log/dsaServer.out.
ORACLE_HOME=@HOME@
exec @JAVA@ -Djava.library.path=$ORACLE_HOME/lib \
     -cp "$ORACLE_HOME/dsa/jlib/duf.jar:$ORACLE_HOME/jlib/*" oracle.duf.dufserver.DufServer "$@" \
     >> $ORACLE_HOME/dsa/log/dsaServer.out 2>&1
