#!/usr/bin/env bash
# Starts the app in this terminal under Robolectric (dk.pelvovia.cobra.AppHost, the app's host).
# Usage: ./run-app.sh [STORE_URL [SOURCE]]   STORE_URL points the store URL setting at the update
# stand-in; SOURCE is the data source (setting 12): 0 ALLCOM, 1 TM3 (meter stand-in), 2 EXTERNAL, 3 SIMULATOR.
set -euo pipefail
cd "$(dirname "$0")"
mvn -B -q test-compile dependency:build-classpath -Dmdep.includeScope=test -Dmdep.outputFile=target/test.cp
exec java -Drobolectric.usePreinstrumentedJars=false -Djava.library.path=target/native -Djna.library.path=target/native \
  ${1:+-Dstore=$1} ${2:+-Dsource=$2} -cp "target/test-classes:target/classes:$(cat target/test.cp)" dk.pelvovia.cobra.AppHost
