#!/usr/bin/env python3
"""Regenerates the flat, pinned dependency list of pom.xml from build/dependencies.txt.

Maven's own resolution of the AndroidX graph fails (hard version ranges that conflict,
Kotlin-multiplatform POMs that name AAR-only artifacts as jars, BOMs that do not apply to
<type>aar</type>). So this walks the graph itself: it has Maven download the POMs, level by
level, reads them (parents, properties, imported BOMs), keeps the highest version seen of each
artifact, and writes every artifact into pom.xml between the DEPENDENCIES markers, with its
type (aar where the POM's packaging is aar) and a *:* exclusion.

build/dependencies.txt: one root a line, "scope group:artifact:version", scope compile, test
or provided; "#" starts a comment. Run: python3 build/resolve-deps.py (from the project root).
"""
import os, re, subprocess, sys, tempfile
import xml.etree.ElementTree as ET

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
REPO = os.path.expanduser("~/.m2/repository")
SCOPES = {"compile": 0, "provided": 1, "test": 2}


def vkey(v):
    parts = re.split(r"[.\-]", v)
    return [(0, int(p), "") if p.isdigit() else (1, 0, p) for p in parts]


def pom_path(g, a, v):
    return os.path.join(REPO, g.replace(".", "/"), a, v, f"{a}-{v}.pom")


def fetch(coords):
    """Has Maven download the POMs of coords (and their parents and BOMs); returns the missing."""
    missing = set()
    todo = [c for c in coords if not os.path.exists(pom_path(*c))]
    while todo:
        deps = "".join(
            f"<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>"
            f"<type>pom</type><exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId>"
            f"</exclusion></exclusions></dependency>" for g, a, v in todo)
        with tempfile.TemporaryDirectory() as d:
            with open(os.path.join(d, "pom.xml"), "w") as f:
                f.write("<project><modelVersion>4.0.0</modelVersion><groupId>x</groupId>"
                        "<artifactId>x</artifactId><version>1</version>"
                        f"<dependencies>{deps}</dependencies></project>")
            r = subprocess.run(["mvn", "-B", "-q", "-f", os.path.join(d, "pom.xml"),
                                "dependency:resolve"], capture_output=True, text=True)
        out = r.stdout + r.stderr
        bad = {c for c in todo if f"{c[0]}:{c[1]}:pom:{c[2]}" in out
               or f"{c[0]}:{c[1]}:{c[2]}" in out and not os.path.exists(pom_path(*c))}
        if r.returncode != 0 and not bad:
            sys.exit(out[-4000:])
        missing |= bad
        todo = [c for c in todo if c not in bad and not os.path.exists(pom_path(*c))]
    return missing


class Pom:
    cache = {}

    @classmethod
    def load(cls, g, a, v):
        key = (g, a, v)
        if key not in cls.cache:
            cls.cache[key] = None
            if not os.path.exists(pom_path(g, a, v)):
                fetch([key])
            if os.path.exists(pom_path(g, a, v)):
                cls.cache[key] = Pom(pom_path(g, a, v))
        return cls.cache[key]

    def __init__(self, path):
        text = open(path, encoding="utf-8", errors="replace").read()
        text = re.sub(r"""\s(xmlns(:\w+)?|\w+:\w+)\s*=\s*("[^"]*"|'[^']*')""", "", text)
        text = re.sub(r"<(/?)\w+:", r"<\1", text)
        root = ET.fromstring(text.encode())
        self.root = root
        t = lambda e, n: (e.findtext(n) or "").strip()
        par = root.find("parent")
        self.parent, self.broken = None, False
        if par is not None:
            self.parent = Pom.load(t(par, "groupId"), t(par, "artifactId"), t(par, "version"))
            self.broken = self.parent is None or self.parent.broken
        self.g = t(root, "groupId") or (t(par, "groupId") if par is not None else "")
        self.a = t(root, "artifactId")
        self.v = t(root, "version") or (t(par, "version") if par is not None else "")
        self.packaging = t(root, "packaging") or "jar"
        self.props = dict(self.parent.props) if self.parent else {}
        for p in root.findall("properties/*"):
            self.props[p.tag] = (p.text or "").strip()
        self.props.update({"project.version": self.v, "project.groupId": self.g,
                           "pom.version": self.v, "version": self.v})
        self.managed = dict(self.parent.managed) if self.parent else {}
        for d in root.findall("dependencyManagement/dependencies/dependency"):
            dg, da, dv = (self.sub(t(d, k)) for k in ("groupId", "artifactId", "version"))
            if t(d, "scope") == "import":
                bom = Pom.load(dg, da, plain(dv))
                self.broken |= bom is None or bom.broken
                if bom:
                    for k, val in bom.managed.items():
                        self.managed.setdefault(k, val)
            else:
                self.managed[(dg, da)] = dv
        self.deps, self.optional = [], []
        for d in root.findall("dependencies/dependency"):
            if t(d, "scope") in ("test", "provided", "system"):
                continue
            dg, da = self.sub(t(d, "groupId")), self.sub(t(d, "artifactId"))
            dv = self.sub(t(d, "version")) or self.managed.get((dg, da), "")
            if dv and t(d, "type") in ("", "jar", "aar"):
                (self.optional if t(d, "optional") == "true" else self.deps).append((dg, da, plain(dv)))

    def sub(self, s):
        for _ in range(5):
            s = re.sub(r"\$\{([^}]+)\}", lambda m: self.props.get(m.group(1), m.group(0)), s)
        return s


