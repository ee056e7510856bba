#!/usr/bin/env python3
"""The Android part of the Maven build (generate-sources phase), in place of the Android Gradle plugin.

1. Lays out the sources to compile: src/main/java less the files in build/excluded-sources.txt,
   plus the stand-ins in stubs/*/src (main), and src/test/java plus stubs/backend/src and
   stubs/*/test-src (test).
2. Puts the classes of the AAR dependencies (copied to target/aars by maven-dependency-plugin)
   on the class path: each AAR's classes.jar and libs/*.jar are unpacked into target/classes,
   test-only ones into target/test-classes, with their META-INF/*.kotlin_module files.
3. Compiles the resources with Debian's aapt against framework-res.apk: src/main/res and every
   AAR's res, into target/app-resources.apk, and writes the R classes of the app and of every
   library package (--extra-packages) to target/generated-sources/r. Packages whose R.java
   stands in the sources keep theirs; res/values/public.xml pins the ids those files name.
4. Writes com/android/tools/test_config.properties, which Robolectric reads to find the
   manifest and the compiled resources.
"""
import os, re, shutil, subprocess, sys, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.join(ROOT, "target")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
MANIFEST = os.path.join(ROOT, "src/main/AndroidManifest.xml")
# R classes the code uses that no library and no R.java of the tree provide.
EXTRA_R_PACKAGES = ["net.fendevik.feature.order", "net.fendevik.feature.search", "net.fendevik.feature.reels"]


def excluded():
    out = set()
    # target/extra-excluded.txt: files a local build leaves out for the moment (never committed)
    for path in (os.path.join(ROOT, "build/excluded-sources.txt"), os.path.join(T, "extra-excluded.txt")):
        if os.path.exists(path):
            for line in open(path):
                p = line.split("#", 1)[0].strip()
                if p:
                    out.add(p)
    return out


def link_tree(src_dirs, dest, skip=frozenset()):
    shutil.rmtree(dest, ignore_errors=True)
    for src in src_dirs:
        if not os.path.isdir(src):
            continue
        for d, _, files in os.walk(src):
            for f in files:
                if not f.endswith((".kt", ".java")):
                    continue
                full = os.path.join(d, f)
                if os.path.relpath(full, ROOT) in skip:
                    continue
                target = os.path.join(dest, os.path.relpath(full, src))
                os.makedirs(os.path.dirname(target), exist_ok=True)
                try:
                    os.link(full, target)
                except OSError:
                    shutil.copyfile(full, target)


def sources():
    stubs = os.path.join(ROOT, "stubs")
    stub_dirs = sorted(os.path.join(stubs, s, "src") for s in (os.listdir(stubs) if os.path.isdir(stubs) else [])
                       if s != "backend")
    link_tree([os.path.join(ROOT, "src/main/java")] + stub_dirs, os.path.join(T, "generated-sources/app"), excluded())
    # stand-ins that only the tests and the start load: stubs/backend/src and stubs/*/test-src
    test_stubs = [os.path.join(stubs, "backend/src")] + sorted(
        os.path.join(stubs, s, "test-src") for s in (os.listdir(stubs) if os.path.isdir(stubs) else []))
    link_tree([os.path.join(ROOT, "src/test/java")] + test_stubs,
              os.path.join(T, "generated-test-sources/app"), excluded())


def unpack_aars():
    """Returns [(package, res dir)] of every AAR."""
    libs = []
    main = set(os.listdir(os.path.join(T, "aars/main"))) if os.path.isdir(os.path.join(T, "aars/main")) else set()
    alld = os.path.join(T, "aars/all")
    for name in sorted(os.listdir(alld)) if os.path.isdir(alld) else []:
        out = os.path.join(T, "aar", name[:-4])
        classes = os.path.join(T, "classes" if name in main else "test-classes")
        stamp = os.path.join(classes, ".aar-" + name)
        if not os.path.exists(os.path.join(out, "AndroidManifest.xml")):
            with zipfile.ZipFile(os.path.join(alld, name)) as z:
                z.extractall(out)
        if not os.path.exists(stamp):
            jars = [os.path.join(out, "classes.jar")]
            libdir = os.path.join(out, "libs")
            if os.path.isdir(libdir):
                jars += [os.path.join(libdir, j) for j in os.listdir(libdir) if j.endswith(".jar")]
            for jar in jars:
                if os.path.exists(jar):
                    with zipfile.ZipFile(jar) as z:
                        for e in z.namelist():
                            if e.endswith("/") or e == "module-info.class" or \
                                    re.match(r"META-INF/.*\.(SF|RSA|DSA|MF)$", e) or e.startswith("META-INF/versions/"):
                                continue
                            z.extract(e, classes)
            os.makedirs(classes, exist_ok=True)
            open(stamp, "w").close()
        m = re.search(r'package="([^"]+)"', open(os.path.join(out, "AndroidManifest.xml"), errors="replace").read())
        res = os.path.join(out, "res")
        libs.append((m.group(1) if m else None, res if os.path.isdir(res) else None))
    return libs


