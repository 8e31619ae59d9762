package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the app's backend (every *.example host of the code is this one server).
 * Plain HTTP on 127.0.0.1 (port: start(int) / system property backend.port, default 80) and
 * HTTPS on port 443 with the self-signed certificate of backend/server.p12. State lives in
 * memory (see Store), seeded from backend/seed.json.
 * Answers use the app's envelope {"result":0,"msg":...,"datas":...}; see Api for the paths.
 */
public final class Backend {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final String KEY_PASSWORD = "changeit";

    private static final Map<String, Integer> ANSWERED = new java.util.concurrent.ConcurrentHashMap<>();
    private static final Map<String, String> LAST_URL = new java.util.concurrent.ConcurrentHashMap<>();
    private static HttpServer http;
    private static HttpsServer https;
    private static Store store;
    private static Api api;
    private static Path uploads;
    private static int httpPort;

    private Backend() {
    }

    public static void main(String[] args) {
        start(Integer.getInteger("backend.port", 80));
        System.out.println("[backend] serving http on 127.0.0.1:" + httpPort
                + (https != null ? ", https on " + https.getAddress().getPort() : ""));
    }

    /** Starts the server once per JVM; later calls do nothing. */
    public static synchronized void start(int port) {
        if (http != null) {
            return;
        }
        try {
            store = new Store();
            store.load(openSeed());
            uploads = Files.createTempDirectory("backend-uploads");
            api = new Api(store);
            InetAddress loopback = InetAddress.getByName("127.0.0.1");
            HttpServer server = HttpServer.create(new InetSocketAddress(loopback, port), 50);
            server.createContext("/", Backend::handle);
            server.setExecutor(Executors.newCachedThreadPool(daemonThreads()));
            server.start();
            http = server;
            httpPort = server.getAddress().getPort();
            startHttps(loopback, 443);
        } catch (IOException e) {
            throw new IllegalStateException("backend could not start on port " + port, e);
        }
    }

    private static void startHttps(InetAddress loopback, int port) {
        try (InputStream in = Backend.class.getResourceAsStream("server.p12")) {
            KeyStore keyStore = KeyStore.getInstance("PKCS12");
            keyStore.load(in, KEY_PASSWORD.toCharArray());
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(keyStore, KEY_PASSWORD.toCharArray());
            SSLContext ssl = SSLContext.getInstance("TLS");
            ssl.init(kmf.getKeyManagers(), null, null);
            HttpsServer server = HttpsServer.create(new InetSocketAddress(loopback, port), 50);
            server.setHttpsConfigurator(new HttpsConfigurator(ssl));
            server.createContext("/", Backend::handle);
            server.setExecutor(Executors.newCachedThreadPool(daemonThreads()));
            server.start();
            https = server;
        } catch (Exception e) {
            // Plain HTTP keeps serving; only the https:// URLs of the code go unanswered.
            System.err.println("[backend] https listener on port " + port + " not started: " + e);
        }
    }

    /** Puts the state back to the seed (for tests that want a fresh backend). */
    public static synchronized void reset() {
        ANSWERED.clear();
        LAST_URL.clear();
        if (store != null) {
            synchronized (store) {
                store.load(openSeed());
            }
        }
    }

    /** Credits a user with coins, as a recharge paid outside the app would; only tests call it (the stand-in sells none). */
    public static void credit(String uid, double coins) {
        synchronized (store) {
            api.credit(uid, coins);
        }
    }

    /** How many requests to this path (without the leading slash) were answered since the last reset. */
    public static int answered(String path) {
        return ANSWERED.getOrDefault(path, 0);
    }

    /** The scheme, path and query of the last request to this path (without the leading slash), or null. */
    public static String lastUrl(String path) {
        return LAST_URL.get(path);
    }

    /** The last SMS code "sent" to this phone, or null. */
    public static String smsCode(String phone) {
        return store == null ? null : store.codes.get(phone);
    }

    /** A copy of the rows of one table (users, videos, comments, follows, teams, ...). */
    public static List<Map<String, Object>> rows(String table) {
        if (store == null) {
            return new java.util.ArrayList<>();
        }
        synchronized (store) {
            return Store.copy(store.t(table));
        }
    }

    private static InputStream openSeed() {
        return Backend.class.getResourceAsStream("seed.json");
    }

    private static java.util.concurrent.ThreadFactory daemonThreads() {
        return r -> {
            Thread t = new Thread(r, "backend");
            t.setDaemon(true);
            return t;
        };
    }

    // ---- one exchange -----------------------------------------------------------------------

