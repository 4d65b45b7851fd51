#!/usr/bin/env bash
# Regenerates the dependency block of pom.xml from tools/deps.txt (run by hand when a version changes).
set -euo pipefail
cd "$(dirname "$0")/.."
python3 tools/closure.py $(grep -v '^#' tools/deps.txt) | grep -v '<artifactId>kotlin-stdlib</artifactId>' > target/deps.xml
python3 - <<'P'
import re
pom = open("pom.xml").read()
deps = open("target/deps.xml").read()
pom = re.sub(r"(<!-- BEGIN generated[^\n]*\n).*?(    <!-- END generated -->)", lambda m: m.group(1) + deps + m.group(2), pom, flags=re.S)
open("pom.xml", "w").write(pom)
P
