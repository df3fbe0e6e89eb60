# Unpacks the AARs that Maven copied onto the class path; aapt makes R and the resource table.
set -e
t=$PWD/target
res=() pkgs=lib.common
for a in $t/dependency/*.aar; do
  d=$t/aar-x/$(basename $a .aar)
  mkdir -p $d && unzip -qo $a -d $d
  [ -f $d/classes.jar ] && unzip -qo $d/classes.jar -d $t/classes
  [ -d $d/res ] && res+=(-S $d/res)
  pkgs+=:$(grep -o 'package="[^"]*"' $d/AndroidManifest.xml | cut -d'"' -f2)
done
mkdir -p $t/r $t/classes/com/android/tools
aapt package -f -m --auto-add-overlay -J $t/r -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages $pkgs -F $t/app.ap_
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\n' $t/app.ap_ $PWD/src/main/AndroidManifest.xml \
  > $t/classes/com/android/tools/test_config.properties
