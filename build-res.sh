set -e
t=$PWD/target m=$PWD/src/main/AndroidManifest.xml
res=() pkgs=lib.common
for a in $t/dependency/*.aar; do
  d=${a%.aar}
  unzip -qo $a -d $d
  unzip -qo $d/classes.jar -d $t/classes
  [ -d $d/res ] && res+=(-S $d/res)
  pkgs+=:$(grep -o 'package="[^"]*"' $d/AndroidManifest.xml | cut -d'"' -f2)
done
mkdir -p $t/r $t/classes/com/android/tools
aapt package -f -m --auto-add-overlay -J $t/r -M $m -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages $pkgs -F $t/app.ap_
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\n' $t/app.ap_ $m > $t/classes/com/android/tools/test_config.properties
