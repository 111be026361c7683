#!/usr/bin/env bash
# Unpacks the AARs that maven-dependency-plugin copied to $1/aars: classes.jar and libs/*.jar into $1/classes,
# res/ into $1/aar-res/<name>, the framework's resources of android-all 14 into $1/framework/framework-res.apk, and each library's package name into $1/aar-packages.txt (aapt's --extra-packages).
set -euo pipefail
target=$1
rm -rf "$target/aar-res" "$target/aar-tmp"
mkdir -p "$target/classes" "$target/aar-res" "$target/aar-tmp"
: > "$target/aar-packages.txt"
for aar in "$target"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  tmp="$target/aar-tmp/$name"
  unzip -q -o "$aar" -d "$tmp"
  for jar in "$tmp"/classes.jar "$tmp"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -x 'META-INF/*' 2>/dev/null -d "$target/classes"
    # Kotlin finds a library's top-level functions (e.g. core-ktx's String.toUri) through its .kotlin_module file.
    [ -f "$jar" ] && { unzip -q -o "$jar" 'META-INF/*.kotlin_module' -d "$target/classes" 2>/dev/null || true; }
  done
  if [ -d "$tmp/res" ] && [ -n "$(ls -A "$tmp/res")" ]; then
    mkdir -p "$target/aar-res/$name"
    cp -r "$tmp/res" "$target/aar-res/$name/"
    # aapt v1 does not know AAPT2's <id name=.../> shorthand.
    grep -rl '<id name=' "$target/aar-res/$name/res" 2>/dev/null | xargs -r sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' || true
    # Nor a format on an attr the framework already defines.
    grep -rl '<attr format="[^"]*" name="android:' "$target/aar-res/$name/res" 2>/dev/null | xargs -r sed -i -E 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' || true
    # Nor an @id/ that a layout uses before it declares it.
    find "$target/aar-res/$name/res" -path '*/layout*/*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
    sed -n 's/.*package="\([^"]*\)".*/\1/p' "$tmp/AndroidManifest.xml" | head -1 >> "$target/aar-packages.txt"
  fi
done
rm -rf "$target/aar-tmp"
# SmartRefreshLayout's and ARouter's classes still name the old support library: point them at AndroidX.
java -cp "$target/framework/asm.jar:$target/framework/asm-commons.jar" "$(dirname "$0")/Jetify.java" "$target/classes" com/scwang com/alibaba
# Umeng's Java 7 classes carry no stack map frames (d8 needs none; the JVM's verifier refuses them): as class
# version 50 the JVM verifies them by type inference instead. They use nothing newer than Java 6.
find "$target/classes/com/umeng" -name '*.class' -exec sh -c 'for f; do printf "\000\062" | dd of="$f" bs=1 seek=6 conv=notrunc status=none; done' sh {} +
# So are the WeChat OpenSDK's and Alipay's Java 7 (version 51) classes.
find "$target/classes/com/tencent/mm/opensdk" "$target/classes/com/alipay" -name '*.class' -exec sh -c 'for f; do [ "$(od -An -j7 -N1 -tu1 "$f" | tr -d " ")" = 51 ] && printf "\000\062" | dd of="$f" bs=1 seek=6 conv=notrunc status=none; done; true' sh {} +
# The framework's resource table and manifest, as the APK that aapt links against (-I).
(cd "$target/framework" && rm -f framework-res.apk && unzip -q -o android-all-14.jar AndroidManifest.xml resources.arsc \
  && zip -q framework-res.apk AndroidManifest.xml resources.arsc && rm AndroidManifest.xml resources.arsc)
