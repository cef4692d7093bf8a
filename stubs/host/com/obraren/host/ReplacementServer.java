package com.obraren.host;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the app's own server, which can't be had here: a small HTTP server on this machine
 * (the JDK's) that answers each request with a data file of stubs/server/data. The app's paths and
 * parameter names are hidden strings, so a request carries little more than its method, its path
 * and its parameter values: routes.properties maps "METHOD path" (or "METHOD *") to a file, and a
 * test may change a route with {@link #answer}. The app reaches it through the host setting
 * {@value #HOST_SETTING}, which {@link #start} points at it.
 */
public final class ReplacementServer {

    public static final String HOST_SETTING = "app.host";
    private static final Path DATA = Paths.get("stubs", "server", "data");
    private static final Map<String, String> routes = new ConcurrentHashMap<>();
    private static final List<String> requests = new CopyOnWriteArrayList<>();
    private static HttpServer server;

    /** Starts the server on a free loopback port, points the app's host setting at it and returns its address. */
    public static synchronized String start() throws IOException {
        if (server == null) {
            Properties defaults = new Properties();
            try (InputStream in = Files.newInputStream(DATA.resolve("routes.properties"))) {
                defaults.load(in);
            }
            routes.clear();
            defaults.forEach((k, v) -> routes.put((String) k, (String) v));
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            server.createContext("/", ReplacementServer::handle);
            server.start();
        }
        String host = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        System.setProperty(HOST_SETTING, host);
        return host;
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
        requests.clear();
    }

    /** Answers requests of that method and path (or "*") with the data file, or with 500 when file is null. */
    public static void answer(String method, String path, String file) {
        routes.put(method + " " + path, file == null ? "" : file);
    }

    /** The requests served so far, as "METHOD path?query". */
    public static List<String> requests() {
        return requests;
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getRawQuery();
        requests.add(method + " " + path + (query == null ? "" : "?" + query));
        exchange.getRequestBody().readAllBytes();
        String file = routes.getOrDefault(method + " " + path, routes.get(method + " *"));
        byte[] body;
        int status;
        if (file == null || file.isEmpty()) {
            status = file == null ? 404 : 500;
            body = new byte[0];
        } else {
            status = 200;
            body = Files.readAllBytes(DATA.resolve(file));
        }
        exchange.getResponseHeaders().add("Content-Type", file != null && file.endsWith(".json")
                ? "application/json; charset=utf-8" : "application/octet-stream");
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
