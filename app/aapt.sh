#!/usr/bin/env bash
# aapt.sh MAIN_DIR LIBS_DIR TARGET FRAMEWORK_RES_APK
#   Debian's aapt (v1) compiles MAIN_DIR/res over the libraries' res folders into TARGET/resources.ap_,
#   with R.java for the app and every library package (one set of final ids), and writes the
#   test_config.properties that points Robolectric at that APK and the manifest.
set -euo pipefail
main=$1; libs=$2; target=$3; fw=$4
manifest="$main/AndroidManifest.xml"
rm -rf "$target/generated-sources/r" "$target/res"
mkdir -p "$target/generated-sources/r" "$target/generated-test-resources/robolectric/com/android/tools" "$target/res"
cp -r "$main/res/." "$target/res/"
python3 "$(dirname "$0")/../tools/fix-aar-res.py" "$fw" "$target/res" > /dev/null
res=(-S "$target/res")
while read -r d || [ -n "$d" ]; do [ -n "$d" ] && res+=(-S "$d"); done < "$libs/res-dirs.txt"
assets=(); [ -d "$main/assets" ] && assets=(-A "$main/assets")
pkg=$(grep -o '[[:space:]]package="[^"]*"' "$manifest" | head -1 | sed 's/.*package="\([^"]*\)"/\1/')
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$manifest" "${res[@]}" "${assets[@]}" -I "$fw" \
  -J "$target/generated-sources/r" --extra-packages "$(paste -sd: "$libs/packages.txt")" \
  -F "$target/resources.ap_"
cat > "$target/generated-test-resources/robolectric/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$manifest
android_custom_package=$pkg
PROPS
echo "aapt: R for $pkg + $(grep -c . "$libs/packages.txt") library packages, $(( ${#res[@]} / 2 )) res dirs"
