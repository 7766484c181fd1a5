#!/usr/bin/env python3
"""Build step, run by Maven before compiling (there is no Android Gradle plugin here).

Maven puts no AAR on a class path, so this unpacks the AARs that the dependency plugin copied
into target/aar: their classes go to target/classes, their res/ is copied with the four
rewrites that Debian's aapt 1 needs, and aapt links it with the app's res/ into R.java for the
app and each library package and into the resources file that Robolectric reads.
Usage: link-resources.py <project dir>"""
import glob, os, re, subprocess, sys, zipfile

project = os.path.abspath(sys.argv[1])
target = os.path.join(project, "target")
classes = os.path.join(target, "classes")
framework = "/usr/share/android-framework-res/framework-res.apk"


def unpack_classes(aar, services):
    for jar in [os.path.join(aar, "classes.jar")] + glob.glob(os.path.join(aar, "libs", "*.jar")):
        if not os.path.exists(jar):
            continue
        with zipfile.ZipFile(jar) as zf:
            for entry in zf.namelist():
                if entry.startswith("META-INF/services/") and not entry.endswith("/"):
                    services.setdefault(entry, []).append(zf.read(entry))
                if entry.endswith("/") or entry.startswith("META-INF/"):
                    continue
                path = os.path.join(classes, entry)
                os.makedirs(os.path.dirname(path), exist_ok=True)
                with open(path, "wb") as out:
                    out.write(zf.read(entry))


def dedupe_styleable(match):
    seen, kept = set(), []
    for attr in re.finditer(r'<attr\b[^>]*?/>|<attr\b[^>]*?>.*?</attr>|<!--.*?-->|\s+', match.group(2), re.S):
        name = re.search(r'name="([^"]+)"', attr.group(0))
        if name and attr.group(0).startswith("<attr"):
            if name.group(1) in seen:
                continue
            seen.add(name.group(1))
        kept.append(attr.group(0))
    return match.group(1) + "".join(kept) + match.group(3)


def rewrite(text, layout):
    text = re.sub(r'<id\s+name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<id\s+name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'(<attr\b[^>]*?)\s+format="[^"]*"([^>]*?name="android:)', r'\1\2', text)
    text = re.sub(r'(<attr\b[^>]*?name="android:[^"]*")\s+format="[^"]*"', r'\1', text)
    text = re.sub(r'(<declare-styleable\b[^>]*[^/]>)(.*?)(</declare-styleable>)', dedupe_styleable, text, flags=re.S)
    if layout:
        text = text.replace('"@id/', '"@+id/')
    return text


def copy_res(aar, dest):
    for src in glob.glob(os.path.join(aar, "res", "**", "*"), recursive=True):
        if os.path.isdir(src):
            continue
        rel = os.path.relpath(src, os.path.join(aar, "res"))
        out = os.path.join(dest, rel)
        os.makedirs(os.path.dirname(out), exist_ok=True)
        with open(src, "rb") as f:
            data = f.read()
        if src.endswith(".xml"):
            data = rewrite(data.decode("utf-8"), rel.startswith("layout")).encode("utf-8")
        with open(out, "wb") as f:
            f.write(data)


res_dirs, packages, services = [], [], {}
for file in sorted(glob.glob(os.path.join(target, "aar", "*.aar"))):
    aar = file[:-len(".aar")]
    with zipfile.ZipFile(file) as zf:
        zf.extractall(aar)
    unpack_classes(aar, services)
    if not glob.glob(os.path.join(aar, "res", "*")):
        continue
    with open(os.path.join(aar, "AndroidManifest.xml"), encoding="utf-8") as f:
        packages.append(re.search(r'package="([^"]+)"', f.read()).group(1))
    dest = os.path.join(target, "aar-res", os.path.basename(aar))
    copy_res(aar, dest)
    res_dirs.append(dest)

for entry, parts in services.items():
    os.makedirs(os.path.dirname(os.path.join(classes, entry)), exist_ok=True)
    with open(os.path.join(classes, entry), "wb") as out:
        out.write(b"\n".join(parts))

gen = os.path.join(target, "generated-sources", "r")
os.makedirs(gen, exist_ok=True)
manifest = os.path.join(project, "src", "main", "AndroidManifest.xml")
apk = os.path.join(target, "resources.ap_")
command = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "-M", manifest,
           "-S", os.path.join(project, "src", "main", "res")]
for res in res_dirs:
    command += ["-S", res]
command += ["-I", framework, "-J", gen, "--extra-packages", ":".join(packages), "-F", apk]
subprocess.run(command, check=True)

config = os.path.join(classes, "com", "android", "tools", "test_config.properties")
os.makedirs(os.path.dirname(config), exist_ok=True)
with open(config, "w") as f:
    f.write(f"android_merged_manifest={manifest}\nandroid_resource_apk={apk}\n")
