#!/usr/bin/env bash
# Merges the manifests, compiles the resources with Debian's aapt against the API 29 framework, and writes R classes.
# Env: APP_PACKAGE MANIFEST RES_DIRS (colon-separated, first wins) LIBS_DIR MERGER_CP OUT GEN EXTRA_R_PACKAGES
set -euo pipefail
here=$(cd "$(dirname "$0")" && pwd)
fw=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$OUT" "$GEN"
libs=(); resargs=(); rpkgs=()
IFS=: read -r -a mine <<< "$RES_DIRS"
for r in "${mine[@]}"; do [ -d "$r" ] && resargs+=(-S "$r"); done
for d in "$LIBS_DIR"/*/; do
  d=${d%/}
  [ -f "$d/AndroidManifest.xml" ] && libs+=("$d/AndroidManifest.xml")
  [ -d "$d/res" ] && resargs+=(-S "$d/res")
  if [ -f "$d/R.txt" ] && [ -s "$d/R.txt" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && rpkgs+=("$pkg=$d/R.txt")
  fi
done
libarg=$(IFS=:; echo "${libs[*]}")
java -cp "$(cat "$MERGER_CP")" com.android.manifmerger.Merger --main "$MANIFEST" --libs "$libarg" \
  --property PACKAGE="$APP_PACKAGE" --remove-tools-declarations --out "$OUT/AndroidManifest.xml" --log WARNING
rm -rf "$OUT/aapt-r"; mkdir -p "$OUT/aapt-r"
assets=(); [ -d "${ASSETS_DIR:-/nonexistent}" ] && assets=(-A "$ASSETS_DIR")
aapt package -f --auto-add-overlay --no-crunch --no-version-vectors -M "$OUT/AndroidManifest.xml" "${resargs[@]}" \
  "${assets[@]}" -I "$fw" -F "$OUT/resources.ap_" --output-text-symbols "$OUT" -m -J "$OUT/aapt-r"
extra=("$APP_PACKAGE=ALL")
for p in ${EXTRA_R_PACKAGES//,/ }; do extra+=("$p=ALL"); done
rm -rf "$GEN"; mkdir -p "$GEN"
java "$here/GenR.java" "$OUT/R.txt" "$GEN" "${extra[@]}" "${rpkgs[@]}"
