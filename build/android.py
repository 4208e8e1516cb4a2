#!/usr/bin/env python3
"""Build steps that Maven runs through exec-maven-plugin (see pom.xml).

  unpack     unzip each AAR that maven-dependency-plugin fetched into target/aar/NN-name/ and put its
             classes.jar and libs/*.jar on the class path (target/classes, and target/aar-classes for tools)
  resources  pin the holder classes' literal ids (target/android/stable-ids.txt), compile the app's and the AARs'
             res/ with Debian's aapt2 (AAR macros put in place), build a framework shim for the API 30+ symbols,
             link: R.java for the app and library packages, and target/android/resources.ap_; the R classes are
             compiled once into target/classes and target/r-classes
  select     copy the files listed in build/sources.txt into target/selected-src, which Maven compiles
  count      print how many first-commit files the build compiled
"""
import glob
import os
import re
import shutil
import subprocess
import sys
import zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.join(ROOT, "target")
AAR_DIR = os.path.join(TARGET, "aar")
CLASSES = os.path.join(TARGET, "classes")
AAR_CLASSES = os.path.join(TARGET, "aar-classes")
ANDROID = os.path.join(TARGET, "android")
R_SRC = os.path.join(TARGET, "generated-sources", "r-java")
R_CLASSES = os.path.join(TARGET, "r-classes")
MANIFEST = os.path.join(ROOT, "src", "main", "AndroidManifest.xml")
RES = os.path.join(ROOT, "src", "main", "res")
ASSETS = os.path.join(ROOT, "src", "main", "assets")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
ANDROID_ALL = "org/robolectric/android-all/15-robolectric-14663667-2/android-all-15-robolectric-14663667-2.jar"


def extract_jar(jar, dests):
    with zipfile.ZipFile(jar) as z:
        for info in z.infolist():
            name = info.filename
            if info.is_dir() or name == "module-info.class" or name.endswith("/module-info.class") or (
                    name.startswith("META-INF/") and not name.endswith(".kotlin_module")):
                continue
            data = z.read(info)
            for dest in dests:
                path = os.path.join(dest, name)
                os.makedirs(os.path.dirname(path), exist_ok=True)
                with open(path, "wb") as f:
                    f.write(data)


def unpack():
    stamp = os.path.join(CLASSES, ".aar-classes")
    fresh = []
    for aar in sorted(glob.glob(os.path.join(AAR_DIR, "*", "*.aar"))):
        d = os.path.dirname(aar)
        mark = os.path.join(d, ".unzipped")
        if os.path.exists(mark) and os.path.getmtime(mark) >= os.path.getmtime(aar):
            continue
        with zipfile.ZipFile(aar) as z:
            z.extractall(d)
        open(mark, "w").close()
        fresh.append(d)
    for aar in sorted(glob.glob(os.path.join(TARGET, "test-aar", "*", "*.aar"))):
        with zipfile.ZipFile(aar) as z:
            z.extractall(os.path.dirname(aar))
    dirs = fresh if os.path.exists(stamp) else glob.glob(os.path.join(AAR_DIR, "*"))
    if not dirs:
        return
    jars = sorted(j for d in dirs for j in glob.glob(os.path.join(d, "classes.jar")) + glob.glob(os.path.join(d, "libs", "*.jar")))
    for jar in jars:
        extract_jar(jar, [CLASSES, AAR_CLASSES])
    # a stub in stubs/ replaces a library class: drop the library's copy from target/classes, or the
    # compiler takes that newer class file for up to date and skips the stub's source
    for stub in glob.glob(os.path.join(ROOT, "stubs", "**", "*.java"), recursive=True):
        base = os.path.join(CLASSES, os.path.relpath(stub, os.path.join(ROOT, "stubs"))[:-5])
        for f in glob.glob(base + ".class") + glob.glob(base + "$*.class"):
            os.remove(f)
    open(stamp, "w").close()
    print(f"unpacked the classes of {len(jars)} AAR jars")


def newest(paths):
    t = 0
    for p in paths:
        if os.path.isdir(p):
            for dp, _, fs in os.walk(p):
                t = max([t, os.path.getmtime(dp)] + [os.path.getmtime(os.path.join(dp, f)) for f in fs])
        elif os.path.exists(p):
            t = max(t, os.path.getmtime(p))
    return t


MACRO = re.compile(r'<macro name="([^"]+)">([^<]*)</macro>')


