#!/bin/sh
# Stand-in for Oracle's backup and recovery tool (backup_restore/bkp_restore.sh), which
# can't be had: the modes that ASG runs, on the settings file given with -e
# (oracle_home, config_backup_path):
#   configure, configure_nodb            nothing to set up
#   backup_instance_online[_incr]        config_bkp_<timestamp>[_incr].jar of the instance's
#                                        configuration files (relative to oracle_home); the
#                                        incremental one holds those changed since the last backup
#   restore_instance -F online -t <ts>   the backup(s) of that timestamp unpacked into oracle_home
#   node_backup -o prepare, node_restore -o sys_init   nothing to prepare
#   node_backup -o image_backup -P <dir> a tar of the whole Oracle home, paths relative to /
#   node_restore -o inst_register        the Oracle home added to the inventory of this host
#                                        (its pointer: /var/opt/oracle/oraInst.loc, /etc/oraInst.loc,
#                                        else the home's own oraInst.loc)
PATH=/bin:/usr/bin
JAVA=@JAVA@
JAR=${JAVA%/java}/jar
CONFIG_FILES="config opmn/conf"
while [ $# -gt 0 ]; do
  case "$1" in
    -e) CONFIG=$2; shift ;;
    -m) MODE=$2; shift ;;
    -t) TS=$2; shift ;;
    -o) OP=$2; shift ;;
    -P) IMAGE_DIR=$2; shift ;;
    -F) shift ;;
  esac
  shift
done
value() { sed -n "s/^$1[ \t]*=[ \t]*//p" "$CONFIG" | tail -n 1; }
OH=$(value oracle_home)
BKP=$(value config_backup_path)
STAMP=$(date +%Y-%m-%d_%H-%M-%S)

case "$MODE" in
  configure|configure_nodb)
    echo "bkp_restore: configured for $OH" ;;
  backup_instance_online)
    mkdir -p "$BKP" && cd "$OH" &&
    "$JAR" cf "$BKP/config_bkp_$STAMP.jar" $(ls -d $CONFIG_FILES 2>/dev/null) || exit 1
    echo "bkp_restore: configuration backup $BKP/config_bkp_$STAMP.jar" ;;
  backup_instance_online_incr)
    LAST=$(ls "$BKP"/config_bkp_*.jar 2>/dev/null | sort | tail -n 1)
    [ -n "$LAST" ] || { echo "bkp_restore: no full backup in $BKP"; exit 1; }
    cd "$OH" || exit 1
    CHANGED=$(find $CONFIG_FILES -type f -newer "$LAST" 2>/dev/null)
    NAME="$BKP/config_bkp_${STAMP}_incr.jar"
    if [ -n "$CHANGED" ]; then
      "$JAR" cf "$NAME" $CHANGED || exit 1
    else
      : > "$BKP/.manifest" && "$JAR" cfm "$NAME" "$BKP/.manifest" && rm -f "$BKP/.manifest" || exit 1
    fi
    echo "bkp_restore: incremental configuration backup $NAME" ;;
  restore_instance)
    FOUND=
    for f in "$BKP/config_bkp_$TS.jar" "$BKP/config_bkp_${TS}_incr.jar"; do
      if [ -f "$f" ]; then
        (cd "$OH" && "$JAR" xf "$f" && rm -rf META-INF) || exit 1
        echo "bkp_restore: restored $f"
        FOUND=1
      fi
    done
    [ -n "$FOUND" ] || { echo "bkp_restore: no backup $TS in $BKP"; exit 1; } ;;
  node_backup|node_restore)
    case "$OP" in
      prepare|sys_init)
        echo "bkp_restore: $MODE $OP done" ;;
      image_backup)
        mkdir -p "$IMAGE_DIR" &&
        tar -C / -cf "$IMAGE_DIR/$(basename "$OH")_image_$STAMP.tar" "${OH#/}" || exit 1
        echo "bkp_restore: image of $OH in $IMAGE_DIR" ;;
      inst_register)
        for POINTER in /var/opt/oracle/oraInst.loc /etc/oraInst.loc "$OH/oraInst.loc"; do
          [ -f "$POINTER" ] && break
        done
        INV=$(sed -n 's/^inventory_loc=//p' "$POINTER")/ContentsXML/inventory.xml
        grep -q "LOC=\"$OH\"" "$INV" || {
          IDX=$(grep -c '<HOME ' "$INV")
          sed -i "s|</HOME_LIST>|<HOME NAME=\"asg_clone$IDX\" LOC=\"$OH\" TYPE=\"O\" IDX=\"$((IDX + 1))\"/>\n</HOME_LIST>|" "$INV"
        }
        echo "bkp_restore: $OH registered in $INV" ;;
      *)
        echo "bkp_restore: unknown operation $OP"; exit 1 ;;
    esac ;;
  *)
    echo "bkp_restore: unknown mode $MODE"; exit 1 ;;
esac
exit 0
