#!/bin/bash
# Unpacks the AARs Maven copied to target/aar (classes onto the class path, res into aapt),
# then runs aapt once over the app's res and every library's res: it writes R.java for the app
# and each library package, and the compiled resources Robolectric loads.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
mkdir -p $T/classes $T/aar-x $T/generated-sources/r $T/android $T/test-classes/com/android/tools
RES_ARGS=()
PKGS=()
for aar in $T/aar/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$T/aar-x/$name
  if [ ! -f "$dir/.done" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qo "$jar" -d $T/classes -x 'META-INF/*'
    done
    if [ -d "$dir/res" ]; then
      # aapt v1 can't read some aapt2 syntax
      find "$dir/res" -path '*/values*' -name '*.xml' -exec perl -0pi -e \
        's/<id name="([^"]*)"\s*\/>/<item type="id" name="$1"\/>/g;
         s/(<declare-styleable[^>]*>.*?<\/declare-styleable>)/my $s=$1; $s=~s{(<attr name="android:[^"]*")\s+format="[^"]*"}{$1}g; $s=~s{<attr format="[^"]*"\s+(name="android:[^"]*")}{<attr $1}g; $s/gse' {} +
      find "$dir/res" -name '*.xml' ! -path '*/values*' -exec perl -pi -e 's/"\@id\//"\@+id\//g' {} +
    fi
    touch "$dir/.done"
  fi
  # the old support library is on the class path for the Mapbox plugin only: its res clash with androidx
  case "$name" in com.android.support.*) continue;; esac
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    RES_ARGS+=(-S "$dir/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && PKGS+=("$pkg")
  fi
done
ASSETS=()
[ -d src/main/assets ] && ASSETS=(-A src/main/assets)
EXTRA=$(IFS=:; echo "${PKGS[*]}")
rm -rf $T/generated-sources/r/*
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk \
  -S src/main/res "${RES_ARGS[@]}" "${ASSETS[@]}" \
  --extra-packages "$EXTRA" -J $T/generated-sources/r -F $T/android/resources.ap_
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/android/resources.ap_
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.quavirel
PROPS
