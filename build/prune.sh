#!/usr/bin/env bash
# Puts into build/outside.txt every file of src/main/java that does not compile yet (and those that then fail
# because of it), until what the build holds compiles. usage: build/prune.sh [build-dir]
set -uo pipefail
cd "$(dirname "$0")/.."
D=${1:-target-prune}
for round in $(seq 1 40); do
  bash build/check.sh "$D" >/dev/null
  failing=$( { cut -d: -f1 "$D/kotlin-errors.txt"; grep -oE '^/[^:]*\.java' "$D/java-errors.txt"; } \
    | sed -n "s|^$(realpath "$D")/generated-sources/app/||p" | sort -u)
  if [ -z "$failing" ]; then
    if grep -q . "$D/kotlin-errors.txt" "$D/java-errors.txt"; then echo "errors outside src/main/java:"; head "$D/kotlin-errors.txt" "$D/java-errors.txt"; exit 1; fi
    echo "round $round: the build compiles"; exit 0
  fi
  echo "round $round: $(echo "$failing" | wc -l) more files outside"
  { grep -v '^$' build/outside.txt; echo "$failing"; } | sort -u > build/outside.txt.new && mv build/outside.txt.new build/outside.txt
done
exit 1
