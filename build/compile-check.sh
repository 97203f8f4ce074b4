#!/bin/sh
# Fast javac check without Maven (safe to run by several helpers at once): compiles src/main/java, stubs/java and the
# R sources of the last mvn run into a fresh temp dir. With "tests" as argument also src/test/java and stubs/server.
cd "$(dirname "$0")/.." || exit 1
[ -f target/classpath.txt ] || { echo "run mvn once first: flock /tmp/mvn.lock mvn -o -B generate-sources"; exit 1; }
out=$(mktemp -d); trap 'rm -rf "$out"' EXIT
cp="$(cat target/classpath.txt):$(find target/aar -name classes.jar -o -path '*/libs/*.jar' | tr '\n' ':')"
jc() { d=$1; shift; javac -Xmaxerrs 2000 -nowarn -encoding UTF-8 -proc:none -d "$out/$d" -cp "$cp" $(find "$@" -name '*.java'); }
jc main src/main/java stubs/java target/generated-sources/r || exit 1
[ "$1" = tests ] || exit 0
cp="$out/main:$cp" jc test src/test/java stubs/server && echo "tests compile"
