#!/bin/bash
# Run by Maven (generate-sources) after target/aars/*.aar and target/kae-shaded.jar were copied.
set -euo pipefail
cd "$(dirname "$0")"
T=target
rm -rf $T/aar $T/generated-sources/r
mkdir -p $T/aar $T/classes $T/generated-sources/r $T/test-classes/com/android/tools

# AARs: classes.jar (+ libs/*.jar) into target/classes, res dirs + package names for aapt
res=() pkgs=com.tencent.tmgp.zqrs:com.landeza.sharemodule:com.hjq.bar
for a in $T/aars/*.aar; do
  d=$T/aar/$(basename "$a" .aar)
  unzip -q -o "$a" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -q -o "$j" -d $T/classes
  done
  [ -d "$d/res" ] && res+=(-S "$d/res")
  pkgs+=:$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | cut -d'"' -f2)
done

# R.java for app + extra + every AAR package, and the binary resource package for Robolectric
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S src/main/res -S stubs/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$pkgs" -J $T/generated-sources/r -F $T/resources.ap_

# Robolectric 4.18.1 reads only android_resource_apk / android_merged_manifest / android_custom_package;
# the manifest inside the .ap_ is enough.
echo "android_resource_apk=$PWD/$T/resources.ap_" > $T/test-classes/com/android/tools/test_config.properties

# kotlin-android-extensions on Central is built for kotlin-compiler-embeddable (relocated
# com.intellij); kotlin-maven-plugin runs the unrelocated kotlin-compiler -> undo the relocation.
java -jar /usr/share/java/jarjar.jar process \
  <(echo 'rule org.jetbrains.kotlin.com.intellij.** com.intellij.@1') $T/kae-shaded.jar $T/kae.jar
