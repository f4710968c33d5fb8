#!/usr/bin/env bash
# Runs a headless battle of aaa.r.ScalarR in the real Robocode engine:
#   bash battle.sh ROUNDS OPPONENT...   e.g. bash battle.sh 10 sample.Walls
# Prints the robot's own output and the results. PAINTING=true also runs the robot's painting.
set -euo pipefail
cd "$(dirname "$0")"
mvn -q -DskipTests test-compile dependency:build-classpath -Dmdep.outputFile=target/classpath.txt -Dmdep.includeScope=test
exec java --add-opens java.base/sun.net.www.protocol.jar=ALL-UNNAMED -Djava.security.manager=allow \
  -DPAINTING="${PAINTING:-false}" -Dsun.io.useCanonCaches=false \
  -cp "target/classes:target/test-classes:$(cat target/classpath.txt)" aaa.r.BattleRun "$@"
