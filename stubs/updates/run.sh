#!/usr/bin/env bash
# STAND-IN run of the update server: makes the server's self-signed certificate and a trust
# store when they are missing, serves FOLDER with UpdateServer.java (as root: port 443),
# then starts DocEmail with the update servers' names pointed at this machine.
# Usage (from anywhere): stubs/updates/run.sh FOLDER
set -eu
here=$(cd "$(dirname "$0")" && pwd)
root=$(cd "$here/../.." && pwd)
folder=$(cd "${1:?usage: run.sh FOLDER}" && pwd)
keystore=$here/server.p12
truststore=$here/truststore.p12

if [ ! -f "$keystore" ] || [ ! -f "$truststore" ]; then
	rm -f "$keystore" "$truststore"
	keytool -genkeypair -alias updates -keyalg RSA -keysize 2048 -validity 3650 \
		-dname CN=www.updates.example -ext SAN=dns:www.updates.example,dns:updates.example \
		-storetype PKCS12 -keystore "$keystore" -storepass changeit
	keytool -exportcert -alias updates -keystore "$keystore" -storepass changeit -rfc -file "$here/server.pem"
	keytool -importcert -noprompt -alias updates -file "$here/server.pem" \
		-storetype PKCS12 -keystore "$truststore" -storepass changeit
	rm -f "$here/server.pem"
fi

java "$here/UpdateServer.java" "$folder" "$keystore" changeit &
server=$!
trap 'kill $server' EXIT
sleep 2

cd "$root"
mvn -B -q compile dependency:build-classpath -Dmdep.outputFile=target/classpath.txt
java -Djdk.net.hosts.file="$here/hosts" -Djavax.net.ssl.trustStore="$truststore" -Djavax.net.ssl.trustStorePassword=changeit \
	-cp "target/classes:$(cat target/classpath.txt)" Application.CL_Application
