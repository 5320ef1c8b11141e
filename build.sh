#!/usr/bin/env bash
# Builds the launcher and runs its tests: bash build.sh [maven goals...] (default: test).
# 1. installs Debian's aapt and framework-res where they are missing;
# 2. copies the Android libraries of libs/pom.xml, merges their classes into build/libs/aar-classes.jar
#    (androidx.test:monitor into build/libs/test-classes.jar) and unpacks their res/;
# 3. aapt packages src/main/res with every library's res/ into build/res.apk and writes R for the
#    app and each library package, with the same final ids, into build/gen;
# 4. links src/main/java, less the files named in excluded-files.txt, into build/src;
# 5. runs Maven on pom.xml.
set -euo pipefail
cd "$(dirname "$0")"
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
if ! command -v aapt >/dev/null || [ ! -f "$FRAMEWORK" ]; then
  SUDO=; [ "$(id -u)" = 0 ] || SUDO=sudo
  $SUDO apt-get update -qq
  $SUDO env DEBIAN_FRONTEND=noninteractive apt-get install -y -qq aapt android-framework-res >/dev/null
fi
B=$PWD/build
mkdir -p "$B"
if [ ! -f "$B/libs/aar-classes.jar" ] || [ libs/pom.xml -nt "$B/libs/aar-classes.jar" ]; then
  rm -rf "$B/deps" "$B/aars" "$B/libs"
  mvn -q -B -f libs/pom.xml dependency:copy-dependencies -DoutputDirectory="$B/deps" \
    -DexcludeGroupIds=org.jetbrains.kotlin
  python3 - "$B" <<'PY'
import os, re, sys, zipfile
b = sys.argv[1]
deps, aars, libs = (os.path.join(b, d) for d in ('deps', 'aars', 'libs'))
os.makedirs(libs, exist_ok=True)
main, test, packages = [], [], []
for name in sorted(os.listdir(deps)):
    path = os.path.join(deps, name)
    jars = main if not name.startswith('monitor-') else test
    if name.endswith('.jar'):
        jars.append(path)
        continue
    out = os.path.join(aars, name[:-4])
    with zipfile.ZipFile(path) as z:
        z.extractall(out)
    for root, _, files in os.walk(out):
        jars += [os.path.join(root, f) for f in files if f.endswith('.jar')]
    res = os.path.join(out, 'res')
    if os.path.isdir(res) and os.listdir(res):
        package = re.search(r'package="([^"]+)"', open(os.path.join(out, 'AndroidManifest.xml')).read()).group(1)
        packages.append((package, res))
        # Debian's aapt reads what aapt2 wrote only after these rewrites (BUILD-FACTS.md)
        for root, _, files in os.walk(res):
            for f in files:
                if not f.endswith('.xml'):
                    continue
                p = os.path.join(root, f)
                s = open(p, encoding='utf-8').read()
                t = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', s)
                t = re.sub(r'(<attr) format="[^"]*" (name="android:[^"]+")', r'\1 \2', t)
                t = re.sub(r'(<attr name="android:[^"]+") format="[^"]*"', r'\1', t)
                t = re.sub(r'\s*<attr name="android:lStar"\s*/>', '', t)
                if os.path.basename(root).startswith('layout'):
                    t = t.replace('"@id/', '"@+id/')
                if t != s:
                    open(p, 'w', encoding='utf-8').write(t)
def merge(target, jars):
    seen = set()
    with zipfile.ZipFile(target, 'w', zipfile.ZIP_DEFLATED) as z:
        for jar in jars:
            with zipfile.ZipFile(jar) as j:
                for e in j.infolist():
                    if e.filename in seen or e.filename.startswith('META-INF/') and not e.filename.startswith('META-INF/services/'):
                        continue
                    seen.add(e.filename)
                    z.writestr(e, j.read(e))
merge(os.path.join(libs, 'aar-classes.jar'), main)
merge(os.path.join(libs, 'test-classes.jar'), test)
with open(os.path.join(libs, 'res-dirs.txt'), 'w') as f:
    f.writelines('%s %s\n' % p for p in packages)
PY
fi
# resources: R for the app and every library package, and the apk that Robolectric reads
rm -rf "$B/gen" && mkdir -p "$B/gen" "$B/test-config/com/android/tools"
ARGS=(-S src/main/res); EXTRA=
while read -r package res; do ARGS+=(-S "$res"); EXTRA=$EXTRA${EXTRA:+:}$package; done < "$B/libs/res-dirs.txt"
[ -d src/main/assets ] && ARGS+=(-A src/main/assets)
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -I "$FRAMEWORK" \
  "${ARGS[@]}" --extra-packages "$EXTRA" -J "$B/gen" -F "$B/res.apk"
# core's ColorStateListInflaterCompat reads android:lStar, which this framework lacks (dropped above): that index
# is the library's own lStar, which the same code reads where android:lStar is unset
find "$B/gen" -name R.java -exec sed -i -E \
  's/^( *)public static final int ColorStateListItem_lStar = ([0-9]+);/&\n\1public static final int ColorStateListItem_android_lStar = \2;/' {} +
cat > "$B/test-config/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$B/res.apk
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_custom_package=launcher.launcher.note
PROPS
# the local store server (stubs/storeserver): its key, the trust store and the hosts file that the test JVM
# reads; the store's hosts go to a loopback address of this work tree's own, so that two trees' servers don't meet
if [ ! -f "$B/store-trust.p12" ]; then
  rm -f "$B/store-server.p12"
  keytool -genkeypair -alias store-server -keyalg RSA -keysize 2048 -validity 3650 -dname CN=store-server.example \
    -ext SAN=dns:store-server.example,dns:votes.example,dns:config.example,dns:wallpaper-config.example,dns:hotlist.example,dns:reports.example \
    -storetype PKCS12 -keystore "$B/store-server.p12" -storepass store-server -keypass store-server >/dev/null 2>&1
  keytool -exportcert -alias store-server -keystore "$B/store-server.p12" -storepass store-server -file "$B/store-server.crt" >/dev/null 2>&1
  keytool -importcert -noprompt -alias store-server -file "$B/store-server.crt" -storetype PKCS12 \
    -keystore "$B/store-trust.p12" -storepass store-server >/dev/null 2>&1
fi
H=$(printf %s "$PWD" | cksum | cut -d' ' -f1)
printf '127.0.0.1 localhost\n127.%d.%d.%d store-server.example votes.example config.example wallpaper-config.example hotlist.example reports.example\n' \
  $((H % 250 + 1)) $((H / 250 % 250 + 1)) $((H / 62500 % 250 + 1)) > "$B/hosts"
# sources: src/main/java less excluded-files.txt, as links
rm -rf "$B/src" && mkdir -p "$B/src" && cp -as "$PWD/src/main/java/." "$B/src/"
sed -e 's/#.*//' -e 's/[[:space:]]*$//' excluded-files.txt | while read -r f; do
  if [ -n "$f" ]; then rm -f "$B/src/${f#src/main/java/}"; fi
done
[ -n "${PREPARE_ONLY:-}" ] && exit 0
rm -rf target  # no class of a file now excluded may linger
mvn -B "${@:-test}"
