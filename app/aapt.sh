#!/usr/bin/env bash
# Compiles the app's resources with Debian's aapt against the unpacked AARs: writes R for the app's
# packages and every library package, the resource package, and Robolectric's test_config.properties.
set -euo pipefail
root=$1; target=$2; libs=$3
gen="$target/generated-sources/r"
rm -rf "$gen"; mkdir -p "$gen" "$target/generated-test-resources/com/android/tools"
# The old aapt knows no navigation type: the graphs go in as xml resources and R.navigation is
# written from their R.xml ids below.
staged="$target/res-staged"
rm -rf "$staged"; cp -r "$root/src/main/res" "$staged"
if [ -d "$staged/navigation" ]; then
  mkdir -p "$staged/xml"; mv "$staged"/navigation/*.xml "$staged/xml/"; rmdir "$staged/navigation"
  grep -rl '@navigation/' "$staged" | xargs -r sed -i 's#@navigation/#@xml/#g'
fi
res_args=(-S "$staged")
for d in "$libs"/aar-res/*/; do res_args+=(-S "$d"); done
pkgs=$(grep -v '^$' "$libs/aar-packages.txt" | grep -vx 'com.burgerkingpl' | sort -u | tr '\n' ':')
aapt package -f -m --auto-add-overlay -J "$gen" -M "$root/src/main/AndroidManifest.xml" "${res_args[@]}" \
  --extra-packages "pl.evtario.burgerking:${pkgs%:}" \
  -I /usr/share/android-framework-res/framework-res.apk -F "$target/resources.ap_"
for r in $(find "$gen" -name R.java); do
  python3 - "$r" "$root/src/main/res/navigation" <<'PY'
import os, re, sys
path, navdir = sys.argv[1], sys.argv[2]
src = open(path).read()
names = [f[:-4] for f in os.listdir(navdir) if f.endswith(".xml")] if os.path.isdir(navdir) else []
xml = re.search(r"public static final class xml \{(.*?)\n    \}", src, re.S)
lines = [l for l in (xml.group(1).splitlines() if xml else []) if re.search(r"\b(%s)\b" % "|".join(names or ["-"]), l)]
if lines:
    block = "    public static final class navigation {" + "\n".join(lines) + "\n    }\n"
    src = src[:src.rstrip().rfind("}")] + block + "}\n"
    open(path, "w").write(src)
PY
done
cat > "$target/generated-test-resources/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_custom_package=com.burgerkingpl
PROPS
