#!/usr/bin/env bash
# Puts every AAR's classes into target/classes and compiles the app's resources with the AARs'
# through Debian's aapt: R.java for the app and each library package, and the APK Robolectric loads.
set -euo pipefail
base=$1; target=$base/target
mkdir -p "$target/classes/com/android/tools" "$target/generated-sources/r"
res=(-S "$base/src/main/res"); packages=()
for aar in "$target"/aars/*.aar; do
  dir=$target/aar/$(basename "$aar" .aar)
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qo "$jar" -d "$target/classes" -x 'META-INF/*'
    done
    # aapt v1 rejects two aapt2 forms in these values files
    find "$dir/res" -path '*/values*' -name '*.xml' -exec perl -0pi -e \
      's/<id name=/<item type="id" name=/g; s/(<attr name="android:[^"]*")\s+format="[^"]*"/$1/g; s/<attr format="[^"]*" (name="android:[^"]*")/<attr $1/g' {} + 2>/dev/null || true
  fi
  if [ -n "$(ls -A "$dir/res" 2>/dev/null)" ]; then
    res+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" \
  -I /usr/share/android-framework-res/framework-res.apk "${res[@]}" \
  --extra-packages "$extra" -J "$target/generated-sources/r" -F "$target/resources.ap_"
cat > "$target/classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.renbelix.hijrisolarcal
PROPS
