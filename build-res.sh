#!/usr/bin/env bash
# Android resource step, run by Maven (exec-maven-plugin) in generate-sources.
# In : target/aars.txt = ':'-separated paths of every AAR dependency (written by dependency:build-classpath)
# Out: target/classes/                 classes.jar (+ libs/*.jar) of every AAR, unpacked (so on every class path)
#      target/generated-sources/r/     R.java of the app, and a small R per AAR package and per own module
#                                      package (subclasses of the app's)
#      target/generated-sources/databinding/  binding classes of the layouts (stubs/databinding/gen_bindings.py)
#      target/resources.ap_            compiled resources + binary manifest, for Robolectric
#      target/test-classes/com/android/tools/test_config.properties   tells Robolectric where that apk is
set -euo pipefail
B="$(cd "$(dirname "$0")" && pwd)"; T="$B/target"
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null && [ -f "$FRAMEWORK" ] || { echo "need: apt-get install -y aapt android-framework-res" >&2; exit 1; }
pkg_of() { sed -n 's/.*package="\([^"]*\)".*/\1/p' "$1" | head -1; }
APP_PKG=$(pkg_of "$B/src/main/AndroidManifest.xml")
# the module packages whose R the code names; their resources live in src/main/res too
OWN_PKGS="com.jallenia.tools com.jallenia.sign_utils com.jallenia.base com.jallenia.ad com.jallenia.startover_lib"
rm -rf "$T/build-src"   # the filtered copy of src/main/java is made anew by maven-resources-plugin
# nothing changed since the last run (same AAR list, same res/manifest/script): keep its output
if [ -f "$T/resources.ap_" ] && [ -z "$(find "$T/aars.txt" "$0" "$B/stubs/databinding" "$B/src/main/AndroidManifest.xml" "$B/src/main/res" \
     $([ -d "$B/src/main/assets" ] && echo "$B/src/main/assets") -newer "$T/resources.ap_" -print -quit)" ]; then exit 0; fi

# aapt (v1) rejects aapt2-isms that AARs (and code written for AGP) contain: <id name=".."/> and a format
# on android: attrs in values, and a forward "@id/x" in a layout (aapt wants "@+id/x"). Fixed in copies.
fix_res() {
  find "$1" -path '*/values*' -name '*.xml' -exec sed -i -E \
    -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
    -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' {} +
  find "$1" -name '*.xml' -not -path '*/values*' -exec sed -i 's#"@id/#"@+id/#g' {} +
}
rm -rf "$T/aars" "$T/app-res" "$T/generated-sources/r" "$T/generated-sources/databinding"
mkdir -p "$T/aars" "$T/classes" "$T/generated-sources/r" "$T/test-classes/com/android/tools"
cp -r "$B/src/main/res" "$T/app-res"; fix_res "$T/app-res"
RES=(-S "$T/app-res"); PKGS=($OWN_PKGS)
mapfile -t AARS < <(tr ':' '\n' < "$T/aars.txt")
for aar in "${AARS[@]}"; do
  [ -n "$aar" ] || continue
  d="$T/aars/$(basename "$aar" .aar)"; mkdir -p "$d"; (cd "$d" && jar xf "$aar")
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && (cd "$T/classes" && jar xf "$j"); done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    fix_res "$d/res"; RES+=(-S "$d/res")
  fi
  if [ -s "$d/R.txt" ] || [ -d "$d/res" ]; then PKGS+=("$(pkg_of "$d/AndroidManifest.xml")"); fi
done
rm -f "$T/classes/META-INF/MANIFEST.MF"
ASSETS=(); [ -d "$B/src/main/assets" ] && ASSETS=(-A "$B/src/main/assets")

# app first: its resources win over the AARs' (later -S dirs are overlays)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$B/src/main/AndroidManifest.xml" -I "$FRAMEWORK" "${RES[@]}" "${ASSETS[@]}" \
  -J "$T/generated-sources/r" -F "$T/resources.ap_"

# other packages' code uses its own <package>.R: give each package an R whose nested classes extend the
# app's (the JVM resolves a static field through the superclass), instead of aapt --extra-packages,
# which writes a full copy of the app's R for every package.
APP_R="$T/generated-sources/r/${APP_PKG//.//}/R.java"
sed -i 's/public static final class /public static class /' "$APP_R"
TYPES=$(sed -n 's/.*public static class \([a-z_]*\) {.*/\1/p' "$APP_R")
for p in $(printf '%s\n' "${PKGS[@]}" | sort -u); do
  [ "$p" = "$APP_PKG" ] && continue
  f="$T/generated-sources/r/${p//.//}/R.java"; mkdir -p "$(dirname "$f")"
  { echo "package $p;"; echo "public final class R {"
    for t in $TYPES; do echo "  public static final class $t extends $APP_PKG.R.$t {}"; done
    echo "}"; } > "$f"
done

python3 "$B/stubs/databinding/gen_bindings.py" "$B/src/main/res/layout" "$B/src/main/java" "$T/generated-sources/databinding" "$APP_PKG"

cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$B/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=$APP_PKG
PROPS
