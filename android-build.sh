#!/bin/bash
# The Android steps of an app module's build, run by Maven (exec-maven-plugin) in the module's
# folder after the AARs were copied to target/aars and target/test-aars:
# unpacks each AAR's classes into target/classes (Robolectric's test AARs into target/test-classes),
# runs aapt over the app's and the AARs' resources for R and target/resources.ap_, and writes
# Robolectric's test_config.properties. With "false" as $1 the app keeps its own R.java and only
# the library packages' R classes are generated.
set -euo pipefail
own_r=${1:-true}
t=$PWD/target
manifest=$PWD/src/main/AndroidManifest.xml
package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$manifest" | head -1)
rm -rf "$t/aar" "$t/generated-sources/r"
mkdir -p "$t/aar" "$t/classes" "$t/test-classes" "$t/generated-sources/r"

unpack() { # $1 AAR, $2 where its classes go
    local d=$t/aar/$(basename "$1" .aar)
    unzip -qo "$1" -d "$d"
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d "$2" -x 'META-INF/*'
    done
    true
}

res=()
extra=()
for aar in "$t"/aars/*.aar; do
    unpack "$aar" "$t/classes"
    d=$t/aar/$(basename "$aar" .aar)
    [ -d "$d/res" ] && res+=(-S "$d/res")
    extra+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
for aar in "$t"/test-aars/*.aar; do
    [ -f "$aar" ] && unpack "$aar" "$t/test-classes"
done

assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M "$manifest" -S src/main/res "${res[@]}" "${assets[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J "$t/generated-sources/r" \
    --extra-packages "$(IFS=:; echo "${extra[*]}")" -F "$t/resources.ap_"
if [ "$own_r" = false ]; then
    rm -f "$t/generated-sources/r/${package//.//}/R.java"
fi

mkdir -p "$t/test-classes/com/android/tools"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$manifest
android_merged_assets=$PWD/src/main/assets
android_resource_apk=$t/resources.ap_
android_custom_package=$package
PROPS
