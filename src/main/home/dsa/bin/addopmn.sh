#!/bin/sh
# Adds the ASG component (its ias-component block in dsa/conf) to this home's OPMN configuration, under the
# instance named at the end of the last line (DufIasProperty writes the instance name there).
ORACLE_HOME=@HOME@
OPMN_XML=$ORACLE_HOME/opmn/conf/opmn.xml
add() {
  /bin/grep -q '<ias-component id="ASG"' $OPMN_XML && return 0
  /usr/bin/awk -v comp="$1" -v inst="<ias-instance id=\"$2\"" \
    '{ print } index($0, inst) { while ((getline line < comp) > 0) print line }' $OPMN_XML > $OPMN_XML.new &&
  /bin/mv $OPMN_XML.new $OPMN_XML
}
add $ORACLE_HOME/dsa/conf/dsaOpmn.xml 
