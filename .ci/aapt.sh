#!/usr/bin/env bash
# Build step (run by Maven in generate-sources): unpacks the aars that Maven copied,
# generates R with Debian's aapt and writes the resource apk and config that Robolectric loads.
set -euo pipefail
t=target
mkdir -p $t/classes $t/test-classes $t/generated-sources/r $t/classes/com/android/tools
for a in $t/aar/main/*.aar; do unzip -p "$a" classes.jar > "${a%.aar}.jar"; unzip -oq "${a%.aar}.jar" -d $t/classes -x 'META-INF/*'; done
for a in $t/aar/test/*.aar; do unzip -p "$a" classes.jar > "${a%.aar}.jar"; unzip -oq "${a%.aar}.jar" -d $t/test-classes -x 'META-INF/*'; done
rm -rf $t/aar/abs && mkdir -p $t/aar/abs && unzip -oq $t/aar/main/actionbarsherlock.aar 'res/*' -d $t/aar/abs
aapt package -f -m --auto-add-overlay --extra-packages com.actionbarsherlock \
  -M src/main/AndroidManifest.xml -S src/main/res -S $t/aar/abs/res \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J $t/generated-sources/r -F $t/app.ap_
cat > $t/classes/com/android/tools/test_config.properties <<P
android_resource_apk=$PWD/$t/app.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.M.mproduct
P
