#!/bin/sh
set -e
mvn -q test-compile
aapt2 compile --dir src/main/res -o target/res.zip
sed -n '/ class /h; /=0x/{G; s/.*int \(.*\)=\(.*\);\n.* class \(.*\) {/com.sellerex.books101764:\3\/\1 = \2/p}' src/main/java/com/sellerex/books101764/R.java > target/ids
aapt2 link -I $(find ~/.m2 -name 'android-all-14*.jar') --manifest src/main/AndroidManifest.xml --stable-ids target/ids -o target/app.ap_ target/res.zip
unzip -p $(find ~/.m2 -name 'monitor-*.aar') classes.jar | (cd target/test-classes && jar x)
mvn test "$@"