def plain(v):
    """A version or a range: the version to take."""
    v = v.strip()
    if v[:1] in "[(":
        nums = [x.strip() for x in v.strip("[]()").split(",") if x.strip()]
        return nums[0] if v.endswith("]") and len(nums) == 1 else (nums[-1] if v.endswith("]") else nums[0])
    return v


def main():
    roots, pins, groups, excluded, classifiers = [], {}, {}, [], {}
    for line in open(os.path.join(ROOT, "build/dependencies.txt")):
        line = line.split("#", 1)[0].strip()
        if not line:
            continue
        scope, coord = line.split()
        if scope == "pingroup":
            g, v = coord.split(":")
            groups[g] = v
            continue
        if scope == "exclude":
            excluded.append(coord)
            continue
        g, a, v = coord.split(":")[:3]
        if len(coord.split(":")) > 3:
            classifiers[(g, a)] = coord.split(":")[3]
        if scope == "pin":
            pins[(g, a)] = v
            continue
        if scope == "bom":
            pins.update({k: plain(x) for k, x in Pom.load(g, a, v).managed.items()})
            continue
        roots.append((scope, (g, a, v)))
    best, scope_of, seen = {}, {}, set()
    level = [(s, c) for s, c in roots]
    while level:
        level = [(s, c) for s, c in level
                 if not any(c[0] == x or f"{c[0]}:{c[1]}" == x for x in excluded)]
        level = [(s, (g, a, pins.get((g, a), groups.get(g, v)))) for s, (g, a, v) in level]
        fetch([c for _, c in level])
        nxt = []
        for scope, (g, a, v) in level:
            if (scope, g, a, v) in seen or (g, a) in best and vkey(v) < vkey(best[(g, a)]):
                continue
            seen.add((scope, g, a, v))
            pom = Pom.load(g, a, v)
            if pom is None or pom.broken:
                print(f"not found{' (a parent or BOM is missing)' if pom else ''}: {g}:{a}:{v}", file=sys.stderr)
                continue
            if (g, a) not in best or vkey(v) > vkey(best[(g, a)]):
                best[(g, a)] = v
            if SCOPES[scope] < SCOPES.get(scope_of.get((g, a)), 9):
                scope_of[(g, a)] = scope
            if scope == "provided":
                continue
            nxt += [(scope, d) for d in pom.deps]
            if (g, a) in classifiers:  # a POM made for a classifier marks every dependency optional
                nxt += [(scope, d) for d in pom.optional]
        level = nxt
    rows = []
    for (g, a), v in sorted(best.items()):
        pom = Pom.load(g, a, v)
        if pom is None:
            continue
        if pom.packaging == "pom" and (g, a) not in classifiers:
            continue
        # An artifact published under a classifier alone (react-android) is an AAR.
        typ = "aar" if pom.packaging in ("aar", "pom") else "jar"
        scope = scope_of[(g, a)]
        rows.append(f"    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId>"
                    f"<version>{v}</version>" + (f"<type>{typ}</type>" if typ != "jar" else "")
                    + (f"<classifier>{classifiers[(g, a)]}</classifier>" if (g, a) in classifiers else "")
                    + (f"<scope>{scope}</scope>" if scope != "compile" else "")
                    + "<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId>"
                    "</exclusion></exclusions></dependency>")
    pom_file = os.path.join(ROOT, "pom.xml")
    text = open(pom_file).read()
    start, end = "<!-- DEPENDENCIES: made by build/resolve-deps.py -->", "<!-- END DEPENDENCIES -->"
    i, j = text.index(start) + len(start), text.index(end)
    text = text[:i] + "\n" + "\n".join(rows) + "\n    " + text[j:]
    open(pom_file, "w").write(text)
    print(f"{len(rows)} dependencies written to pom.xml")


if __name__ == "__main__":
    main()