def rewrite_res(src, dst, macros):
    """Copies one AAR's res/ and puts each <macro>'s value in place of its @macro/ references (this aapt2 has no
    macros)."""
    for dp, _, fs in os.walk(src):
        rel = os.path.relpath(dp, src)
        out = os.path.join(dst, rel)
        os.makedirs(out, exist_ok=True)
        for f in fs:
            sp, op = os.path.join(dp, f), os.path.join(out, f)
            if not f.endswith(".xml"):
                shutil.copyfile(sp, op)
                continue
            text = MACRO.sub("", open(sp, encoding="utf-8").read())
            if macros:
                text = re.sub(r'@macro/([A-Za-z0-9_]+)', lambda m: macros.get(m.group(1), m.group(0)), text)
            with open(op, "w", encoding="utf-8") as o:
                o.write(text)


# the resource types that aapt2 knows; an <item> of another type (the code's R.glyph) is an alias that the build
# puts in R itself, with the id of the resource it names
AAPT2_TYPES = {"anim", "animator", "array", "attr", "bool", "color", "dimen", "drawable", "font", "fraction", "id",
               "integer", "interpolator", "layout", "menu", "mipmap", "navigation", "plurals", "raw", "string",
               "style", "styleable", "transition", "xml"}
ALIAS = re.compile(r'[ \t]*<item type="(\w+)" name="(\w+)">@(\w+)/(\w+)</item>\n?')


def copy_app_res(dst):
    """Copies src/main/res without the aliases of types that aapt2 doesn't know, and returns those aliases."""
    aliases = []

    def take(m):
        if m.group(1) in AAPT2_TYPES:
            return m.group(0)
        aliases.append(m.groups())
        return ""
    shutil.rmtree(dst, ignore_errors=True)
    shutil.copytree(RES, dst)
    for vals in glob.glob(os.path.join(dst, "values*", "*.xml")):
        text = open(vals, encoding="utf-8").read()
        kept = ALIAS.sub(take, text)
        if kept != text:
            with open(vals, "w", encoding="utf-8") as o:
                o.write(kept)
    return aliases


# The type numbers of the first commit's resource table, as the literal ids of the holder classes in unnamed show
# them (0x7fTTEEEE): anim is 0x01 and attr 0x04. aapt2 gives the types that no holder names the free numbers.
HOLDER_TYPES = {0x01: "anim", 0x02: "animator", 0x04: "attr", 0x05: "bool", 0x06: "color", 0x07: "dimen",
                0x08: "drawable", 0x09: "id", 0x0a: "integer", 0x0c: "layout", 0x0e: "plurals", 0x0f: "raw",
                0x10: "string", 0x11: "style", 0x14: "font"}
HOLDER_FIELD = re.compile(r'static\s+int\s+(\w+)\s*(?:/\*[^*]*\*/\s*)?=\s*(0x7[fF][0-9a-fA-F]{6}|21[0-4][0-9]{7})\s*;')
STYLEABLE = re.compile(r'static\s+int\[\]\s+(\w+)\s*=\s*\{\s*(21[0-4][0-9]{7}(?:\s*,\s*21[0-4][0-9]{7})*)\s*\}')


def stable_ids(package):
    """The literal ids that the holder classes in unnamed give (ViewIds, LayoutIds, AnimationIds, AttrIds, ...), as
    lines of aapt2's --stable-ids file, so that R gives each resource of a holder's name the holder's id. A holder's
    styleable array (StyleableAttrs.StylingImageView = {...}) pins the attrs that its index fields name."""
    ids = {}
    for path in sorted(glob.glob(os.path.join(ROOT, "src", "main", "java", "unnamed", "*.java"))):
        text = open(path, encoding="utf-8").read()
        for name, value in HOLDER_FIELD.findall(text):
            value = int(value, 0)
            kind = HOLDER_TYPES.get((value >> 16) & 0xff)
            if kind:
                ids.setdefault(f"{kind}/{name}", value)
        for array, values in STYLEABLE.findall(text):
            values = [int(v) for v in values.split(",")]
            for attr, index in re.findall(r'static\s+int\s+' + array + r'_(\w+)\s*(?:=\s*(\d+)\s*)?;', text):
                ids.setdefault(f"attr/{attr}", values[int(index or 0)])
    return "".join(f"{package}:{name} = 0x{value:08x}\n" for name, value in sorted(ids.items()))


def write_if_changed(path, text):
    if not os.path.exists(path) or open(path, encoding="utf-8").read() != text:
        with open(path, "w", encoding="utf-8") as f:
            f.write(text)


def aapt2_compile(res, out):
    r = subprocess.run(["aapt2", "compile", "--dir", res, "-o", out], capture_output=True, text=True)
    if r.returncode != 0:
        sys.stderr.write(r.stderr[-20000:])
        sys.exit("aapt2 compile failed: " + res)


