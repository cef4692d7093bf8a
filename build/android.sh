#!/usr/bin/env bash
# Android build steps that Maven has no plugin for, run by pom.xml in generate-sources:
# unpacks the AARs that Maven copied (their classes to target/classes, or target/test-classes for
# test AARs), links src/main/res with the AARs' resources through Debian's aapt into the R classes and
# the resource APK, and writes the test_config.properties through which Robolectric finds them.
set -euo pipefail
cd "$(dirname "$0")/.."
T=$PWD/target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf "$T/src" "$T/aar-x" "$T/generated-sources/r"
mkdir -p "$T/aar-x" "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r"

# The R packages that the code imports or uses from its own package.
packages=(com.obraren.app com.obraren.business com.obraren.main com.obraren.page com.obraren.flash
  com.obraren.occurenjoy com.obraren.tool com.obraren.tool.base com.obraren.tool.statistics
  com.obraren.tool.tooldebug com.obraren.toolutil com.obraren.content com.obraren.content.base
  com.obraren.sceneadsdk com.obraren.sceneadsdk.umengcore com.obraren.sceneadsdk.bingomobicore
  com.obraren.business.tools.qrcode com.tools.base com.x.s.ig com.x.s.lockscreen unnamed)
resdirs=()
unpack() { # $1: AAR, $2: where its classes go
  local d=$T/aar-x/$(basename "$1" .aar)
  mkdir -p "$d" && unzip -q -o "$1" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -d "$2" -x 'META-INF/MANIFEST.MF'
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    # Two forms that Debian's aapt does not read: <id name=…/> and a format on an android: attr.
    find "$d/res" -path '*/values*' -name '*.xml' -exec perl -pi -e \
      's#<id name="([^"]+)"\s*/>#<item type="id" name="$1"/>#g; s#(<attr\b[^>]*name="android:[^"]*"[^>]*?)\s+format="[^"]*"#$1#g; s#(<attr\b)\s+format="[^"]*"(\s+name="android:)#$1$2#g' {} +
    resdirs+=(-S "$d/res")
  fi
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
}
for f in "$T"/aar/main/*.aar; do unpack "$f" "$T/classes"; done
for f in "$T"/aar/test/*.aar; do [ -e "$f" ] && unpack "$f" "$T/test-classes"; done
# ARouter 1.5.2 and its route processor name the support library: jetify them, as an Android build does
python3 build/jetify.py "$T/classes/com/alibaba/android/arouter" "$T/processor/arouter-compiler.jar"

aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${resdirs[@]}" \
  -I "$FRAMEWORK" -J "$T/generated-sources/r" -F "$T/resources.ap_" \
  --extra-packages "$(IFS=:; echo "${packages[*]}")"

cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.raltalio.wifi.occurenjoy
PROPS
