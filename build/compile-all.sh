#!/bin/bash
# Local check (CI does not run it): compiles the whole of src/main/java, whatever build/sources-*.txt say, into
# app/target-all, and prints the compiler errors per file (most first). The full log is app/target-all/compile-all.log.
# usage: build/compile-all.sh [grep pattern to keep only some files]
set -uo pipefail
cd "$(dirname "$0")/.."
mkdir -p app/target-all
export MAVEN_OPTS="${MAVEN_OPTS:--Xmx12g -Xss8m}"
mvn -B -Pall -DskipTests compile > app/target-all/compile-all.log 2>&1
echo "mvn exit: $?"
grep -E '^\[ERROR\] (e: )?/' app/target-all/compile-all.log | sort -u \
  | sed -E 's#^\[ERROR\] (e: )?[^ ]*/(target-all|target)/included-src/##; s#: \(?[0-9]+, ?[0-9]+\)?:? .*##; s#:\[[0-9]+,[0-9]+\].*##' \
  | grep -E "${1:-.}" | sort | uniq -c | sort -rn > app/target-all/errors-per-file.txt
echo "files with errors: $(wc -l < app/target-all/errors-per-file.txt), errors: $(awk '{s+=$1} END {print s+0}' app/target-all/errors-per-file.txt)"
head -50 app/target-all/errors-per-file.txt
