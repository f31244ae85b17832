#!/usr/bin/env bash
# Prepares what Maven cannot: unpacks the AARs onto the class path, makes R and the
# resource table with Debian's aapt, and lays out the sources that are in the build.
set -euo pipefail
cd "$(dirname "$0")/.."
T=$(realpath -m --relative-to=. "${1:-target}")
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
APP_PACKAGES=com.syvetor.drama:com.talratra.guang:com.syvetor.basis:com.talratra.guang.content:com.talratra.guang.base:com.syvetor.syhsdk:com.talratra.guang.adsource.baidusource:com.talratra.guang.adsource.csjsource:com.talratra.guang.adsource.kuaishousource

if [ "${2:-}" = route-tables ]; then # target route-tables <compile class path> (pom.xml, after Kotlin, before javac)
  # ARouter's route tables (com.alibaba.android.arouter.routes.ARouter$$Root$$app, $$Group$$<group>,
  # $$Providers$$app) for every @Route class in the build, by arouter-compiler's RouteProcessor in one javac run:
  # the Java classes are read from source, the Kotlin ones from their classes. The tree holds the @Autowired
  # injectors (X$$ARouter$$Autowired) already, so only the RouteProcessor runs.
  OUT="$T/generated-sources/arouter"; rm -rf "$OUT"; mkdir -p "$OUT"
  ROUTES=$({ grep -rlE --include='*.java' --include='*.kt' '^@Route[ (]' "$T/generated-sources/app" stubs || true; } | sort | while read -r f; do
    pkg=$(sed -nE 's/^package +([A-Za-z0-9_.]+).*/\1/p' "$f" | head -1)
    awk -v p="${pkg:+$pkg.}" '/^@Route[ (]/ { r = 1 } r && match($0, /(class|object) +[A-Za-z0-9_]+/) {
      n = split(substr($0, RSTART, RLENGTH), w, / +/); print p w[n]; r = 0 }' "$f"
  done)
  [ -n "$ROUTES" ] || exit 0
  javac -proc:only -implicit:none -encoding UTF-8 -nowarn -s "$OUT" -cp "$3" \
    -sourcepath "$T/generated-sources/app:$T/generated-sources/r:$T/generated-sources/protobuf/java:stubs" \
    -processorpath "$(ls "$T"/tools/arouter-processor/*.jar | paste -sd:)" -AAROUTER_MODULE_NAME=app \
    -processor com.alibaba.android.arouter.compiler.processor.RouteProcessor $ROUTES > "$T/route-tables.log" 2>&1 \
    || { cat "$T/route-tables.log"; exit 1; }
  exit 0
fi

