#!/usr/bin/env bash
# Called by Maven (generate-sources): unpacks the AARs copied to target/aars, puts their classes on
# the class path (androidx.test's on the test class path), then has aapt make R.java and the
# packaged resources that Robolectric loads, and tells Robolectric where they are.
set -euo pipefail
T=target; A=$T/aars; FRAMEWORK=${1:-/usr/share/android-framework-res/framework-res.apk}
res=(); pkgs=()
mkdir -p $T/classes $T/test-classes/com/android/tools $T/generated-sources/r
for aar in $A/*.aar; do
    d=${aar%.aar}; rm -rf "$d"; mkdir -p "$d"; unzip -qo "$aar" -d "$d"
    case $(basename "$d") in androidx.test*) out=$T/test-classes;; *) out=$T/classes;; esac
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
        if [ -f "$j" ]; then unzip -qo "$j" -d $out -x 'META-INF/*'; fi
    done
    if [ -d "$d/res" ] && [ -n "$(ls "$d/res")" ]; then res+=(-S "$d/res"); fi
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    if [ -n "$p" ]; then pkgs+=("$p"); fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -A src/main/assets -I "$FRAMEWORK" -J $T/generated-sources/r -F $T/resources.ap_ \
    --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.dorlerel.laguanakislami\n' \
    "$PWD/src/main/AndroidManifest.xml" "$PWD/$T/resources.ap_" > $T/test-classes/com/android/tools/test_config.properties
