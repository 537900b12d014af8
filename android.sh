#!/usr/bin/env bash
# Puts the classes of the support-library AARs on the class path and makes R with Debian's aapt.
set -e
cd target
rm -rf aar && mkdir -p aar classes test-classes generated-sources/r
res=() pkgs=()
for f in aars/*.aar aars-test/*.aar; do
  d=aar/$(basename "$f" .aar)
  [ -e "$d" ] && continue # the test copy holds the compile ones too
  unzip -qo "$f" -d "$d"
  out=classes; [[ $f == aars-test/* ]] && out=test-classes
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d $out; done
  [ -n "$(ls -A "$d/res" 2>/dev/null)" ] && res+=(-S "$d/res")
  [ -s "$d/R.txt" ] && pkgs+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml"))
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S ../src/main/res "${res[@]}" \
  -J generated-sources/r --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -F resources.ap_
