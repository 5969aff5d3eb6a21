#!/usr/bin/env python3
"""Dev tool (not run by CI): flattens the AndroidX/AAR dependency graph into pom.xml.

Reads tools/aar-roots.txt (`G:A:V [test]`, `pin G:A:V`, `skip G:A`), walks the POMs in
~/.m2 (fetching missing ones with one Maven run per level), follows compile and runtime
dependencies, keeps the highest version per G:A (Gradle-style dependencyManagement entries
act as constraints), and rewrites pom.xml between the aar-deps markers with an explicit
version, type and a `*:*` exclusion on each entry.
"""
import os, re, subprocess, sys, tempfile
import xml.etree.ElementTree as ET

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
REPO = os.path.expanduser("~/.m2/repository")
NS = "{http://maven.apache.org/POM/4.0.0}"


def vkey(v):
    return [(0, int(p), "") if p.isdigit() else (1, 0, p) for p in re.split(r"[.\-]", v)]


def pom_path(g, a, v):
    return os.path.join(REPO, *g.split("."), a, v, f"{a}-{v}.pom")


def fetch(gavs):
    """Downloads the POMs (and their parents) of gavs in one Maven run."""
    deps = "".join(f"<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>"
                   f"<type>pom</type><exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId>"
                   f"</exclusion></exclusions></dependency>" for g, a, v in gavs)
    with tempfile.TemporaryDirectory() as d:
        with open(os.path.join(d, "pom.xml"), "w") as f:
            f.write(f"<project xmlns='http://maven.apache.org/POM/4.0.0'><modelVersion>4.0.0</modelVersion>"
                    f"<groupId>t</groupId><artifactId>t</artifactId><version>1</version><packaging>pom</packaging>"
                    f"<dependencies>{deps}</dependencies></project>")
        r = subprocess.run(["mvn", "-B", "-q", "-f", os.path.join(d, "pom.xml"), "dependency:resolve"],
                           capture_output=True, text=True)
        if r.returncode:
            sys.stderr.write(r.stdout[-3000:])
    for g, a, v in gavs:
        if not os.path.exists(pom_path(g, a, v)):
            subprocess.run(["mvn", "-B", "-q", "dependency:get", f"-Dartifact={g}:{a}:{v}:pom",
                            "-Dtransitive=false"], capture_output=True)


def text(el, tag):
    x = el.find(NS + tag)
    return x.text.strip() if x is not None and x.text else None


def model(g, a, v, cache={}):
    """Returns (packaging, props, deps, managed) of a POM with its parents merged."""
    key = (g, a, v)
    if key in cache:
        return cache[key]
    path = pom_path(g, a, v)
    if not os.path.exists(path):
        fetch([key])
    if not os.path.exists(path):
        print(f"not served: {g}:{a}:{v}", file=sys.stderr)
        cache[key] = ("pom", {}, [], [])
        return cache[key]
    root = ET.parse(path).getroot()
    props, deps, managed = {}, [], []
    par = root.find(NS + "parent")
    if par is not None:
        pg, pa, pv = text(par, "groupId"), text(par, "artifactId"), text(par, "version")
        _, pprops, pdeps, pman = model(pg, pa, pv)
        props.update(pprops)
        deps += pdeps
        managed += pman
    props.update({"project.groupId": g, "project.version": v, "project.artifactId": a,
                  "pom.version": v, "version": v})
    pe = root.find(NS + "properties")
    for p in (pe if pe is not None else []):
        props[p.tag.replace(NS, "")] = (p.text or "").strip()

    def sub(s):
        for _ in range(5):
            s = re.sub(r"\$\{([^}]+)\}", lambda m: props.get(m.group(1), m.group(0)), s)
        return s

    def read(parent):
        out = []
        for d in (parent if parent is not None else []):
            out.append({t: sub(text(d, t) or "") for t in ("groupId", "artifactId", "version", "scope", "type", "optional")})
        return out

    deps = [sub_d for sub_d in deps] + read(root.find(NS + "dependencies"))
    dm = root.find(NS + "dependencyManagement")
    managed = managed + read(dm.find(NS + "dependencies") if dm is not None else None)
    cache[key] = (text(root, "packaging") or "jar", props, deps, managed)
    return cache[key]


def plain(v):
    return v.strip("[]()").split(",")[0].strip()


def main():
    roots, pins, skips = [], {}, set()
    for ln in open(os.path.join(ROOT, "tools", "aar-roots.txt")):
        ln = ln.split("#")[0].split()
        if not ln:
            continue
        if ln[0] == "pin":
            g, a, v = ln[1].split(":")
            pins[(g, a)] = v
        elif ln[0] == "skip":
            skips.add(ln[1])
        else:
            g, a, v = ln[0].split(":")
            roots.append(((g, a), v, "test" if ln[1:] == ["test"] else "compile"))
    chosen, scope = {}, {}
    queue = []

    def want(ga, v, sc):
        if f"{ga[0]}:{ga[1]}" in skips or ga[0] in skips or not v:
            return
        v = pins.get(ga, v)
        old = chosen.get(ga)
        if old is None or vkey(v) > vkey(old) or (sc == "compile" and scope.get(ga) == "test"):
            if old is None or vkey(v) > vkey(old):
                chosen[ga] = v
            scope[ga] = "compile" if "compile" in (sc, scope.get(ga)) else "test"
            queue.append(ga)

    for ga, v, sc in roots:
        want(ga, v, sc)
    while queue:
        level = sorted(set(queue))
        queue.clear()
        missing = [(g, a, chosen[(g, a)]) for g, a in level if not os.path.exists(pom_path(g, a, chosen[(g, a)]))]
        if missing:
            fetch(missing)
        for ga in level:
            _, _, deps, managed = model(ga[0], ga[1], chosen[ga])
            for m in managed:
                mga = (m["groupId"], m["artifactId"])
                if mga in chosen and m["version"] and m["scope"] != "import":
                    want(mga, plain(m["version"]), scope[ga])
            for d in deps:
                if d["scope"] in ("test", "provided", "system", "import") or d["optional"] == "true":
                    continue
                dga = (d["groupId"], d["artifactId"])
                v = d["version"] or next((m["version"] for m in managed if (m["groupId"], m["artifactId"]) == dga), "")
                want(dga, plain(v), scope[ga])
    lines = []
    for (g, a), v in sorted(chosen.items()):
        packaging = model(g, a, v)[0]
        deps = model(g, a, v)[2]
        if packaging == "pom" or any(d["groupId"] == g and d["artifactId"] in (a + "-android", a + "-jvm") for d in deps):
            continue  # BOMs, and KMP roots whose POM hands on to the -android/-jvm artifact
        t = "aar" if packaging == "aar" else "jar"
        lines.append(f"<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>"
                     + (f"<type>{t}</type>" if t != "jar" else "")
                     + ("<scope>test</scope>" if scope[(g, a)] == "test" else "")
                     + "<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion>"
                     "</exclusions></dependency>")
    pom = open(os.path.join(ROOT, "pom.xml")).read()
    start, end = "<!-- BEGIN aar-deps -->", "<!-- END aar-deps -->"
    pom = pom[:pom.index(start) + len(start)] + "\n" + "\n".join(lines) + "\n" + pom[pom.index(end):]
    open(os.path.join(ROOT, "pom.xml"), "w").write(pom)
    print(f"{len(lines)} entries, {sum('<type>aar' in l for l in lines)} AARs")


if __name__ == "__main__":
    main()
