#!/usr/bin/env python3
"""Build steps that Maven runs through exec-maven-plugin (see pom.xml).

  unpack     unzip each AAR that maven-dependency-plugin fetched into target/aar/NN-name/ and put its
             classes.jar and libs/*.jar on the class path (target/classes, and target/aar-classes for tools)
  resources  copy the AARs' res/ (with the rewrites that Debian's aapt v1 needs), build a framework shim for
             the API 30+ symbols, run aapt: R.java for the app and library packages, and target/android/resources.ap_;
             the R classes are compiled once into target/classes and target/r-classes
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
    """Copies one AAR's res/ and rewrites what aapt v1 can't read."""
    for dp, _, fs in os.walk(src):
        rel = os.path.relpath(dp, src)
        out = os.path.join(dst, rel)
        os.makedirs(out, exist_ok=True)
        folder = rel.split(os.sep)[0]
        for f in fs:
            sp, op = os.path.join(dp, f), os.path.join(out, f)
            if not f.endswith(".xml"):
                shutil.copyfile(sp, op)
                continue
            text = open(sp, encoding="utf-8").read()
            text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
            text = re.sub(r'(<attr [^>]*name="android:[^"]+"[^>]*?)\s+format="[^"]*"', r'\1', text)
            text = re.sub(r'(<attr\s+)format="[^"]*"\s+(name="android:[^"]+")', r'\1\2', text)
            text = MACRO.sub("", text)
            if macros:
                text = re.sub(r'@macro/([A-Za-z0-9_]+)', lambda m: macros.get(m.group(1), m.group(0)), text)
            text = re.sub(r'<dimen name="([^"]+)">(-?[0-9.]+%)</dimen>', r'<item type="dimen" name="\1" format="fraction">\2</item>', text)
            if folder.startswith("layout"):
                text = text.replace('="@id/', '="@+id/')
            with open(op, "w", encoding="utf-8") as o:
                o.write(text)


def build_shim(repo):
    shim = os.path.join(ANDROID, "shim")
    os.makedirs(os.path.join(shim, "res", "values"), exist_ok=True)
    with open(os.path.join(shim, "AndroidManifest.xml"), "w") as f:
        f.write('<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>\n')
    out = subprocess.run(["javap", "-constants", "-cp", os.path.join(repo, ANDROID_ALL), "android.R$color"],
                         capture_output=True, text=True, check=True).stdout
    known = subprocess.run(["aapt", "dump", "resources", FRAMEWORK], capture_output=True, text=True).stdout
    known = set(re.findall(r'android:color/(system_[a-z0-9_]+):', known))
    lines = ['<resources>', '<attr name="lStar" format="float"/>', '<public type="attr" name="lStar" id="0x01010647"/>']
    for name, value in re.findall(r'int (system_[a-z0-9_]+) = (-?\d+);', out):
        if name in known:
            continue
        lines.append(f'<color name="{name}">#ff000000</color><public type="color" name="{name}" id="{value}"/>')
    lines += ['<color name="shim_pad">#ff000000</color>', '<public type="color" name="shim_pad" id="0x01060fff"/>', '</resources>']
    with open(os.path.join(shim, "res", "values", "shim.xml"), "w") as f:
        f.write("\n".join(lines) + "\n")
    apk = os.path.join(shim, "framework-shim.apk")
    subprocess.run(["aapt", "package", "-f", "-x", "-M", os.path.join(shim, "AndroidManifest.xml"), "-S", os.path.join(shim, "res"),
                    "-I", FRAMEWORK, "-F", apk], check=True, capture_output=True)
    return apk


def manifest_package(path):
    m = re.search(r'\spackage="([^"]+)"', open(path, encoding="utf-8").read())
    return m.group(1) if m else None


def resources(repo):
    apk = os.path.join(ANDROID, "resources.ap_")
    inputs = [MANIFEST, RES, ASSETS, os.path.join(ROOT, "pom.xml"), os.path.abspath(__file__),
              os.path.join(ROOT, "build", "r-packages.txt")]
    if os.path.exists(apk) and os.path.exists(os.path.join(R_CLASSES, ".done")) and os.path.getmtime(apk) >= newest(inputs):
        print("resources are up to date")
        return
    aar_res = os.path.join(TARGET, "aar-res")
    shutil.rmtree(aar_res, ignore_errors=True)
    macros = {}
    for vals in glob.glob(os.path.join(AAR_DIR, "*", "res", "values", "*.xml")):
        for name, value in MACRO.findall(open(vals, encoding="utf-8").read()):
            macros[name] = value
    dirs, packages = [], []
    for d in sorted(glob.glob(os.path.join(AAR_DIR, "*"))):
        res = os.path.join(d, "res")
        man = os.path.join(d, "AndroidManifest.xml")
        if not os.path.isdir(res) or not os.listdir(res):
            continue
        dst = os.path.join(aar_res, os.path.basename(d), "res")
        rewrite_res(res, dst, macros)
        dirs.append(dst)
        pkg = manifest_package(man) if os.path.exists(man) else None
        if pkg and pkg not in packages:
            packages.append(pkg)
    for line in open(os.path.join(ROOT, "build", "r-packages.txt")):
        line = line.strip()
        if line and not line.startswith("#") and line not in packages:
            packages.append(line)
    shim = build_shim(repo)
    shutil.rmtree(R_SRC, ignore_errors=True)
    os.makedirs(R_SRC)
    assets = ASSETS if os.path.isdir(ASSETS) else os.path.join(ANDROID, "assets")
    os.makedirs(assets, exist_ok=True)
    os.makedirs(os.path.join(ANDROID, "assets"), exist_ok=True)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors", "-M", MANIFEST,
           "--min-sdk-version", "23", "--target-sdk-version", "34", "-I", shim, "-I", FRAMEWORK]
    if os.path.isdir(RES):
        cmd += ["-S", RES]
    for d in dirs:
        cmd += ["-S", d]
    cmd += ["-A", assets, "-J", R_SRC, "--extra-packages", ":".join(packages), "-F", apk]
    r = subprocess.run(cmd, capture_output=True, text=True)
    errors = [l for l in r.stderr.splitlines() if "rror" in l or "ERROR" in l]
    if r.returncode != 0:
        sys.stderr.write(r.stderr[-20000:])
        sys.exit("aapt failed")
    if errors:
        print("\n".join(errors[:50]))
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
    print(f"aapt: {len(rfiles)} R classes, {len(dirs)} AAR resource folders")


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
    n = sum(1 for p in read_list("sources.txt") if p in first)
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
