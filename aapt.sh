# Unpacks the AARs (classes into target/classes, res/ into the aapt call) and links the resources into R.
set -e
T=target; rm -rf $T/aar-x; mkdir -p $T/aar-x $T/classes $T/generated-sources/r $T/test-classes/com/android/tools
S=""; P=""
for f in $T/aar/*.aar; do n=$(basename $f .aar); mkdir -p $T/aar-x/$n; unzip -q -o $f -d $T/aar-x/$n
  [ -f $T/aar-x/$n/classes.jar ] && unzip -q -o $T/aar-x/$n/classes.jar -d $T/classes -x 'META-INF/*'
  if [ -d $T/aar-x/$n/res ]; then S="$S -S $T/aar-x/$n/res"; P="$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $T/aar-x/$n/AndroidManifest.xml)"; fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $S \
  -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r -F $T/resources.ap_ --extra-packages ${P#:}
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=%s\n' \
  $PWD/$T/resources.ap_ $PWD/src/main/AndroidManifest.xml com.dormevo.lite.tvlexpense > $T/test-classes/com/android/tools/test_config.properties
