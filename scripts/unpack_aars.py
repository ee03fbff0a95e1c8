#!/usr/bin/env python3
"""Build step of the libs module: Maven puts no AAR on a class path, so unpack each AAR.

target/aars/main/*.aar  -> classes into target/classes, res/ into target/aar-res/<name>/res
                           (patched for Debian's aapt v1, see patch_res.py) and its package name
target/aars/all/*.aar not in main (test scope) -> classes into target/test-aar-classes
"""
import os
import re
import sys
import zipfile

from patch_res import patch_tree

target = sys.argv[1]
main_dir = os.path.join(target, "aars", "main")
all_dir = os.path.join(target, "aars", "all")
main = sorted(os.listdir(main_dir))
tests = sorted(set(os.listdir(all_dir)) - set(main))


def unpack_classes(jar_bytes_or_path, out):
    with zipfile.ZipFile(jar_bytes_or_path) as jar:
        for info in jar.infolist():
            name = info.filename
            if info.is_dir() or re.match(r"META-INF/.*\.(SF|RSA|DSA|EC)$", name) or name == "META-INF/MANIFEST.MF":
                continue
            if name.startswith("META-INF/versions/"):
                continue
            dest = os.path.join(out, name)
            os.makedirs(os.path.dirname(dest), exist_ok=True)
            with open(dest, "wb") as f:
                f.write(jar.read(info))


def unpack(aar_path, classes_out, res_out):
    import io
    with zipfile.ZipFile(aar_path) as aar:
        names = aar.namelist()
        for name in names:
            if name == "classes.jar" or (name.startswith("libs/") and name.endswith(".jar")):
                unpack_classes(io.BytesIO(aar.read(name)), classes_out)
        if res_out is None:
            return
        res = [n for n in names if n.startswith("res/") and not n.endswith("/")]
        manifest = aar.read("AndroidManifest.xml").decode("utf-8")
        package = re.search(r'package="([^"]+)"', manifest).group(1)
        if not res:
            return
        base = os.path.join(res_out, os.path.basename(aar_path)[:-4])
        for n in res:
            dest = os.path.join(base, n)
            os.makedirs(os.path.dirname(dest), exist_ok=True)
            with open(dest, "wb") as f:
                f.write(aar.read(n))
        with open(os.path.join(base, "package"), "w") as f:
            f.write(package)


classes = os.path.join(target, "classes")
res_out = os.path.join(target, "aar-res")
test_classes = os.path.join(target, "test-aar-classes")
os.makedirs(test_classes, exist_ok=True)
for aar in main:
    unpack(os.path.join(main_dir, aar), classes, res_out)
for aar in tests:
    unpack(os.path.join(all_dir, aar), test_classes, None)
patch_tree(res_out)
print(f"unpacked {len(main)} AARs, {len(tests)} test AARs")
