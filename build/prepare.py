#!/usr/bin/env python3
"""Run by Maven in generate-sources, from the project's root.

1. Stages src/main/java into target/src, less the files named in build/excluded.txt (the build's one list of
   first-commit files still left out).
2. Unpacks the classes of every AAR that Maven copied to target/aar into target/classes (Maven puts no AAR on a
   class path), META-INF/*.kotlin_module included.
3. Copies the res/ of the AARs whose resources the app uses, mends what aapt 1 can't parse, pins the first
   commit's resource ids (read from pl/welrira/rysiek/R*.java) with a generated public.xml, and runs aapt: R classes
   go to target/generated-sources/r, the resource apk to target/resources.ap_, which Robolectric loads through
   target/test-classes/com/android/tools/test_config.properties.
"""
import glob
import os
import re
import shutil
import subprocess
import zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.join(ROOT, "target")
SRC = os.path.join(ROOT, "src", "main", "java")
RES = os.path.join(ROOT, "src", "main", "res")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
# The first commit's R: aapt makes the R class that is built; this copy only gives the ids to pin.
FIRST_COMMIT_R = "pl/welrira/rysiek/R.java"

# AARs whose res/ aapt compiles with the app's, higher-level libraries first, core last (the first -S wins a clash).
RES_LIBRARIES = ["material", "appcompat", "appcompat-resources", "constraintlayout", "recyclerview",
                 "coordinatorlayout", "drawerlayout", "cardview", "fragment", "activity", "lifecycle-runtime",
                 "lifecycle-viewmodel", "savedstate", "customview-poolingcontainer", "circularprogressview", "play-services-basement",
                 "work-runtime", "core"]
# Types whose first-commit ids aapt 1 can pin; attr and anim can't be (attr must be the first type, 0x7f01).
PINNED_TYPES = ["array", "bool", "color", "dimen", "drawable", "id", "integer", "layout", "mipmap", "raw"]


def stage_sources():
    with open(os.path.join(ROOT, "build", "excluded.txt")) as f:
        excluded = {l.strip() for l in f if l.strip() and not l.startswith("#")}
    dst = os.path.join(TARGET, "src")
    shutil.rmtree(dst, ignore_errors=True)
    for folder, _, files in os.walk(SRC):
        for name in files:
            path = os.path.join(folder, name)
            rel = os.path.relpath(path, SRC)
            if rel in excluded or rel == FIRST_COMMIT_R:
                continue
            out = os.path.join(dst, rel)
            os.makedirs(os.path.dirname(out), exist_ok=True)
            shutil.copy2(path, out)


def unpack_aar_classes():
    """Unpacks the AARs' classes once; at every build, removes all other files of target/classes, so that no class
    of an earlier build stands in for a source that is now left out."""
    classes = os.path.join(TARGET, "classes")
    stamp = os.path.join(classes, ".aar-classes")
    aars = sorted(glob.glob(os.path.join(TARGET, "aar", "*.aar")))
    if not os.path.exists(stamp) or any(os.path.getmtime(a) > os.path.getmtime(stamp) for a in aars):
        os.makedirs(classes, exist_ok=True)
        members = set()
        for aar in aars:
            with zipfile.ZipFile(aar) as z:
                for entry in z.namelist():
                    if entry == "classes.jar" or (entry.startswith("libs/") and entry.endswith(".jar")):
                        jar_path = os.path.join(TARGET, "aar-jars", os.path.basename(aar) + "-" + entry.replace("/", "_"))
                        os.makedirs(os.path.dirname(jar_path), exist_ok=True)
                        with open(jar_path, "wb") as out:
                            out.write(z.read(entry))
                        with zipfile.ZipFile(jar_path) as jar:
                            for member in jar.namelist():
                                if member.endswith("/") or (member.startswith("META-INF/")
                                                            and not member.endswith(".kotlin_module")):
                                    continue
                                jar.extract(member, classes)
                                members.add(os.path.normpath(member))
        with open(stamp, "w") as f:
            f.write("\n".join(sorted(members)) + "\n")
    with open(stamp) as f:
        members = set(f.read().split("\n"))
    members.add(".aar-classes")
    for folder, _, files in os.walk(classes):
        for name in files:
            path = os.path.join(folder, name)
            if os.path.relpath(path, classes) not in members:
                os.remove(path)


def aar_for(artifact):
    found = [a for a in glob.glob(os.path.join(TARGET, "aar", artifact + "-*.aar"))
             if re.fullmatch(re.escape(artifact) + r"-\d[\w.]*\.aar", os.path.basename(a))]
    return found[0] if found else None


def mend_values(text):
    text = re.sub(r"<id\s+name=", '<item type="id" name=', text)
    text = re.sub(r"<dimen\s+name=\"([^\"]+)\">([^<]*%)</dimen>", r'<item name="\1" type="dimen">\2</item>', text)
    text = re.sub(r'<attr format="[^"]*" (name="android:translation[XYZ]")', r"<attr \1", text)
    text = text.replace('<attr name="android:lStar"/>', '<attr name="android_lStar" format="float"/>')
    return text


