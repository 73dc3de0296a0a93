#!/usr/bin/env bash
# Build step run by Maven before compiling: unpacks the AARs that maven-dependency-plugin copied
# (their classes.jar onto the main or test class path), then lets Debian's aapt make R and the
# resources apk, and tells Robolectric where they are.
set -euo pipefail
t=$PWD/target
mkdir -p "$t/classes" "$t/test-classes/com/android/tools" "$t/r" "$t/aar-res"
res=() pkgs=()
for aar in "$t"/aar/*/*.aar; do
  scope=$(basename "$(dirname "$aar")")
  out=$t/classes; [ "$scope" = test ] && out=$t/test-classes
  dir=$t/aar-res/$(basename "$aar" .aar)
  rm -rf "$dir"; unzip -qo "$aar" -d "$dir"
  [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$out"
  if [ "$scope" != test ] && [ -n "$(ls -A "$dir/res" 2>/dev/null)" ]; then
    res+=(-S "$dir/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
  --custom-package app.weather.resources --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -J "$t/r" -F "$t/resources.apk"
javac -d "$t/classes" $(find "$t/r" -name R.java)
cat > "$t/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.apk
android_custom_package=app.weather.resources
EOF
