#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to <build dir>/aars, puts their classes on the class path and
# makes R (the app's and every library package's) and the resource APK with Debian's aapt.
set -euo pipefail
cd "$(dirname "$0")/.."
T=$(realpath -m "${1:-target}")
rm -rf "$T/aar" "$T/generated-sources/r" "$T/test-aar-classes" "$T/test-config"
mkdir -p "$T/aar/test" "$T/classes" "$T/generated-sources/r" "$T/test-aar-classes" "$T/test-config/com/android/tools"

res_args=()
packages=()
unpack() { # $1 = aar, $2 = folder it goes to, $3 = where its classes go
  mkdir -p "$2" && (cd "$2" && jar xf "$1")
  for jar in "$2/classes.jar" "$2"/libs/*.jar; do
    if [ -f "$jar" ]; then (cd "$3" && jar xf "$jar"); fi
  done
  rm -rf "$3/META-INF"
}
for aar in "$T"/aars/main/*.aar; do
  dir="$T/aar/$(basename "$aar" .aar)"
  unpack "$aar" "$dir" "$T/classes"
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
for aar in "$T"/aars/test/*.aar; do
  [ -f "$T/aars/main/$(basename "$aar")" ] || unpack "$aar" "$T/aar/test/$(basename "$aar" .aar)" "$T/test-aar-classes"
done

aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$T/generated-sources/r" --extra-packages "$(IFS=:; echo "${packages[*]}")" -F "$T/resources.ap_"
# The app's Manifest class (the name of its own permission) is checked in; aapt makes the same one.
rm -f "$T/generated-sources/r/ir/teltabex/app/Manifest.java"

cat > "$T/test-config/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$T/resources.ap_
android_merged_manifest=$(pwd)/src/main/AndroidManifest.xml
android_custom_package=ir.teltabex.app
PROPS
