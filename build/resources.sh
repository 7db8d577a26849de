#!/usr/bin/env bash
# Unpacks each AAR that Maven copied to target/aar-files (classes.jar into target/classes), then links src/main/res and the unpacked AARs' res/ with Debian's aapt against framework-res.apk ($1):
# R classes for the app and for each library package (same ids) under target/generated-sources/r,
# and target/resources.ap_, the binary resources that Robolectric reads.
set -euo pipefail
out=target
rm -rf "$out/aar"
mkdir -p "$out/generated-sources/r" "$out/classes"
for f in "$out"/aar-files/*.aar; do
    d="$out/aar/$(basename "$f" .aar)"
    rm -rf "$d" && mkdir -p "$d" && unzip -q -o "$f" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -d "$out/classes"
    # aapt 1 reads ids declared as <item type="id"> only, no format on the framework's attributes,
    # and no id used in a layout before it is declared
    [ -d "$d/res/values" ] && sed -i -e 's|<id name=\("[^"]*"\)/>|<item type="id" name=\1/>|g' \
        -e 's|<attr format="[^"]*" name="android:|<attr name="android:|g' "$d"/res/values/*.xml
    [ -d "$d/res/layout" ] && sed -i 's|"@id/|"@+id/|g' "$d"/res/layout/*.xml
done
args=()
pkgs=()
for d in "$out"/aar/*/; do
    [ -d "$d/res" ] && args+=(-S "$d/res")
    pkg=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -n 1 | cut -d'"' -f2)
    [ -n "$pkg" ] && pkgs+=("$pkg")
done
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -S src/main/res "${args[@]}" \
    -I "$1" -J "$out/generated-sources/r" -F "$out/resources.ap_" --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