def build_shim(repo):
    """A framework package with the API 30+ symbols that AAR resources name (android:lStar, @android:color/system_*),
    at their API 35 ids, linked next to Debian's API 29 framework-res.apk."""
    shim = os.path.join(ANDROID, "shim")
    shutil.rmtree(shim, ignore_errors=True)
    os.makedirs(os.path.join(shim, "res", "values"))
    with open(os.path.join(shim, "AndroidManifest.xml"), "w") as f:
        f.write('<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>\n')
    out = subprocess.run(["javap", "-constants", "-cp", os.path.join(repo, ANDROID_ALL), "android.R$color"],
                         capture_output=True, text=True, check=True).stdout
    known = subprocess.run(["aapt2", "dump", "resources", FRAMEWORK], capture_output=True, text=True).stdout
    known = set(re.findall(r'color/(system_[a-z0-9_]+)', known))
    lines = ['<resources>', '<attr name="lStar" format="float"/>', '<public type="attr" name="lStar" id="0x01010647"/>']
    for name, value in re.findall(r'int (system_[a-z0-9_]+) = (-?\d+);', out):
        if name in known:
            continue
        lines.append(f'<color name="{name}">#ff000000</color><public type="color" name="{name}" id="0x{int(value):08x}"/>')
    lines.append('</resources>')
    with open(os.path.join(shim, "res", "values", "shim.xml"), "w") as f:
        f.write("\n".join(lines) + "\n")
    flat = os.path.join(shim, "shim.zip")
    aapt2_compile(os.path.join(shim, "res"), flat)
    apk = os.path.join(shim, "framework-shim.apk")
    subprocess.run(["aapt2", "link", "-x", "-o", apk, "--manifest", os.path.join(shim, "AndroidManifest.xml"),
                    "-I", FRAMEWORK, flat], check=True, capture_output=True)
    return apk


def manifest_package(path):
    m = re.search(r'\spackage="([^"]+)"', open(path, encoding="utf-8").read())
    return m.group(1) if m else None


def add_aliases(aliases):
    """Puts the aliases that aapt2 can't make (R.glyph.X = @drawable/X) in every R.java, with the ids they name."""
    if not aliases:
        return
    app = os.path.join(R_SRC, *manifest_package(MANIFEST).split("."), "R.java")
    ids, kind = {}, None
    for line in open(app, encoding="utf-8"):
        m = re.match(r'\s*public static final class (\w+)', line)
        if m:
            kind = m.group(1)
        m = re.match(r'\s*public static final int (\w+)=(0x[0-9a-f]+);', line)
        if m:
            ids[(kind, m.group(1))] = m.group(2)
    classes = {}
    for kind, name, ref_kind, ref in aliases:
        classes.setdefault(kind, []).append(f"    public static final int {name}={ids[(ref_kind, ref)]};\n")
    text = "".join(f"  public static final class {kind} {{\n" + "".join(fields) + "  }\n" for kind, fields in classes.items())
    for path in glob.glob(os.path.join(R_SRC, "**", "R.java"), recursive=True):
        java = open(path, encoding="utf-8").read().rstrip()
        with open(path, "w", encoding="utf-8") as f:
            f.write(java[:-1] + text + "}\n")


