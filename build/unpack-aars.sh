#!/usr/bin/env bash
# Unpacks every AAR under $1/aar-files/{main,test} into $1/aar-{main,test}/<name>/ and rewrites the
# resource forms that Debian's aapt (API 29 framework) cannot read (F1-F7 in the build notes). ARouter's classes
# still call the old support library, and so do the SmartRefreshLayout (refresh-*) and Picasso AARs: those are moved
# to androidx with Jetifier first ($2: the tools' classpath).
set -euo pipefail
target=$1; tools_cp=$2
for kind in main test; do
  src="$target/aar-files/$kind"; dst="$target/aar-$kind"
  mkdir -p "$dst"
  for d in "$dst"/*/; do [ -d "$d" ] || continue; n=$(basename "$d"); [ -f "$src/$n.aar" ] || rm -rf "$d"; done
  [ -d "$src" ] || continue
  for aar in "$src"/*.aar; do
    [ -f "$aar" ] || continue
    n=$(basename "$aar" .aar); d="$dst/$n"
    [ -f "$d/.unpacked" ] && continue
    rm -rf "$d"; mkdir -p "$d"; (cd "$d" && jar xf "$aar")
    if [[ $n == arouter-api-* || $n == refresh-* || $n == picasso-* ]]; then
      java -cp "$(cat "$tools_cp")" "$(dirname "$0")/Jetify.java" "$aar" "$d.jetified.aar"
      rm -rf "$d"; mkdir -p "$d"; (cd "$d" && jar xf "$d.jetified.aar"); rm -f "$d.jetified.aar"
    fi
    if [ -d "$d/res" ]; then
      rm -rf "$d"/res/*-v3[0-9]* 2>/dev/null || true
      find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
        -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' \
        -e 's#<attr name="android:lStar"[[:space:]]*/>#<attr name="android_lStar" format="float"/>#g' \
        -e 's#<dimen name="([^"]*)">([0-9.]+%)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g' {} +
      find "$d/res" -name '*.xml' ! -path '*/values*' -exec sed -i 's#"@id/#"@+id/#g' {} +
      python3 "$(dirname "$0")/expand-macros.py" "$d/res"
    fi
    touch "$d/.unpacked"
  done
done
