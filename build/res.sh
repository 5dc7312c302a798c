#!/bin/bash
# Puts each unpacked AAR's classes on the class path (target/classes) and runs Debian's aapt v1
# once over the app's and every AAR's resources: every R class, and the resource package that
# Robolectric reads (binary resources mode).
set -e
T="$1"; cd "$(dirname "$0")/.."
mkdir -p "$T/classes" "$T/generated-sources/r" "$T/test-classes/com/android/tools"
S=(); P="com.albefen.lcyg.czb:butterknife"
for a in "$T"/aars/*.aar; do
  d="${a%.aar}"
  [ -d "$d" ] || unzip -qo "$a" -d "$d"
  if [ -f "$d/classes.jar" ] && [ ! -f "$d/.in-classes" ]; then
    unzip -qo "$d/classes.jar" -d "$T/classes" -x "META-INF/*" >/dev/null 2>&1; touch "$d/.in-classes"
  fi
  pkg=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  [ -n "$pkg" ] && P="$P:$pkg"
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    # aapt v1 reads <id name=".."/> only as <item type="id" name=".."/>.
    grep -rl '<id name=' "$d/res" | xargs -r sed -i 's/<id name=/<item type="id" name=/g'
    S+=(-S "$d/res")
  fi
done
# material-dialogs (with its progress bars) and the MQTT service predate AndroidX: their classes and layouts are pointed at AndroidX, as
# Jetifier would.
python3 build/jetify.py "$T/classes/com/afollestad" "$T/classes/me/zhanghai" "$T/classes/org/eclipse/paho/android"
grep -rl 'android.support.v7.widget' "$T"/aars/*/res | xargs -r sed -i 's/android\.support\.v7\.widget\.RecyclerView/androidx.recyclerview.widget.RecyclerView/g; s/android\.support\.v7\.widget\./androidx.appcompat.widget./g'
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -S src/main/res "${S[@]}" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk -J "$T/generated-sources/r" --extra-packages "$P" \
  -F "$T/app.ap_"
# The R classes are compiled here, as libraries' bytecode needs them whether or not a source names them.
find "$T/generated-sources/r" -name R.java > "$T/r-sources.txt"
javac -nowarn -encoding UTF-8 -d "$T/classes" @"$T/r-sources.txt"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$T/app.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.albefen.lcyg.fbj
PROPS
