// Stand-in for the app's server (not an app or SDK class): a small HTTP server on the loopback address
// (JDK com.sun.net.httpserver) that answers the requests of com.syvetor.drama.model.DramaNetModel and the app's
// other clients (unnamed.RequestSender / JsonRequest, HttpJsonClient, ApiClient and the other Volley requests).
//
//   String base = LoopbackServer.start();   // "http://127.0.0.1:<port>/", also set as the system property
//   ...                                      // drama.base.url, which unnamed.DebugConfig.getBaseUrl() reads
//   LoopbackServer.stop();
//
// start() must run before the app reads the base URL for the first time: unnamed.AppConstants2.defaultMode holds
// it from its class's first use on (ApplicationHolder.Config.getDefaultMode() -> DebugConfig.getBaseUrl()). The
// port is the system property standin.server.port, else the port of a loopback drama.base.url set beforehand
// (e.g. -Ddrama.base.url=http://127.0.0.1:18080/ on the command line, so the app has it from its first moment),
// else an ephemeral one; a second start() in the same JVM after stop() takes the port of the first again if it is
// free, so that a base URL the app kept stays good.
//
// Each request is answered from what can be read of it (method, path, body in the form the client wrote it, see
// BodyCodec), the data the server ships (dramas.json beside this file) and the state it keeps (ServerState). The
// app's paths and JSON keys are hidden strings ("" at run time): all DramaNetModel requests go to the same kind
// of path (base URL, then "1", "0" and the time) through RequestSender, and their bodies are objects with the one
// key "" (JSONObject.put with one key keeps the last value). So every
// POST gets the same shape of reply, { "": DATA }, filled from the current state (see ServerState).
// Other answers: GET <base>media/cover/<id>.png is a small solid-colour PNG; GET <base>media/video/... is 404
// (no video is shipped); a GET that asks for HTML (the app's H5 pages) gets an empty HTML page.
package standin.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

public final class LoopbackServer {

    /** The system property unnamed.DebugConfig reads the server's base URL from (DebugConfig.BASE_URL_PROPERTY). */
    public static final String BASE_URL_PROPERTY = "drama.base.url";
    /** Optional: the port to listen on (else an ephemeral one). */
    public static final String PORT_PROPERTY = "standin.server.port";
    /** Optional: a path to another data file in the form of dramas.json. */
    public static final String DATA_PROPERTY = "standin.server.data";
    /** JVM-wide entry (one per port) under which the running server is kept for the other class loaders */
    private static final String SERVER_PROPERTY = "standin.server.instance.";

    static final String MEDIA_PATH = "media/";
    private static final String DATA_RESOURCE = "standin/server/dramas.json";
    private static final int LOG_SIZE = 200;
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private static HttpServer server;
    private static ExecutorService executor;
    private static ServerState state;
    private static volatile String baseUrl;
    private static int lastPort;
    private static final Deque<String> log = new ArrayDeque<>();
    private static final AtomicInteger requestCount = new AtomicInteger();

    private LoopbackServer() {
    }

    /** Starts the server (if it is not running) and returns its base URL, which it also sets for the app. */
    public static synchronized String start() {
        if (server != null) {
            return baseUrl;
        }
        Integer port = Integer.getInteger(PORT_PROPERTY);
        if (port == null && lastPort == 0) {
            port = portOf(System.getProperty(BASE_URL_PROPERTY));
        }
        return start(port != null ? port : lastPort);
    }

    /** The port of a loopback base URL set before the start (so the app and the server agree), else null. */
    private static Integer portOf(String url) {
        if (url == null) {
            return null;
        }
        java.util.regex.Matcher m = java.util.regex.Pattern
                .compile("^http://(127\\.0\\.0\\.1|localhost):(\\d{1,5})/?$").matcher(url.trim());
        return m.matches() ? Integer.valueOf(m.group(2)) : null;
    }

