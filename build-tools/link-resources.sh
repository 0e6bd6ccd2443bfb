#!/usr/bin/env bash
# Builds the app's resource table with aapt2 and puts the AARs' classes on the class path.
# The ids of the given R.java files are pinned (--stable-ids); the build fails when an entry of
# them has no resource in the linked table.
# Usage: link-resources.sh <basedir> <target>
set -euo pipefail
base=$1
target=$2
aapt2=/usr/lib/android-sdk/build-tools/debian/aapt2
framework=/usr/share/android-framework-res/framework-res.apk
cd "$target"
rm -rf aar-unpacked flat generated-sources/r
mkdir -p aar-unpacked flat generated-sources/r classes test-classes

# Unpack the AARs: classes onto the class path, resources compiled for linking.
libraries=()
packages=()
for scope in main test; do
  out=classes
  [[ $scope == test ]] && out=test-classes
  for aar in aar/$scope/*.aar; do
    [[ -e $aar ]] || continue
    name=$(basename "$aar" .aar)
    dir=aar-unpacked/$name
    unzip -q -o "$aar" -d "$dir"
    [[ -f $dir/classes.jar ]] && unzip -q -o "$dir/classes.jar" -d "$out"
    for jar in "$dir"/libs/*.jar; do
      [[ -e $jar ]] && unzip -q -o "$jar" -d "$out"
    done
    if [[ $scope == main && -d $dir/res ]] && [[ -n $(ls -A "$dir/res") ]]; then
      "$aapt2" compile --dir "$dir/res" -o "flat/$name.flata"
      libraries+=(-R "flat/$name.flata")
      packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
  done
done
for out in classes test-classes; do
  rm -rf "$out/META-INF/MANIFEST.MF" "$out/META-INF/versions" "$out/module-info.class"
done

# Stable ids from the given R.java files (styleables aside; style names use dots).
awk '
  /public static final class [a-z_]+/ { type = $5 }
  /public static final int [A-Za-z0-9_]+ = 0x7f/ {
    if (type == "styleable") next
    name = $5; id = $7; sub(/;/, "", id)
    if (type == "style") gsub(/_/, ".", name)
    print "com.britevio.design:" type "/" name " = " id
  }' "$base/src/main/java/com/britevio/design/R.java" "$base/src/main/java/com/alratro/sdk/R.java" \
  | sort -u > stable-ids.txt

assets=()
[[ -d $base/src/main/assets ]] && assets=(-A "$base/src/main/assets")
app=()
if [[ -d $base/src/main/res ]]; then
  "$aapt2" compile --legacy --dir "$base/src/main/res" -o flat/app.flata
  app=(-R flat/app.flata)
fi
"$aapt2" link -o resources.ap_ --manifest "$base/src/main/AndroidManifest.xml" -I "$framework" \
  "${libraries[@]}" "${app[@]}" "${assets[@]}" --auto-add-overlay --stable-ids stable-ids.txt \
  --java generated-sources/r --extra-packages "$(IFS=:; echo "${packages[*]}")"
# The app's own R classes are the given ones.
rm -f generated-sources/r/com/britevio/design/R.java generated-sources/r/com/alratro/sdk/R.java

# Every pinned id must name a resource of the table.
"$aapt2" dump resources resources.ap_ | awk '$1 == "resource" { print $3 " = " $2 }' | sort -u > linked-ids.txt
sed 's/^com.britevio.design://' stable-ids.txt | sort | comm -23 - linked-ids.txt > missing-ids.txt
if [[ -s missing-ids.txt ]]; then
  echo "R.java entries without a resource ($(wc -l < missing-ids.txt)):" >&2
  cat missing-ids.txt >&2
  exit 1
fi
