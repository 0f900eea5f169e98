#!/bin/sh
# Removes a component from the instance of this home's OPMN configuration that is named at the
# end of the last line (DufIasProperty writes the instance name there).
ORACLE_HOME=@HOME@
OPMN_XML=$ORACLE_HOME/opmn/conf/opmn.xml
del() {
  /usr/bin/awk -v comp="<ias-component id=\"$1\"" -v inst="<ias-instance id=\"$2\"" '
    index($0, inst) { here = 1 }  index($0, "</ias-instance>") { here = 0 }
    here && index($0, comp) { skip = 1 }
    !skip { print }  skip && index($0, "</ias-component>") { skip = 0 }' $OPMN_XML > $OPMN_XML.new &&
  /bin/mv $OPMN_XML.new $OPMN_XML
}
del ASG 
