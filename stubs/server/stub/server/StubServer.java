package stub.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Stands in for the app's REST back end (the hosts of constants.ConstantsNetInterfaceMobile): an HTTP server on
 * 127.0.0.1 that holds its data in memory (a JSON document, loaded from the data file a run names or from a string a
 * test writes) and answers in the app's envelope {"code":"1","message":"...","data":...} (code "1" = success, see
 * apiservices.ApiCallBack). Retrofit sends form posts (@FormUrlEncoded) or GET query params; both arrive in
 * {@link Call#params}. Each area of the app adds its endpoints in its own class (e.g. {@link StartEndpoints})
 * through {@link #on}. Requests run one at a time, so endpoints may change the data freely.
 */
public class StubServer {

    /** An endpoint: reads the call and the data, answers with {@link #ok} or {@link #fail}. */
    public interface Endpoint {
        Reply handle(Call call);
    }

    /** What the app sent: path without the leading '/', form and query params, request headers (lower-case names). */
    public static class Call {
        public final String method;
        public final String path;
        public final Map<String, String> params;
        public final Map<String, String> headers;
        /** The request body as sent (a multipart upload's parts are read from it). */
        public final byte[] body;
        /** The caller's IP address, as text. */
        public final String remoteAddress;

        Call(String method, String path, Map<String, String> params, Map<String, String> headers, byte[] body,
                String remoteAddress) {
            this.method = method;
            this.path = path;
            this.params = params;
            this.headers = headers;
            this.body = body;
            this.remoteAddress = remoteAddress;
        }

        public String param(String name) {
            return params.get(name);
        }

        public String header(String name) {
            return headers.get(name.toLowerCase());
        }
    }

    /** An envelope: code, message and data (any Gson-serialisable value, or null). */
    public static class Reply {
        public final String code;
        public final String message;
        public final Object data;

        Reply(String code, String message, Object data) {
            this.code = code;
            this.message = message;
            this.data = data;
        }
    }

    public static Reply ok(Object data) {
        return new Reply("1", "success", data);
    }

    public static Reply fail(String code, String message) {
        return new Reply(code, message, null);
    }

    /** A reply sent as it is, not in the envelope: a page that a WebView loads (message = content type). */
    public static class Page extends Reply {
        Page(String contentType, String text) {
            super("1", contentType, text);
        }
    }

    public static Reply page(String contentType, String text) {
        return new Page(contentType, text);
    }

    /** A file sent as it is, not in the envelope, with its HTTP status (message = content type). */
    public static class Bytes extends Reply {
        final int status;
        final byte[] bytes;

        Bytes(int status, String contentType, byte[] bytes) {
            super(status == 200 ? "1" : String.valueOf(status), contentType, null);
            this.status = status;
            this.bytes = bytes;
        }
    }

    public static Reply bytes(int status, String contentType, byte[] bytes) {
        return new Bytes(status, contentType, bytes);
    }

    public static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private JsonObject data;
    private final Map<String, Endpoint> endpoints = new LinkedHashMap<>();
    private final List<String> log = Collections.synchronizedList(new ArrayList<>());
    private HttpServer http;
    /** What stops with this server (socket servers an endpoint started). */
    private final List<Runnable> onStop = new ArrayList<>();
    /** Files served as GET files/NAME (pictures the data links to), or null. */
    private Path filesDir;

    public StubServer(JsonObject data) {
        this.data = data;
        // every area's endpoints; a part adds its class here
        new StartEndpoints(this).register();
        new LoginEndpoints(this).register();
        new HomeEndpoints(this).register();
        new PracticeEndpoints(this).register();
        new CoursesEndpoints(this).register();
        new ClassroomEndpoints(this).register();
        new PublicClassEndpoints(this).register();
        new UserEndpoints(this).register();
        new TrackEndpoints(this).register();
    }

    public static StubServer fromJson(String json) {
        return new StubServer(JsonParser.parseString(json).getAsJsonObject());
    }

    /** Loads a data file; the folder "files" beside it is served as {server}/files/NAME. */
    public static StubServer fromFile(Path file) throws IOException {
        StubServer server = fromJson(new String(Files.readAllBytes(file), StandardCharsets.UTF_8));
        server.filesDir = file.toAbsolutePath().getParent().resolve("files");
        return server;
    }

    /** Serves the folder dir as {server}/files/NAME (a test's server; fromFile does it for a data file). */
    public StubServer serveFiles(Path dir) {
        filesDir = dir.toAbsolutePath();
        return this;
    }

    /** The data, live: endpoints read and change it (under the server's lock), tests may inspect it. */
    public synchronized JsonObject data() {
        return data;
    }

    /** Replaces the data (a test's own data on a server that keeps running). */
    public synchronized StubServer load(String json) {
        data = JsonParser.parseString(json).getAsJsonObject();
        return this;
    }

    /**
     * Registers an endpoint; method "GET" or "POST", path as in ZenveVioApiInterfaceMobile (no leading '/'); "*" in it
     * matches any characters of one path segment.
     */
    public void on(String method, String path, Endpoint endpoint) {
        endpoints.put(method + " " + path, endpoint);
    }

    /** The endpoint registered with "*" in its path (any characters but '/') that matches "METHOD path", or null. */
    private Endpoint matching(String key) {
        for (Map.Entry<String, Endpoint> e : endpoints.entrySet()) {
            if (e.getKey().contains("*")
                    && key.matches(java.util.regex.Pattern.quote(e.getKey()).replace("*", "\\E[^/]*\\Q"))) {
                return e.getValue();
            }
        }
        return null;
    }

    /** Starts on 127.0.0.1 and a free port. */
    public StubServer start() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        }));
        http.start();
        return this;
    }

    public void stop() {
        if (http != null) http.stop(0);
        for (Runnable r : onStop) r.run();
        onStop.clear();
    }

    /** Runs r when this server stops (e.g. a socket server that an endpoint started on first use). */
    public void onStop(Runnable r) {
        onStop.add(r);
    }

    /** Base URL with a trailing '/', as the app's host prefixes are written ("http://127.0.0.1:PORT/"). */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** "METHOD path -> code" of each request so far. */
    public List<String> log() {
        synchronized (log) {
            return new ArrayList<>(log);
        }
    }

    private void serve(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod();
        String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
        Map<String, String> params = new LinkedHashMap<>();
        parseForm(ex.getRequestURI().getRawQuery(), params);
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        byte[] body = readAll(ex.getRequestBody());
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(body, StandardCharsets.UTF_8), params);
        } else if (type != null && type.startsWith("application/json") && body.length > 0) {
            // a Retrofit @Body (Gson): the members of the object, strings as they are, others as JSON text
            try {
                JsonElement json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
                if (json.isJsonObject()) {
                    for (Map.Entry<String, JsonElement> e : json.getAsJsonObject().entrySet()) {
                        JsonElement v = e.getValue();
                        if (!v.isJsonNull()) params.put(e.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString());
                    }
                }
            } catch (com.google.gson.JsonParseException ignored) {
                // not JSON after all: no params
            }
        }
        Map<String, String> headers = new LinkedHashMap<>();
        ex.getRequestHeaders().forEach((k, v) -> headers.put(k.toLowerCase(), v.isEmpty() ? "" : v.get(0)));

        if (filesDir != null && path.startsWith("files/") && !path.contains("..")) {
            Path file = filesDir.resolve(path.substring("files/".length()));
            boolean found = Files.isRegularFile(file);
            byte[] bytes = found ? Files.readAllBytes(file) : new byte[0];
            log.add(method + " " + path + " -> " + (found ? 200 : 404));
            ex.sendResponseHeaders(found ? 200 : 404, found ? bytes.length : -1);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(bytes);
            }
            return;
        }
        Endpoint endpoint = endpoints.get(method + " " + path);
        if (endpoint == null) endpoint = matching(method + " " + path);
        int status = 200;
        Reply reply;
        if (endpoint == null) {
            status = 404;
            reply = fail("404", "no endpoint " + method + " " + path);
            System.err.println("stub server: no endpoint for " + method + " /" + path + " " + params.keySet());
        } else {
            try {
                synchronized (this) {
                    reply = endpoint.handle(new Call(method, path, params, headers, body,
                            ex.getRemoteAddress().getAddress().getHostAddress()));
                }
            } catch (RuntimeException e) {
                e.printStackTrace();
                status = 500;
                reply = fail("500", "server error: " + e);
            }
        }
        log.add(method + " " + path + " -> " + reply.code);
        if (reply instanceof Bytes) {
            Bytes file = (Bytes) reply;
            ex.getResponseHeaders().set("Content-Type", file.message);
            ex.sendResponseHeaders(file.status, file.bytes.length == 0 ? -1 : file.bytes.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(file.bytes);
            }
            return;
        }
        String text;
        if (reply instanceof Page) {
            text = String.valueOf(reply.data);
            ex.getResponseHeaders().set("Content-Type", reply.message);
        } else {
            JsonObject envelope = new JsonObject();
            envelope.addProperty("code", reply.code);
            envelope.addProperty("message", reply.message);
            envelope.add("data", GSON.toJsonTree(reply.data));
            text = GSON.toJson(envelope);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        }
        // "{server}/" in the data stands for this server's URL (links to pictures it serves)
        byte[] out = text.replace("{server}/", url()).getBytes(StandardCharsets.UTF_8);
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static void parseForm(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) bos.write(buf, 0, n);
        return bos.toByteArray();
    }

    // ---- small helpers for endpoints working on the JSON data ----

    /** The object under a top-level key, or an empty one added there. */
    public JsonObject object(String key) {
        if (!data.has(key) || !data.get(key).isJsonObject()) data.add(key, new JsonObject());
        return data.getAsJsonObject(key);
    }

    /** String value of a member, or null when absent/null. */
    public static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }
}