    /** Starts the server on the given port (0: an ephemeral one) and returns its base URL. */
    public static synchronized String start(int port) {
        if (server != null) {
            if (port == 0 || server.getAddress().getPort() == port) {
                return baseUrl;
            }
            stop();
        }
        if (state == null) {
            state = new ServerState(readData());
        }
        InetAddress loopback;
        try {
            loopback = InetAddress.getByAddress("localhost", new byte[]{127, 0, 0, 1});
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        HttpServer created;
        try {
            created = HttpServer.create(new InetSocketAddress(loopback, port), 0);
        } catch (IOException e) {
            // a copy of this class in another class loader (each Robolectric sandbox loads the app's classes
            // anew) may serve the port already: share that server
            Object running = System.getProperties().get(SERVER_PROPERTY + port);
            if (running instanceof HttpServer) {
                server = (HttpServer) running;
                baseUrl = "http://" + loopback.getHostAddress() + ":" + port + "/";
                System.setProperty(BASE_URL_PROPERTY, baseUrl);
                return baseUrl;
            }
            if (port == 0 || port != lastPort) {
                throw new IllegalStateException("cannot listen on " + loopback.getHostAddress() + ":" + port, e);
            }
            try {
                created = HttpServer.create(new InetSocketAddress(loopback, 0), 0);
            } catch (IOException again) {
                throw new IllegalStateException("cannot listen on " + loopback.getHostAddress(), again);
            }
        }
        executor = Executors.newFixedThreadPool(4, runnable -> {
            Thread thread = new Thread(runnable, "standin-server");
            thread.setDaemon(true);
            return thread;
        });
        created.setExecutor(executor);
        created.createContext("/", LoopbackServer::handle);
        created.start();
        server = created;
        lastPort = created.getAddress().getPort();
        System.getProperties().put(SERVER_PROPERTY + lastPort, created);
        baseUrl = "http://" + loopback.getHostAddress() + ":" + lastPort + "/";
        System.setProperty(BASE_URL_PROPERTY, baseUrl);
        return baseUrl;
    }

    /** Stops the server; the user state is kept for a next start() (see reset()). */
    public static synchronized void stop() {
        if (server == null) {
            return;
        }
        System.getProperties().remove(SERVER_PROPERTY + server.getAddress().getPort());
        server.stop(0);
        if (executor != null) {
            executor.shutdownNow();
        }
        server = null;
        executor = null;
        if (baseUrl != null && baseUrl.equals(System.getProperty(BASE_URL_PROPERTY))) {
            System.clearProperty(BASE_URL_PROPERTY);
        }
    }

    public static synchronized boolean isRunning() {
        return server != null;
    }

    /** The base URL while running, else null. */
    public static synchronized String getBaseUrl() {
        return server != null ? baseUrl : null;
    }

    /** The state the server keeps (tickets, balance, unlocked episodes), loaded on first use. */
    public static synchronized ServerState getState() {
        if (state == null) {
            state = new ServerState(readData());
        }
        return state;
    }

    /** Sets the user state back to the data's starting state and forgets the request log. */
    public static synchronized void reset() {
        getState().reset();
        synchronized (log) {
            log.clear();
        }
        requestCount.set(0);
    }

    public static int getRequestCount() {
        return requestCount.get();
    }

    /** The last requests, oldest first: "METHOD path <- body form -> reply form". */
    public static List<String> getRecentRequests() {
        synchronized (log) {
            return new ArrayList<>(log);
        }
    }

    private static void handle(HttpExchange exchange) throws IOException {
        try {
            String method = exchange.getRequestMethod();
            String path = exchange.getRequestURI().getRawPath();
            String query = exchange.getRequestURI().getRawQuery();
            byte[] raw = readAll(exchange.getRequestBody());
            String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            String accept = exchange.getRequestHeaders().getFirst("Accept");
            String local = path.startsWith("/") ? path.substring(1) : path;

            if (local.startsWith(MEDIA_PATH)) {
                record(method, path, "media");
                if (local.endsWith(".png")) {
                    send(exchange, 200, "image/png", png(local), method);
                } else {
                    send(exchange, 404, "text/plain", new byte[0], method);
                }
                return;
            }
            BodyCodec.Body body = BodyCodec.read(raw);
            if (("GET".equals(method) || "HEAD".equals(method)) && body.form == BodyCodec.Form.NONE
                    && accept != null && accept.contains("text/html")) {
                record(method, path, "html");
                byte[] page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"></head><body></body></html>"
                        .getBytes(StandardCharsets.UTF_8);
                send(exchange, 200, "text/html; charset=utf-8", page, method);
                return;
            }
            if (body.form == BodyCodec.Form.NONE && query != null && !query.isEmpty()) {
                body = new BodyCodec.Body(BodyCodec.Form.FORM, BodyCodec.formToJson(query), query);
            }
            JsonObject reply = getState().answer(body.json, baseUrl);
            boolean packed = BodyCodec.repliesPacked(body, contentType);
            record(method, path, body.form + " -> " + (packed ? "packed" : "json"));
            send(exchange, 200, packed ? "application/octet-stream" : "application/json; charset=utf-8",
                    BodyCodec.write(GSON.toJson(reply), packed), method);
        } catch (RuntimeException e) {
            record(exchange.getRequestMethod(), exchange.getRequestURI().getRawPath(), "error " + e);
            send(exchange, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8),
                    exchange.getRequestMethod());
        } finally {
            exchange.close();
        }
    }

