/*
 * Stand-in for the store's servers, which can't be had here: the hosts that the code names
 * (store-server.example, votes.example, config.example, wallpaper-config.example, hotlist.example,
 * reports.example) are pointed at this machine by a hosts file (jdk.net.hosts.file), and this one
 * HTTPS server answers for all of them on port 443 of that address. A GET gets the file
 * data/<host>/<path> from the data folder beside this file (404 where there is none); a POST is kept,
 * by host and path, and a form with "name" and "vote" adds the vote to that name's count; a reply poll
 * (a form whose "data" holds the time of the last reply the app has) is answered with the replies of its
 * file that are newer; any other POST is answered with the file of its path, where there is one (the
 * search screen's hot lists). The
 * build (build.sh) makes the hosts file, the server's key and the trust store that the JVM reads.
 */
package storeserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class StoreServer {
    private static StoreServer sRunning;

    /** Where the files are served from: data/<host>/<path>. */
    public final File dataDir;
    private final Map<String, List<String>> posted;
    private final Map<String, Integer> votes;

    private StoreServer(File dataDir, Map<String, List<String>> posted, Map<String, Integer> votes) {
        this.dataDir = dataDir;
        this.posted = posted;
        this.votes = votes;
    }

    private void serve(InetAddress address, int port, File keyStore, char[] password) throws Exception {
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keyStore)) {
            keys.load(in, password);
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keys, password);
        // the server's own TLS context, apart from the default one that the app's connections use
        SSLContext tls = SSLContext.getInstance("TLS", "SunJSSE");
        tls.init(keyManagers.getKeyManagers(), null, null);
        HttpsServer server = HttpsServer.create(new InetSocketAddress(address, port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        server.setExecutor(Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "store-server");
            thread.setDaemon(true);
            return thread;
        }));
        server.createContext("/", this::handle);
        server.start();
    }

    /**
     * Starts the server once for this JVM, on the address that the hosts file gives
     * store-server.example, with the data folder, key store and port of the system properties
     * store.server.data, store.server.keystore (password store.server.password) and store.server.port.
     * Robolectric loads this class once for each of its sandboxes: what the server received is kept
     * in the system properties, so that each sandbox's copy sees the one server's counts.
     */
    @SuppressWarnings("unchecked")
    public static synchronized StoreServer start() {
        if (sRunning == null) {
            synchronized (System.getProperties()) {
                Object[] shared = (Object[]) System.getProperties().get("store.server.received");
                boolean first = shared == null;
                if (first) {
                    shared = new Object[]{new ConcurrentHashMap<String, List<String>>(), new ConcurrentHashMap<String, Integer>()};
                }
                StoreServer server = new StoreServer(new File(System.getProperty("store.server.data", "stubs/storeserver/data")),
                        (Map<String, List<String>>) shared[0], (Map<String, Integer>) shared[1]);
                if (first) {
                    try {
                        server.serve(InetAddress.getByName("store-server.example"),
                                Integer.getInteger("store.server.port", 443),
                                new File(System.getProperty("store.server.keystore", "build/store-server.p12")),
                                System.getProperty("store.server.password", "store-server").toCharArray());
                    } catch (Exception e) {
                        throw new IllegalStateException("the local store server did not start", e);
                    }
                    System.getProperties().put("store.server.received", shared);
                }
                sRunning = server;
            }
        }
        return sRunning;
    }

    /** The sum of the votes received for that name. */
    public int votes(String name) {
        return votes.getOrDefault(name, 0);
    }

    /** The bodies posted to that host and path ("votes.example/vote.php"), oldest first. */
    public List<String> posted(String hostAndPath) {
        return posted.getOrDefault(hostAndPath, new ArrayList<>());
    }

    private void handle(HttpExchange exchange) throws IOException {
        String host = exchange.getRequestHeaders().getFirst("Host");
        host = host == null ? "" : host.replaceFirst(":\\d+$", "");
        String path = exchange.getRequestURI().getPath();
        try {
            File file = new File(new File(dataDir, host), path).getCanonicalFile();
            boolean served = file.getPath().startsWith(dataDir.getCanonicalPath() + File.separator) && file.isFile();
            if ("POST".equals(exchange.getRequestMethod())) {
                String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
                Map<String, String> form = parseForm(body);
                String answer = "";
                if (form.containsKey("name") && form.containsKey("vote")) {
                    int count = votes.merge(form.get("name"), Integer.parseInt(form.get("vote")), Integer::sum);
                    answer = "{\"name\":\"" + form.get("name") + "\",\"votes\":" + count + "}";
                } else if (served && form.containsKey("data")) {
                    answer = newerReplies(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8), form.get("data"));
                } else if (served) {
                    answer = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
                }
                // kept after its vote is counted, so that whoever waits for the post sees the count too
                posted.computeIfAbsent(host + path, key -> new ArrayList<>()).add(body);
                send(exchange, 200, answer.getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (!served) {
                send(exchange, 404, ("not found: " + host + path).getBytes(StandardCharsets.UTF_8));
                return;
            }
            send(exchange, 200, Files.readAllBytes(file.toPath()));
        } catch (RuntimeException e) {
            send(exchange, 400, String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The replies (a JSON array of {"content", "time", ...}) that are newer than the poll's {"time": ...}. */
    private static String newerReplies(String replies, String poll) {
        try {
            long after = new JSONObject(poll).optLong("time");
            JSONArray all = new JSONArray(replies);
            JSONArray newer = new JSONArray();
            for (int i = 0; i < all.length(); i++) {
                if (all.getJSONObject(i).optLong("time") > after) {
                    newer.put(all.getJSONObject(i));
                }
            }
            return newer.toString();
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private static Map<String, String> parseForm(String body) {
        Map<String, String> form = new ConcurrentHashMap<>();
        for (String pair : body.split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0) {
                form.put(URLDecoder.decode(pair.substring(0, equals), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            bytes.write(buffer, 0, n);
        }
        return bytes.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
