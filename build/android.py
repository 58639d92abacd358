#!/usr/bin/env python3
"""Android steps of the Maven build (run by exec-maven-plugin in generate-sources).

1. Unpacks every AAR that maven-dependency-plugin copied to target/aars: its classes.jar and
   libs/*.jar go into target/classes (test AARs into target/test-classes), its res/ is kept.
2. Rewrites the AAR res/ that Debian's aapt (framework API 29) can't read.
3. Runs aapt over src/main/res and every AAR's res/: R.java for the app and every other package
   whose R is read, and the resource package that Robolectric loads.
4. Writes com/android/tools/test_config.properties for Robolectric.
"""
import glob, os, re, shutil, subprocess, sys, zipfile

BASE = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.join(BASE, "target")
AARS = os.path.join(TARGET, "aars")
UNPACKED = os.path.join(TARGET, "aar")
CLASSES = os.path.join(TARGET, "classes")
TEST_CLASSES = os.path.join(TARGET, "test-classes")
GEN = os.path.join(TARGET, "generated-sources", "r")
APK = os.path.join(TARGET, "resources.ap_")
MANIFEST = os.path.join(BASE, "src", "main", "AndroidManifest.xml")
APP_RES = os.path.join(BASE, "src", "main", "res")
APP_PACKAGE = "com.eltetia.android.plan"
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"

# AARs whose classes serve the tests only.
TEST_AARS = ("monitor-",)
# AARs whose classes are wanted but whose res/ clashes with AndroidX (the pre-AndroidX support
# library that MaterialEditText extends); their R is made from the merged resources instead.
NO_RES = ("appcompat-v7-", "support-compat-")
# Other R packages that the code reads.
EXTRA_PACKAGES = [
    "com.luojilab.component.basicres",
    "com.eltetia.android.plan.user",
    "android.support.v7.appcompat",
    "android.support.compat",
]


def unpack(aar):
    name = os.path.basename(aar)[:-4]
    out = os.path.join(UNPACKED, name)
    stamp = os.path.join(out, ".done")
    dest = TEST_CLASSES if name.startswith(TEST_AARS) else CLASSES
    if not os.path.exists(stamp) or not os.path.exists(dest):
        shutil.rmtree(out, ignore_errors=True)
        os.makedirs(out)
        with zipfile.ZipFile(aar) as z:
            z.extractall(out)
        os.makedirs(dest, exist_ok=True)
        for jar in [os.path.join(out, "classes.jar")] + glob.glob(os.path.join(out, "libs", "*.jar")):
            if os.path.exists(jar):
                with zipfile.ZipFile(jar) as z:
                    for member in z.namelist():
                        if member.startswith("META-INF/") and not member.endswith(".kotlin_module"):
                            continue
                        z.extract(member, dest)
        open(stamp, "w").close()
    return name, out


def api_level(folder):
    m = re.search(r"-v(\d+)(-|$)", folder)
    return int(m.group(1)) if m else 0


def rewrite_res(src, dst):
    """Copies res/ to dst in a form that aapt of API 29 links."""
    shutil.rmtree(dst, ignore_errors=True)
    for folder in os.listdir(src):
        if api_level(folder) > 29:
            continue
        os.makedirs(os.path.join(dst, folder))
        for f in os.listdir(os.path.join(src, folder)):
            path = os.path.join(src, folder, f)
            out = os.path.join(dst, folder, f)
            if not f.endswith(".xml"):
                shutil.copy(path, out)
                continue
            text = open(path, encoding="utf-8").read()
            if folder.startswith("values"):
                text = re.sub(r"<id\s+name=\"([^\"]+)\"\s*/>", r'<item type="id" name="\1"/>', text)
                text = re.sub(r"<id\s+name=\"([^\"]+)\"\s*>\s*</id>", r'<item type="id" name="\1"/>', text)
                text = re.sub(r"<macro\s+name=\"[^\"]+\"[^>]*>.*?</macro>", "", text, flags=re.S)
                text = re.sub(r"(<attr name=\"android:[^\"]+\")\s+format=\"[^\"]+\"", r"\1", text)
                text = re.sub(r"<dimen\s+name=\"([^\"]+)\">([-0-9.]+%p?)</dimen>",
                              r'<item type="dimen" format="fraction" name="\1">\2</item>', text)
            elif folder.startswith("layout"):
                text = text.replace('"@id/', '"@+id/')
            open(out, "w", encoding="utf-8").write(text)


def package_of(manifest):
    m = re.search(r'package="([^"]+)"', open(manifest, encoding="utf-8").read())
    return m.group(1) if m else None


def main():
    res_dirs, packages = [], []
    for aar in sorted(glob.glob(os.path.join(AARS, "*.aar"))):
        name, out = unpack(aar)
        pkg = package_of(os.path.join(out, "AndroidManifest.xml"))
        if pkg and pkg not in packages and pkg != APP_PACKAGE:
            packages.append(pkg)
        res = os.path.join(out, "res")
        if os.path.isdir(res) and os.listdir(res) and not name.startswith(NO_RES + TEST_AARS):
            fixed = os.path.join(out, "res-fixed")
            if not os.path.exists(os.path.join(out, ".res-done")):
                rewrite_res(res, fixed)
                open(os.path.join(out, ".res-done"), "w").close()
            res_dirs.append(fixed)
    for pkg in EXTRA_PACKAGES:
        if pkg not in packages:
            packages.append(pkg)

    shutil.rmtree(GEN, ignore_errors=True)
    os.makedirs(GEN)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-M", MANIFEST, "-I", FRAMEWORK, "-S", APP_RES]
    for d in res_dirs:
        cmd += ["-S", d]
    cmd += ["-J", GEN, "--extra-packages", ":".join(packages), "-F", APK]
    if os.path.isdir(os.path.join(BASE, "src", "main", "assets")):
        cmd += ["-A", os.path.join(BASE, "src", "main", "assets")]
    r = subprocess.run(cmd)
    if r.returncode:
        sys.exit(r.returncode)

    conf = os.path.join(TARGET, "test-config", "com", "android", "tools")
    os.makedirs(conf, exist_ok=True)
    with open(os.path.join(conf, "test_config.properties"), "w") as f:
        f.write("android_merged_manifest=%s\n" % MANIFEST)
        f.write("android_resource_apk=%s\n" % APK)
        f.write("android_merged_assets=%s\n" % os.path.join(BASE, "src", "main", "assets"))
        f.write("android_custom_package=%s\n" % APP_PACKAGE)


if __name__ == "__main__":
    main()
