#!/bin/sh
# Unpacks the AAR dependencies (classes onto the classpath, res/ into aapt) and runs aapt once:
# R.java for the app and every library package, and the resource apk Robolectric reads.
set -e
T="$1"; B="$(dirname "$0")/.."
mkdir -p "$T/aar" "$T/classes" "$T/test-classes" "$T/generated-sources/r"
RES=""; PKGS=""
unpack() { # aar, classes dir
  d="$T/aar/$(basename "$1" .aar)"
  [ -d "$d" ] || unzip -qo "$1" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$2"
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$2"; done
  true
}
for a in $(tr ':' ' ' < "$T/aars-runtime.txt"); do
  unpack "$a" "$T/classes"
  d="$T/aar/$(basename "$a" .aar)"
  [ -d "$d/res" ] && RES="$RES -S $d/res"
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && PKGS="$PKGS:$p"
done
for a in $(tr ':' ' ' < "$T/aars-test.txt"); do
  grep -q "$a" "$T/aars-runtime.txt" || unpack "$a" "$T/test-classes"
done
aapt package -f -m --auto-add-overlay -M "$B/src/main/AndroidManifest.xml" -S "$B/src/main/res" $RES \
  -A "$B/src/main/assets" -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "${PKGS#:}" -J "$T/generated-sources/r" -F "$T/resources.ap_"
