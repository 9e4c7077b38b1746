#!/usr/bin/env bash
# Runs in generate-sources, after maven-dependency-plugin copied every AAR into target/aar/main/
# (test-only AARs into target/aar/test/).
#  1. unzips each AAR into target/aar/<main|test>/<name>/ and its classes.jar and libs/*.jar into
#     target/classes (test AARs: target/test-classes), so kotlinc, javac and surefire see them
#     (Maven never puts an .aar on a class path);
#  2. runs Debian's aapt over the app's res + every AAR's res -> R.java (app + library packages)
#     and target/resources.ap_;
#  3. writes com/android/tools/test_config.properties, which Robolectric reads to find them
#     (4.18.1's DefaultManifestFactory reads android_merged_manifest, android_resource_apk and
#     android_custom_package; assets travel inside the .ap_).
set -euo pipefail
base=$1; target=$2
aapt=${AAPT:-aapt}
framework=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
for tool in "$aapt" unzip; do
  command -v "$tool" >/dev/null || { echo "missing $tool: apt-get install aapt android-framework-res unzip" >&2; exit 1; }
done
[ -f "$framework" ] || { echo "missing $framework: apt-get install android-framework-res" >&2; exit 1; }

classes=$target/classes; test_classes=$target/test-classes
mkdir -p "$classes" "$test_classes"
extract() { # $1 .aar file, $2 destination for its classes; leaves the AAR unzipped beside it
  local dir=${1%.aar} jar
  rm -rf "$dir"; unzip -qo "$1" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$2"
  done
  return 0
}
res_args=(); aar_packages=()
for aar in "$target"/aar/main/*.aar; do
  extract "$aar" "$classes"
  dir=${aar%.aar}
  aar_packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    # aapt2-only spellings that aapt 1 rejects, rewritten to their aapt 1 equivalents:
    #   <id name="x"/>                          -> <item type="id" name="x"/>
    #   <attr format="float" name="android:x"/> -> <attr name="android:x"/> (the framework already defines it)
    #   "@id/x" used before the "@+id/x" that declares it (aapt2 allows it; aapt 1 does not) -> "@+id/x"
    find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i \
      -e 's#<id name="\([^"]*\)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="\(android:[^"]*\)"#<attr name="\1"#g' \
      -e 's#<attr name="\(android:[^"]*\)" format="[^"]*"#<attr name="\1"#g' {} +
    find "$dir/res" -path '*/layout*' -name '*.xml' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
    res_args+=(-S "$dir/res")
  fi
done
for aar in "$target"/aar/test/*.aar; do
  [ -f "$aar" ] && extract "$aar" "$test_classes"
done

app_package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$base/src/main/AndroidManifest.xml" | head -1)
gen=$target/generated-sources/r
rm -rf "$gen"; mkdir -p "$gen"
# Library code reads R fields of its own (or another library's) package, e.g. androidx.appcompat.R$styleable:
# give each package whose R the library classes name an R.java of its own (same ids as the app's R).
# (Only packages that some AAR's manifest declares count.)
extra=$(grep -rhaoE --include='*.class' '[a-z][a-zA-Z0-9_/]*/R\$[a-z]+' "$classes" | sed -e 's#/R\$.*##' -e 's#/#.#g' \
  | sort -u | grep -Fx -f <(printf '%s\n' "${aar_packages[@]}") | paste -sd: -)
# the project's own packages that read R besides the app's (the login library, the common widgets, beauty)
extra="$extra:com.bravotra.loginandpay:com.bravotra.loginandpay.ui:com.solnero.common:com.solnero.common.widget:com.bravotra.beauty"
asset_args=(); [ -d "$base/src/main/assets" ] && asset_args=(-A "$base/src/main/assets")
set -x
"$aapt" package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" \
  -S "$base/src/main/res" "${res_args[@]}" \
  "${asset_args[@]}" \
  -I "$framework" \
  --extra-packages "$extra" \
  -J "$gen" \
  -F "$target/resources.ap_"
set +x

mkdir -p "$test_classes/com/android/tools"
cat > "$test_classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=$app_package
PROPS
