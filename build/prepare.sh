#!/usr/bin/env bash
# Build step run by Maven (generate-sources): unpacks the AAR dependencies, merges their
# resources with the app's through aapt (R classes + the resource apk Robolectric loads),
# and copies the compiled sources (src/main/java less build/left-out.txt, plus stubs/) to one tree.
set -euo pipefail
base="$1"; target="$base/target"; aar="$target/aar"
framework=/usr/share/android-framework-res/framework-res.apk

# 1. Sources that the build compiles.
rm -rf "$target/src-in"; mkdir -p "$target/src-in"
(cd "$base/src/main/java" && find . -type f \( -name '*.kt' -o -name '*.java' \) | sed 's|^\./||' | sort) > "$target/all-sources.txt"
grep -v -e '^#' -e '^\s*$' "$base/build/left-out.txt" | sed 's/\s*#.*$//' | sort -u > "$target/left-out.sorted" || true
comm -23 "$target/all-sources.txt" "$target/left-out.sorted" > "$target/built-sources.txt"
(cd "$base/src/main/java" && tar cf - -T "$target/built-sources.txt") | (cd "$target/src-in" && tar xf -)
if [ -d "$base/stubs" ]; then
  (cd "$base/stubs" && find . -type f \( -name '*.kt' -o -name '*.java' \) -print0 | tar cf - --null -T -) | (cd "$target/src-in" && tar xf -)
fi

# 2. Unpack each AAR into its own folder: main ones, and those only the tests need.
mkdir -p "$aar/x/main" "$aar/x/test"
unpack() { # $1 = aar file, $2 = folder, $3 = where its jars go
  local d="$2/$(basename "$1" .aar)"
  mkdir -p "$d" && unzip -qo "$1" -d "$d"
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d "$3"
  done
  return 0
}
for f in "$aar"/main/*.aar; do unpack "$f" "$aar/x/main" "$target/classes"; done
for f in "$aar"/all/*.aar; do
  [ -f "$aar/main/$(basename "$f")" ] || unpack "$f" "$aar/x/test" "$target/test-classes"
done

# 3. Make the AAR resources readable by aapt v1 (framework-res is API 29).
find "$aar/x" -mindepth 4 -maxdepth 4 -type d -path '*/res/*' -regex '.*-v3[0-7]\(-.*\)?$' -exec rm -rf {} +
find "$aar/x" -path '*/res/values*' -name '*.xml' -print0 | xargs -0 -r sed -i -E \
  -e 's/<id name=/<item type="id" name=/g' \
  -e 's#<attr name="android:lStar"[^>]*/>##g' \
  -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' \
  -e 's#<dimen name="([^"]*)">([0-9.]+%)</dimen>#<item name="\1" type="dimen">\2</item>#g'