    private static void record(String method, String path, String what) {
        requestCount.incrementAndGet();
        synchronized (log) {
            if (log.size() == LOG_SIZE) {
                log.removeFirst();
            }
            log.addLast(method + " " + path + " <- " + what);
        }
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] bytes, String method)
            throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        boolean head = "HEAD".equals(method);
        exchange.sendResponseHeaders(code, head || bytes.length == 0 ? -1 : bytes.length);
        if (!head && bytes.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** The shipped data: from the class path, or the file named by DATA_PROPERTY, or stubs/ under a parent dir. */
    private static String readData() {
        String named = System.getProperty(DATA_PROPERTY);
        try {
            if (named != null) {
                return new String(Files.readAllBytes(new File(named).toPath()), StandardCharsets.UTF_8);
            }
            ClassLoader loader = LoopbackServer.class.getClassLoader();
            try (InputStream in = loader == null ? null : loader.getResourceAsStream(DATA_RESOURCE)) {
                if (in != null) {
                    return new String(readAll(in), StandardCharsets.UTF_8);
                }
            }
            for (File dir = new File(System.getProperty("user.dir")).getAbsoluteFile(); dir != null;
                    dir = dir.getParentFile()) {
                File file = new File(dir, "stubs/" + DATA_RESOURCE);
                if (file.isFile()) {
                    return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("cannot read the server data", e);
        }
        throw new IllegalStateException("server data not found: put stubs/ on the class path as a resource root, "
                + "run from the project dir, or set -D" + DATA_PROPERTY + "=<file>");
    }

    /** A 16x16 PNG of one colour taken from the name (placeholder cover art). */
    private static byte[] png(String name) {
        int rgb = 0x404040 | (name.hashCode() & 0xbfbfbf);
        int size = 16;
        byte[] rows = new byte[size * (1 + size * 3)];
        int i = 0;
        for (int y = 0; y < size; y++) {
            rows[i++] = 0;
            for (int x = 0; x < size; x++) {
                rows[i++] = (byte) (rgb >> 16);
                rows[i++] = (byte) (rgb >> 8);
                rows[i++] = (byte) rgb;
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(rows);
        deflater.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[1024];
        while (!deflater.finished()) {
            z.write(buf, 0, deflater.deflate(buf));
        }
        deflater.end();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'}, 0, 8);
        byte[] header = {0, 0, 0, (byte) size, 0, 0, 0, (byte) size, 8, 2, 0, 0, 0};
        chunk(out, "IHDR", header);
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        writeInt(out, data.length);
        out.write(t, 0, 4);
        out.write(data, 0, data.length);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        writeInt(out, (int) crc.getValue());
    }

    private static void writeInt(ByteArrayOutputStream out, int v) {
        out.write(v >>> 24);
        out.write(v >>> 16);
        out.write(v >>> 8);
        out.write(v);
    }
}
