#!/usr/bin/env bash
# Unpacks the AARs that maven-dependency-plugin listed in target/aars.txt (their classes.jar into
# target/classes, their res/ into target/aars), then runs aapt over the app's resources and theirs:
# R classes into target/generated-sources/r and the resource apk Robolectric loads.
set -euo pipefail
target="$1"
framework="$2"
base="$(cd "$(dirname "$0")/.." && pwd)"

mkdir -p "$target/classes" "$target/aars" "$target/generated-sources/r" "$target/classes/com/android/tools"
res_args=(-S "$base/src/main/res")
packages="com.velnotix.bubu:com.cmcm.cmgame:com.pw"

IFS=':' read -r -a aars <<< "$(cat "$target/aars.txt" 2>/dev/null || true)"
for aar in "${aars[@]}"; do
  [ -f "$aar" ] || continue
  name="$(basename "$aar" .aar)"
  dir="$target/aars/$name"
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    if [ -f "$dir/classes.jar" ]; then
      unzip -q -o "$dir/classes.jar" -d "$target/classes"
    fi
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
  fi
  package="$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)"
  [ -n "$package" ] && packages="$packages:$package"
done

aapt package -f -m --auto-add-overlay \
  -J "$target/generated-sources/r" \
  -M "$base/src/main/AndroidManifest.xml" \
  "${res_args[@]}" \
  --extra-packages "$packages" \
  -I "$framework" \
  -F "$target/resources.ap_"

cat > "$target/classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$target/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
EOF