def mend_library_res(artifact, aar, dst):
    """Copies the AAR's res/ to dst with the mends of build-facts.md; returns the AAR's package."""
    with zipfile.ZipFile(aar) as z:
        manifest = z.read("AndroidManifest.xml").decode("utf-8")
        for entry in z.namelist():
            if entry.startswith("res/") and not entry.endswith("/"):
                out = os.path.join(dst, entry[4:])
                os.makedirs(os.path.dirname(out), exist_ok=True)
                with open(out, "wb") as f:
                    f.write(z.read(entry))
    macros = {}
    for path in glob.glob(os.path.join(dst, "values*", "*.xml")):
        with open(path, encoding="utf-8") as f:
            for name, value in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', f.read()):
                macros[name] = value.strip()
    for path in glob.glob(os.path.join(dst, "*", "*.xml")):
        with open(path, encoding="utf-8") as f:
            text = f.read()
        folder = os.path.basename(os.path.dirname(path))
        text = re.sub(r"\s*<macro name=\"[^\"]+\">[^<]*</macro>", "", text)
        text = re.sub(r"@macro/([\w.]+)", lambda m: macros[m.group(1)], text)
        text = re.sub(r"@android:color/system_\w+", "#FF808080", text)
        text = re.sub(r'\s+android:lStar="[^"]*"', "", text)
        if folder.startswith("values"):
            text = mend_values(text)
        else:
            text = re.sub(r'="@id/', '="@+id/', text)
        with open(path, "w", encoding="utf-8") as f:
            f.write(text)
    return re.search(r'package="([^"]+)"', manifest).group(1)


def first_commit_ids():
    """The ids of the first commit's R, by type and name."""
    ids, kind = {}, None
    with open(os.path.join(SRC, FIRST_COMMIT_R), encoding="utf-8") as f:
        for line in f:
            m = re.search(r"class (\w+)\s*\{", line)
            if m and m.group(1) != "R":
                kind = m.group(1)
            m = re.search(r"int (\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+)", line)
            if m and kind:
                ids.setdefault(kind, {})[m.group(1)] = "0x%08x" % int(m.group(2), 0)
    return ids


def defined_resources():
    """The (type, name) pairs that src/main/res defines."""
    defined = set()
    for path in glob.glob(os.path.join(RES, "*", "*")):
        folder = os.path.basename(os.path.dirname(path))
        kind = folder.split("-")[0]
        if kind == "values":
            with open(path, encoding="utf-8") as f:
                text = f.read()
            for tag, rest in re.findall(r"<(\w+)\s([^>]*)>", text):
                name = re.search(r'name="([^"]+)"', rest)
                if not name:
                    continue
                typ = re.search(r'type="([^"]+)"', rest)
                kind_of = typ.group(1) if tag == "item" and typ else {"string-array": "array",
                                                                      "integer-array": "array"}.get(tag, tag)
                defined.add((kind_of, name.group(1)))
        else:
            defined.add((kind, os.path.basename(path).split(".")[0]))
            if os.path.basename(path).endswith(".xml"):
                with open(path, encoding="utf-8") as f:
                    for name in re.findall(r'"@\+id/(\w+)"', f.read()):
                        defined.add(("id", name))
    return defined


def write_public_xml(dst):
    ids, defined = first_commit_ids(), defined_resources()
    lines = ['<?xml version="1.0" encoding="utf-8"?>', "<resources>"]
    for kind in PINNED_TYPES:
        for name, value in sorted(ids.get(kind, {}).items()):
            if (kind, name) in defined:
                lines.append(f'    <public type="{kind}" name="{name}" id="{value}"/>')
    lines.append("</resources>")
    os.makedirs(os.path.join(dst, "values"), exist_ok=True)
    with open(os.path.join(dst, "values", "public.xml"), "w", encoding="utf-8") as f:
        f.write("\n".join(lines) + "\n")


def compile_resources():
    libs = os.path.join(TARGET, "aar-res")
    shutil.rmtree(libs, ignore_errors=True)
    res_dirs, packages = [RES], []
    pinned = os.path.join(TARGET, "pinned-res")
    shutil.rmtree(pinned, ignore_errors=True)
    write_public_xml(pinned)
    res_dirs.append(pinned)
    for artifact in RES_LIBRARIES:
        aar = aar_for(artifact)
        if aar is None:
            continue
        dst = os.path.join(libs, artifact)
        packages.append(mend_library_res(artifact, aar, dst))
        res_dirs.append(dst)
    gen = os.path.join(TARGET, "generated-sources", "r")
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    apk = os.path.join(TARGET, "resources.ap_")
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "-M",
           os.path.join(ROOT, "src", "main", "AndroidManifest.xml"), "-I", FRAMEWORK]
    for d in res_dirs:
        cmd += ["-S", d]
    assets = os.path.join(ROOT, "src", "main", "assets")
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    cmd += ["--extra-packages", ":".join(packages), "-J", gen, "-F", apk]
    subprocess.run(cmd, check=True)
    config = os.path.join(TARGET, "test-classes", "com", "android", "tools")
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, "test_config.properties"), "w") as f:
        f.write(f"android_resource_apk={apk}\n")


if __name__ == "__main__":
    os.chdir(ROOT)
    stage_sources()
    unpack_aar_classes()
    compile_resources()
