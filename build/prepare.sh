#!/usr/bin/env bash
# Android build step that Maven runs before compiling (see pom.xml): puts the classes of the AARs on
# the class paths, compiles src/main/res with Debian's aapt together with the AARs' resources, builds
# the JNI stand-in of stubs/jni and writes the configuration that Robolectric reads.
set -euo pipefail
min_sdk=$1
t=$(pwd)/target
JAVA_HOME=${JAVA_HOME:-$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")}
gen=$t/generated-sources/aapt
work=$t/android
rm -rf "$work" "$gen"
mkdir -p "$work/res" "$gen" "$t/classes" "$t/test-classes" "$t/native"

# The AARs' classes.jar and libs/*.jar go into the output folders: runtime ones into classes,
# test-only ones into test-classes. Kotlin module files keep distinct names.
tr ':' '\n' < "$t/aars.txt" | sort -u > "$work/main.list"
tr ':' '\n' < "$t/aars-test.txt" | sort -u | comm -23 - "$work/main.list" > "$work/test.list"
extract() { # aar, destination
  local x=$work/x/$(basename "$1" .aar)
  mkdir -p "$x"
  unzip -q -o "$1" -d "$x"
  for jar in "$x"/classes.jar "$x"/libs/*.jar; do
    [ -f "$jar" ] || continue
    unzip -q -o "$jar" -d "$2" -x 'META-INF/*' 2>/dev/null || [ $? = 11 ]
    unzip -q -o "$jar" 'META-INF/*.kotlin_module' -d "$x/km" 2>/dev/null || true
  done
  for km in "$x"/km/META-INF/*.kotlin_module; do
    [ -f "$km" ] && mkdir -p "$2/META-INF" && cp "$km" "$2/META-INF/$(basename "$x")-$(basename "$km")"
  done
  return 0
}
while read -r aar; do [ -n "$aar" ] && extract "$aar" "$t/classes"; done < "$work/main.list"
while read -r aar; do [ -n "$aar" ] && extract "$aar" "$t/test-classes"; done < "$work/test.list"

# The AARs' resources, rewritten where they use what only aapt2 reads.
res_args=() packages=()
while read -r aar; do
  x=$work/x/$(basename "$aar" .aar)
  [ -d "$x/res" ] || continue
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$x/AndroidManifest.xml" | head -1)
  packages+=("$pkg")
  cp -r "$x/res" "$work/res/$pkg"
  res_args+=(-S "$work/res/$pkg")
done < "$work/main.list"
python3 build/fix_res.py "$work/res"
cp -r src/main/res "$work/app-res"
python3 build/public_xml.py "$work/app-res" "$work"/res/*

# framework-res.apk is API 29: attributes and colours of later APIs come from a small stub package.
android_all=$(cat "$t/android-all.txt")
python3 build/framework_stub.py "$android_all" "$work/stub"
aapt package -f -x -M "$work/stub/AndroidManifest.xml" -S "$work/stub/res" -F "$work/stub.apk" \
  -I /usr/share/android-framework-res/framework-res.apk

mkdir -p src/main/assets
aapt package -f -m --auto-add-overlay --min-sdk-version "$min_sdk" -M src/main/AndroidManifest.xml \
  -I "$work/stub.apk" -I /usr/share/android-framework-res/framework-res.apk \
  -J "$gen" -F "$t/app.ap_" -A src/main/assets \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" -S "$work/app-res" "${res_args[@]}"
# The committed R classes of the app and of recyclerview keep their ids and are the ones compiled.
rm -f "$gen/com/alrevex/R.java" "$gen/com/alrevex/bit/R.java" "$gen/androidx/recyclerview/R.java"

gcc -shared -fPIC -I"$JAVA_HOME/include" -I"$JAVA_HOME/include/linux" \
  -o "$t/native/liblibloggerlarge.so" stubs/jni/loggerlarge.c

mkdir -p "$t/test-classes/com/android/tools"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$(pwd)/src/main/AndroidManifest.xml
android_resource_apk=$t/app.ap_
android_merged_assets=$(pwd)/src/main/assets
android_custom_package=com.alrevex
EOF
