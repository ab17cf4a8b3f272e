#!/usr/bin/env python3
"""Stand-in for the platform server, for trying the client here: serves the REST calls the client
makes from the records in stubs/data.json, kept in memory. Tokens are JWTs whose payload is read
with no signature check; a malformed or expired one gets 401."""
import base64, json, os, sys, time
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import urlsplit, parse_qs

DATA = json.load(open(os.path.join(os.path.dirname(__file__), "data.json")))


def claims(token):
    try:
        payload = token.strip().strip('"').split(".")[1]
        found = json.loads(base64.urlsafe_b64decode(payload + "=" * (-len(payload) % 4)))
        return found if found["exp"] > time.time() else None
    except Exception:
        return None


def tree(dept, staff):
    node = {"id": dept["id"], "name": dept["name"],
            "children": [tree(d, staff) for d in DATA["depts"] if d.get("parentId") == dept["id"]]}
    if staff:
        node["users"] = [u for u in DATA["users"] if u.get("deptId") == dept["id"]]
    return node


class Handler(BaseHTTPRequestHandler):
    def reply(self, status, body):
        text = isinstance(body, str)
        data = (body if text else json.dumps(body)).encode()
        self.send_response(status)
        self.send_header("Content-Type", "text/plain" if text else "application/json")
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def route(self, method):
        url = urlsplit(self.path)
        parts = url.path.strip("/").split("/")
        if method == "POST" and parts == ["api", "auth", "passport", "valid"]:
            found = claims(self.rfile.read(int(self.headers.get("Content-Length", 0))).decode())
            return self.reply(200, found) if found else self.reply(401, {"error": "invalid token"})
        auth = self.headers.get("Authorization", "")
        if parts[:2] != ["api", "app-tenant"] or len(parts) < 4:
            return self.reply(404, {"error": "not found"})
        if not auth.startswith("Bearer ") or not claims(auth[7:]):
            return self.reply(401, {"error": "invalid token"})
        kind, rest = parts[2], parts[3:]
        if method == "GET" and kind == "dept" and rest == ["tree"]:
            staff = parse_qs(url.query).get("staff") == ["true"]
            return self.reply(200, tree(next(d for d in DATA["depts"] if not d.get("parentId")), staff))
        records = DATA.get("groups" if kind == "members" else kind + "s", [])
        if method == "GET" and rest == ["list"] and kind != "members":
            return self.reply(200, records)
        if method == "GET" and rest == ["count"] and kind in ("user", "group"):
            return self.reply(200, str(len(records)))
        if method == "GET" and rest[0] == "page" and len(rest) == 3 and kind in ("user", "group"):
            first, count = int(rest[1]), int(rest[2])
            return self.reply(200, records[first:first + count])
        found = [r for r in records if len(rest) == 1 and r["id"] == rest[0]]
        if not found or kind not in ("user", "group", "members") or method == "DELETE" and kind != "user":
            return self.reply(404, {"error": "not found"})
        if method == "DELETE":
            records.remove(found[0])
            return self.reply(204, "")
        if kind == "members":
            return self.reply(200, [u for u in DATA["users"] if u["id"] in found[0]["members"]])
        return self.reply(200, found[0])

    def do_GET(self):
        self.route("GET")

    def do_POST(self):
        self.route("POST")

    def do_DELETE(self):
        self.route("DELETE")


if __name__ == "__main__":
    port = int(sys.argv[1]) if len(sys.argv) > 1 else 8080
    print(f"stand-in platform server on http://127.0.0.1:{port}/", flush=True)
    ThreadingHTTPServer(("127.0.0.1", port), Handler).serve_forever()
