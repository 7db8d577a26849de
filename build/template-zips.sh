#!/usr/bin/env bash
# Makes the stand-in API server's template zips, stubs/data/zips/pack_<id>.zip, each holding the
# folder pack_<id> with background_video.mp4, first.jpg, black.jpg and font.ttf (a copy of the
# machine's DejaVu Sans), drawn with Debian's ffmpeg. Skips zips that exist.
set -euo pipefail
out=stubs/data/zips
mkdir -p "$out"
ids=$(python3 -c 'import json; print(" ".join(v["id"] for v in json.load(open("stubs/data/catalog.json"))["videos"]))')
for id in $ids; do
    zip="$out/pack_$id.zip"
    [ -f "$zip" ] && continue
    work=$(mktemp -d)
    dir="$work/pack_$id"
    mkdir -p "$dir"
    ffmpeg -loglevel error -y -f lavfi -i "testsrc=s=180x320:r=25:d=4" -c:v mpeg4 -pix_fmt yuv420p "$dir/background_video.mp4"
    ffmpeg -loglevel error -y -f lavfi -i "color=c=yellow:s=60x60" -frames:v 1 "$dir/first.jpg"
    ffmpeg -loglevel error -y -f lavfi -i "color=c=black:s=360x40" -frames:v 1 "$dir/black.jpg"
    cp /usr/share/fonts/truetype/dejavu/DejaVuSans.ttf "$dir/font.ttf"
    (cd "$work" && python3 -c 'import sys, zipfile, os
with zipfile.ZipFile(sys.argv[1], "w", zipfile.ZIP_DEFLATED) as z:
    for root, _, files in os.walk(sys.argv[2]):
        for f in files:
            z.write(os.path.join(root, f))' "$OLDPWD/$zip" "pack_$id")
    rm -rf "$work"
done
