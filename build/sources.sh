#!/usr/bin/env bash
# usage: sources.sh TARGET_DIR NAME=VALUE...  (run from the project's root)
# 1. copies src/main/java to TARGET/src-main, less the files listed in build/left-out.txt (the first-commit files
#    not in the build yet, each with its reason); kotlinc and javac compile that copy
# 2. writes TARGET/generated-sources/buildconfig/.../data/BuildConfig.java from the NAME=VALUE pairs (the pom's buildconfig.* properties),
#    as a Gradle buildConfigField would
set -euo pipefail
T=$(realpath "$1"); shift
S=$T/src-main
rm -rf "$S"; mkdir -p "$S"; cp -r src/main/java/. "$S"/
sed -e 's/#.*//' -e 's/[[:space:]]*$//' build/left-out.txt | while read -r f; do
  [ -n "$f" ] || continue
  compgen -G "src/main/java/$f" >/dev/null || { echo "sources.sh: build/left-out.txt names $f, which is not in src/main/java" >&2; exit 1; }
  rm -rf "$S"/$f
done
B=$T/generated-sources/buildconfig/uk/co/zennevan/ziffit/data/BuildConfig.java; mkdir -p "$(dirname "$B")"
{ echo 'package uk.co.zennevan.ziffit.data;'; echo; echo 'public final class BuildConfig {'
  for kv in "$@"; do
    k=${kv%%=*}; v=${kv#*=}
    case $v in true|false) t=boolean;; *) t=String;; esac
    echo "  public static final $t $k = $v;"
  done; echo '}'; } > "$B"
echo "sources.sh: $(find "$S" -name '*.kt' -o -name '*.java' | wc -l) source files, $(grep -cv '^\s*\(#\|$\)' build/left-out.txt) entries left out"
