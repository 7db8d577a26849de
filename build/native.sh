#!/usr/bin/env bash
# Builds the app's own JNI library, native-lib, for the host JVM that runs the app under Robolectric.
set -euo pipefail
java_home=$1
mkdir -p target/native
gcc -shared -fPIC -O2 -I"$java_home/include" -I"$java_home/include/linux" \
    -o target/native/libnative-lib.so src/main/cpp/native-lib.c
