#!/usr/bin/env bash
# The program's start on Robolectric: the Application from the manifest, then the launcher Activity, or the screen
# named by the first argument (an ARouter path such as /app/home/HomeActivity, or an Activity class name).
# --login signs in first through the app's own login screens against the server stand-in; key=value arguments are
# string extras for the screen. Prints the Activity shown and its visible texts; leaves ./screenshot.png.
# Usage: bash start.sh [target] [--login] [key=value ...]
set -euo pipefail
shot="$PWD/screenshot.png"
target=""; login=false; extras=()
for a in "$@"; do
  case "$a" in
    --login) login=true ;;
    *=*) extras+=("$a") ;;
    *) target="$a" ;;
  esac
done
cd "$(dirname "$0")"
exec mvn -B -ntp -q test -Dkotlin.compiler.daemon=false -Dtest=StartProgram -Dsurefire.failIfNoSpecifiedTests=false -Danalytics.skip=true \
  -Dstart.target="$target" -Dstart.login="$login" -Dstart.extras="$(IFS=,; echo "${extras[*]:-}")" \
  -Dstart.screenshot="$shot"
