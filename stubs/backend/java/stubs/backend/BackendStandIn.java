// Stands in for the app's PHP backend (/ahimsa/user/*.php, /ahimsa/farmer/*.php, /ahimsa/uploadimage.php): an HTTP server on loopback that keeps what the app sends in memory and answers from it.
package stubs.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Every endpoint answers HTTP 200 with {"Responsecode":..., "Message":..., ...} as the app's
 * models read it; the app tells success (200) from refusal (201) by Responsecode. Keys of stored
 * rows that start with "_" are the server's own and never sent.
 */
public class BackendStandIn {

    /** One endpoint: the request's query, form or multipart fields in, the reply object out. */
    interface Endpoint {
        Object answer(Map<String, String> p);
    }

    private static final Pattern PART_NAME = Pattern.compile("name=\"([^\"]*)\"");

    final Store store = Store.seeded();
    private final Map<String, Endpoint> routes = new HashMap<>();
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private HttpServer server;

    private BackendStandIn() {
        Accounts.register(this);
        Catalogue.register(this);
        Clinic.register(this);
        CasePapers.register(this);
        Community.register(this);
        Shop.register(this);
        Gateway.register(this);
    }

    void on(String path, Endpoint endpoint) {
        routes.put(path, endpoint);
    }

    /** Starts on 127.0.0.1 on this port (0: any free one). */
    public static BackendStandIn start(int port) {
        BackendStandIn backend = new BackendStandIn();
        try {
            backend.server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        backend.server.createContext("/", backend::handle);
        backend.server.start();
        return backend;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** The last OTP issued to the doctor or farmer with this email or mobile, or null. */
    public synchronized String lastOtp(String emailOrMobile) {
        return Accounts.lastOtp(store, emailOrMobile);
    }

    /** A copy of one table's rows (e.g. "doctors", "owners", "animals", "casepapers", "orders", "notifications", "mails"). */
    public synchronized List<Map<String, Object>> rows(String table) {
        List<Map<String, Object>> copy = new ArrayList<>();
        for (Store.Row row : store.all(table)) copy.add(new LinkedHashMap<>(row));
        return copy;
    }

    /** The bytes uploaded under this imageName (e.g. "profilepics/1.jpg"), or null. */
    public synchronized byte[] upload(String imageName) {
        Store.Row row = store.find("uploads", "imageName", imageName);
        return row == null ? null : (byte[]) row.get("_bytes");
    }

    /** The lowest version_code the advertisements endpoints accept; below it they answer 600. */
    public synchronized void setMinVersionCode(int versionCode) {
        store.minVersionCode = versionCode;
    }

    private void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        Object reply;
        try {
            Map<String, String> params = params(exchange);
            Endpoint endpoint = routes.get(exchange.getRequestURI().getPath());
            if (endpoint == null) {
                status = 404;
                reply = Store.reply(404, "Not found: " + exchange.getRequestURI().getPath());
            } else {
                synchronized (this) {
                    reply = endpoint.answer(params);
                }
            }
        } catch (RuntimeException e) {
            status = 500;
            reply = Store.reply(500, String.valueOf(e));
        }
        if (reply instanceof Gateway.Page) {
            ((Gateway.Page) reply).send(exchange);
            return;
        }
        byte[] out = gson.toJson(visible(reply)).getBytes(UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream body = exchange.getResponseBody()) {
            body.write(out);
        }
    }

    /** Query string, url-encoded form and multipart text parts, merged into one map. */
    private static Map<String, String> params(HttpExchange exchange) throws IOException {
        Map<String, String> p = new LinkedHashMap<>();
        decodeForm(exchange.getRequestURI().getRawQuery(), p);
        byte[] body = exchange.getRequestBody().readAllBytes();
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/")) {
            String boundary = "--" + type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
            for (String part : new String(body, ISO_8859_1).split(Pattern.quote(boundary))) {
                int split = part.indexOf("\r\n\r\n");
                Matcher name = PART_NAME.matcher(split < 0 ? "" : part.substring(0, split));
                if (!name.find()) continue;
                String value = part.substring(split + 4);
                if (value.endsWith("\r\n")) value = value.substring(0, value.length() - 2);
                p.put(name.group(1), new String(value.getBytes(ISO_8859_1), UTF_8));
            }
        } else {
            decodeForm(new String(body, UTF_8), p);
        }
        return p;
    }

    private static void decodeForm(String encoded, Map<String, String> p) {
        if (encoded == null || encoded.isEmpty()) return;
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            p.put(URLDecoder.decode(key, UTF_8), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), UTF_8));
        }
    }

    /** Drops the server's own "_" keys, at any depth. */
    private static Object visible(Object value) {
        if (value instanceof Map) {
            Map<String, Object> shown = new LinkedHashMap<>();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                String key = String.valueOf(e.getKey());
                if (!key.startsWith("_")) shown.put(key, visible(e.getValue()));
            }
            return shown;
        }
        if (value instanceof Collection) {
            List<Object> shown = new ArrayList<>();
            for (Object item : (Collection<?>) value) shown.add(visible(item));
            return shown;
        }
        return value;
    }

    /** Runs the stand-in by itself: {@code java stubs.backend.BackendStandIn [port]}. */
    public static void main(String[] args) {
        BackendStandIn backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(backend.url());
    }
}
