#!/bin/sh
# Builds the native stand-ins of the central outcome generator into $OUT: the JNI API library and the per-game
# libraries (pay tables 0 to 3; 0 is the default library name).
set -e
mkdir -p "$OUT"
gcc -shared -fPIC -O2 -I"$JAVA_INCLUDE" -I"$JAVA_INCLUDE/linux" -o "$OUT/libOutcomeGeneratorAPI.so" outcome_api.c -ldl
for table in 0 1 2 3; do
  suffix=$table
  [ "$table" = 0 ] && suffix=
  gcc -shared -fPIC -O2 -DPAY_TABLE=$table -o "$OUT/librbgOutcomeGenerator$suffix.so" outcome_game.c
done
