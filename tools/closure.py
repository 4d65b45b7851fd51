#!/usr/bin/env python3
"""Compute the full dependency closure of Android libraries the way Gradle would
(highest version wins, POM <dependencyManagement> entries act as constraints), and
print <dependency> entries with the right <type> (aar/jar) and a wildcard exclusion,
so Maven never resolves the (broken for Maven) transitive graph itself.

usage: closure.py G:A:V [G:A:V ...]  > deps.xml
POMs are fetched with mvn (one call per BFS round) into ~/.m2.
"""
import os, re, subprocess, sys, tempfile, xml.etree.ElementTree as ET

M2 = os.path.expanduser(os.environ.get("M2_REPO", "~/.m2/repository"))
NS = "{http://maven.apache.org/POM/4.0.0}"
SKIP_SCOPES = {"test", "provided", "system", "import"}


def vkey(v):
    toks = re.findall(r"\d+|[A-Za-z]+", v)
    out = []
    for t in toks:
        if t.isdigit():
            out.append((2, int(t), ""))
        else:
            q = t.lower()
            rank = {"alpha": 0, "a": 0, "beta": 1, "b": 1, "rc": 2, "cr": 2}.get(q, 1)
            out.append((0, rank, q))   # qualifiers sort below numbers/release
    out.append((1, 0, ""))           # release marker > qualifier
    return out


def pom_path(g, a, v):
    return os.path.join(M2, *g.split("."), a, v, f"{a}-{v}.pom")


def fetch(gavs):
    gavs = [x for x in gavs if not os.path.exists(pom_path(*x))]
    if not gavs:
        return
    deps = "".join(
        f"<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>"
        f"<type>pom</type><exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId>"
        f"</exclusion></exclusions></dependency>" for g, a, v in gavs)
    d = tempfile.mkdtemp()
    with open(os.path.join(d, "pom.xml"), "w") as f:
        f.write('<project xmlns="http://maven.apache.org/POM/4.0.0"><modelVersion>4.0.0</modelVersion>'
                '<groupId>tmp</groupId><artifactId>tmp</artifactId><version>1</version>'
                f'<dependencies>{deps}</dependencies></project>')
    r = subprocess.run(["mvn", "-B", "-q", "-f", os.path.join(d, "pom.xml"),
                        "-Dmaven.repo.local=" + M2, "dependency:resolve"],
                       capture_output=True, text=True)
    if r.returncode:
        sys.stderr.write(r.stdout[-3000:])
        # fall back one by one so one bad POM doesn't hide the rest
        if len(gavs) > 1:
            for x in gavs:
                fetch([x])


def txt(el, tag):
    e = el.find(NS + tag)
    return e.text.strip() if e is not None and e.text else None


_cache = {}


def load(g, a, v):
    k = (g, a, v)
    if k in _cache:
        return _cache[k]
    p = pom_path(g, a, v)
    if not os.path.exists(p):
        fetch([k])
    root = ET.parse(p).getroot()
    props = {"project.version": v, "project.groupId": g, "pom.version": v}
    parent = root.find(NS + "parent")
    pinfo = None
    if parent is not None:
        pinfo = load(txt(parent, "groupId"), txt(parent, "artifactId"), txt(parent, "version"))
        props.update(pinfo["props"])
        props["project.parent.version"] = txt(parent, "version")
        props.update({"project.version": v, "project.groupId": g, "pom.version": v})
    pe = root.find(NS + "properties")
    if pe is not None:
        for c in pe:
            props[c.tag.replace(NS, "")] = (c.text or "").strip()

    def sub(s):
        for _ in range(5):
            if s and "${" in s:
                s = re.sub(r"\$\{([^}]+)\}", lambda m: props.get(m.group(1), m.group(0)), s)
        return s

    managed = dict(pinfo["managed"]) if pinfo else {}
    dm = root.find(NS + "dependencyManagement")
    constraints = []
    if dm is not None:
        for d in dm.iter(NS + "dependency"):
            dg, da, dv = sub(txt(d, "groupId")), sub(txt(d, "artifactId")), sub(txt(d, "version"))
            if txt(d, "scope") == "import":
                bom = load(dg, da, dv)
                managed.update(bom["managed"])
                continue
            if dv:
                managed[(dg, da)] = dv
                constraints.append((dg, da, dv))
    deps = []
    ds = root.find(NS + "dependencies")
    if ds is not None:
        for d in ds.findall(NS + "dependency"):
            if (txt(d, "scope") or "compile") in SKIP_SCOPES or txt(d, "optional") == "true":
                continue
            dg, da = sub(txt(d, "groupId")), sub(txt(d, "artifactId"))
            dv = sub(txt(d, "version")) or managed.get((dg, da))
            if dv:
                m = re.match(r"^[\[\(]([^,\]\)]*)", dv)
                if m:
                    dv = m.group(1)
            deps.append((dg, da, dv))
    info = {"packaging": txt(root, "packaging") or "jar", "deps": deps,
            "constraints": constraints, "managed": managed, "props": props}
    _cache[k] = info
    return info


def main(args):
    roots = [tuple(x.split(":")[:3]) for x in args]
    sel = {}
    for g, a, v in roots:
        sel[(g, a)] = v
    for _ in range(50):
        # batch-fetch POMs of everything selected, then expand
        changed = False
        frontier = [(g, a) for g, a, _ in roots]
        seen = set()
        while frontier:
            fetch([(g, a, sel[(g, a)]) for g, a in frontier])
            nxt = []
            for ga in frontier:
                if ga in seen:
                    continue
                seen.add(ga)
                info = load(ga[0], ga[1], sel[ga])
                for dg, da, dv in info["deps"]:
                    if dv is None:
                        dv = sel.get((dg, da))
                        if dv is None:
                            sys.stderr.write(f"no version for {dg}:{da} (from {ga})\n")
                            continue
                    if (dg, da) not in sel or vkey(dv) > vkey(sel[(dg, da)]):
                        sel[(dg, da)] = dv
                        changed = True
                    nxt.append((dg, da))
            frontier = [x for x in set(nxt) if x not in seen]
        # constraints from POM dependencyManagement (Gradle aligns them)
        for ga in list(seen):
            for cg, ca, cv in load(ga[0], ga[1], sel[ga])["constraints"]:
                if (cg, ca) in seen and vkey(cv) > vkey(sel[(cg, ca)]):
                    sel[(cg, ca)] = cv
                    changed = True
        if not changed:
            break
    # dependencies first (post-order), so later entries may override earlier ones' resources
    order, done = [], set()
    def visit(ga):
        if ga in done:
            return
        done.add(ga)
        for dg, da, dv in load(ga[0], ga[1], sel[ga])["deps"]:
            if (dg, da) in sel:
                visit((dg, da))
        order.append(ga)
    for g, a, _ in roots:
        visit((g, a))
    for g, a in order:
        v = sel[(g, a)]
        pk = load(g, a, v)["packaging"]
        if pk == "pom":
            continue
        typ = "aar" if pk == "aar" else "jar"
        print(f"    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>"
              + (f"<type>aar</type>" if typ == "aar" else "")
              + "<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>")

if __name__ == "__main__":
    main(sys.argv[1:])
