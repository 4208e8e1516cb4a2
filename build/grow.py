#!/usr/bin/env python3
"""Recomputes the largest set of source files that compiles, and (with --write) stores it in build/sources.txt.

Candidates: every .java and .kt file under src/main/java and stubs/, less build/excluded.txt and the pieces
named like A.2.java. Loop: kotlinc compiles the candidate .kt files (with the candidate .java files as Java
sources); every file with an error is dropped; once kotlinc is clean, javac compiles the candidate .java files
against kotlinc's output and drops every file with an error; repeat until both are clean.
The files already in build/sources.txt must stay: the script fails if one of them drops out.

  python3 build/grow.py [--write] [--out DIR]
  python3 build/grow.py --quick FILE... [--out DIR]   compile just these files against DIR's last full run

All errors of the first round are written to DIR/errors.txt (path: line: message), so that work on a part
can read the errors of its own files. Needs one `mvn initialize generate-sources` first (AARs, R classes).
"""
import argparse
import glob
import os
import re
import shutil
import subprocess
import sys

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.join(ROOT, "target")
REPO = os.path.expanduser("~/.m2/repository")
KOTLIN = "2.2.21"
PIECE = re.compile(r"\.\d+\.(java|kt)$")


def jar(group, artifact, version):
    path = os.path.join(REPO, group.replace(".", "/"), artifact, version, f"{artifact}-{version}.jar")
    if not os.path.exists(path):
        subprocess.run(["mvn", "-q", "-B", "dependency:get", f"-Dartifact={group}:{artifact}:{version}"], check=True)
    return path


def compiler_classpath():
    return os.pathsep.join([
        jar("org.jetbrains.kotlin", "kotlin-compiler-embeddable", KOTLIN),
        jar("org.jetbrains.kotlin", "kotlin-stdlib", KOTLIN),
        jar("org.jetbrains.kotlin", "kotlin-script-runtime", KOTLIN),
        jar("org.jetbrains.kotlin", "kotlin-reflect", "1.6.10"),
        jar("org.jetbrains.kotlin", "kotlin-daemon-embeddable", KOTLIN),
        jar("org.jetbrains.kotlinx", "kotlinx-coroutines-core-jvm", "1.8.0"),
        jar("org.jetbrains", "annotations", "13.0"),
    ])


def project_classpath():
    out = os.path.join(TARGET, "classpath.txt")
    if not os.path.exists(out) or os.path.getmtime(out) < os.path.getmtime(os.path.join(ROOT, "pom.xml")):
        subprocess.run(["mvn", "-q", "-B", "dependency:build-classpath", "-Dmdep.outputFile=" + out,
                        "-Dmdep.includeScope=compile"], cwd=ROOT, check=True)
    cp = open(out).read().strip().split(os.pathsep)
    return cp + [os.path.join(TARGET, "aar-classes"), os.path.join(TARGET, "r-classes")]


def read_list(name):
    path = os.path.join(ROOT, "build", name)
    if not os.path.exists(path):
        return []
    return [l.split("#")[0].strip() for l in open(path) if l.split("#")[0].strip()]


def candidates():
    excluded = set(read_list("excluded.txt"))
    files = []
    for base in ("src/main/java", "stubs"):
        for ext in ("java", "kt"):
            for p in glob.glob(os.path.join(ROOT, base, "**", "*." + ext), recursive=True):
                rel = os.path.relpath(p, ROOT)
                # stubs/standin: the stand-in servers compile with the tests (pom: build-helper's add-test-source)
                if rel not in excluded and not PIECE.search(rel) and not rel.startswith("stubs/standin/"):
                    files.append(rel)
    return sorted(files)


ERR = re.compile(r"^(?:e: )?(?:file://)?([^:\s]+\.(?:java|kt)):(\d+)(?::\d+)?: error: (.*)$")


def errors_of(output):
    """Maps each error line back to its file under the project (path relative to ROOT)."""
    found = {}
    last = None
    for line in output.splitlines():
        m = ERR.match(line)
        if not m:
            if last is not None and line.strip().startswith(("symbol:", "location:")):
                last[0][last[1]] += " | " + line.strip()
            continue
        rel = os.path.relpath(os.path.join(ROOT, m.group(1)), ROOT)
        found.setdefault(rel, []).append(f"{m.group(2)}: {m.group(3)}")
        last = (found[rel], len(found[rel]) - 1)
    return found


def run_kotlinc(kt, java, cp, out, plugins):
    shutil.rmtree(out, ignore_errors=True)
    os.makedirs(out)
    args_file = os.path.join(out + "-args.txt")
    with open(args_file, "w") as f:
        f.write("\n".join(["-d", out, "-cp", os.pathsep.join(cp), "-jvm-target", "17", "-nowarn",
                           "-no-stdlib", "-no-reflect", "-Xskip-prerelease-check"] +
                          ["-Xplugin=" + p for p in plugins] +
                          [os.path.join(ROOT, p) for p in kt + java]))
    r = subprocess.run(["java", "-Xmx6g", "-Xss8m", "-cp", compiler_classpath(),
                        "org.jetbrains.kotlin.cli.jvm.K2JVMCompiler", "@" + args_file], capture_output=True, text=True, cwd=ROOT)
    with open(out + "-log.txt", "a") as f:
        f.write(r.stdout + r.stderr + "\n=====\n")
    return r.returncode, r.stdout + r.stderr


