#!/usr/bin/env bash
# Run by Maven at generate-sources: unpacks the AARs, puts their classes on the class path
# (target/classes, target/test-classes), makes R.java and resources.ap_ with Debian's aapt2,
# and writes the test_config.properties that Robolectric reads.
# Args: app package, extra R packages (colon separated).
set -euo pipefail
app_pkg=$1
extra=${2:-}
t=target
rm -rf $t/android && mkdir -p $t/android/flat $t/generated-sources/r $t/classes $t/test-classes
rlist=()
pkgs=()
for kind in main test; do
  out=$t/classes; [ $kind = test ] && out=$t/test-classes
  rm -rf "$out/META-INF/services"; mkdir -p "$out/META-INF/services"
  for aar in $t/aar/$kind/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar); dir=$t/aar/$kind/$name
    if [ ! -d "$dir" ]; then mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"; fi
    # aapt2 2.19 segfaults linking androidx.media's legacy MediaStyle layouts beside core's; only the one media3 includes stays
    case $name in androidx.media.media-*) find "$dir/res/layout" -type f ! -name notification_template_lines_media.xml -delete;; esac
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -e "$jar" ] || continue
      unzip -qo "$jar" -x META-INF/MANIFEST.MF 'META-INF/services/*' -d "$out" 2>/dev/null || [ $? -eq 11 ]
      for s in $(unzip -Z1 "$jar" 'META-INF/services/*' 2>/dev/null | grep -v '/$' || true); do
        unzip -p "$jar" "$s" >> "$out/$s"; echo >> "$out/$s"
      done
    done
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
      aapt2 compile --dir "$dir/res" -o $t/android/flat/$name.flata
      rlist+=(-R $t/android/flat/$name.flata)
      pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
      [ -n "$pkg" ] && pkgs+=("$pkg")
    fi
  done
done
[ -n "$extra" ] && pkgs+=(${extra//:/ })
if [ -d src/main/res ]; then
  aapt2 compile --dir src/main/res -o $t/android/flat/app.flata
  rlist+=(-R $t/android/flat/app.flata)
fi
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
# The manifest linked and read by Robolectric: the app's, with the tests' own activities (src/test/AndroidManifest.xml)
awk -v extra="$(grep '<activity' src/test/AndroidManifest.xml)" '/<\/application>/ { print extra } { print }' \
  src/main/AndroidManifest.xml > $t/android/AndroidManifest.xml
aapt2 link -o $t/android/resources.ap_ -I $t/aar/android-framework.jar --manifest $t/android/AndroidManifest.xml \
  --java $t/generated-sources/r --extra-packages "$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd:)" --auto-add-overlay \
  "${assets[@]}" "${rlist[@]}" 2> >(grep -v "Unknown chunk type '200'" >&2)
mkdir -p $t/generated-test-resources/android/com/android/tools
cat > $t/generated-test-resources/android/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$PWD/$t/android/AndroidManifest.xml
android_resource_apk=$PWD/$t/android/resources.ap_
android_custom_package=$app_pkg
EOF
