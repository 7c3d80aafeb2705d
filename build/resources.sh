#!/bin/sh
# Does for each AAR in the current folder what Android's build does: its classes go into the
# app's classes, as an APK holds them, and its res/ with the app's manifest into one resource
# package and the R classes of the app and of each library, through Debian's aapt.
# Arguments: classes folder, android jar, manifest, folder for R.java, resource package.
set -e
classes=$1 android=$2 manifest=$3 generated=$4 package=$5
res='' packages=''
for aar in *.aar; do
	dir=${aar%.aar}
	rm -rf "$dir"; mkdir "$dir"; unzip -q "$aar" -d "$dir"
	if [ -f "$dir/classes.jar" ]; then
		unzip -q -o "$dir/classes.jar" -d "$classes"
	fi
	[ -d "$dir/res" ] || continue
	# Debian's aapt reads no <id name="…"/> shorthand
	find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i 's/<id name=/<item type="id" name=/' {} +
	res="$res -S $dir/res"
	packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")"
done
mkdir -p "$generated"
aapt package -f -m --auto-add-overlay -M "$manifest" -I "$android" $res \
	--extra-packages "${packages#:}" -J "$generated" -F "$package"
