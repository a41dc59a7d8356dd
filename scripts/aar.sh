#!/usr/bin/env bash
# Maven puts no AAR on a class path. For each AAR on the class path given as $1 this unpacks the
# classes into target/aar-classes and the rest into target/aar/NAME, then runs aapt over this
# module's resources and theirs: R classes go to target/generated-sources/r and the resource apk,
# which Robolectric loads (src/test/resources/com/android/tools/test_config.properties), to
# target/resources.ap_.
set -e
out=target
rm -rf $out/aar $out/aar-classes $out/generated-sources/r
mkdir -p $out/aar $out/aar-classes $out/generated-sources/r
res=()
pkgs=()
for aar in $(tr ':' '\n' <<<"$1" | grep '\.aar$'); do
    dir=$out/aar/$(basename "$aar" .aar)
    unzip -qo "$aar" -d "$dir"
    [ ! -f "$dir/classes.jar" ] || unzip -qo "$dir/classes.jar" -d $out/aar-classes
    if [ -d "$dir/res" ]; then
        # This aapt refuses <id name="..."/>, which newer AARs write for <item type="id" .../>
        find "$dir/res" -name '*.xml' -exec sed -i 's|<id name=\("[^"]*"\) */>|<item type="id" name=\1/>|g' {} +
        res+=(-S "$dir/res")
    fi
    pkgs+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml"))
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages "$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd:)" \
    -J $out/generated-sources/r -F $out/resources.ap_