def framework_attrs():
    out = subprocess.run(["aapt", "dump", "resources", FRAMEWORK], capture_output=True, text=True).stdout
    return set(re.findall(r"android:attr/(\w+)", out))


def fix_library_res(res, attrs):
    """aapt v1 reads the resources of older tools only: mends what it rejects, in a copy."""
    fixed = res + "-aapt"
    if os.path.isdir(fixed):
        return fixed
    tmp = fixed + ".tmp"
    shutil.rmtree(tmp, ignore_errors=True)
    shutil.copytree(res, tmp)
    unknown = lambda m: m.group(0) if m.group(1) in attrs else ""
    for d, _, files in os.walk(tmp):
        for f in files:
            if not f.endswith(".xml"):
                continue
            p = os.path.join(d, f)
            s = open(p, encoding="utf-8").read()
            s = re.sub(r"<id\s+name=", '<item type="id" name=', s)
            s = re.sub(r'<dimen name="(\w+)">([-\d.]+)</dimen>', r'<item name="\1" type="dimen" format="float">\2</item>', s)
            s = re.sub(r'<(macro|overlayable|staging-public-group|public-group)\b.*?</\1>', "", s, flags=re.S)
            s = re.sub(r'\s+android:(\w+)\s*=\s*"[^"]*"', unknown, s)
            s = re.sub(r'<item\s+name="android:(\w+)"[^>]*>.*?</item>', unknown, s, flags=re.S)
            s = re.sub(r'<item\s+name="android:(\w+)"[^>]*/>', unknown, s)
            s = re.sub(r'<attr\s+name="android:(\w+)"\s*/>', unknown, s)
            s = re.sub(r'\?android:attr/(\w+)', lambda m: m.group(0) if m.group(1) in attrs else "@null", s)
            open(p, "w", encoding="utf-8").write(s)
    os.rename(tmp, fixed)
    return fixed


def source_r_packages():
    pkgs = set()
    for d, _, files in os.walk(os.path.join(ROOT, "src/main/java")):
        if "R.java" in files:
            m = re.search(r"^package\s+([\w.]+)", open(os.path.join(d, "R.java")).read(), re.M)
            pkgs.add(m.group(1))
    return pkgs


def resources(libs):
    attrs = framework_attrs()
    rdir = os.path.join(T, "generated-sources/r")
    shutil.rmtree(rdir, ignore_errors=True)
    os.makedirs(rdir)
    own = source_r_packages()
    app = re.search(r'package="([^"]+)"', open(MANIFEST).read()).group(1)
    extra = sorted({p for p, _ in libs if p} | set(EXTRA_R_PACKAGES) - own - {app})
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-M", MANIFEST, "-I", FRAMEWORK, "-J", rdir, "-F", os.path.join(T, "app-resources.apk"),
           "-S", os.path.join(ROOT, "src/main/res")]
    for _, res in libs:
        if res:
            cmd += ["-S", fix_library_res(res, attrs)]
    assets = os.path.join(ROOT, "src/main/assets")
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    cmd += ["--extra-packages", ":".join(extra)]
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode != 0:
        sys.exit("aapt failed:\n" + r.stderr[-8000:])
    cfg = os.path.join(T, "test-classes/com/android/tools/test_config.properties")
    os.makedirs(os.path.dirname(cfg), exist_ok=True)
    with open(cfg, "w") as f:
        f.write(f"android_merged_manifest={MANIFEST}\n"
                f"android_resource_apk={os.path.join(T, 'app-resources.apk')}\n"
                + (f"android_merged_assets={assets}\n" if os.path.isdir(assets) else "")
                + f"android_custom_package={app}\n")


if __name__ == "__main__":
    sources()
    resources(unpack_aars())
