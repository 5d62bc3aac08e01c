package infoserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * Stand-in for the info server behind Constants.BASE_URL, which can't be had here. It does that
 * server's work for Services.getInfo: GET /info?pkg_name=... answers the record stored for that
 * package in a JSON data file ({"package name": {Info's fields}}), read on every request, and 404
 * for a package it has no record of. Any other path is served as a file from the data file's
 * folder. It listens on loopback only.
 */
public final class InfoServer {

    /** The port the shipped data file's icon URLs name; the system property infoserver.port changes it. */
    public static final int DEFAULT_PORT = 8765;

    public static final Path SHIPPED_DATA = Path.of("stubs/infoserver/data/info.json");

    private InfoServer() {
    }

    public static int port() {
        return Integer.getInteger("infoserver.port", DEFAULT_PORT);
    }

    public static HttpServer start(Path dataFile, int port) throws IOException {
        HttpServer server = HttpServer.create(
                new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            try {
                if (exchange.getRequestURI().getPath().equals("/info")) {
                    answerInfo(exchange, dataFile);
                } else {
                    answerFile(exchange, dataFile.toAbsolutePath().getParent());
                }
            } finally {
                exchange.close();
            }
        });
        server.start();
        return server;
    }

    private static void answerInfo(HttpExchange exchange, Path dataFile) throws IOException {
        String packageName = queryParameter(exchange.getRequestURI().getRawQuery(), "pkg_name");
        JsonObject records = JsonParser.parseString(Files.readString(dataFile)).getAsJsonObject();
        JsonElement record = packageName == null ? null : records.get(packageName);
        if (record == null) {
            answer(exchange, 404, "application/json", "{}".getBytes(StandardCharsets.UTF_8));
        } else {
            answer(exchange, 200, "application/json", record.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void answerFile(HttpExchange exchange, Path folder) throws IOException {
        Path file = folder.resolve(exchange.getRequestURI().getPath().substring(1)).normalize();
        if (!file.startsWith(folder) || !Files.isRegularFile(file)) {
            answer(exchange, 404, "text/plain", new byte[0]);
        } else {
            String type = Files.probeContentType(file);
            answer(exchange, 200, type == null ? "application/octet-stream" : type, Files.readAllBytes(file));
        }
    }

    private static String queryParameter(String rawQuery, String name) {
        if (rawQuery == null) return null;
        for (String pair : rawQuery.split("&")) {
            String[] parts = pair.split("=", 2);
            if (parts[0].equals(name)) {
                return URLDecoder.decode(parts.length > 1 ? parts[1] : "", StandardCharsets.UTF_8);
            }
        }
        return null;
    }

    private static void answer(HttpExchange exchange, int status, String type, byte[] body)
            throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