def resources(repo):
    apk = os.path.join(ANDROID, "resources.ap_")
    os.makedirs(ANDROID, exist_ok=True)
    package = manifest_package(MANIFEST)
    ids_file = os.path.join(ANDROID, "stable-ids.txt")
    write_if_changed(ids_file, stable_ids(package))
    inputs = [MANIFEST, RES, ASSETS, ids_file, os.path.join(ROOT, "pom.xml"), os.path.abspath(__file__),
              os.path.join(ROOT, "build", "r-packages.txt")]
    if os.path.exists(apk) and os.path.exists(os.path.join(R_CLASSES, ".done")) and os.path.getmtime(apk) >= newest(inputs):
        print("resources are up to date")
        return
    aar_res = os.path.join(TARGET, "aar-res")
    compiled = os.path.join(ANDROID, "compiled")
    for d in (aar_res, compiled):
        shutil.rmtree(d, ignore_errors=True)
        os.makedirs(d)
    macros = {}
    for vals in glob.glob(os.path.join(AAR_DIR, "*", "res", "values", "*.xml")):
        for name, value in MACRO.findall(open(vals, encoding="utf-8").read()):
            macros[name] = value
    flats, packages = [], []
    for d in sorted(glob.glob(os.path.join(AAR_DIR, "*"))):
        res = os.path.join(d, "res")
        man = os.path.join(d, "AndroidManifest.xml")
        if not os.path.isdir(res) or not os.listdir(res):
            continue
        dst = os.path.join(aar_res, os.path.basename(d), "res")
        rewrite_res(res, dst, macros)
        flats.append(os.path.join(compiled, os.path.basename(d) + ".zip"))
        aapt2_compile(dst, flats[-1])
        pkg = manifest_package(man) if os.path.exists(man) else None
        if pkg and pkg not in packages:
            packages.append(pkg)
    for line in open(os.path.join(ROOT, "build", "r-packages.txt")):
        line = line.strip()
        if line and not line.startswith("#") and line not in packages:
            packages.append(line)
    aliases = copy_app_res(os.path.join(ANDROID, "res"))
    flats.insert(0, os.path.join(compiled, "app.zip"))
    aapt2_compile(os.path.join(ANDROID, "res"), flats[0])
    shim = build_shim(repo)
    shutil.rmtree(R_SRC, ignore_errors=True)
    os.makedirs(R_SRC)
    assets = ASSETS if os.path.isdir(ASSETS) else os.path.join(ANDROID, "assets")
    os.makedirs(assets, exist_ok=True)
    os.makedirs(os.path.join(ANDROID, "assets"), exist_ok=True)
    # a later overlay (-R) wins: the AAR of lowest priority (highest NN) is the base, the app's res the last overlay
    cmd = ["aapt2", "link", "-o", apk, "--manifest", MANIFEST, "--auto-add-overlay", "--no-version-vectors",
           "--min-sdk-version", "23", "--target-sdk-version", "34", "-I", shim, "-I", FRAMEWORK,
           "--stable-ids", ids_file, "-A", assets, "--java", R_SRC, "--extra-packages", ":".join(packages)]
    cmd.append(flats[-1])
    for flat in reversed(flats[:-1]):
        cmd += ["-R", flat]
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode != 0:
        sys.stderr.write(r.stderr[-20000:])
        sys.exit("aapt2 link failed")
    add_aliases(aliases)
    # R classes are large: compile them once here, not with every source compile
    shutil.rmtree(R_CLASSES, ignore_errors=True)
    os.makedirs(R_CLASSES)
    rfiles = glob.glob(os.path.join(R_SRC, "**", "*.java"), recursive=True)
    with open(os.path.join(ANDROID, "r-files.txt"), "w") as f:
        f.write("\n".join(rfiles) + "\n")
    subprocess.run(["javac", "-nowarn", "-J-Xmx4g", "-encoding", "UTF-8", "--release", "17", "-d", R_CLASSES,
                    "@" + os.path.join(ANDROID, "r-files.txt")], check=True)
    shutil.copytree(R_CLASSES, CLASSES, dirs_exist_ok=True)
    open(os.path.join(R_CLASSES, ".done"), "w").close()
    print(f"aapt2: {len(rfiles)} R classes, {len(flats) - 1} AAR resource folders")


def read_list(name):
    path = os.path.join(ROOT, "build", name)
    return [l.strip() for l in open(path) if l.strip() and not l.startswith("#")]


def dest_of(path):
    for prefix in ("src/main/java/", "stubs/"):
        if path.startswith(prefix):
            return path[len(prefix):]
    raise SystemExit(f"build/sources.txt: {path} is neither under src/main/java nor under stubs")


def select():
    out = os.path.join(TARGET, "selected-src")
    shutil.rmtree(out, ignore_errors=True)
    files = read_list("sources.txt")
    for path in files:
        dst = os.path.join(out, dest_of(path))
        os.makedirs(os.path.dirname(dst), exist_ok=True)
        shutil.copy2(os.path.join(ROOT, path), dst)
    if not files:
        os.makedirs(out, exist_ok=True)
    print(f"selected {len(files)} source files")


def count():
    first = set(read_list("first-commit-files.txt"))
    built = set(read_list("sources.txt"))
    n = sum(1 for p in built if p in first)
    # a first-commit file no longer at its path counts when the file that holds its class now is built
    moved = [l.split() for l in read_list("moved-files.txt")]
    n += sum(1 for old, new in moved if old in first and old not in built and new in built)
    print(f"First-commit files compiled: {n} of {len(first)}")


if __name__ == "__main__":
    step = sys.argv[1]
    if step == "unpack":
        unpack()
    elif step == "resources":
        resources(sys.argv[2])
    elif step == "select":
        select()
    elif step == "count":
        count()
    else:
        sys.exit("unknown step " + step)
