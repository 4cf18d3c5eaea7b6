#!/usr/bin/env bash
# The app's local backend: Debian's PostgreSQL and Parse Server 9.10.0 (npm), seeded with the
# AppXML rows and the JSON and image files that the app's lists read (seed/).
#   bash backend/backend.sh start   installs what is missing, starts both, seeds once, waits until they answer
#   bash backend/backend.sh stop    stops what start started, by the pids it kept
# Its state (database, uploaded files, logs, pids) lives in $FACESWAP_BACKEND_STATE, /tmp/faceswap-backend by default.
set -euo pipefail
here=$(cd "$(dirname "$0")" && pwd)
state=${FACESWAP_BACKEND_STATE:-/tmp/faceswap-backend}
server=http://localhost:1337/parse
app_id=faceSwap
master_key=faceSwapMasterKey

as_postgres() { runuser -u postgres -- "$@"; }

start_postgres() {
  if ! ls /usr/lib/postgresql/*/bin/initdb >/dev/null 2>&1; then
    apt-get update -qq && DEBIAN_FRONTEND=noninteractive apt-get install -y -qq postgresql >/dev/null
  fi
  local bin
  bin=$(ls -d /usr/lib/postgresql/*/bin | sort -V | tail -n 1)
  mkdir -p "$state" && chmod 755 "$state"
  if [ ! -f "$state/pg/PG_VERSION" ]; then
    install -d -o postgres -m 700 "$state/pg"
    as_postgres "$bin/initdb" -D "$state/pg" -U postgres -A trust >/dev/null
  fi
  if ! as_postgres "$bin/pg_ctl" -D "$state/pg" status >/dev/null 2>&1; then
    as_postgres "$bin/pg_ctl" -D "$state/pg" -l "$state/pg/log" -w \
      -o "-p 5433 -k $state/pg -c listen_addresses=127.0.0.1" start >/dev/null
  fi
  if ! as_postgres psql -h 127.0.0.1 -p 5433 -U postgres -tAc "select 1 from pg_roles where rolname='faceswap'" | grep -q 1; then
    as_postgres psql -h 127.0.0.1 -p 5433 -U postgres -qc "create role faceswap login password 'faceswap'"
    as_postgres psql -h 127.0.0.1 -p 5433 -U postgres -qc "create database faceswap owner faceswap"
  fi
}

start_parse() {
  [ -d "$here/node_modules/parse-server" ] || (cd "$here" && npm ci --no-audit --no-fund >/dev/null)
  if ! curl -sf "$server/health" >/dev/null; then
    ( cd "$state" && exec nohup node "$here/node_modules/parse-server/bin/parse-server" "$here/config.json" \
        </dev/null >"$state/parse.log" 2>&1 ) &
    echo $! >"$state/parse.pid"
    for _ in $(seq 1 120); do
      curl -sf "$server/health" >/dev/null && return 0
      sleep 0.5
    done
    echo "Parse Server did not answer; see $state/parse.log" >&2
    exit 1
  fi
}

master() { curl -sf -H "X-Parse-Application-Id: $app_id" -H "X-Parse-Master-Key: $master_key" "$@"; }

seed() {
  if master "$server/classes/AppXML?where=%7B%22refCode%22%3A201%7D" 2>/dev/null | grep -q objectId; then
    return 0
  fi
  local files=$server/files/$app_id/ f
  for f in "$here"/seed/*.png; do
    master -H "Content-Type: image/png" --data-binary "@$f" "$server/files/$(basename "$f")" >/dev/null
  done
  for f in "$here"/seed/*.json; do
    sed "s#@FILES@#$files#" "$f" |
      master -H "Content-Type: application/json" --data-binary @- "$server/files/$(basename "$f")" >/dev/null
  done
  master -X POST -H "Content-Type: application/json" "$server/schemas/AppXML" -d '{"className":"AppXML",
    "fields":{"refCode":{"type":"Number"},"jsonChangeTag":{"type":"String"},"jsonFile":{"type":"File"}},
    "classLevelPermissions":{"find":{"*":true},"get":{"*":true},"count":{"*":true},"create":{},"update":{},
    "delete":{},"addField":{},"protectedFields":{}}}' >/dev/null
  local ref tag file
  grep -v '^#' "$here/seed/rows.txt" | while read -r ref tag file; do
    master -X POST -H "Content-Type: application/json" "$server/classes/AppXML" \
      -d "{\"refCode\":$ref,\"jsonChangeTag\":\"$tag\",\"jsonFile\":{\"__type\":\"File\",\"name\":\"$file\"}}" >/dev/null
  done
}

stop() {
  if [ -f "$state/parse.pid" ]; then
    kill "$(cat "$state/parse.pid")" 2>/dev/null || true
    rm -f "$state/parse.pid"
  fi
  if [ -f "$state/pg/postmaster.pid" ]; then
    as_postgres "$(ls -d /usr/lib/postgresql/*/bin | sort -V | tail -n 1)/pg_ctl" -D "$state/pg" -m fast stop >/dev/null || true
  fi
}

case "${1:-}" in
  start) start_postgres; start_parse; seed; echo "backend answering at $server" ;;
  stop) stop ;;
  *) echo "usage: $0 start|stop" >&2; exit 2 ;;
esac
