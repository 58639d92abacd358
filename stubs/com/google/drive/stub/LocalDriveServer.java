// Stands in for Google Drive (a server that can't be had here): a small HTTP server on 127.0.0.1
// that holds files and answers the two Drive v3 calls the restore makes, the file list
// (GET drive/v3/files, honouring name = '...' in q) and the media download
// (GET [download/]drive/v3/files/{id}?alt=media), from what it holds. Requests must carry the
// bearer token it was given. Point DriveSync.DriveFactory.rootUrl at getRootUrl().
package com.google.drive.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LocalDriveServer {

    private static final Pattern NAME_IN_QUERY = Pattern.compile("name\\s*=\\s*'((?:[^'\\\\]|\\\\.)*)'");

    private final String token;
    private final Map<String, String> names = new LinkedHashMap<>();
    private final Map<String, byte[]> contents = new LinkedHashMap<>();
    private HttpServer server;
    private int nextId = 1;

    public LocalDriveServer(String token) {
        this.token = token;
    }

    /** Binds to a free port on 127.0.0.1 and starts answering. */
    public void start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public String getRootUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** Stores a file under the given name; returns its id. */
    public synchronized String putFile(String name, byte[] content) {
        String id = "file" + nextId++;
        names.put(id, name);
        contents.put(id, content);
        return id;
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            if (!("Bearer " + token).equals(exchange.getRequestHeaders().getFirst("Authorization"))) {
                send(exchange, 401, "application/json", error(401, "Invalid Credentials"));
                return;
            }
            String path = exchange.getRequestURI().getPath().replaceFirst("^/download/", "/");
            Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
            if (!"GET".equals(exchange.getRequestMethod())) {
                send(exchange, 405, "application/json", error(405, "Method not allowed"));
            } else if (path.equals("/drive/v3/files")) {
                // Every match comes back in one response with no nextPageToken, whereas Drive
                // pages the list by pageSize.
                send(exchange, 200, "application/json", list(query.get("q")));
            } else if (path.startsWith("/drive/v3/files/") && "media".equals(query.get("alt"))) {
                byte[] content;
                synchronized (this) {
                    content = contents.get(path.substring("/drive/v3/files/".length()));
                }
                if (content == null) {
                    send(exchange, 404, "application/json", error(404, "File not found"));
                } else {
                    send(exchange, 200, "application/octet-stream", content);
                }
            } else {
                send(exchange, 404, "application/json", error(404, "Not found"));
            }
        } finally {
            exchange.close();
        }
    }

    private synchronized byte[] list(String q) {
        String wanted = null;
        if (q != null) {
            // Only the first name clause is read and any other term of q, such as trashed or
            // parents, is ignored; Drive applies the whole query.
            Matcher m = NAME_IN_QUERY.matcher(q);
            if (m.find()) {
                wanted = m.group(1).replaceAll("\\\\(.)", "$1");
            }
        }
        StringBuilder json = new StringBuilder("{\"kind\":\"drive#fileList\",\"files\":[");
        String separator = "";
        for (Map.Entry<String, String> file : names.entrySet()) {
            if (wanted != null && !wanted.equals(file.getValue())) {
                continue;
            }
            // Always these four fields and the octet-stream type, whatever fields asks for; Drive
            // returns the requested fields and each file's stored type.
            json.append(separator).append("{\"kind\":\"drive#file\",\"id\":\"").append(escape(file.getKey()))
                    .append("\",\"name\":\"").append(escape(file.getValue()))
                    .append("\",\"mimeType\":\"application/octet-stream\"}");
            separator = ",";
        }
        return json.append("]}").toString().getBytes(StandardCharsets.UTF_8);
    }

    private static byte[] error(int code, String message) {
        return ("{\"error\":{\"code\":" + code + ",\"message\":\"" + message + "\"}}").getBytes(StandardCharsets.UTF_8);
    }

    private static String escape(String s) {
        return s.replace("\\", "\\\\").replace("\"", "\\\"");
    }

    private static Map<String, String> parseQuery(String rawQuery) throws IOException {
        Map<String, String> query = new LinkedHashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                query.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return query;
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
