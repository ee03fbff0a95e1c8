#!/usr/bin/env python3
"""Patches library resources written for aapt2 so that Debian's aapt v1 (Android 10) links them:
`<id>` and `<macro>` entries, repeated or typed `android:` attrs in styleables, forward `@id/`
references, and resource folders and `android:` attributes newer than the framework-res.apk that aapt links against."""
import os
import re
import shutil
import subprocess

FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"


def framework_attrs():
    out = subprocess.run(["aapt", "dump", "resources", FRAMEWORK], capture_output=True, text=True).stdout
    return set(re.findall(r"android:attr/(\w+)", out))


def patch_values(text, known, stripped):
    text = re.sub(r"<macro\b.*?</macro>", "", text, flags=re.S)
    text = re.sub(r"<overlayable\b.*?</overlayable>", "", text, flags=re.S)
    text = re.sub(r"<dimen\s+name=(\"[^\"]+\")>(\d+%)</dimen>", r'<item name=\1 type="dimen" format="fraction">\2</item>', text)
    text = re.sub(r"<id\s+name=(\"[^\"]+\")\s*/>", r'<item type="id" name=\1/>', text)
    text = re.sub(r"<item\s+name=\"android:(\w+)\"[^>]*?(/>|>.*?</item>)",
                  lambda m: m.group(0) if m.group(1) in known else "", text, flags=re.S)

    def styleable(m):
        seen = set()
        owner = re.match(r"<declare-styleable\s+name=\"([^\"]+)\"", m.group(0)).group(1)

        def attr(a):
            name = a.group(1)
            if name in seen:
                return ""
            if name.startswith("android:") and name[8:] not in known:
                stripped.add("%s %s" % (owner, name[8:]))
                return ""
            seen.add(name)
            whole = a.group(0)
            if name.startswith("android:"):
                whole = re.sub(r"\s+format=\"[^\"]*\"", "", whole)
            return whole
        return re.sub(r"<attr\b[^>]*?\bname=\"([^\"]+)\"[^>]*?(?:/>|>.*?</attr>)", attr, m.group(0), flags=re.S)
    return re.sub(r"<declare-styleable\b.*?</declare-styleable>", styleable, text, flags=re.S)


def patch_other(text, known):
    text = re.sub(r"\s+android:(\w+)=\"[^\"]*\"", lambda m: m.group(0) if m.group(1) in known else "", text)
    return re.sub(r"\"@id/", "\"@+id/", text)


def patch_tree(root):
    """Patches every library's resources below root; the styleable attrs it had to drop are listed
    in root/stripped-attrs.txt, for the R classes to get them back (see prepare_app.py)."""
    known = framework_attrs()
    stripped = set()
    for folder, dirs, files in os.walk(root):
        # resources for API levels above framework-res.apk's (29) name what it lacks
        for d in [d for d in dirs if any(int(v) > 29 for v in re.findall(r"-v(\d+)\b", d))]:
            shutil.rmtree(os.path.join(folder, d))
            dirs.remove(d)
        for name in files:
            if not name.endswith(".xml"):
                continue
            path = os.path.join(folder, name)
            with open(path, encoding="utf-8") as f:
                text = f.read()
            values = os.path.basename(folder).startswith("values")
            patched = patch_values(text, known, stripped) if values else patch_other(text, known)
            if patched != text:
                with open(path, "w", encoding="utf-8") as f:
                    f.write(patched)
    with open(os.path.join(root, "stripped-attrs.txt"), "w") as f:
        f.write("".join(line + "\n" for line in sorted(stripped)))
