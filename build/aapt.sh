#!/usr/bin/env bash
# Runs in target/: unzips the copied .aar libraries, puts their classes where javac and the tests
# see them, and lets Debian's aapt build the resource table and the libraries' R classes.
set -e
rm -rf aar gen && mkdir -p aar gen classes
extra=""
res=()
for f in aars/*.aar; do
  n=aar/$(basename "$f" .aar)
  unzip -q -o "$f" -d "$n"
  [ -f "$n/classes.jar" ] && unzip -q -o "$n/classes.jar" -d classes -x 'META-INF/*'
  if [ -d "$n/res" ]; then
    # aapt2's <id name="x"/> is unknown to this aapt.
    find "$n/res" -path '*/values*/*.xml' -exec sed -i -E 's#<id name="([^"]*)"[^/]*/>#<item type="id" name="\1"/>#g' {} +
    res+=(-S "$n/res")
    extra="$extra:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$n/AndroidManifest.xml" | head -n 1)"
  fi
done
aapt package -f -m --auto-add-overlay --non-constant-id -M ../src/main/AndroidManifest.xml \
  -S ../src/main/res "${res[@]}" -I /usr/share/android-framework-res/framework-res.apk \
  -J gen -F resources.ap_ --extra-packages "${extra#:}"
# The app's R stays the first commit's R.java.
rm gen/com/solvilix/posschooladminapp/R.java
