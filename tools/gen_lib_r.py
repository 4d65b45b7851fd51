#!/usr/bin/env python3
"""Write a small R.java for each library package, holding only the symbols of the library's
own R.txt, with the final ids of the app's resource table (like AGP's non-final library R).
usage: gen_lib_r.py APP_R_TXT OUT_DIR APP_PACKAGE AAR_DIR [AAR_DIR ...]"""
import os, re, sys
from collections import defaultdict

def read_rtxt(p):
    out = defaultdict(dict)   # type -> name -> (javatype, value)
    for line in open(p):
        parts = line.strip().split(" ", 3)
        if len(parts) == 4:
            jt, t, n, v = parts
            out[t][n] = (jt, v)
    return out

app = read_rtxt(sys.argv[1]); out_dir = sys.argv[2]; app_pkg = sys.argv[3]
done = {app_pkg}
for d in sys.argv[4:]:
    rt, man = os.path.join(d, "R.txt"), os.path.join(d, "AndroidManifest.xml")
    if not (os.path.isfile(rt) and os.path.getsize(rt) and os.path.isfile(man)):
        continue
    m = re.search(r'package="([^"]+)"', open(man).read())
    if not m or m.group(1) in done:
        continue
    pkg = m.group(1); done.add(pkg)
    lib = read_rtxt(rt); missing = 0
    src = [f"package {pkg};\n\npublic final class R {{\n    private R() {{}}\n"]
    for t in sorted(lib):
        src.append(f"    public static final class {t} {{\n        private {t}() {{}}\n")
        for n in sorted(lib[t]):
            if n not in app.get(t, {}):
                missing += 1; continue
            jt, v = app[t][n]
            v = v.replace("{ ", "{").replace(" }", "}") if jt == "int[]" else v
            src.append(f"        public static {jt} {n} = {v};\n")
        src.append("    }\n")
    src.append("}\n")
    p = os.path.join(out_dir, *pkg.split("."), "R.java")
    os.makedirs(os.path.dirname(p), exist_ok=True)
    open(p, "w").write("".join(src))
    if missing:
        print(f"gen_lib_r: {pkg}: {missing} symbols not in the app's table", file=sys.stderr)
