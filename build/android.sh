#!/usr/bin/env bash
# The Android part of the Maven build (run by maven-antrun-plugin at generate-sources):
# unpacks the AARs that maven-dependency-plugin copied to target/aar, puts their classes into
# target/classes, runs Debian's aapt over the app's res and every library's res, and writes
# com.pelsatia.enka.R, each library package's R, the resource apk and Robolectric's test_config.
set -euo pipefail
cd "$(dirname "$0")/.."
T=$PWD/target
FW=/usr/share/android-framework-res/framework-res.apk
APP_PKG=com.pelsatia.enka
# AARs used for their classes only (the old support library that SlidingUpPanel calls).
CLASSES_ONLY='^com\.android\.support\.'

mkdir -p "$T/aars" "$T/res" "$T/classes" "$T/generated-sources/r" "$T/r-txt"
changed=0
for aar in "$T"/aar/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$T/aars/$name"
  [ -d "$dir" ] && [ "$dir" -nt "$aar" ] && continue
  changed=1
  rm -rf "$dir" "$T/res/$name"
  mkdir -p "$dir"
  unzip -q -o "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$T/classes" -x 'META-INF/*'
  done
  [[ "$name" =~ $CLASSES_ONLY ]] && continue
  [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] || continue
  # aapt (Android 10) reads the framework of API 29: drop folders for API 31 and up,
  # and rewrite the aapt2-only syntax that some libraries use.
  cp -r "$dir/res" "$T/res/$name"
  find "$T/res/$name" -maxdepth 1 -type d -regextype posix-extended \
       -regex '.*-v(3[1-9]|[4-9][0-9])(-.*)?' -exec rm -rf {} +
  find "$T/res/$name" -name '*.xml' -print0 | xargs -0 -r perl -0pi -e '
    s{<id name="([^"]+)"\s*/>}{<item type="id" name="$1"/>}g;
    s{<attr format="[^"]*" name="(android:[^"]+)"}{<attr name="$1"}g;
    s{<attr name="(android:[^"]+)" format="[^"]*"}{<attr name="$1"}g;
    s{<dimen name="([^"]+)">([-0-9.]+%)</dimen>}{<item type="dimen" format="fraction" name="$1">$2</item>}g;
    s{"\@id/}{"\@+id/}g if $ARGV =~ m{/layout[^/]*/};'
done

apk="$T/resources.ap_"
if [ "$changed" = 0 ] && [ -f "$apk" ] && \
   [ -z "$(find src/main/res src/main/AndroidManifest.xml build/android.sh -newer "$apk" 2>/dev/null | head -1)" ]; then
  exit 0
fi

res_args=(-S src/main/res)
for d in "$T"/res/*/; do res_args+=(-S "${d%/}"); done
rm -rf "$T/generated-sources/r" "$T/r-txt"; mkdir -p "$T/generated-sources/r" "$T/r-txt"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml "${res_args[@]}" -I "$FW" \
  -J "$T/generated-sources/r" -F "$apk" --output-text-symbols "$T/r-txt"

# Each library package's R, with the ids of the merged table.
write_r() {  # package, R.txt files...
  local pkg=$1; shift
  local out="$T/generated-sources/r/${pkg//.//}/R.java"
  mkdir -p "$(dirname "$out")"
  awk -v pkg="$pkg" '
    FNR == NR { key = $2 " " $3; merged[key] = $0; next }
    { key = $2 " " $3; if (!(key in merged) || (key in seen)) next; seen[key] = 1
      types[$2] = types[$2] merged[key] "\n" }
    END {
      print "package " pkg ";\n\npublic final class R {"
      for (t in types) {
        print "  public static final class " t " {"
        n = split(types[t], lines, "\n")
        for (i = 1; i <= n; i++) {
          if (lines[i] == "") continue
          split(lines[i], f, " ")
          v = lines[i]; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", v)
          print "    public static final " f[1] " " f[3] " = " v ";"
        }
        print "  }"
      }
      print "}"
    }' "$T/r-txt/R.txt" "$@" > "$out"
}
declare -A pkg_txt
for dir in "$T"/aars/*/; do
  name=$(basename "$dir")
  [[ "$name" =~ $CLASSES_ONLY ]] && continue
  [ -s "$dir/R.txt" ] || continue
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && [ "$pkg" != "$APP_PKG" ] || continue
  pkg_txt[$pkg]="${pkg_txt[$pkg]:-} $dir/R.txt"
  # A binding class imports com.google.android.exoplayer2.R, which no ExoPlayer AAR has.
  [[ "$pkg" == com.google.android.exoplayer2.* ]] && \
    pkg_txt[com.google.android.exoplayer2]="${pkg_txt[com.google.android.exoplayer2]:-} $dir/R.txt"
done
for pkg in "${!pkg_txt[@]}"; do
  # shellcheck disable=SC2086
  write_r "$pkg" ${pkg_txt[$pkg]}
done

# Robolectric reads this from the test classpath.
mkdir -p "$T/classes/com/android/tools"
cat > "$T/classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$apk
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=$APP_PKG
PROPS
