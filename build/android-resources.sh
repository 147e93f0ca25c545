#!/usr/bin/env bash
# Android steps that Maven has no plugin for (run by maven-antrun-plugin in `initialize`):
# unzips each AAR that copy-dependencies put in target/aars, puts its classes in target/classes,
# makes its aapt2-era values readable by Debian's aapt 1, then links all resources with aapt into
# R.java (target/generated-sources/r) and target/resources.ap_, and writes Robolectric's
# test_config.properties.  Usage: android-resources.sh <target dir>
set -euo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
target=$(mkdir -p "$1" && cd "$1" && pwd)
framework=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null && [[ -f $framework ]] || { echo "aapt or $framework missing: apt-get install aapt android-framework-res unzip"; exit 1; }
[[ -d $target/aars ]] || { echo "no $target/aars: run through Maven (mvn initialize)"; exit 1; }

mkdir -p "$target/aar" "$target/classes" "$target/generated-sources/r" "$target/aapt-ids/values"
res_args=() packages=()
for aar in "$target"/aars/*.aar; do
  dir=$target/aar/$(basename "$aar" .aar)
  rm -rf "$dir" && mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [[ -f $jar ]] && unzip -qo "$jar" -d "$target/classes"
  done
  if [[ -d $dir/res ]]; then
    find "$dir/res" -path '*/values*/*.xml' -exec perl -0pi -e '
      s/<id name="([^"]+)"\s*\/>/<item type="id" name="$1"\/>/g;
      s/(<attr name="android:[^"]+")\s+format="[^"]*"/$1/g;
      s/<attr format="[^"]*"\s+(name="android:[^"]+")/<attr $1/g;' {} +
    res_args+=(-S "$dir/res")
  fi
  if [[ -s $dir/R.txt ]]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done

# Library layouts may use @id/x before any @+id/x: declare every id the libraries name.
{ echo '<?xml version="1.0" encoding="utf-8"?>'; echo '<resources>'
  cat "$target"/aar/*/R.txt 2>/dev/null | awk '$1=="int" && $2=="id" {print "    <item type=\"id\" name=\"" $3 "\"/>"}' | sort -u
  echo '</resources>'; } > "$target/aapt-ids/values/ids.xml"

extra=$(printf '%s\n' "${packages[@]}" | grep -v '^com.velvirex.view$' | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay \
  -J "$target/generated-sources/r" \
  -M "$base/src/main/AndroidManifest.xml" \
  -S "$base/src/main/res" -S "$target/aapt-ids" "${res_args[@]}" \
  -A "$base/src/main/assets" \
  --extra-packages "$extra" \
  -I "$framework" \
  -F "$target/resources.ap_"

config=$target/test-classes/com/android/tools
mkdir -p "$config"
cat > "$config/test_config.properties" <<EOF
android_resource_apk=$target/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=com.velvirex.view
EOF
