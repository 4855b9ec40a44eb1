/*
 * Stand-in for the app's remote video APIs, for runs and tests. It listens on 127.0.0.1 only and
 * reaches no other host. It answers from the JSON files in the directory named by the system
 * property "api.data" (default stubs/api-data, relative to the working directory):
 *   POST .../video/api1.php                       categories.json            {"success":"1","data":[...]}
 *   POST .../<folder>/api2.php (category_name)    api2/<category_name>.json  {"success":"1","data":[...]}
 *   GET/POST .../<Lang> FullScreen Video.json     fullscreen/<Lang>.json     {"array":[...]}
 *   POST .../Api/postLike (VideoID, UniqueKey)    Base64 of {"success":"1","VideoID":..,"Likes":..}
 *   GET /media/<name>.png | .mp4                  small generated placeholder files
 * Media paths in the data ("/media/...") are answered prefixed with this server's base URL.
 * Point the app at it with the system property "api.host" set to baseUrl().
 */
package com.example.spc.earnmoneyusingvideo.stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public class ApiServer {
    private static final Pattern FULLSCREEN = Pattern.compile(".*/([^/]+) FullScreen Video\\.json");
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Map<String, Integer> likes = new HashMap<>();
    private final Path dataDir = Paths.get(System.getProperty("api.data", "stubs/api-data"));
    private final HttpServer server;

    private ApiServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static ApiServer start(int port) throws IOException {
        return new ApiServer(port);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        ApiServer apiServer = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(apiServer.baseUrl());
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            Map<String, String> form = parseForm(exchange);
            Matcher fullscreen = FULLSCREEN.matcher(path);
            if (path.endsWith("/api1.php")) {
                sendJson(exchange, listReply("data", read("categories.json")));
            } else if (path.endsWith("/api2.php")) {
                sendJson(exchange, listReply("data", read("api2/" + form.getOrDefault("category_name", "") + ".json")));
            } else if (fullscreen.matches() && Files.exists(dataDir.resolve("fullscreen/" + fullscreen.group(1) + ".json"))) {
                sendJson(exchange, listReply("array", read("fullscreen/" + fullscreen.group(1) + ".json")));
            } else if (path.endsWith("/postLike")) {
                String videoId = form.getOrDefault("VideoID", "");
                int count;
                synchronized (likes) {
                    count = likes.computeIfAbsent(videoId, this::likesInData) + 1;
                    likes.put(videoId, count);
                }
                JsonObject reply = new JsonObject();
                reply.addProperty("success", "1");
                reply.addProperty("VideoID", videoId);
                reply.addProperty("UniqueKey", form.getOrDefault("UniqueKey", ""));
                reply.addProperty("Likes", count);
                send(exchange, 200, "text/plain; charset=UTF-8",
                        Base64.getEncoder().encode(gson.toJson(reply).getBytes(StandardCharsets.UTF_8)));
            } else if (path.startsWith("/media/") && path.endsWith(".png")) {
                send(exchange, 200, "image/png", png(path.hashCode() & 0xFFFFFF));
            } else if (path.startsWith("/media/") && path.endsWith(".mp4")) {
                send(exchange, 200, "video/mp4", placeholderVideo());
            } else {
                send(exchange, 404, "text/plain; charset=UTF-8", ("not found: " + path).getBytes(StandardCharsets.UTF_8));
            }
        } finally {
            exchange.close();
        }
    }

    /** The entries of a data file (an empty list when it does not exist). */
    private JsonArray read(String name) throws IOException {
        Path file = dataDir.resolve(name);
        if (!Files.isRegularFile(file)) {
            return new JsonArray();
        }
        try (Reader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
            return gson.fromJson(reader, JsonArray.class);
        }
    }

    /** Wraps the entries, with media paths made absolute and like counts brought up to date. */
    private JsonObject listReply(String key, JsonArray entries) {
        for (JsonElement element : entries) {
            JsonObject entry = element.getAsJsonObject();
            for (Map.Entry<String, JsonElement> field : entry.entrySet()) {
                if (field.getValue().isJsonPrimitive() && field.getValue().getAsString().startsWith("/media/")) {
                    field.setValue(gson.toJsonTree(baseUrl() + field.getValue().getAsString()));
                }
            }
            synchronized (likes) {
                if (entry.has("id") && likes.containsKey(entry.get("id").getAsString())) {
                    entry.addProperty("Likes", String.valueOf(likes.get(entry.get("id").getAsString())));
                }
            }
        }
        JsonObject reply = new JsonObject();
        if (key.equals("data")) {
            reply.addProperty("success", "1");
        }
        reply.add(key, entries);
        return reply;
    }

    /** The "Likes" of the video with this id in the api2 data files, or 0. */
    private int likesInData(String videoId) {
        try (Stream<Path> files = Files.list(dataDir.resolve("api2"))) {
            for (Path file : (Iterable<Path>) files::iterator) {
                for (JsonElement element : read("api2/" + file.getFileName())) {
                    JsonObject entry = element.getAsJsonObject();
                    if (entry.has("id") && entry.get("id").getAsString().equals(videoId) && entry.has("Likes")) {
                        return Integer.parseInt(entry.get("Likes").getAsString());
                    }
                }
            }
        } catch (IOException | NumberFormatException e) {
            return 0;
        }
        return 0;
    }

    /** Form fields from the query string and an x-www-form-urlencoded body. */
    private static Map<String, String> parseForm(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        String body;
        try (InputStream in = exchange.getRequestBody()) {
            body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        for (String pair : ((query == null ? "" : query) + "&" + body).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    private void sendJson(HttpExchange exchange, JsonObject reply) throws IOException {
        send(exchange, 200, "application/json; charset=UTF-8", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** A 16x16 PNG of one colour. */
    private static byte[] png(int rgb) throws IOException {
        ByteArrayOutputStream pixels = new ByteArrayOutputStream();
        for (int y = 0; y < 16; y++) {
            pixels.write(0);
            for (int x = 0; x < 16; x++) {
                pixels.write(rgb >> 16);
                pixels.write(rgb >> 8);
                pixels.write(rgb);
            }
        }
        ByteArrayOutputStream compressed = new ByteArrayOutputStream();
        try (DeflaterOutputStream deflater = new DeflaterOutputStream(compressed)) {
            deflater.write(pixels.toByteArray());
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(png, "IHDR", ByteBuffer.allocate(13).putInt(16).putInt(16).put((byte) 8).put((byte) 2).array());
        chunk(png, "IDAT", compressed.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream png, String type, byte[] data) throws IOException {
        byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        png.write(ByteBuffer.allocate(4).putInt(data.length).array());
        png.write(typeBytes);
        png.write(data);
        png.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    /** 4 KB: an MP4 "ftyp" box followed by zeros; not playable, only a stand-in download. */
    private static byte[] placeholderVideo() {
        ByteBuffer video = ByteBuffer.allocate(4096);
        video.putInt(24).put("ftypisom".getBytes(StandardCharsets.US_ASCII)).putInt(512)
                .put("isommp41".getBytes(StandardCharsets.US_ASCII));
        return video.array();
    }
}
