#!/usr/bin/env bash
# Called by Maven (generate-sources). Turns the AARs that Maven resolved into things javac,
# aapt and Robolectric can use:
#   * classes.jar (+ libs/*.jar) of every AAR      -> target/classes   (so they are on the compile and test class path)
#   * res/ of every AAR + src/main/res             -> one aapt run     -> target/resources.ap_ + R.java for the app and each library package
#   * assets/ of every AAR + src/main/assets       -> packed into target/resources.ap_
#   * com/android/tools/test_config.properties     -> target/test-classes (Robolectric's build-system API, binary resources)
# Usage: aar-prep.sh <basedir> <file listing the AAR paths, ':'-separated> <app package>
set -euo pipefail
B=$(cd "$1" && pwd); LIST=$2; APP_PKG=$3
T=$B/target
FW=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null && [ -f "$FW" ] || { echo "aar-prep: needs Debian packages: apt-get install -y aapt android-framework-res" >&2; exit 1; }
unz() { if command -v unzip >/dev/null; then unzip -q -o "$1" -d "$2"; else mkdir -p "$2" && (cd "$2" && jar xf "$1"); fi; }

rm -rf "$T/aar" "$T/generated-sources/r" "$T/merged-assets"
mkdir -p "$T/aar" "$T/classes" "$T/generated-sources/r" "$T/merged-assets" "$T/test-classes/com/android/tools"
RES=(); PKGS=()
IFS=: read -r -a AARS <<< "$(cat "$LIST")"
for aar in "${AARS[@]}"; do
  [ -n "$aar" ] || continue
  d=$T/aar/$(basename "$aar" .aar)
  unz "$aar" "$d"
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unz "$j" "$T/classes"; fi   # META-INF/services/* must come along too
  done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    # aapt2-only syntax that Debian's aapt (v1) rejects: <id name="x"/>
    find "$d/res" -path '*/values*/*.xml' -exec sed -i -E 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
    RES+=(-S "$d/res")
  fi
  [ -d "$d/assets" ] && cp -r "$d/assets/." "$T/merged-assets/"
  if [ -s "$d/R.txt" ]; then   # library code reads its own R class: generate one for its package
    PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
[ -d "$B/src/main/assets" ] && cp -r "$B/src/main/assets/." "$T/merged-assets/"
EXTRA=$(IFS=:; echo "${PKGS[*]}")

aapt package -f -m --auto-add-overlay \
  -M "$B/src/main/AndroidManifest.xml" \
  -S "$B/src/main/res" "${RES[@]}" \
  -A "$T/merged-assets" \
  -I "$FW" \
  -J "$T/generated-sources/r" \
  ${EXTRA:+--extra-packages "$EXTRA"} \
  -F "$T/resources.ap_"

cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOP
android_merged_manifest=$B/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=$APP_PKG
EOP
