#!/usr/bin/env bash
# The Android build step Maven has no plugin for: unpacks the library AARs onto the classpath and, for "main",
# compiles the app's and the libraries' resources with Debian's aapt into the R classes and the resource file
# Robolectric reads.  Usage: build/android-resources.sh main|test
set -euo pipefail
cd "$(dirname "$0")/.."
T=target; A=$T/android; FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$A" $T/tmp
[ "$1" = main ] && rm -rf $T/staged-src

unpack() { # $1 aar dir, $2 classes dir, $3 work dir
  mkdir -p "$2" "$3"
  for aar in "$1"/*.aar; do
    name=$(basename "$aar" .aar)
    [ "$2" = $T/test-classes ] && [ -f $T/aars/main/$name.aar ] && continue
    rm -rf "$3/$name"; unzip -q -o "$aar" -d "$3/$name"
    for jar in "$3/$name"/classes.jar "$3/$name"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qq -o "$jar" -d "$2" -x "module-info.class" "META-INF/versions/*" 2>/dev/null || true
    done
    if [ -d "$3/$name/res" ]; then python3 build/fix_library_res.py "$3/$name/res"; fi
  done
}

if [ "$1" = test ]; then
  stamp=$A/test.stamp
  if [ ! -f $stamp ] || [ -n "$(find $T/aars/test build -newer $stamp -type f)" ]; then
    unpack $T/aars/test $T/test-classes $A/test-aar; touch $stamp
  fi
  exit 0
fi

stamp=$A/main.stamp
if [ ! -f $stamp ] || [ -n "$(find $T/aars/main build -newer $stamp -type f)" ]; then
  rm -rf $A/aar; unpack $T/aars/main $T/classes $A/aar
  # android:lStar (API 31) is missing from the API-29 framework: a tiny "android" package declares it with its real id
  mkdir -p $A/lstar/res/values
  printf '<resources><attr name="lStar" format="float"/><public type="attr" name="lStar" id="0x01010647"/></resources>' > $A/lstar/res/values/attrs.xml
  printf '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>' > $A/lstar/AndroidManifest.xml
  aapt package -f -x -M $A/lstar/AndroidManifest.xml -S $A/lstar/res -I $FRAMEWORK -F $A/lstar.apk 2>/dev/null
  touch $stamp
fi

libres=(); for d in $A/aar/*/res; do libres+=(-S "$d"); done
rm -rf $A/gen; mkdir -p $A/gen
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${libres[@]}" -A src/main/assets \
  -I $FRAMEWORK -I $A/lstar.apk -J $A/gen --output-text-symbols $A/gen -F $A/resources.ap_ 2> >(grep -v 'ResourceType' >&2)

# each library package gets an R holding its own symbols with the app's final values
python3 - "$A" <<'PY'
import os, re, sys
A = sys.argv[1]
final = {}
for line in open(os.path.join(A, 'gen', 'R.txt')):
    kind, typ, name, value = line.rstrip('\n').split(' ', 3)
    final[(typ, name)] = value
for lib in sorted(os.listdir(os.path.join(A, 'aar'))):
    rtxt, manifest = os.path.join(A, 'aar', lib, 'R.txt'), os.path.join(A, 'aar', lib, 'AndroidManifest.xml')
    if not os.path.exists(rtxt) or os.path.getsize(rtxt) == 0:
        continue
    package = re.search(r'package="([^"]+)"', open(manifest).read()).group(1)
    out = os.path.join(A, 'gen', *package.split('.'), 'R.java')
    if os.path.exists(out):
        continue
    types = {}
    for line in open(rtxt):
        kind, typ, name, value = line.rstrip('\n').split(' ', 3)
        value = final.get((typ, name), '0' if kind == 'int' else '{}')
        if kind == 'int[]' and value == '{}':
            value = '{ }'
        types.setdefault(typ, []).append('public static %s %s = %s;' % (kind, name, value.replace('{ ', '{').replace(' }', '}') if kind == 'int[]' else value))
    os.makedirs(os.path.dirname(out), exist_ok=True)
    with open(out, 'w') as f:
        f.write('package %s;\npublic final class R {\n' % package)
        for typ, fields in types.items():
            f.write('public static final class %s {\n%s\n}\n' % (typ, '\n'.join(fields)))
        f.write('}\n')
PY
find $A/gen -name '*.java' > $A/r-sources.txt
"${JAVA_HOME:-/usr/lib/jvm/temurin-25-jdk-amd64}"/bin/javac -nowarn -encoding UTF-8 -d $T/classes @$A/r-sources.txt
