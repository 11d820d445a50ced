#!/bin/sh
# Run by the build: aapt makes R and res.apk from the app's and the AARs' res.
set -e
cd target
c=classes/com/android/tools
mkdir -p $c gen
s="-S ../src/main/res" p=
for a in aar/*.aar; do
  d=${a%.aar}
  unzip -qo $a -d $d
  [ -d $d/res ] && s="$s -S $d/res" && find $d/res -name '*.xml' -path '*values*' -exec sed -i 's/<id name=/<item type="id" name=/' {} +
  p=$p:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)
  [ -f $d/classes.jar ] && unzip -qo $d/classes.jar -d classes
done
m=$PWD/../src/main/AndroidManifest.xml
aapt package -fm -M $m $s --auto-add-overlay --extra-packages ${p#:} -I /usr/share/android-framework-res/framework-res.apk -J gen -F res.apk
javac -d classes $(find gen -name '*.java')
printf "android_resource_apk=$PWD/res.apk\nandroid_merged_manifest=$m\nandroid_custom_package=com.inmystream.radiox\n" > $c/test_config.properties
