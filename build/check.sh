#!/usr/bin/env bash
# For work in progress: compiles what the build holds with Kotlin and, even where Kotlin fails, with javac,
# in a build folder of its own, and writes each compiler's errors by file.
# usage: build/check.sh [build-dir]   (default target-check; errors in <dir>/kotlin-errors.txt, <dir>/java-errors.txt)
set -uo pipefail
cd "$(dirname "$0")/.."
D=$(realpath -m "${1:-target-check}")
MAVEN_OPTS="${MAVEN_OPTS:--Xmx3g}" mvn -q -B -Dbuild.dir="$D" -Dmdep.outputFile="$D/cp.txt" dependency:build-classpath process-sources > "$D.log" 2>&1
mkdir -p "$D"
grep -E '^\[ERROR\] /.*\.kt: ' "$D.log" | sed -E 's/^\[ERROR\] //' | sort -u > "$D/kotlin-errors.txt"
# javac over every Java source, with the Kotlin classes if Kotlin compiled
find "$D/generated-sources" stubs -name '*.java' 2>/dev/null > "$D/java-files.txt"
LOMBOK=$(find ~/.m2/repository/org/projectlombok/lombok/1.18.30 -name '*.jar' | head -1)
rm -rf "$D/javac"; mkdir -p "$D/javac"
javac -J-Xmx2g -nowarn -Xmaxerrs 100000 -XDshould-stop.ifError=FLOW -encoding UTF-8 -d "$D/javac" -processorpath "$LOMBOK" \
  -cp "$(cat "$D/cp.txt"):$D/classes" @"$D/java-files.txt" > "$D/javac.log" 2>&1
# errors that only name a class declared in a Kotlin file are left out while Kotlin does not compile
grep -rhoE '^\s*(private |internal |public |open |abstract |data |sealed |enum |inner |annotation |fun )*(class|object|interface) [A-Za-z0-9_]+' \
  --include='*.kt' "$D/generated-sources/app" stubs 2>/dev/null | awk '{print $NF}' | sort -u > "$D/kotlin-classes.txt"
python3 - "$D" <<'PY'
import re, sys
d = sys.argv[1]
kt = set(open(d + "/kotlin-classes.txt").read().split())
compiled = bool(re.search(r'BUILD SUCCESS', open(d + ".log").read())) or not open(d + "/kotlin-errors.txt").read()
out, block = [], []
def flush():
    if not block: return
    text = "\n".join(block)
    m = re.search(r'symbol:\s+(?:class|variable|method) (\w+)', text) or re.search(r'package ([\w.]+) does not exist', text)
    name = m.group(1).split('.')[-1] if m else None
    if compiled or not (name and name in kt):
        out.append(text)
for line in open(d + "/javac.log", errors="replace"):
    line = line.rstrip("\n")
    if re.match(r'^/.*\.java:\d+: error:', line):
        flush(); block[:] = [line]
    elif block and not re.match(r'^\d+ errors?$', line):
        block.append(line)
flush()
open(d + "/java-errors.txt", "w").write("\n".join(out) + "\n")
PY
echo "kotlin errors: $(wc -l < "$D/kotlin-errors.txt") lines in $(cut -d: -f1 "$D/kotlin-errors.txt" | sort -u | wc -l) files ($D/kotlin-errors.txt)"
echo "java errors:   $(grep -cE '^/.*\.java:[0-9]+: error:' "$D/java-errors.txt") in $(grep -oE '^/[^:]*\.java' "$D/java-errors.txt" | sort -u | wc -l) files ($D/java-errors.txt)"
