#!/usr/bin/env bash
# Does what the Android Gradle plugin would: puts the AARs' classes on the class path, links the app's
# res/ with the libraries' res/ through Debian's aapt2 (R for the app and each library), and writes the
# config Robolectric reads. Run by Maven in generate-sources (after the AARs are copied to target/aar-files).
set -eo pipefail
cd "$(dirname "$0")/.."
T=target
FW=/usr/share/android-framework-res/framework-res.apk
if ! command -v aapt2 >/dev/null || [ ! -f $FW ]; then
  apt-get update -qq && apt-get install -y -qq aapt android-framework-res >/dev/null
fi
PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' src/main/AndroidManifest.xml | head -1)
mkdir -p $T/classes $T/aars $T/aapt2 $T/generated-sources/r $T/test-classes/com/android/tools
# attributes newer than the framework-res.apk (API 29) that aapt2 links against
NEW_ATTRS="lStar"

LIBS=()
for aar in $T/aar-files/*.aar; do
  name=$(basename "$aar" .aar); dir=$T/aars/$name
  if [ ! -f "$dir/.done" ]; then
    rm -rf "$dir"; mkdir -p "$dir"; unzip -qo "$aar" -d "$dir"
    for a in $NEW_ATTRS; do
      { grep -rl "android:$a" "$dir/res" 2>/dev/null || true; } | while read -r f; do
        sed -i -e "s#<attr name=\"android:$a\"[^>]*/>#<attr name=\"android_$a\" format=\"float\"/>#g" \
               -e "s# android:$a=\"[^\"]*\"##g" -e "/<item name=\"android:$a\">/d" "$f"
      done
    done
    rm -rf "$dir"/res/*-v3[0-9] "$dir"/res/*-v3[0-9]-* 2>/dev/null || true
    touch "$dir/.done"
  fi
  for j in "$dir"/classes.jar "$dir"/libs/*.jar; do if [ -f "$j" ]; then unzip -qo "$j" -d $T/classes; fi; done
  # the old support library is only there for Glide's class references: its res is not linked
  case $name in com.android.support.*|android.arch.*) continue;; esac
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    lp=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    [ -f $T/aapt2/$name.zip ] || aapt2 compile --dir "$dir/res" -o $T/aapt2/$name.zip
    LIBS+=("$name:$lp")
  fi
done

rm -rf $T/classes/META-INF
RARGS=(); for l in "${LIBS[@]}"; do RARGS+=(-R "$T/aapt2/${l%%:*}.zip"); done
APPRES=()
if [ -d src/main/res ]; then
  rm -f $T/aapt2/app.zip; aapt2 compile --dir src/main/res -o $T/aapt2/app.zip; APPRES=(-R $T/aapt2/app.zip)
fi
rm -rf $T/generated-sources/r/*
aapt2 link -I $FW --manifest src/main/AndroidManifest.xml --auto-add-overlay --stable-ids tools/stable-ids.txt \
  "${RARGS[@]}" "${APPRES[@]}" --java $T/generated-sources/r --output-text-symbols $T/R.txt -o $T/resources.ap_

# each library's R: its own symbols (its R.txt), with the ids of the one link above
for l in "${LIBS[@]}"; do
  name=${l%%:*}; lp=${l#*:}; rt=$T/aars/$name/R.txt
  [ -f "$rt" ] || continue
  out=$T/generated-sources/r/${lp//.//}; mkdir -p "$out"
  awk -v pkg="$lp" 'NR==FNR { key=$2" "$3; v=$0; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", v); val[key]=v; next }
    { key=$2" "$3; if (!(key in val)) { miss++; next }
      t[$2]=t[$2] sprintf("    public static final %s %s = %s;\n", $1, $3, val[key]) }
    END { printf "package %s;\npublic final class R {\n", pkg
          for (k in t) printf "  public static final class %s {\n%s  }\n", k, t[k]
          print "}"; if (miss) printf "%s: %d symbols missing\n", pkg, miss > "/dev/stderr" }' \
    $T/R.txt "$rt" > "$out/R.java"
done

cat > $T/test-classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_merged_assets=$PWD/src/main/assets
android_custom_package=$PKG
EOF
