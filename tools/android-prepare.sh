#!/usr/bin/env bash
# Android step of the Maven build, run by maven-antrun-plugin in generate-sources after
# maven-dependency-plugin copied every AAR to target/aar/{main,test}-files/ (main = compile and
# runtime scope, test = test scope).
#
#  1. unpacks each AAR into target/aar/<scope>/<groupId.artifactId-version>/;
#  2. explodes its classes.jar (and libs/*.jar) into target/classes (main) or target/test-classes
#     (test): Maven puts no AAR on a class path, but the output directories are on the class
#     paths of kotlinc, javac and surefire;
#  3. merges the app's res/ with the res/ of every AAR into one resource APK (Debian's aapt v1,
#     linked against the API 29 framework-res.apk), which Robolectric reads through
#     com/android/tools/test_config.properties;
#  4. writes R.java for the app package (aapt), and a small R.java for the extra app packages and
#     for every library package that has resources (its classes refer to <package>.R), whose
#     nested classes extend the app's, so every package sees the same ids.
#
# usage: android-prepare.sh <project basedir> <build directory>
set -euo pipefail

BASEDIR=$1
TARGET=$2

APP_PACKAGE=com.talnero                  # package of src/main/AndroidManifest.xml
EXTRA_APP_PACKAGES="com.talnero.app app.ids"
FRAMEWORK_RES=/usr/share/android-framework-res/framework-res.apk

MANIFEST=$BASEDIR/src/main/AndroidManifest.xml
APP_RES=$BASEDIR/src/main/res
OUT_DIR=$TARGET/android
R_DIR=$TARGET/generated-sources/r
APK=$OUT_DIR/resources.ap_

"$BASEDIR/tools/ensure-tools.sh"

# Rewrites the aapt2-only forms met in AAR and app values XML into what aapt v1 reads:
#   <id name="x"/>                        -> <item type="id" name="x"/>
#   <attr format="float" name="android:alpha"/> inside a declare-styleable (aapt v1 takes the
#   format as a second definition of the framework attribute) -> <attr name="android:alpha"/>
#   "@id/x" in layout, xml, menu... files -> "@+id/x" (aapt v1 fails on a reference to an id that
#   is first declared further down the file; aapt2 does not)
sanitize_res() {   # <res dir>
  find "$1" -path '*/values*/*.xml' -exec sed -i -E \
    -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
    -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' {} +
  find "$1" -name '*.xml' ! -path '*/values*/*' -exec sed -i 's#"@id/#"@+id/#g' {} +
}

# --- 1 + 2: unpack AARs, explode their classes ---------------------------------------------
# target/aar/<scope>-files is emptied at each build (maven-clean-plugin, initialize) and filled by
# copy-dependencies, so it holds exactly the current AARs. When that list differs from the one
# recorded in the classes directory, the classes directory is emptied first (a library that was
# dropped or changed version must not leave classes behind); kotlinc and javac refill it later in
# the same build.
unpack_scope() {   # <scope> <classes output dir>
  local scope=$1 classes=$2 files list aar name dir jar
  files=$TARGET/aar/$scope-files
  list=$(cd "$files" 2>/dev/null && ls -1 -- *.aar 2>/dev/null || true)
  if [ -f "$classes/.aar-list" ] && [ "$(cat "$classes/.aar-list")" = "$list" ] \
     && [ -d "$TARGET/aar/$scope" ]; then
    return 0
  fi
  [ -f "$classes/.aar-list" ] && rm -rf "$classes"
  rm -rf "$TARGET/aar/$scope"
  mkdir -p "$classes" "$TARGET/aar/$scope"
  for aar in $list; do
    name=${aar%.aar}
    dir=$TARGET/aar/$scope/$name
    mkdir -p "$dir"
    unzip -q -o "$files/$aar" -d "$dir"
    [ -d "$dir/res" ] && sanitize_res "$dir/res"
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -q -o "$jar" -d "$classes"
    done
  done
  rm -f "$classes/META-INF/MANIFEST.MF" "$classes/module-info.class"
  printf '%s' "$list" > "$classes/.aar-list"
  echo "[android-prepare] $scope: $(printf '%s' "$list" | grep -c .) AARs unpacked, classes in $classes"
}
unpack_scope main "$TARGET/classes"
unpack_scope test "$TARGET/test-classes"

