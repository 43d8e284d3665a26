#!/usr/bin/env bash
# Android resource + AAR step for a plain Maven build (no Gradle, no SDK).
# usage: aapt.sh TARGET_DIR   (run from the module's base dir; reads TARGET_DIR/aars-main.txt and aars-all.txt,
#                               written by maven-dependency-plugin:build-classpath, ':'-separated)
# 1. unpacks every AAR; its classes.jar (+ libs/*.jar) go to TARGET/classes (compile/runtime AARs)
#    or TARGET/test-classes (test-only AARs), META-INF/services files are concatenated, not overwritten
# 2. copies each AAR's res/ (filtered for aapt v1, see filter_res) and runs Debian's aapt v1 over
#    src/main/res + all library res -> R.java for the app and every library package, and resources.ap_
# 3. writes TARGET/test-classes/com/android/tools/test_config.properties for Robolectric
set -euo pipefail
T=$(realpath "$1")
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
# no manifest merger here: src/test/AndroidManifest.xml, if present, replaces the main one (the .ap_ only serves
# tests); Robolectric takes activities etc. from the binary manifest inside the .ap_, so test-only entries
# (androidx.activity.ComponentActivity for createComposeRule(), normally merged from ui-test-manifest) go there
MANIFEST=$(realpath src/main/AndroidManifest.xml); [ -f src/test/AndroidManifest.xml ] && MANIFEST=$(realpath src/test/AndroidManifest.xml)
command -v aapt >/dev/null && [ -f "$FRAMEWORK" ] || { echo "need Debian packages: apt-get install aapt android-framework-res" >&2; exit 1; }

A=$T/aar; R=$T/aapt; GEN=$T/generated-sources/r
rm -rf "$A" "$R" "$GEN"; mkdir -p "$A" "$R/res" "$GEN" "$T/classes" "$T/test-classes"

{ tr ':' '\n' < "$T/aars-main.txt"; echo; } | sed '/^$/d' > "$A/main.lst"
{ tr ':' '\n' < "$T/aars-all.txt"; echo; } | sed '/^$/d' > "$A/all.lst"

