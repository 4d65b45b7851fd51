#!/usr/bin/env python3
"""Make an AAR's res/ linkable by Debian's aapt2 (2.19) against API 29 framework-res.apk.
usage: fix_lib_res.py FRAMEWORK_NAMES_TXT RES_DIR [RES_DIR ...]      (edits the files in place)
FRAMEWORK_NAMES_TXT: one 'type/name' per line, from `aapt dump resources framework-res.apk`.
 1. <macro> (newer aapt2 only): @macro/x is replaced by its value, the macros are removed;
 2. framework attributes newer than the framework (e.g. android:lStar, API 31):
    - <declare-styleable><attr name="android:X"/> -> <attr name="android_X" format=...>
      (the R.styleable field keeps its name Foo_android_X, so library code still links);
    - <item name="android:X"> in styles -> removed;  android:X="..." in XML files -> removed;
 3. references to framework resources newer than the framework (e.g. @android:color/system_accent1_100):
    colors -> #ff808080 (a grey stand-in), anything else -> the item/attribute is removed.
"""
import os, re, sys
import xml.etree.ElementTree as ET

ANDROID = "http://schemas.android.com/apk/res/android"
for p, u in [("android", ANDROID), ("app", "http://schemas.android.com/apk/res-auto"),
             ("tools", "http://schemas.android.com/tools"), ("aapt", "http://schemas.android.com/aapt"),
             ("xliff", "urn:oasis:names:tc:xliff:document:1.2")]:
    ET.register_namespace(p, u)
ANY_FMT = "reference|string|integer|boolean|color|float|dimension|fraction"
GREY = "#ff808080"
REF = re.compile(r"^\s*[@?]\*?android:(?:([a-z-]+)/)?([A-Za-z0-9_.]+)\s*$")


def main():
    fw = set(open(sys.argv[1]).read().split())
    for res in sys.argv[2:]:
        fix(res, fw)


def fix(res, fw):
    attrs = {n[5:] for n in fw if n.startswith("attr/")}

    def bad_ref(s):
        m = REF.match(s or "")
        if not m:
            return None
        t = m.group(1) or "attr"
        if s.strip().startswith("?"):
            t = "attr" if m.group(1) in (None, "attr") else m.group(1)
        return t if f"{t}/{m.group(2)}" not in fw else None

    files = [os.path.join(dp, f) for dp, _, fs in os.walk(res) for f in fs if f.endswith(".xml")]
    trees = {}
    for f in files:
        try:
            trees[f] = ET.parse(f)
        except ET.ParseError:
            pass
    macros = {}
    for t in trees.values():
        if t.getroot().tag == "resources":
            for m in t.getroot().findall("macro"):
                macros[m.get("name")] = (m.text or "").strip()

    def expand(s):
        for _ in range(10):
            if s is None or "@macro/" not in s:
                return s
            s = re.sub(r"@macro/([A-Za-z0-9_.]+)", lambda m: macros.get(m.group(1), m.group(0)), s)
        return s

    for f, t in trees.items():
        r = t.getroot()
        changed = False
        parents = {c: p for p in r.iter() for c in p}
        for el in list(r.iter()):
            if macros and el.text and "@macro/" in el.text:
                el.text = expand(el.text); changed = True
            for k in list(el.attrib):
                if macros and "@macro/" in el.attrib[k]:
                    el.attrib[k] = expand(el.attrib[k]); changed = True
        if r.tag == "resources":
            for m in r.findall("macro"):
                r.remove(m); changed = True
            for ds in r.iter("declare-styleable"):
                for a in ds.findall("attr"):
                    n = a.get("name", "")
                    if n.startswith("android:") and n[8:] not in attrs:
                        a.set("name", "android_" + n[8:])
                        if a.get("format") is None and not list(a):
                            a.set("format", ANY_FMT)
                        changed = True
            for el in list(r.iter()):
                if el.tag == "item" and parents.get(el) is not None and parents[el].tag == "style":
                    n = el.get("name", "")
                    if (n.startswith("android:") and n[8:] not in attrs) or bad_ref(el.text):
                        if bad_ref(el.text) == "color" and not (n.startswith("android:") and n[8:] not in attrs):
                            el.text = GREY
                        else:
                            parents[el].remove(el)
                        changed = True
                elif el.tag in ("color", "item", "dimen", "drawable", "string", "integer", "bool") and bad_ref(el.text):
                    if el.tag == "color" or el.get("type") == "color" or bad_ref(el.text) == "color":
                        el.text = GREY
                    elif parents.get(el) is not None:
                        parents[el].remove(el)
                    changed = True
        for el in r.iter():
            for k in list(el.attrib):
                if k.startswith("{%s}" % ANDROID) and k.split("}")[1] not in attrs:
                    del el.attrib[k]; changed = True
                elif bad_ref(el.attrib[k]):
                    if bad_ref(el.attrib[k]) == "color":
                        el.attrib[k] = GREY
                    else:
                        del el.attrib[k]
                    changed = True
        if changed:
            t.write(f, encoding="utf-8", xml_declaration=True)


if __name__ == "__main__":
    main()
