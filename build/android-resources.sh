#!/usr/bin/env bash
# Puts the AARs' classes on the class paths and links the Android resources with Debian's aapt:
# R classes for the app and each library, and target/resources.ap_ (resources and assets) that
# Robolectric loads. Run by Maven in generate-sources, from the project's root.
set -euo pipefail
T=target
rm -rf "$T/libres" "$T/generated-sources/r"
mkdir -p "$T/libres" "$T/generated-sources/r" "$T/classes" "$T/test-classes"

unpack_classes() { # aar, destination
  local tmp="$T/libres/tmp"
  rm -rf "$tmp" && mkdir -p "$tmp"
  unzip -q -o "$1" 'classes.jar' 'libs/*.jar' -d "$tmp" 2>/dev/null || true
  for jar in "$tmp"/classes.jar "$tmp"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$2" -x 'META-INF/*' 'module-info.class' 2>/dev/null
  done
  rm -rf "$tmp"
}

packages=()
res_args=()
for aar in "$T"/aars/main/*.aar; do
  name=$(basename "$aar" .aar)
  unpack_classes "$aar" "$T/classes"
  pkg=$(unzip -p "$aar" AndroidManifest.xml | grep -o 'package="[^"]*"' | head -1 | cut -d'"' -f2)
  # These two R classes are written by hand in src/main/java.
  case "$pkg" in androidx.cardview|androidx.navigation.common|"") ;; *) packages+=("$pkg") ;; esac
  if [[ $(unzip -Z1 "$aar") == *$'\n'res/*/* ]]; then
    unzip -q -o "$aar" 'res/*' -d "$T/libres/$name"
    res_args+=(-S "$T/libres/$name/res")
  fi
done
for aar in "$T"/aars/all/*.aar; do
  [ -f "$T/aars/main/$(basename "$aar")" ] || unpack_classes "$aar" "$T/test-classes"
done

# aapt v1 does not know some newer resource syntax of the libraries: rewrite it.
perl -0pi -e 's/<id name="([^"]+)"\s*\/>/<item type="id" name="$1"\/>/g;
  s/<attr format="[^"]*" (name="android:[^"]+")/<attr $1/g; s/(<attr name="android:[^"]+")\s+format="[^"]*"/$1/g;
  s/<dimen name="([^"]+)">([^<]*%)<\/dimen>/<item type="dimen" name="$1">$2<\/item>/g' \
  $(find "$T/libres" -path '*/values*' -name '*.xml')
find "$T/libres" -name '*.xml' -not -path '*/values*' -exec perl -pi -e 's/"\@id\//"\@+id\//g' {} +
# Material's <macro> definitions: each @macro/name is replaced by its value.
perl -e '
  my %m; my @files = @ARGV;
  for my $f (@files) { open my $h, "<", $f; local $/; my $s = <$h>;
    while ($s =~ /<macro name="([^"]+)">([^<]*)<\/macro>/g) { $m{$1} = $2 } }
  for my $f (@files) { open my $h, "<", $f; local $/; my $s = <$h>; my $o = $s;
    $s =~ s/\s*<macro name="[^"]+">[^<]*<\/macro>//g;
    for (1..5) { $s =~ s/\@macro\/([\w.]+)/$m{$1}/g }
    if ($s ne $o) { open my $w, ">", $f; print $w $s } }
' $(grep -rl -e '<macro' -e '@macro/' "$T/libres" || true)

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -I "$T/aapt/android-all-14.jar" \
  -S src/main/res "${res_args[@]}" -A src/main/assets \
  -J "$T/generated-sources/r" -F "$T/resources.ap_" --extra-packages "$extra"

# Robolectric reads these from the test class path.
mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.ixvaren
EOF