unpack() { # aar-dir classes-dir
  local src=$1 dest=$2
  mkdir -p "$T/aar" "$dest"
  for aar in "$src"/*.aar; do
    [ -e "$aar" ] || continue
    local name; name=$(basename "$aar" .aar)
    local dir="$T/aar/$name"
    [ -e "$dir/.done" ] && continue
    rm -rf "$dir"; mkdir -p "$dir"
    (cd "$dir" && jar xf "$OLDPWD/$aar")
    for j in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -e "$j" ] && (cd "$dest" && jar xf "$OLDPWD/$j" && rm -rf META-INF/MANIFEST.MF)
    done
    touch "$dir/.done"
  done
}
unpack "$T/aars" "$T/classes"
# ARouter's runtime and compiler name the support library (android.support.v4.app.Fragment, ActivityCompat):
# jetifier (build/Jetify.java) rewrites them to AndroidX, the runtime over its unpacked classes, the compiler
# into the processor path that the route-tables step above uses
JETIFY=()
for A in "$T"/aar/arouter-api-*; do
  if [ -d "$A" ] && [ ! -e "$A/.jetified" ]; then JETIFY+=("$A/classes.jar" "$A/classes-androidx.jar"); fi
done
for C in "$T"/tools/arouter-compiler/*.jar; do
  J="$T/tools/arouter-processor/$(basename "$C" .jar)-androidx.jar"
  if [ -e "$C" ] && [ ! -e "$J" ]; then JETIFY+=("$C" "$J"); fi
done
[ ${#JETIFY[@]} -eq 0 ] || java -cp "$T/tools/jetifier/*" build/Jetify.java "${JETIFY[@]}" > "$T/jetify.log" 2>&1 \
  || { cat "$T/jetify.log"; exit 1; }
for A in "$T"/aar/arouter-api-*; do
  if [ ! -d "$A" ] || [ -e "$A/.jetified" ]; then continue; fi
  (cd "$T/classes" && jar xf "$OLDPWD/$A/classes-androidx.jar" && rm -rf META-INF/MANIFEST.MF)
  touch "$A/.jetified"
done
# test-only AARs (e.g. androidx.test:monitor) go to the test class path
mkdir -p "$T/test-only-aars"
for aar in "$T"/test-aars/*.aar; do
  [ -e "$T/aars/$(basename "$aar")" ] || cp -u "$aar" "$T/test-only-aars/"
done
unpack "$T/test-only-aars" "$T/test-classes"

# library resources, rewritten where aapt v1 refuses them
RES_ARGS=()
LIB_PACKAGES=""
for aar in "$T"/aars/*.aar; do
  dir="$T/aar/$(basename "$aar" .aar)"
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -d "$dir/res" ] || continue
  [ -n "$pkg" ] && LIB_PACKAGES="$LIB_PACKAGES:$pkg"
  if [ ! -e "$dir/.res-fixed" ]; then
    rm -rf "$dir/res-fixed"; cp -r "$dir/res" "$dir/res-fixed"
    # API 29's framework table (aapt's -I) lacks what v30+ resources name; they apply only above it
    find "$dir/res-fixed" -maxdepth 1 -type d -regex '.*-v\(3[0-9]\)' -exec rm -rf {} +
    find "$dir/res-fixed" -path '*layout*' -name '*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
    find "$dir/res-fixed" -path '*values*' -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)" */>#<item type="id" name="\1"/>#g' \
      -e 's#(<attr name="android:[^"]*") format="[^"]*"#\1#g' \
      -e 's#<attr format="[^"]*" (name="android:[^"]*")#<attr \1#g' \
      -e '/<attr name="android:lStar"\/>/d' \
      -e 's#<dimen name="([^"]*)">([0-9.]+%)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g' {} +
    # aapt v1 has no <macro>: put each macro's value where it is used
    perl -0777 -e 'my @f=@ARGV; my %m; for (@f) { local @ARGV=($_); my $t=<>; $m{$1}=$2 while $t=~m#<macro name="([^"]+)">\s*(.*?)\s*</macro>#gs }
      for (@f) { local @ARGV=($_); my $t=<>; my $o=$t; $t=~s#<macro name="[^"]+">.*?</macro>##gs; for (1..3) { $t=~s#\@macro/([\w.]+)#exists $m{$1} ? $m{$1} : "\@macro/$1"#ge }
        if ($t ne $o) { open my $h, ">", $_; print $h $t } }' $(find "$dir/res-fixed" -name '*.xml')
    touch "$dir/.res-fixed"
  fi
  RES_ARGS+=(-S "$dir/res-fixed")
done
rm -rf "$T/generated-sources/r"; mkdir -p "$T/generated-sources/r"
ASSETS=(); [ -d src/main/assets ] && ASSETS=(-A src/main/assets)
# while the Application class is outside the build (build/outside.txt), the manifest in use names none
if grep -qx 'com/syvetor/main/DramaApplication.java' build/outside.txt; then
  sed '/android:name="com.syvetor.main.DramaApplication"/d' src/main/AndroidManifest.xml > "$T/AndroidManifest.xml"
else
  cp src/main/AndroidManifest.xml "$T/AndroidManifest.xml"
fi
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$T/AndroidManifest.xml" -S src/main/res "${RES_ARGS[@]}" "${ASSETS[@]}" \
  -I "$FRAMEWORK" -J "$T/generated-sources/r" -F "$T/resources.ap_" \
  --output-text-symbols "$T" --extra-packages "$APP_PACKAGES" >"$T/aapt.log" 2>&1 || { cat "$T/aapt.log"; exit 1; }
# each library's R: the symbols of its R.txt with the ids of the final table (those it lacks are dropped);
# android:lStar (API 31) is not in API 29's table: androidx.core's reads of it get its own lStar's index
for aar in "$T"/aars/*.aar; do
  dir="$T/aar/$(basename "$aar" .aar)"
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -s "$dir/R.txt" ] && [ -n "$pkg" ] || continue
  out="$T/generated-sources/r/${pkg//.//}"; mkdir -p "$out"
  perl -e 'my ($final, $lib, $pkg) = @ARGV; my %v;
    open F, $final or die; while (<F>) { chomp; $v{"$2 $3"} = $4 if /^(int(?:\[\])?) (\w+) (\w+) (.*)$/ } close F;
    $v{"styleable ColorStateListItem_android_lStar"} //= $v{"styleable ColorStateListItem_lStar"};
    my %t; open L, $lib or die; while (<L>) { chomp; next unless /^(int(?:\[\])?) (\w+) (\w+) /;
      my ($k, $type, $name) = ($1, $2, $3); my $x = $v{"$type $name"}; next unless defined $x;
      $x =~ s/\{\s*\}/{}/; $x = "new int[]$x" if $k eq "int[]"; push @{$t{$type}}, "    public static final $k $name = $x;\n" } close L;
    print "package $pkg;\n\npublic final class R {\n";
    for my $type (sort keys %t) { print "  public static final class $type {\n", @{$t{$type}}, "  }\n" } print "}\n"' \
    "$T/R.txt" "$dir/R.txt" "$pkg" > "$out/R.java"
done

# the first-commit sources in the build: all of src/main/java but those build/outside.txt names
rm -rf "$T/generated-sources/app"; mkdir -p "$T/generated-sources/app"
(cd src/main/java && find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's|^\./||' | sort) \
  | grep -vxF -f <(grep -v '^#' build/outside.txt | sed '/^$/d') \
  | (cd src/main/java && xargs -r cp --parents -t "../../../$T/generated-sources/app")
