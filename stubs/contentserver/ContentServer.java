// Stand-in for the app's content site: a loopback-only HTTP server serving items from a JSON Lines data file.
package contentserver;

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
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Serves GET /list (all item ids) and GET /items?include=ids (the items' JSON lines),
 * each wrapped as [{"content":{"rendered":"<p>...</p>"}}]. An item's id is its 1-based
 * line number in the data file, blank lines not counted. The file is re-read per request.
 */
public final class ContentServer {

    private final HttpServer server;
    private final ExecutorService executor;
    private final Path dataFile;

    private ContentServer(HttpServer server, ExecutorService executor, Path dataFile) {
        this.server = server;
        this.executor = executor;
        this.dataFile = dataFile;
    }

    /** Starts serving dataFile on 127.0.0.1:port (port 0 picks a free port, see {@link #port()}). */
    public static ContentServer start(int port, Path dataFile) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        ExecutorService pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "content-server");
            t.setDaemon(true);
            return t;
        });
        ContentServer cs = new ContentServer(http, pool, dataFile);
        http.createContext("/", cs::handle);
        http.setExecutor(pool);
        http.start();
        return cs;
    }

    /** The port actually bound. */
    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (!"GET".equals(ex.getRequestMethod())) {
                send(ex, 404, null);
            } else if ("/list".equals(path)) {
                send(ex, 200, list());
            } else if ("/items".equals(path)) {
                send(ex, 200, items(ex.getRequestURI().getRawQuery()));
            } else {
                send(ex, 404, null);
            }
        } catch (IOException | RuntimeException e) {
            if (ex.getResponseCode() == -1) send(ex, 500, null);
        } finally {
            ex.close();
        }
    }

    private List<String> readItems() throws IOException {
        List<String> items = new ArrayList<>();
        for (String line : Files.readAllLines(dataFile, StandardCharsets.UTF_8)) {
            String s = line.strip();
            if (!s.isEmpty()) items.add(s);
        }
        return items;
    }

    private String list() throws IOException {
        int n = readItems().size();
        StringBuilder posts = new StringBuilder("{\"posts\":[");
        for (int i = 1; i <= n; i++) {
            if (i > 1) posts.append(',');
            posts.append(i);
        }
        posts.append("]}");
        return "[" + rendered(posts.toString()) + "]";
    }

    private String items(String rawQuery) throws IOException {
        List<String> items = readItems();
        StringBuilder out = new StringBuilder("[");
        boolean first = true;
        for (String id : includeIds(rawQuery)) {
            int n;
            try {
                n = Integer.parseInt(id.trim());
            } catch (NumberFormatException e) {
                continue;
            }
            if (n < 1 || n > items.size()) continue;
            if (!first) out.append(',');
            out.append(rendered(items.get(n - 1)));
            first = false;
        }
        return out.append(']').toString();
    }

    /** The comma-separated values of every "include" query parameter, in order. */
    private static List<String> includeIds(String rawQuery) {
        List<String> ids = new ArrayList<>();
        if (rawQuery == null) return ids;
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            String key = decode(eq < 0 ? pair : pair.substring(0, eq));
            if (!"include".equals(key) || eq < 0) continue;
            for (String id : decode(pair.substring(eq + 1)).split(",")) ids.add(id);
        }
        return ids;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return s;
        }
    }

    private static String rendered(String html) {
        return "{\"content\":{\"rendered\":\"" + escape("<p>" + html + "</p>") + "\"}}";
    }

    /** JSON string escaping: backslash, quote and control characters. */
    static String escape(String s) {
        StringBuilder b = new StringBuilder(s.length() + 16);
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '\\' || c == '"') {
                b.append('\\').append(c);
            } else if (c < 0x20) {
                b.append(String.format("\\u%04x", (int) c));
            } else {
                b.append(c);
            }
        }
        return b.toString();
    }

    private static void send(HttpExchange ex, int status, String body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        if (body == null) {
            ex.sendResponseHeaders(status, -1);
            return;
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        Path data = Paths.get(args.length > 1 ? args[1] : "stubs/items.jsonl");
        ContentServer cs = start(port, data);
        System.out.println("Content server serving " + data + " at http://127.0.0.1:" + cs.port() + "/");
        // Daemon worker threads; the HTTP dispatcher thread keeps the JVM alive until killed.
    }
}
