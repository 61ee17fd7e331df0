#!/usr/bin/env bash
# Unpacks the AAR dependencies copied by maven-dependency-plugin onto the class path
# and runs Debian's aapt over the app's resources and the AARs' resources, giving R
# classes (target/generated-sources/r), the resource APK Robolectric reads, and
# Robolectric's test_config.properties.
set -euo pipefail
base="$(cd "$(dirname "$0")/.." && pwd)"
t="$base/target"
mkdir -p "$t/classes" "$t/test-classes" "$t/generated-sources/r" "$t/aar-res"
pkgs=()
resdirs=()
unpack() { # dir-with-aars dest-classes
  [ -d "$1" ] || return 0
  for aar in "$1"/*.aar; do
    [ -e "$aar" ] || continue
    name="$(basename "$aar" .aar)"
    # A test-scope copy of a runtime AAR is already in target/classes (where stubs/ overrides it).
    if [ "$2" != "$t/classes" ] && [ -e "$t/aar-main/$name.aar" ]; then continue; fi
    x="$t/aar-x/$name"
    if [ ! -d "$x" ]; then
      mkdir -p "$x"; unzip -q -o "$aar" -d "$x"
    fi
    for jar in "$x/classes.jar" "$x"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qq -o "$jar" -d "$2" -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA' 'module-info.class'
    done
    if [ "$2" = "$t/classes" ] && [ -d "$x/res" ] && [ -n "$(ls -A "$x/res")" ]; then
      r="$t/aar-res/$name"
      if [ ! -d "$r" ]; then
        cp -r "$x/res" "$r"
        # Debian's aapt links against the API 29 framework: drop newer-API folders.
        find "$r" -maxdepth 1 -type d -regex '.*-v3[0-9].*' -exec rm -rf {} +
        find "$r" -path '*layout*' -name '*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
        find "$r" -path '*values*' -name '*.xml' -exec sed -i -E \
          -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
          -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
          -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' \
          -e 's#<attr name="android:lStar"\s*/>#<attr name="android_lStar" format="float"/>#g' {} +
      fi
      resdirs+=("$r")
      p="$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$x/AndroidManifest.xml" | head -1)"
      pkgs+=("$p")
    fi
  done
}
unpack "$t/aar-main" "$t/classes"
unpack "$t/aar-test" "$t/test-classes"
args=()
for r in "${resdirs[@]}"; do args+=(-S "$r"); done
extra="$(IFS=:; echo "${pkgs[*]}")"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${args[@]}" \
  -A "$base/src/main/assets" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$t/generated-sources/r" -F "$t/resources.ap_" --extra-packages "$extra"
# OpenCV's native files, flat in target/native (surefire puts it on java.library.path and
# LD_LIBRARY_PATH); the app loads it as opencv_java4.
mkdir -p "$t/native"
for jar in "$t"/native-jars/*.jar; do
  [ -e "$jar" ] && unzip -qq -o -j "$jar" '*/libopencv_*' '*/libopenblas.so*' '*/libgfortran*' '*/libquadmath*' -d "$t/native" || true
done
if [ -f "$t/native/libopencv_java.so" ]; then ln -sf libopencv_java.so "$t/native/libopencv_java4.so"; fi
mkdir -p "$t/test-classes/com/android/tools"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=com.brinedex
PROPS