find "$aar/x" -path '*/res/layout*' -name '*.xml' -print0 | xargs -0 -r sed -i -e 's#"@id/#"@+id/#g'
# aapt v1 has no <macro>: put each macro's value in place of its references.
python3 - "$aar/x" <<'PY'
import re, sys, pathlib
for res in pathlib.Path(sys.argv[1]).glob('*/*/res'):
    files = [p for p in res.rglob('*.xml')]
    macros = {}
    for p in files:
        t = p.read_text(encoding='utf-8')
        if '<macro' in t:
            macros.update(re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', t))
            p.write_text(re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', t), encoding='utf-8')
    if macros:
        for p in files:
            t = p.read_text(encoding='utf-8')
            if '@macro/' in t:
                p.write_text(re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros[m.group(1)].strip(), t), encoding='utf-8')
PY

# 4. aapt: one merged resource table, R.java for the app (package app) and each library package.
sargs=(); [ -d "$base/src/main/res" ] && sargs+=(-S "$base/src/main/res")
for d in "$aar"/x/main/* "$aar"/x/test/*; do
  [ -d "$d/res" ] && sargs+=(-S "$d/res")
done
mkdir -p "$target/generated-sources/aapt"
aapt package -f -m --auto-add-overlay --no-version-vectors --custom-package app \
  -J "$target/generated-sources/aapt" -M "${MANIFEST:-$base/src/main/AndroidManifest.xml}" -I "$framework" \
  -F "$target/resources.ap_" "${sargs[@]}"
# Each library package gets an R class with only the symbols of its own R.txt, valued from the
# merged table (aapt's --extra-packages would copy the whole table into every package).
python3 - "$target/generated-sources/aapt" "$aar/x" "$base/src/main/res" "$(cat "$base/build/r-packages.txt")" <<'PY'
import re, sys, pathlib
out, aars = pathlib.Path(sys.argv[1]), pathlib.Path(sys.argv[2])
src = re.sub(r'/\*.*?\*/', '', (out / 'app/R.java').read_text(), flags=re.S)
table = {}
for m in re.finditer(r'public static final class (\w+) \{(.*?)\n    \}', src, re.S):
    for d in re.finditer(r'public static final (int(?:\[\])?) (\w+)\s*=\s*([^;]*);', m.group(2), re.S):
        table[(m.group(1), d.group(2))] = (d.group(1), d.group(3).strip())
by_pkg = {}
for rtxt in list(aars.glob('*/*/R.txt')):
    if rtxt.stat().st_size == 0: continue
    man = (rtxt.parent / 'AndroidManifest.xml').read_text()
    pkg = re.search(r'package="([^"]+)"', man).group(1)
    syms = by_pkg.setdefault(pkg, {})
    for line in rtxt.read_text().splitlines():
        p = line.split()
        if len(p) >= 3 and (p[1], p[2]) in table: syms.setdefault(p[1], set()).add(p[2])
# The app's own code reaches its R in several packages (app.R is the one aapt writes): each of
# these gets the app's own symbols.
own = {}
res = pathlib.Path(sys.argv[3])
for f in res.glob('*/*'):
    kind = f.parent.name.split('-')[0]
    if kind != 'values':
        own.setdefault(kind, set()).add(f.name.split('.')[0])
        continue
    for t, n in re.findall(r'<(\w+)\s[^>]*?name="([^"]+)"', f.read_text()):
        if t in ('public', 'attr', 'enum', 'flag', 'eat-comment'): continue
        m = re.search(r'type="(\w+)"', t) if t == 'item' else None
        typ = {'string-array': 'array', 'integer-array': 'array', 'declare-styleable': 'styleable'}.get(t, t)
        if t == 'item':
            mm = re.search(r'<item\s[^>]*name="%s"[^>]*type="(\w+)"|<item\s[^>]*type="(\w+)"[^>]*name="%s"' % (re.escape(n), re.escape(n)), f.read_text())
            if not mm: continue
            typ = mm.group(1) or mm.group(2)
        own.setdefault(typ, set()).add(n.replace('.', '_'))
for pkg in sys.argv[4].split():
    by_pkg[pkg] = {t: set(n for n in ns if (t, n) in table) for t, ns in own.items()}
for pkg, syms in by_pkg.items():
    lines = [f'package {pkg};', '', 'public final class R {']
    for typ in sorted(syms):
        lines.append(f'    public static final class {typ} {{')
        for name in sorted(syms[typ]):
            t, v = table[(typ, name)]
            lines.append(f'        public static final {t} {name} = {v};')
        lines.append('    }')
    lines.append('}')
    d = out / pkg.replace('.', '/'); d.mkdir(parents=True, exist_ok=True)
    (d / 'R.java').write_text('\n'.join(lines) + '\n')
PY

# 5. Robolectric reads the app's resources and manifest from the resource apk.
mkdir -p "$target/test-classes/com/android/tools"
echo "android_resource_apk=$target/resources.ap_" > "$target/test-classes/com/android/tools/test_config.properties"