# --- 3 + 4: resources --------------------------------------------------------------------------
# aapt v1 knows no "navigation" resource type (aapt2 added it): stage the app's res/ with every
# res/navigation*/ moved to res/xml*/ and @navigation/ references turned into @xml/. NavInflater
# reads a graph through Resources.getXml(id), whatever the resource type; R.navigation is added
# back to the generated R classes below, with the same ids.
STAGED_RES=$OUT_DIR/res
if [ ! -f "$OUT_DIR/.res-staged" ] || [ -n "$(find "$APP_RES" -newer "$OUT_DIR/.res-staged" -print -quit)" ]; then
  rm -rf "$STAGED_RES" && mkdir -p "$STAGED_RES"
  cp -R "$APP_RES"/. "$STAGED_RES"/
  for nav in "$STAGED_RES"/navigation*; do
    [ -d "$nav" ] || continue
    xmldir="$STAGED_RES/xml${nav##*/navigation}"
    mkdir -p "$xmldir" && mv "$nav"/* "$xmldir"/ && rmdir "$nav"
  done
  find "$STAGED_RES" -name '*.xml' -exec sed -i 's/"@navigation\//"@xml\//g' {} +
  sanitize_res "$STAGED_RES"
  touch "$OUT_DIR/.res-staged"
fi
NAV_GRAPHS=$(find "$APP_RES" -path '*/navigation*/*.xml' -exec basename {} .xml \; | sort -u)

# aapt v1: the first -S wins a conflict, so the app comes first; --auto-add-overlay adds what only
# the later ones define. Libraries: main scope, then test scope.
res_dirs=("$STAGED_RES")
packages=()
for scope in main test; do
  [ -d "$TARGET/aar/$scope" ] || continue
  for dir in "$TARGET/aar/$scope"/*/; do
    dir=${dir%/}
    [ -f "$dir/AndroidManifest.xml" ] || continue
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
      res_dirs+=("$dir/res")
      # a library without resources has no R class to generate
      pkg=$(tr '\n' ' ' < "$dir/AndroidManifest.xml" | sed -n 's/.*<manifest[^>]*[[:space:]]package="\([^"]*\)".*/\1/p')
      [ -n "$pkg" ] && packages+=("$pkg")
    fi
  done
done

# app packages that also expect an R class, then library packages; without duplicates
extra=$(printf '%s\n' $EXTRA_APP_PACKAGES "${packages[@]}" | grep -v "^$APP_PACKAGE\$" | awk 'NF && !seen[$0]++' | paste -sd: -)

res_args=()
for d in "${res_dirs[@]}"; do res_args+=(-S "$d"); done

# Skip aapt when the inputs are the same list and nothing in them is newer than the APK.
stamp=$OUT_DIR/.inputs
inputs=$(printf '%s\n' "$extra" "${res_dirs[@]}" | md5sum)
if [ -f "$APK" ] && [ -d "$R_DIR" ] && [ -f "$stamp" ] && [ "$(cat "$stamp")" = "$inputs" ] \
   && [ -z "$(find "$MANIFEST" "$APP_RES" "${res_dirs[@]}" -newer "$APK" -print -quit)" ]; then
  echo "[android-prepare] resources up to date"
  exit 0
fi

rm -rf "$R_DIR" "$APK"
mkdir -p "$R_DIR" "$OUT_DIR"
# the libraries' assets (e.g. libphonenumber's metadata) go into the APK as its assets/
ASSETS=$OUT_DIR/assets
rm -rf "$ASSETS" && mkdir -p "$ASSETS"
for dir in "$TARGET"/aar/main/*/assets; do
  [ -d "$dir" ] && cp -R "$dir"/. "$ASSETS"/
done
aapt package -f -m \
  --auto-add-overlay \
  --no-version-vectors \
  -M "$MANIFEST" \
  -I "$FRAMEWORK_RES" \
  "${res_args[@]}" \
  -A "$ASSETS" \
  -J "$R_DIR" \
  --output-text-symbols "$OUT_DIR" \
  -F "$APK"

APP_R=$R_DIR/${APP_PACKAGE//.//}/R.java
# give back R.navigation.<graph> (same id as R.xml.<graph>)
if [ -n "$NAV_GRAPHS" ]; then
  nav_class="  public static final class navigation {"
  for g in $NAV_GRAPHS; do
    id=$(awk -v n="$g" '$2=="xml" && $3==n {print $4}' "$OUT_DIR/R.txt")
    nav_class+=" public static final int $g=$id;"
  done
  nav_class+=" }"
  # the last line of R.java is the closing brace of class R
  sed -i '$ d' "$APP_R" && printf '%s\n}\n' "$nav_class" >> "$APP_R"
fi

# R of the other packages. aapt's --extra-packages would write a full copy of the app's R (all
# ~20000 fields) into each of them: ~50 MB of Java for ~25 packages. Instead each package gets a
# small R whose nested classes extend the app's (made non-final): the JVM resolves a static field
# through the superclass, javac and kotlinc do too, and the ids are the app's by construction.
sed -i 's/^\( *\)public static final class \([a-z_]*\) {/\1public static class \2 {/' "$APP_R"
inner=$(sed -n 's/^ *public static class \([a-z_]*\) {.*/\1/p' "$APP_R")
for pkg in ${extra//:/ }; do
  f=$R_DIR/${pkg//.//}/R.java
  mkdir -p "$(dirname "$f")"
  {
    echo "/* Generated by tools/android-prepare.sh: ids of $APP_PACKAGE.R, for classes in $pkg. */"
    echo "package $pkg;"
    echo
    echo "public final class R {"
    echo "  private R() {}"
    for c in $inner; do
      echo "  public static final class $c extends $APP_PACKAGE.R.$c { private $c() {} }"
    done
    echo "}"
  } > "$f"
done
echo "$inputs" > "$stamp"
echo "[android-prepare] $APK; R for $APP_PACKAGE and ${extra//:/ }"
