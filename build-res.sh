#!/usr/bin/env bash
# Run by Maven in generate-sources: puts the AARs' classes on the class path, links the app's and
# the AARs' res with Debian's aapt into R and target/resources.ap_, and tells Robolectric where
# they are.
set -euo pipefail
cd "$(dirname "$0")"
t=$PWD/target
rm -rf "$t/aar/x" "$t/generated-sources/r"
mkdir -p "$t/aar/x" "$t/classes" "$t/test-classes" "$t/generated-sources/r"

res=() pkgs=()
for scope in main test; do
    for aar in "$t/aar/$scope"/*.aar; do
        name=$(basename "$aar" .aar)
        # test AARs that main already has are not unpacked twice
        [ "$scope" = test ] && [ -e "$t/aar/main/$name.aar" ] && continue
        d=$t/aar/x/$name
        mkdir -p "$d" && (cd "$d" && jar xf "$aar")
        out=$t/classes
        [ "$scope" = test ] && out=$t/test-classes
        [ -f "$d/classes.jar" ] && (cd "$out" && jar xf "$d/classes.jar")
        [ "$scope" = test ] && continue
        [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && res+=(-S "$d/res")
        if [ -s "$d/R.txt" ]; then
            pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
        fi
    done
done

extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk \
    -S src/main/res "${res[@]}" -A src/main/assets \
    -J "$t/generated-sources/r" --extra-packages "$extra" -F "$t/resources.ap_"

mkdir -p "$t/test-classes/com/android/tools"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$t/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.lorrotix.unsma_ipa
EOF
