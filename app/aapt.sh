#!/usr/bin/env bash
# Compiles the app's resources with Debian's aapt into the resource APK that Robolectric loads, pinning the ids of
# the checked-in R.java files through a generated values/public.xml, and writes the R classes of the libraries
# (and of the IM kit stand-in) into target/generated-sources/r. Args: the app module's target dir, the project root.
set -euo pipefail
target=$(cd "$1" && pwd)
root=$2
deps=$root/deps/target
gen=$target/res-gen
rgen=$target/generated-sources/r
rcheck=$target/r-check
rm -rf "$gen" "$rgen" "$rcheck"
mkdir -p "$gen/values" "$rgen" "$rcheck" "$target/test-classes/com/android/tools"

res=(-S "$root/src/main/res")
[ -d "$root/stubs/res" ] && res+=(-S "$root/stubs/res")
for d in "$deps"/aar-res/*/res; do res+=(-S "$d"); done
own_r=("$root/src/main/java/com/drabetor/jieyu/R.java" "$root/src/main/java/com/landerex/framework/R.java")
dirs=()
for ((i = 1; i < ${#res[@]}; i += 2)); do dirs+=("${res[$i]}"); done
java "$root/app/PublicXml.java" "$gen/values" "${own_r[@]}" -- "${dirs[@]}"
res=(-S "$gen" "${res[@]}")

packages=$(grep -v '^$' "$deps/aar-packages.txt" | sort -u | paste -sd:)
[ -d "$root/stubs/res" ] && packages=$packages:io.rong.imkit
assets=()
[ -d "$root/src/main/assets" ] && assets=(-A "$root/src/main/assets")
aapt package -f --auto-add-overlay --no-version-vectors \
  -M "$root/src/main/AndroidManifest.xml" "${res[@]}" "${assets[@]}" \
  -I "$deps/framework/framework-res.apk" \
  --extra-packages "$packages" -m -J "$rcheck" -F "$target/resources.ap_"

# The app's own R classes are the checked-in ones: aapt's copy only serves to check that no id drifted.
java "$root/app/PublicXml.java" check "$rcheck/com/drabetor/jieyu/R.java" "${own_r[@]}"
(cd "$rcheck" && find . -name R.java ! -path ./com/drabetor/jieyu/R.java -exec cp --parents {} "$rgen" \;)

# The layouts whose kotlinx.android.synthetic accessors the sources in the build import (pom.xml runs synthetic.xsl).
rm -rf "$target/synthetic-layouts"
mkdir -p "$target/synthetic-layouts"
for layout in $(grep -rhoE 'kotlinx\.android\.synthetic\.main\.[a-z0-9_]+' "$target/src" | sed 's/.*\.main\.//' | sort -u); do
  cp "$root/src/main/res/layout/$layout.xml" "$target/synthetic-layouts/"
done

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_merged_assets=$root/src/main/assets
android_custom_package=com.drabetor.jieyu
PROPS
