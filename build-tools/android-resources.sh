#!/usr/bin/env bash
# Called by exec-maven-plugin in generate-sources: android-resources.sh BASEDIR TARGET
# (0. support-library AARs are jetified first: build-tools/Jetify.java)
# maven-dependency-plugin has already copied the main AARs to TARGET/aars/ and the
# test-only AARs (androidx.test:monitor) to TARGET/aars-test/. This script
#  1. unpacks each AAR to TARGET/aar/<name>/ and its classes.jar (+ libs/*.jar) into
#     TARGET/classes (test AARs: TARGET/test-classes), which javac and surefire already
#     have on their class paths (Maven itself puts no AAR on a class path);
#  2. rewrites a few aapt2-only constructs in the AARs' res/ copies so aapt (v1) takes them;
#  3. runs Debian's aapt over src/main/res + every AAR res/ to write R.java for the app
#     package and for every library package that has resources (TARGET/generated-sources/aapt)
#     and TARGET/app.ap_ (resources.arsc + compiled XML + binary manifest), which Robolectric
#     loads via com/android/tools/test_config.properties.
# Framework resources for aapt -I: Debian's framework-res.apk (API 29), or, if the pom copied
# an android-all jar to TARGET/framework/ (14-robolectric-10818077 = API 34), the resource
# table taken out of it (newer AndroidX needs attrs past API 29, e.g. android:attr/lStar).
# Needs: apt-get install -y aapt android-framework-res (and unzip, else the JDK's jar is used).
set -euo pipefail
BASEDIR=$1
TARGET=$2
FRAMEWORK_RES=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
AAPT=${AAPT:-aapt}
# (android-all 15's resources.arsc uses a newer format that this aapt can't read; 14's works)
for fw_jar in "$TARGET"/framework/android-all-*.jar; do
  [ -f "$fw_jar" ] || continue
  rm -rf "$TARGET/framework/res" "$TARGET/framework/framework-res.apk"
  mkdir -p "$TARGET/framework/res"
  (cd "$TARGET/framework/res" && jar xf "$fw_jar" resources.arsc AndroidManifest.xml \
     && jar --create --no-manifest --no-compress --file ../framework-res.apk resources.arsc AndroidManifest.xml)
  FRAMEWORK_RES="$TARGET/framework/framework-res.apk"
done

command -v "$AAPT" >/dev/null || { echo "aapt not found: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "$FRAMEWORK_RES missing: apt-get install -y android-framework-res" >&2; exit 1; }

unzip_to() { # ZIP DIR
  mkdir -p "$2"
  if command -v unzip >/dev/null; then unzip -qo "$1" -d "$2"; else (cd "$2" && jar xf "$1"); fi
}

unpack_aars() { # AAR_FILES_DIR UNPACK_DIR CLASSES_DIR
  rm -rf "$2"; mkdir -p "$2" "$3"
  [ -d "$1" ] || return 0
  for aar in "$1"/*.aar; do
    [ -f "$aar" ] || continue
    local dir="$2/$(basename "$aar" .aar)"
    unzip_to "$aar" "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      if [ -f "$jar" ]; then unzip_to "$jar" "$3"; fi
    done
  done
  rm -f "$3/META-INF/MANIFEST.MF"
}

# aapt2-only syntax found in newer AARs, rewritten to what aapt (v1) accepts; same meaning.
sanitize_res() { # RES_DIR
  find "$1" -path '*/values*/*.xml' -exec sed -i -E \
    -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' \
    -e 's#<dimen name="([^"]+)">([-0-9.]+%p?)</dimen>#<item name="\1" type="dimen">\2</item>#g' {} +
  find "$1" -path '*/layout*/*.xml' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
  # <macro name="m">body</macro> (material 1.9+): replace every @macro/m by its body, drop the macro
  local macros script
  macros=$(grep -rhoE '<macro name="[^"]+">[^<]*</macro>' "$1" || true)
  if [ -n "$macros" ]; then
    script=$(mktemp)
    echo "$macros" | sed -E 's#<macro name="([^"]+)">([^<]*)</macro>#s~@macro/\1([^A-Za-z0-9_]|$)~\2\\1~g#' > "$script"
    echo 's~<macro name="[^"]+">[^<]*</macro>~~g' >> "$script"
    find "$1" -name '*.xml' -exec sed -i -E -f "$script" {} +
    rm -f "$script"
  fi
}

# Support-library AARs (their classes name android/support/) are rewritten to AndroidX in place.
jetify_aars() { # AAR_FILES_DIR
  local probe="$TARGET/jetify-probe"
  for aar in "$1"/*.aar; do
    [ -f "$aar" ] || continue
    rm -rf "$probe"; unzip_to "$aar" "$probe"
    if [ -f "$probe/classes.jar" ]; then unzip_to "$probe/classes.jar" "$probe/jar"; fi
    if grep -rqa 'android/support/' "$probe" 2>/dev/null \
       || grep -rqa 'android\.support\.' "$probe/res" "$probe/AndroidManifest.xml" 2>/dev/null; then
      java -cp "$TARGET/jetifier/*" "$BASEDIR/build-tools/Jetify.java" "$aar" "$aar.jetified"
      mv "$aar.jetified" "$aar"
    fi
  done
  rm -rf "$probe"
}

jetify_aars "$TARGET/aars"
unpack_aars "$TARGET/aars" "$TARGET/aar" "$TARGET/classes"
unpack_aars "$TARGET/aars-test" "$TARGET/aar-test" "$TARGET/test-classes"

res_args=()
packages=()
for aar in "$TARGET"/aar/*/; do
  aar=${aar%/}
  if [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ]; then
    sanitize_res "$aar/res"
    res_args+=(-S "$aar/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -n1)")
  fi
done

gen="$TARGET/generated-sources/aapt"
rm -rf "$gen"; mkdir -p "$gen"
assets=()
if [ -d "$BASEDIR/src/main/assets" ]; then assets=(-A "$BASEDIR/src/main/assets"); fi

# The app's res/ comes first: where two -S dirs define the same resource, the first wins.
"$AAPT" package -f -m --auto-add-overlay \
  -M "$BASEDIR/src/main/AndroidManifest.xml" \
  -S "$BASEDIR/src/main/res" "${res_args[@]}" "${assets[@]}" \
  -I "$FRAMEWORK_RES" \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" \
  -J "$gen" \
  -F "$TARGET/app.ap_"
