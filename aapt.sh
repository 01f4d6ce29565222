#!/usr/bin/env bash
# Does what the Android build would: unpacks the AARs that Maven copied to target/aar onto the
# class paths, then lets aapt make the R classes and the resource apk that Robolectric reads.
set -euo pipefail
shopt -s nullglob
cd "$(dirname "$0")/target"
res=() extra=()
for aar in aar/*.aar; do
    dir=${aar%.aar}
    rm -rf "$dir" && mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
    case $aar in aar/monitor-*|aar/espresso-*) out=test-classes ;; *) out=classes ;; esac
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        unzip -qo "$jar" -d "$out"
    done
    if [ -s "$dir/R.txt" ]; then
        extra+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")")
    fi
    if [ -n "$(find "$dir/res" -type f 2>/dev/null)" ]; then
        # Debian's aapt takes ids only as items
        find "$dir/res" -name '*.xml' -exec sed -i 's/<id name=/<item type="id" name=/g' {} +
        res+=(-S "$dir/res")
    fi
done
mkdir -p generated-sources/r test-classes/com/android/tools
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res "${res[@]}" \
    --extra-packages "$(IFS=:; echo "${extra[*]}")" -I /usr/share/android-framework-res/framework-res.apk \
    -A ../src/main/assets -J generated-sources/r -F app.ap_
echo "android_resource_apk=$PWD/app.ap_" > test-classes/com/android/tools/test_config.properties
