#!/usr/bin/env bash
# Run by Maven (exec-maven-plugin, generate-sources) after maven-dependency-plugin copied the AARs to
# target/aar (compile/runtime) and target/aar-test (test only). 1) unpacks each AAR beside it and its classes.jar
# (+ libs/*.jar) into target/classes resp. target/test-classes, which kotlinc, javac and Surefire all see;
# 2) runs aapt1 over src/main/res + every AAR's res/: R.java for the app package and, with the same ids, for each
# AAR package and EXTRA_PACKAGES (--extra-packages); target/resources.ap_ for Robolectric.
# Usage: android-res.sh BASEDIR TARGETDIR FRAMEWORK_RES_APK [EXTRA_PACKAGES (colon-separated)]
set -euo pipefail
base=$1 target=$2 framework=$3 own=${4:-}

unpack() { # $1 folder of .aar files, $2 classes folder
  local aar d j
  for aar in "$1"/*.aar; do
    [ -e "$aar" ] || continue
    d=${aar%.aar}
    rm -rf "$d" && mkdir -p "$d" && unzip -q -o "$aar" -d "$d"
    # rewrite what aapt2 accepts and aapt1 rejects (no-ops where absent):
    #  <id name="x"/>                      -> <item type="id" name="x"/>   (lifecycle 2.3, savedstate 1.1)
    #  <attr format=".." name="android:x"> -> <attr name="android:x">     (constraintlayout 2.x)
    #  ="@id/x" in layouts (forward ref)   -> ="@+id/x"                   (material 1.3+)
    if [ -d "$d/res" ]; then
      find "$d/res" -path '*/values*/*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' {} +
      find "$d/res" -path '*/layout*/*.xml' -exec sed -i -E 's#="@id/#="@+id/#g' {} +
    fi
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$j" ] && unzip -q -o "$j" -d "$2"
    done
  done
  return 0
}

stamp=$target/aar/.unpacked
# unpack again when the set of AARs changed (copied AARs keep their old dates, so -newer alone misses an added one)
aars=$(ls "$target"/aar/*.aar "$target"/aar-test/*.aar 2>/dev/null || true)
if [ ! -f "$stamp" ] || [ "$aars" != "$(cat "$stamp")" ] || [ -n "$(find "$target/aar" "$target/aar-test" -name '*.aar' -newer "$stamp" 2>/dev/null)" ]; then
  unpack "$target/aar" "$target/classes"
  unpack "$target/aar-test" "$target/test-classes"
  echo "$aars" > "$stamp"
fi

# aapt: app res first (it wins over the libraries), then each AAR's res/
res=(-S "$base/src/main/res")
pkgs=()
[ -n "$own" ] && IFS=: read -r -a pkgs <<< "$own"
for d in "$target"/aar/*/; do
  d=${d%/}
  [ -d "$d/res" ] && res+=(-S "$d/res")
  # an AAR whose R.txt is non-empty refers to resources through its own R class
  if [ -s "$d/R.txt" ]; then
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)")
  fi
done
assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")

# every resource type gets a public type id (aapt1 wants attr first otherwise; see tools/public-types.py)
pins=$target/res-pins
python3 "$base/tools/public-types.py" "$pins/values/public_types.xml" "${res[@]/#-S/}"
res+=(-S "$pins")

gen=$target/generated-sources/r
apk=$target/resources.ap_
# skip aapt when nothing changed since the last run (keeps javac/kotlinc incremental)
if [ -f "$apk" ] && [ -z "$(find "$base/src/main/res" "$base/src/main/assets" "$base/src/main/AndroidManifest.xml" "$base/pom.xml" "$stamp" -newer "$apk" 2>/dev/null | head -n1)" ]; then
  echo "android-res: up to date"; exit 0
fi
rm -rf "$gen" && mkdir -p "$gen"
extra=$(IFS=:; echo "${pkgs[*]}") pkg_count=${#pkgs[@]}
echo "android-res: aapt over $(( ${#res[@]} / 2 )) res dirs; R classes for $pkg_count extra packages"
aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" \
  -I "$framework" \
  "${res[@]}" "${assets[@]}" \
  --extra-packages "$extra" \
  -J "$gen" \
  -F "$apk"
