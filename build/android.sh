#!/usr/bin/env bash
# Unpacks the AAR dependencies onto the class path and runs Debian's aapt once to make R for the
# app (com.ropps.prison.escape) and for each library package with resources; the compiled
# resources go to Robolectric through com/android/tools/test_config.properties.
set -euo pipefail
target=$1
base=$(cd "$(dirname "$0")/.." && pwd)
framework=/usr/share/android-framework-res/framework-res.apk
if ! command -v aapt >/dev/null || [ ! -f "$framework" ]; then
    echo "android.sh: Debian's aapt and $framework are needed: apt-get install -y aapt android-framework-res" >&2
    exit 1
fi
work=$target/aar
rm -rf "$work" && mkdir -p "$work" "$target/classes" "$target/test-classes/com/android/tools" "$target/generated-sources/r"

unpack() { # aar, classes folder
    local dir=$work/$(basename "$1" .aar)
    mkdir -p "$dir" && unzip -qo "$1" -d "$dir"
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d "$2"
    done
    echo "$dir"
}

packages=() resdirs=()
for aar in "$target"/aars/main/*.aar; do
    dir=$(unpack "$aar" "$target/classes")
    # material's resources need appcompat's; the app uses only material's classes
    [[ $(basename "$aar") == material-* ]] && continue
    [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] || continue
    # aapt 10 rejects some newer resource forms; a rewritten copy passes
    fixed=$dir/res-aapt && mkdir -p "$fixed"
    for folder in "$dir"/res/*; do
        [[ $(basename "$folder") =~ -v(3[0-9]|[4-9][0-9]) ]] && continue
        cp -r "$folder" "$fixed/"
    done
    find "$fixed" -name '*.xml' -path '*values*' -exec sed -i -E \
        -e 's/<id name=("[^"]*")[[:space:]]*\/>/<item type="id" name=\1\/>/g' \
        -e 's/(<attr name="android:[^"]*")[[:space:]]+format="[^"]*"/\1/g' \
        -e 's/<attr format="[^"]*"[[:space:]]+(name="android:[^"]*")/<attr \1/g' {} +
    resdirs+=(-S "$fixed")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
done
for aar in "$target"/aars/test/*.aar; do
    [ -f "$target/aars/main/$(basename "$aar")" ] || unpack "$aar" "$target/test-classes" >/dev/null
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -I "$framework" \
    -S "$base/src/main/res" "${resdirs[@]}" -J "$target/generated-sources/r" \
    --custom-package com.ropps.prison.escape --extra-packages "$extra" -F "$target/resources.ap_"
echo "android_resource_apk=$target/resources.ap_" > "$target/test-classes/com/android/tools/test_config.properties"
