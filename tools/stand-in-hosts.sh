#!/usr/bin/env bash
# Writes what points the code's fixed hosts at the stand-in servers (stubs/standin) on this machine:
#   <dir>/hosts         for -Djdk.net.hosts.file: each stand-in host (and localhost) at 127.0.0.1
#   <dir>/keystore.jks  for -Djavax.net.ssl.trustStore: a self-signed key whose SAN names the hosts;
#                       the https stand-in serves it (password "changeit"), the JVM trusts it.
# A new stand-in host is added to HOSTS here and to StandInServers.hosts().
set -euo pipefail
dir="$1"
HOSTS="game-sdk.example api.example gamepay.service.example sdk-config.example ad-server.example"

mkdir -p "$dir"
{
  echo "127.0.0.1 localhost"
  for host in $HOSTS; do echo "127.0.0.1 $host"; done
} > "$dir/hosts"

san=""
for host in $HOSTS; do san="${san:+$san,}dns:$host"; done
# Made again when the host list changes.
if [ ! -f "$dir/keystore.jks" ] || [ "$(cat "$dir/keystore.san" 2>/dev/null)" != "$san" ]; then
  rm -f "$dir/keystore.jks"
  keytool -genkeypair -keystore "$dir/keystore.jks" -storetype JKS -storepass changeit -keypass changeit \
    -alias stand-in -keyalg RSA -keysize 2048 -validity 3650 -dname "CN=stand-in" -ext "SAN=$san" 2>/dev/null
  echo "$san" > "$dir/keystore.san"
fi