    private static void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            while (path.startsWith("/")) {
                path = path.substring(1);
            }
            if (path.startsWith("files/")) {
                serveFile(ex, path.substring("files/".length()));
                return;
            }
            if (path.matches("(?i).*\\.(jpe?g|png|gif)")) {
                // a picture that a row names: a solid-colour placeholder, coloured by the first number in its name
                java.util.regex.Matcher n = java.util.regex.Pattern.compile("\\d+").matcher(path.substring(path.lastIndexOf('/') + 1));
                int colour = n.find() ? new java.math.BigInteger(n.group()).remainder(java.math.BigInteger.valueOf(6)).intValue() + 1 : 0;
                try (InputStream picture = Backend.class.getResourceAsStream("pictures/" + colour + ".png")) {
                    send(ex, 200, "image/png", readAll(picture));
                }
                return;
            }
            Req q = parse(ex, path);
            Object answer;
            synchronized (store) {
                answer = api.call(q);
            }
            if (answer == null) {
                send(ex, 404, "text/plain", ("no such path: " + path).getBytes(StandardCharsets.UTF_8));
            } else if (answer instanceof byte[]) {
                send(ex, 200, "application/vnd.android.package-archive", (byte[]) answer);
            } else if (answer instanceof Api.Page) {
                send(ex, 200, "text/html; charset=utf-8",
                        ((Api.Page) answer).html.getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 200, "application/json; charset=utf-8",
                        GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
            String answered = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            ANSWERED.merge(answered, 1, Integer::sum);
            LAST_URL.put(answered, (ex instanceof com.sun.net.httpserver.HttpsExchange ? "https:" : "http:") + ex.getRequestURI());
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.getResponseHeaders().set("Cache-Control", "no-store");
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }

    private static void serveFile(HttpExchange ex, String name) throws IOException {
        File file = uploads.resolve(name).toFile();
        if (name.contains("/") || name.contains("..") || !file.isFile()) {
            send(ex, 404, "text/plain", new byte[0]);
            return;
        }
        String type = Files.probeContentType(file.toPath());
        send(ex, 200, type == null ? "application/octet-stream" : type, Files.readAllBytes(file.toPath()));
    }

    /** Query string, form body, multipart body (files are stored) and JSON body, merged. */
    private static Req parse(HttpExchange ex, String path) throws IOException {
        Req q = new Req(path, ex.getRequestMethod());
        String host = ex.getRequestHeaders().getFirst("Host");
        q.base = (ex instanceof com.sun.net.httpserver.HttpsExchange ? "https://" : "http://")
                + (host == null ? "127.0.0.1:" + httpPort : host) + "/";
        decodeForm(ex.getRequestURI().getRawQuery(), q.p);
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (body.length == 0) {
            return q;
        }
        if (type != null && type.startsWith("multipart/")) {
            String boundary = type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
            multipart(body, boundary, q);
        } else if (type != null && type.contains("json")) {
            try {
                Map<?, ?> json = GSON.fromJson(new String(body, StandardCharsets.UTF_8), Map.class);
                if (json != null) {
                    for (Map.Entry<?, ?> e : json.entrySet()) {
                        q.p.put(String.valueOf(e.getKey()), Store.str(Store.norm(e.getValue())));
                    }
                }
            } catch (RuntimeException ignored) {
                // a body that is not a JSON object carries no parameters
            }
        } else {
            decodeForm(new String(body, StandardCharsets.UTF_8), q.p);
        }
        return q;
    }

    private static void decodeForm(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void multipart(byte[] body, String boundary, Req q) throws IOException {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start += 2; // CRLF
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, delim, headerEnd);
            if (headerEnd < 0 || next < 0) {
                break;
            }
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            int dataStart = headerEnd + 4;
            int dataEnd = next - 2; // CRLF before the delimiter
            String name = attr(headers, "name");
            String filename = attr(headers, "filename");
            if (name != null) {
                if (filename != null) {
                    String ext = filename.contains(".") ? filename.substring(filename.lastIndexOf('.')) : "";
                    String url = save(java.util.Arrays.copyOfRange(body, dataStart, dataEnd), ext, q.base);
                    q.files.computeIfAbsent(name, k -> new java.util.ArrayList<>()).add(url);
                } else {
                    q.p.put(name, new String(body, dataStart, dataEnd - dataStart, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
    }

    /** Stores an uploaded file and answers its URL on this server. */
    static String save(byte[] data, String ext, String base) {
        String stored = Store.pid() + ext.replaceAll("[^.A-Za-z0-9]", "");
        try {
            Files.write(uploads.resolve(stored), data);
        } catch (IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
        return base + "files/" + stored;
    }

    private static String attr(String headers, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern
                .compile("[; ]" + key + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    /** One request: its path, verb, parameters and uploaded files (field name to URLs). */
    static final class Req {
        final String path;
        final String method;
        final Map<String, String> p = new LinkedHashMap<>();
        final Map<String, List<String>> files = new LinkedHashMap<>();
        String base;

        Req(String path, String method) {
            this.path = path;
            this.method = method;
        }

        /** The first non-empty value among the given parameter names, or "". */
        String s(String... names) {
            for (String n : names) {
                String v = p.get(n);
                if (v != null && !v.isEmpty() && !"null".equals(v)) {
                    return v.trim();
                }
            }
            return "";
        }

        boolean has(String name) {
            return !s(name).isEmpty();
        }

        int i(String name, int def) {
            try {
                return (int) Double.parseDouble(s(name));
            } catch (NumberFormatException e) {
                return def;
            }
        }

        double d(String name) {
            try {
                return Double.parseDouble(s(name));
            } catch (NumberFormatException e) {
                return Double.NaN;
            }
        }

        boolean b(String name) {
            String v = s(name);
            return "true".equalsIgnoreCase(v) || "1".equals(v);
        }

        /** The URL of the first uploaded file, under any field name, or "". */
        String file() {
            for (List<String> urls : files.values()) {
                if (!urls.isEmpty()) {
                    return urls.get(0);
                }
            }
            return "";
        }
    }
}
