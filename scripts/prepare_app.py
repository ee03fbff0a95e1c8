#!/usr/bin/env python3
"""Build step of the app module (generate-sources):
1. links the sources of src/main/java that are not named in app/excluded-sources.txt into target/src;
2. stages src/main/res (navigation graphs as xml/, since aapt v1 has no navigation type) and links it
   with the AARs' resources through Debian's aapt: constant R classes for the app and each library
   package, and target/resources.ap_;
3. writes com/android/tools/test_config.properties, which tells Robolectric where the manifest and
   the resource APK are.
"""
import glob
import os
import re
import shutil
import subprocess
import sys

FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
app = os.path.abspath(sys.argv[1])
root = os.path.dirname(app)
target = os.path.join(app, "target")
java_root = os.path.join(root, "src", "main", "java")
res_root = os.path.join(root, "src", "main", "res")
manifest = os.path.join(root, "src", "main", "AndroidManifest.xml")
assets = os.path.join(root, "src", "main", "assets")
aar_res = os.path.join(root, "libs", "target", "aar-res")

# 1. sources
with open(os.path.join(app, "excluded-sources.txt")) as f:
    excluded = {line.strip() for line in f if line.strip() and not line.startswith("#")}
src = os.path.join(target, "src")
shutil.rmtree(src, ignore_errors=True)
for stale in ("classes", "test-classes"):  # no stale classes on the class path
    shutil.rmtree(os.path.join(target, stale), ignore_errors=True)
for folder, _, files in os.walk(java_root):
    for name in files:
        path = os.path.join(folder, name)
        rel = os.path.relpath(path, root)
        if rel in excluded:
            continue
        dest = os.path.join(src, os.path.relpath(path, java_root))
        os.makedirs(os.path.dirname(dest), exist_ok=True)
        os.symlink(path, dest)

# 2. resources
staged = os.path.join(target, "res")
shutil.rmtree(staged, ignore_errors=True)
navigation = []
for folder, _, files in os.walk(res_root):
    kind = os.path.basename(folder)
    for name in files:
        with open(os.path.join(folder, name), "rb") as f:
            data = f.read()
        if name.endswith(".xml"):
            data = data.replace(b"@navigation/", b"@xml/")
        out_kind = kind
        if kind.startswith("navigation"):
            out_kind = "xml" + kind[len("navigation"):]
            navigation.append(name[:-4])
        dest = os.path.join(staged, out_kind, name)
        os.makedirs(os.path.dirname(dest), exist_ok=True)
        with open(dest, "wb") as f:
            f.write(data)
os.makedirs(staged, exist_ok=True)

libraries = sorted(d for d in os.listdir(aar_res) if os.path.isdir(os.path.join(aar_res, d))) if os.path.isdir(aar_res) else []
# downstream libraries first: material overrides appcompat and the rest
libraries.sort(key=lambda n: (not n.startswith("com.google.android.material"), n))
packages = []
for lib in libraries:
    with open(os.path.join(aar_res, lib, "package")) as f:
        package = f.read().strip()
    if package not in packages and package != "com.garmerio.smokefree":
        packages.append(package)

gen = os.path.join(target, "generated-sources", "r")
shutil.rmtree(gen, ignore_errors=True)
os.makedirs(gen)
command = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-M", manifest, "-I", FRAMEWORK, "-S", staged]
for lib in libraries:
    command += ["-S", os.path.join(aar_res, lib, "res")]
if os.path.isdir(assets):
    command += ["-A", assets]
command += ["-J", gen, "--extra-packages", ":".join(packages), "-F", os.path.join(target, "resources.ap_")]
result = subprocess.run(command, capture_output=True, text=True)
if result.returncode != 0:
    sys.stderr.write(result.stdout + result.stderr)
    sys.exit(result.returncode)

# aapt v1 has no navigation type: R.navigation mirrors the R.xml ids of the staged graphs
r_java = os.path.join(gen, "com", "garmerio", "smokefree", "R.java")
with open(r_java) as f:
    text = f.read()
fields = []
for name in navigation:
    m = re.search(r"public static final int %s=(0x[0-9a-f]+);" % re.escape(name), text.split("public static final class xml", 1)[1])
    fields.append("        public static final int %s=%s;\n" % (name, m.group(1)))
text = text.rstrip().rstrip("}") + "    public static final class navigation {\n" + "".join(fields) + "    }\n}\n"
with open(r_java, "w") as f:
    f.write(text)

# Styleable attrs newer than framework-res.apk were dropped for aapt (patch_res.py); the libraries'
# code still reads them (e.g. ColorStateListItem_android_lStar), and the SDK that runs the app has
# them: put each back into its styleable with the framework's id, keeping the array sorted.
stripped = os.path.join(aar_res, "stripped-attrs.txt")
if os.path.exists(stripped):
    with open(stripped) as f:
        wanted = [line.split() for line in f if line.strip()]
    android_all = glob.glob(os.path.expanduser(
        "~/.m2/repository/org/robolectric/android-all/*/android-all-*.jar"))
    javap = subprocess.run(["javap", "-constants", "-cp", sorted(android_all)[-1], "android.R$attr"],
                           capture_output=True, text=True).stdout
    ids = {m.group(1): int(m.group(2)) for m in re.finditer(r"int (\w+) = (-?\d+);", javap)}
    for folder, _, files in os.walk(gen):
        if "R.java" not in files:
            continue
        path = os.path.join(folder, "R.java")
        with open(path) as f:
            text = f.read()
        for styleable, attr in wanted:
            array = re.search(r"public static final int\[\] %s = \{([^}]*)\};" % styleable, text)
            if array is None or attr not in ids or "int %s_android_%s =" % (styleable, attr) in text:
                continue
            values = [int(v, 16) for v in re.findall(r"0x[0-9a-f]+", array.group(1))]
            position = sum(1 for v in values if v < ids[attr])
            values.insert(position, ids[attr])
            text = text[:array.start(1)] + "\n            " + ", ".join("0x%08x" % v for v in values) + "\n        " + text[array.end(1):]
            text = re.sub(r"(public static final int %s_\w+ = )(\d+);" % styleable,
                          lambda m: m.group(1) + str(int(m.group(2)) + (int(m.group(2)) >= position)) + ";", text)
            text = text.replace(array.group(0)[:0] + "public static final int[] %s = {" % styleable,
                                "public static final int %s_android_%s = %d;\n        public static final int[] %s = {"
                                % (styleable, attr, position, styleable), 1)
        with open(path, "w") as f:
            f.write(text)

# 3. Robolectric's test config
config = os.path.join(target, "test-config", "com", "android", "tools")
os.makedirs(config, exist_ok=True)
with open(os.path.join(config, "test_config.properties"), "w") as f:
    f.write("android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.garmerio.smokefree\n"
            % (manifest, os.path.join(target, "resources.ap_")))
