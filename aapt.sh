#!/bin/sh
# Run by Maven (generate-sources): unpacks the AARs into target/classes, rewrites the support-library
# names of appintro and androidbootstrap to androidx (as Jetifier does), then lets aapt make R and
# the resource package that Robolectric loads.
set -e
T=$(pwd)/target
rm -rf "$T/aar" "$T/gen"; mkdir -p "$T/aar" "$T/gen" "$T/classes" "$T/test-classes/com/android/tools"
cat > "$T/jarjar.rules" <<'RULES'
rule android.support.annotation.** androidx.annotation.@1
rule android.support.v4.app.Fragment* androidx.fragment.app.Fragment@1
rule android.support.v4.content.ContextCompat androidx.core.content.ContextCompat
rule android.support.v4.view.GestureDetectorCompat androidx.core.view.GestureDetectorCompat
rule android.support.v4.view.PagerAdapter androidx.viewpager.widget.PagerAdapter
rule android.support.v4.view.ViewPager* androidx.viewpager.widget.ViewPager@1
rule android.support.v4.widget.PopupWindowCompat androidx.core.widget.PopupWindowCompat
rule android.support.v7.app.AppCompatActivity androidx.appcompat.app.AppCompatActivity
RULES
RES=""; PKGS=""
for a in "$T"/aars/*.aar; do
    d="$T/aar/$(basename "$a" .aar)"
    unzip -qo "$a" -d "$d"
    case "$d" in
        */com.github.paolorotolo.*|*/com.beardedhen.*)
            java -jar "$T/jarjar.jar" process "$T/jarjar.rules" "$d/classes.jar" "$d/jetified.jar"
            mv "$d/jetified.jar" "$d/classes.jar";;
    esac
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
        [ -f "$j" ] && unzip -qo "$j" -d "$T/classes" -x 'META-INF/*'
    done
    if [ -n "$(ls -A "$d/res" 2>/dev/null)" ]; then
        RES="$RES -S $d/res"
        PKGS="$PKGS:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"
    fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $RES -A src/main/assets \
    -I /usr/share/android-framework-res/framework-res.apk -J "$T/gen" -F "$T/resources.ap_" --extra-packages "${PKGS#:}"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$T/resources.ap_
android_merged_manifest=$(pwd)/src/main/AndroidManifest.xml
android_custom_package=com.drasalix.cinterviewqa
PROPS