# aapt v1 links against the API 29 framework; newer AndroidX resources use things it can't resolve.
filter_res() {  # $1 = src res dir, $2 = dst res dir
  cp -r "$1" "$2"
  # fallback, off by default: drop the API 30+ folders (material's dynamic colours etc.) instead of build/framework-ext
  [ -z "${DROP_V30:-}" ] || find "$2" -maxdepth 1 -type d -regextype posix-extended -regex '.*-v(3[0-9]|[4-9][0-9])$' -exec rm -rf {} +
  perl "$(dirname "$0")/expand-macros.pl" "$2"
  # aapt v1 resolves @id/x only after x was created: make every id reference outside values/ create it
  find "$2" -name '*.xml' -not -path '*/values*' -exec sed -i -E 's#"@id/#"@+id/#g' {} +
  # aapt v1 has no navigation/ folder: each graph goes to xml/, and values/ gets an item of type navigation that points
  # at it, so R.navigation.x exists (and public.xml can pin it), @navigation/x resolves, and getXml() reads the graph
  for nd in "$2"/navigation*; do
    [ -d "$nd" ] || continue; q=${nd##*/navigation}; x="$2/xml$q"; mkdir -p "$x" "$2/values$q"
    { echo '<resources>'; for g in "$nd"/*.xml; do n=$(basename "$g" .xml); echo "<item type=\"navigation\" name=\"$n\">@xml/$n</item>"; done; echo '</resources>'; } > "$2/values$q/navigation_graphs.xml"
    mv "$nd"/* "$x"/; rmdir "$nd"
  done
  # aapt v1 syntax gaps: <id name=".."/> tags; a format="" on an android: attr inside a declare-styleable
  find "$2" -name '*.xml' -exec sed -i -E \
    -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
    -e 's#<dimen name="([^"]*)">([0-9.]+%)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g' \
    -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' \
    {} +
}

svc() {  # append META-INF/services/* of jar $1 into dir $2
  { unzip -Z1 "$1" 2>/dev/null || true; } | { grep "^META-INF/services/." || true; } | while read -r e; do
    mkdir -p "$2/META-INF/services"; unzip -p "$1" "$e" >> "$2/$e"; echo >> "$2/$e"; done
}

filter_res src/main/res "$R/res/000-app"
res=(-S "$R/res/000-app"); pkgs=(); i=0
while read -r f; do
  i=$((i+1)); n=$(printf '%03d' $i)-$(basename "$f" .aar); d=$A/$n
  unzip -q -o "$f" -d "$d"
  if grep -qxF "$f" "$A/main.lst"; then out=$T/classes; else out=$T/test-classes; fi
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -f "$j" ] || continue
    unzip -qq -o "$j" -d "$out" -x 'META-INF/MANIFEST.MF' 'META-INF/services/*' 'META-INF/*.SF' 'META-INF/*.RSA' 'module-info.class' 'META-INF/versions/*' >/dev/null 2>&1 || { rc=$?; [ $rc = 11 ] || [ $rc = 1 ]; }
    svc "$j" "$out"
  done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    filter_res "$d/res" "$R/res/$n"
    res+=(-S "$R/res/$n")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done < "$A/all.lst"

# framework resources newer than API 29 that library res/ use (android:attr/lStar in androidx.core >= 1.7,
# @android:color/system_* in material's -v31..v35 folders): a small package 'android' (id 0x01) holding just
# those, with their real ids (tools/gen_framework_ext.sh), passed as a second -I
aapt package -f -x -M build/framework-ext/AndroidManifest.xml -S build/framework-ext/res -F "$R/framework-ext.apk" \
  > "$R/aapt.log" 2>&1 || { cat "$R/aapt.log" >&2; exit 1; }

# the data layer (package uk.co.zennevan.ziffit.data, a module of its own in a Gradle build) and the consent SDK's
# screens (com.lansano.otpublishers.headless) read the same resources through their own R
extra=$(printf '%s\n' "${pkgs[@]}" uk.co.zennevan.ziffit.data com.lansano.otpublishers.headless | sort -u | paste -sd: -)
# aapt's warnings (library overlays, newer framework ids) go to target/aapt/aapt.log; shown when it fails
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$MANIFEST" "${res[@]}" -I "$FRAMEWORK" -I "$R/framework-ext.apk" \
  -J "$GEN" -F "$R/resources.ap_" > "$R/aapt.log" 2>&1 || { cat "$R/aapt.log" >&2; exit 1; }

APP_PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -1)
RJ=$GEN/${APP_PKG//./\/}/R.java
# library R classes: instead of aapt's --extra-packages (a full 3 MB copy of R.java per library), each
# library gets R.<type> classes that extend the app's R.<type>; the JVM resolves getstatic through
# superclasses, so library bytecode (androidx.appcompat.R$attr.foo) finds the app's ids.
sed -i -E 's/^    public static final class ([a-z_]+) \{/    public static class \1 {/' "$RJ"
types=$(sed -n -E 's/^    public static class ([a-z_]+) \{.*/\1/p' "$RJ")
for p in ${extra//:/ }; do
  [ "$p" = "$APP_PKG" ] && continue
  mkdir -p "$GEN/${p//./\/}"
  { echo "package $p;"; echo "public final class R {"
    for t in $types; do echo "    public static final class $t extends $APP_PKG.R.$t {}"; done
    echo "}"; } > "$GEN/${p//./\/}/R.java"
done


mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$MANIFEST
android_resource_apk=$R/resources.ap_
EOF
echo "aapt.sh: $(grep -c . "$A/all.lst") AARs, ${#pkgs[@]} with resources, R.java for $(echo "$extra" | tr ':' '\n' | grep -c .) library packages"
