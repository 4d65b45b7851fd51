#!/usr/bin/env bash
# Android resources + AAR classes for a Maven build (run by maven-antrun-plugin in 'initialize').
#  - reads the AARs (dependency order) from target/aars.txt (maven-dependency-plugin:build-classpath)
#  - unpacks each AAR to target/aar/<name>/, copies classes.jar + libs/*.jar contents into target/classes
#  - makes library res linkable against API 29 (tools/fix_lib_res.py), compiles it with aapt2
#  - links app + library res: target/app-res.ap_ , R.java (app) + small R.java per library package
#  - writes com/android/tools/test_config.properties for Robolectric (binary resources mode)
# Args: <basedir> <build dir> <app package>
set -euo pipefail
BASE=$1; TGT=$2; PKG=$3
FRAMEWORK=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
AAR=$TGT/aar; FLAT=$TGT/res-flat; GEN=$TGT/generated-sources/r; APK=$TGT/app-res.ap_
mkdir -p "$AAR" "$FLAT" "$GEN" "$TGT/classes" "$TGT/test-classes/com/android/tools"
FWNAMES=$TGT/framework-names.txt     # type/name of every resource in framework-res.apk
[ -s "$FWNAMES" ] || aapt dump resources "$FRAMEWORK" | grep -oE "spec resource 0x01[0-9a-f]{6} android:[a-z-]+/[A-Za-z0-9_.]+" \
  | sed 's|.*android:||' | sort -u > "$FWNAMES"
R_ARGS=(); DIRS=()
for f in $(tr ':' '\n' < "$TGT/aars.txt"); do
  [ -f "$f" ] || continue
  n=$(basename "$f" .aar); d=$AAR/$n; DIRS+=("$d")
  if [ ! -d "$d" ]; then
    mkdir -p "$d" && unzip -q -o "$f" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$j" ] && unzip -q -o "$j" -d "$TGT/classes" -x 'META-INF/MANIFEST.MF' 'module-info.class' 'META-INF/versions/*'
    done
    if [ -d "$d/res" ]; then
      python3 "$BASE/tools/fix_lib_res.py" "$FWNAMES" "$d/res"
      aapt2 compile --dir "$d/res" -o "$FLAT/$n.zip"
    fi
  fi
  [ -f "$FLAT/$n.zip" ] && R_ARGS+=(-R "$FLAT/$n.zip")
done
rm -f "$FLAT/app.zip"; aapt2 compile --dir "$BASE/src/main/res" -o "$FLAT/app.zip"
rm -rf "$GEN"; mkdir -p "$GEN"
aapt2 link -o "$APK" -I "$FRAMEWORK" --manifest "$BASE/src/main/AndroidManifest.xml" \
  --auto-add-overlay --java "$GEN" --custom-package "$PKG" --output-text-symbols "$TGT/R.txt" \
  "${R_ARGS[@]}" -R "$FLAT/app.zip" 2> >(grep -v '^warn: removing resource' >&2)
python3 "$BASE/tools/gen_lib_r.py" "$TGT/R.txt" "$GEN" "$PKG" "${DIRS[@]}"
cat > "$TGT/test-classes/com/android/tools/test_config.properties" <<P
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_resource_apk=$APK
android_custom_package=$PKG
P