def run_javac(java, cp, out):
    shutil.rmtree(out, ignore_errors=True)
    os.makedirs(out)
    args_file = os.path.join(out + "-args.txt")
    with open(args_file, "w") as f:
        f.write("\n".join(["-d", out, "-cp", os.pathsep.join(cp), "--release", "17", "-encoding", "UTF-8", "-nowarn",
                           "-proc:none", "-implicit:none", "-Xmaxerrs", "100000", "-XDshould-stop.ifError=FLOW"] +
                          [os.path.join(ROOT, p) for p in java]))
    r = subprocess.run(["javac", "-J-Xmx6g", "@" + args_file], capture_output=True, text=True, cwd=ROOT)
    with open(out + "-log.txt", "a") as f:
        f.write(r.stdout + r.stderr + "\n=====\n")
    return r.returncode, r.stdout + r.stderr


def main():
    ap = argparse.ArgumentParser()
    ap.add_argument("--write", action="store_true", help="store the result in build/sources.txt")
    ap.add_argument("--allow-drop", action="store_true",
                    help="with --write: store the result even when files of the list drop out (they are printed)")
    ap.add_argument("--out", default=os.path.join(TARGET, "grow"))
    ap.add_argument("--quick", nargs="+", metavar="FILE", help="only compile these files (paths from the root)")
    args = ap.parse_args()
    out = os.path.abspath(args.out)
    os.makedirs(out, exist_ok=True)
    cp = project_classpath()
    stdlib = [p for p in cp if "kotlin-stdlib" in p]
    plugins = [jar("org.jetbrains.kotlin", a, KOTLIN) for a in
               ("kotlin-compose-compiler-plugin-embeddable", "kotlin-serialization-compiler-plugin-embeddable",
                "kotlin-parcelize-compiler")]
    if args.quick:
        return quick([os.path.relpath(os.path.abspath(f), ROOT) for f in args.quick], out, cp + stdlib, plugins)
    files = candidates()
    listed = read_list("sources.txt")
    for log in ("java-log.txt", "kotlin-log.txt"):
        if os.path.exists(os.path.join(out, log)):
            os.remove(os.path.join(out, log))
    report = {}
    first_k = first_j = True
    while True:
        files = [f for f in files if os.path.exists(os.path.join(ROOT, f))]
        kt = [f for f in files if f.endswith(".kt")]
        java = [f for f in files if f.endswith(".java")]
        kt_out = os.path.join(out, "kotlin")
        while kt:
            kt = [f for f in kt if os.path.exists(os.path.join(ROOT, f))]
            rc, text = run_kotlinc(kt, java, cp + stdlib, kt_out, plugins)
            errs = {p: e for p, e in errors_of(text).items() if p in kt}
            if first_k:
                report.update(errors_of(text))
                first_k = False
            if rc == 0 and not errs:
                break
            if not errs:
                # an internal compiler error names the file it was analysing: drop that file
                crashed = {os.path.relpath(os.path.join(ROOT, m), ROOT) for m in
                           re.findall(r"(?:file://)?((?:/|src/|stubs/)[^\s:'\"]+\.kt)", text)}
                errs = {p: ["internal compiler error"] for p in crashed if p in kt}
                with open(os.path.join(out, "kotlinc-crash.txt"), "w") as f:
                    f.write(text)
            if not errs:
                sys.stderr.write(text[-5000:])
                sys.exit("kotlinc failed without a file error")
            print(f"kotlinc: {len(errs)} of {len(kt)} .kt files have errors", flush=True)
            files = [f for f in files if f not in errs]
            kt = [f for f in kt if f not in errs]
        if not kt:
            shutil.rmtree(kt_out, ignore_errors=True)
            os.makedirs(kt_out)
        if not java:
            break
        rc, text = run_javac(java, cp + [kt_out], os.path.join(out, "java"))
        errs = errors_of(text)
        if first_j:
            for p, e in errs.items():
                report.setdefault(p, []).extend(e)
            first_j = False
        bad = {p for p in errs if p in java}
        if rc == 0 and not bad:
            break
        if not bad:
            sys.stderr.write(text[-5000:])
            sys.exit("javac failed without a file error")
        print(f"javac: {len(bad)} of {len(java)} .java files have errors", flush=True)
        files = [f for f in files if f not in bad]
    with open(os.path.join(out, "errors.txt"), "w") as f:
        for p in sorted(report):
            for e in report[p]:
                f.write(f"{p}: {e}\n")
    lost = sorted(set(listed) - set(files))
    with open(os.path.join(out, "files.txt"), "w") as f:
        f.write("\n".join(files) + "\n")
    print(f"{len(files)} files compile ({sum(1 for f in files if f.startswith('src/main/java'))} under src/main/java)")
    if lost:
        print("files of build/sources.txt that no longer compile:\n  " + "\n  ".join(lost[:200]))
    if args.write:
        if lost and not args.allow_drop:
            sys.exit("not written: files of the list dropped out")
        with open(os.path.join(ROOT, "build", "sources.txt"), "w") as f:
            f.write("\n".join(files) + "\n")
        print("build/sources.txt written")
    return 1 if lost else 0


def quick(files, out, cp, plugins):
    """One kotlinc and one javac pass over the given files, against the classes of the last full run in out."""
    previous = [os.path.join(out, "kotlin"), os.path.join(out, "java")]
    kt = [f for f in files if f.endswith(".kt")]
    java = [f for f in files if f.endswith(".java")]
    found = {}
    kt_out = os.path.join(out, "quick-kotlin")
    if kt:
        _, text = run_kotlinc(kt, java, cp + previous, kt_out, plugins)
        found.update(errors_of(text))
    if java:
        _, text = run_javac(java, [kt_out] + cp + previous, os.path.join(out, "quick-java"))
        for p, e in errors_of(text).items():
            found.setdefault(p, []).extend(e)
    for p in sorted(found):
        for e in found[p]:
            print(f"{p}: {e}")
    print(f"{len(found)} of {len(files)} files have errors")
    return 1 if found else 0


if __name__ == "__main__":
    sys.exit(main())
