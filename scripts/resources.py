#!/usr/bin/env python3
"""Unpacks the Android libraries (.aar) listed by maven-dependency-plugin and runs aapt.

Usage: resources.py <aar list file> <target dir>
- each aar's classes.jar goes into target/classes (test-only aars into target/test-aar-classes);
- its res/ and package name feed one aapt call that writes R.java for the app and every library
  package into target/generated-sources/r, and the resource package Robolectric loads.
"""
import os, re, subprocess, sys, zipfile

FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"


def jetify(data):
    """The class file with its constant pool's android/support/v7/ names moved to androidx/appcompat/."""
    import struct
    out, i = [data[:10]], 10
    count = struct.unpack(">H", data[8:10])[0]
    n = 1
    while n < count:
        tag = data[i]
        if tag == 1:
            length = struct.unpack(">H", data[i + 1:i + 3])[0]
            text = data[i + 3:i + 3 + length].replace(b"android/support/v7/", b"androidx/appcompat/")
            out.append(bytes([1]) + struct.pack(">H", len(text)) + text)
            i += 3 + length
        else:
            size = {3: 4, 4: 4, 5: 8, 6: 8, 7: 2, 8: 2, 16: 2, 19: 2, 20: 2, 15: 3}.get(tag, 4)
            out.append(data[i:i + 1 + size])
            i += 1 + size
            n += 1 if tag in (5, 6) else 0
        n += 1
    out.append(data[i:])
    return b"".join(out)


def unzip_jar(data, dest):
    import io
    with zipfile.ZipFile(io.BytesIO(data)) as jar:
        for name in jar.namelist():
            if not name.endswith("/") and not name.startswith("META-INF/"):
                jar.extract(name, dest)
                if name.startswith("fm/jiecao/") and name.endswith(".class"):
                    path = os.path.join(dest, name)
                    fixed = jetify(open(path, "rb").read())
                    open(path, "wb").write(fixed)


def main():
    aar_list, target = sys.argv[1], sys.argv[2]
    base = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
    paths = [p.strip() for p in open(aar_list).read().replace(":", "\n").split("\n") if p.strip().endswith(".aar")]
    unpacked = os.path.join(target, "aars")
    res_dirs, packages = [], []
    for path in paths:
        name = os.path.basename(path)[:-4]
        test_only = "/androidx/test/" in path
        classes = os.path.join(target, "test-aar-classes" if test_only else "classes")
        with zipfile.ZipFile(path) as aar:
            if "classes.jar" in aar.namelist():
                unzip_jar(aar.read("classes.jar"), classes)
            if test_only:
                continue
            manifest = aar.read("AndroidManifest.xml").decode("utf-8")
            packages.append(re.search(r'package="([^"]+)"', manifest).group(1))
            res = [n for n in aar.namelist() if n.startswith("res/") and not n.endswith("/")]
            if res:
                dest = os.path.join(unpacked, name)
                for n in res:
                    aar.extract(n, dest)
                res_dirs.append(os.path.join(dest, "res"))
    # aapt (v1) does not know aapt2's short <id name="x"/> form in library values files.
    for res in res_dirs:
        for root, _, files in os.walk(res):
            for f in files:
                if root.split(os.sep)[-1].startswith("values") and f.endswith(".xml"):
                    p = os.path.join(root, f)
                    text = open(p, encoding="utf-8").read()
                    fixed = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
                    if fixed != text:
                        open(p, "w", encoding="utf-8").write(fixed)
    gen = os.path.join(target, "generated-sources", "r")
    os.makedirs(gen, exist_ok=True)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay",
           "-M", os.path.join(base, "src", "main", "AndroidManifest.xml"),
           "-I", FRAMEWORK, "-S", os.path.join(base, "src", "main", "res")]
    for res in res_dirs:
        cmd += ["-S", res]
    cmd += ["--extra-packages", ":".join(packages), "-J", gen,
            "-F", os.path.join(target, "resources.ap_")]
    subprocess.run(cmd, check=True)


if __name__ == "__main__":
    main()
