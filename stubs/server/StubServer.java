/*
 * Stand-in for the app's backend (the PHP endpoints on the hosts listed in stubs/server/hosts), for tests and local
 * runs. JDK only, started from the project root as a single-file program: java stubs/server/StubServer.java
 * It serves plain HTTP on 127.0.0.1:80 and HTTPS on 127.0.0.1:443 with the self-signed certificate in
 * stubs/server/keystore.p12, keeps its state in memory seeded from stubs/server/data.json and answers each endpoint,
 * matched by the last segment of its path (or the /admin/item-images/ prefix) whatever the host, from that state and
 * the request. It prints "ready" once both ports listen. With --until-stdin-closes it exits when its standard input
 * ends (the tests start it that way); otherwise it runs until killed.
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.StringJoiner;
import java.util.concurrent.Executors;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import static java.nio.charset.StandardCharsets.UTF_8;

@SuppressWarnings("unchecked")
public class StubServer {
    static final String DIR = "stubs/server/";
    static final char[] PASSWORD = "kpaistub".toCharArray();
    static final DateTimeFormatter DMY = DateTimeFormatter.ofPattern("dd-MM-yyyy");

    // data.json's lists (users, specifications, materials, bundles, images) plus the lists the app's posts fill
    static Map<String, Object> data;
    // the user of the latest successful login: visit_create.php names no user
    static String lastUserId = "";
    static Map<String, Boolean> punchedIn = new HashMap<>();

    public static void main(String[] args) throws Exception {
        data = (Map<String, Object>) Json.parse(new String(Files.readAllBytes(Paths.get(DIR + "data.json")), UTF_8));
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(DIR + "keystore.p12")) {
            keyStore.load(in, PASSWORD);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keyStore, PASSWORD);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        for (HttpServer server : new HttpServer[]{http, https}) {
            server.createContext("/", StubServer::handle);
            server.setExecutor(Executors.newCachedThreadPool());
            server.start();
        }
        System.out.println("ready");
        System.out.flush();
        if (args.length > 0 && args[0].equals("--until-stdin-closes")) {
            while (System.in.read() != -1) {
            }
            System.exit(0);
        }
        Thread.currentThread().join();
    }

    static synchronized void handle(HttpExchange ex) {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/admin/item-images/")) {
                image(ex, path.substring("/admin/item-images/".length()));
                return;
            }
            Map<String, Object> answer = answer(path.substring(path.lastIndexOf('/') + 1), request(ex));
            send(ex, answer == null ? 404 : 200, "application/json; charset=utf-8",
                    Json.write(answer == null ? map("message", "No such endpoint: " + path) : answer).getBytes(UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            try {
                send(ex, 500, "application/json; charset=utf-8", Json.write(map("message", e.toString())).getBytes(UTF_8));
            } catch (Exception ignored) {
            }
        }
    }

    /** The caller's fields: query parameters, then a form body (StringRequest's getParams) or a JSON body. */
    static Map<String, Object> request(HttpExchange ex) throws Exception {
        Map<String, Object> in = new LinkedHashMap<>();
        form(ex.getRequestURI().getRawQuery(), in);
        String body = new String(ex.getRequestBody().readAllBytes(), UTF_8);
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.contains("form-urlencoded")) {
            form(body, in);
        } else if (!body.isBlank()) {
            in.putAll((Map<String, Object>) Json.parse(body));
        }
        return in;
    }

    static void form(String text, Map<String, Object> in) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            in.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), UTF_8),
                    eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), UTF_8));
        }
    }

    static Map<String, Object> answer(String endpoint, Map<String, Object> in) {
        switch (endpoint) {
            case "login.php": {
                Object login = in.get("login");
                for (Map<String, Object> user : list("users")) {
                    if ((user.get("login").equals(login) || user.get("email").equals(login))
                            && user.get("password").equals(in.get("password"))) {
                        lastUserId = String.valueOf(user.get("id"));
                        Map<String, Object> record = new LinkedHashMap<>(user);
                        record.remove("login");
                        record.remove("password");
                        return reply("successful", List.of(record));
                    }
                }
                return reply("Invalid user name or password", List.of());
            }
            case "forgot_password.php": {
                boolean known = list("users").stream().anyMatch(u -> u.get("email").equals(in.get("email")));
                return reply(known ? "A password reset link has been sent to " + in.get("email")
                        : "No user is registered with " + in.get("email"), List.of(map("result_ins", known ? "1" : "0")));
            }
            case "client_search.php": {
                if (in.get("search") != null) {
                    String term = in.get("search").toString().trim().toLowerCase();
                    List<Map<String, Object>> found = list("clients").stream()
                            .filter(c -> (c.get("first_name") + " " + c.get("last_name")).toLowerCase().contains(term))
                            .collect(Collectors.toList());
                    return reply(found.size() + " client(s) found for " + in.get("search"), found);
                }
                // punch in and punch out both post only mr_id: each call flips that user's attendance
                String user = String.valueOf(in.get("mr_id"));
                boolean nowIn = !punchedIn.getOrDefault(user, false);
                punchedIn.put(user, nowIn);
                return reply((nowIn ? "Punched in" : "Punched out") + " user " + user, List.of());
            }
            case "add_expenses.php":
                store("expenses", in);
                return reply("Expense saved: " + in.get("type") + " " + in.get("price") + " on " + in.get("date"), List.of(in));
            case "client_save.php":
                store("clients", in);
                return reply("Client " + in.get("first_name") + " " + in.get("last_name") + " saved", List.of(in));
            case "visit_create.php":
                in.putIfAbsent("user_id", in.containsKey("mr_id") ? in.get("mr_id") : lastUserId);
                store("visits", in);
                return reply("Visit scheduled on " + in.get("meeting_date") + " for client " + in.get("client_id"), List.of(in));
            case "feedback_save.php":
                store("feedback", in);
                return reply("Feedback saved for client " + in.get("client_id"), List.of(in));
            case "today_visit.php":
            case "upcoming_visit.php": {
                boolean today = endpoint.startsWith("today");
                List<Map<String, Object>> visits = list("visits").stream()
                        .filter(v -> String.valueOf(v.get("user_id")).equals(String.valueOf(in.get("user_id"))))
                        .filter(v -> today ? date(v.get("meeting_date")).isEqual(LocalDate.now())
                                : date(v.get("meeting_date")).isAfter(LocalDate.now()))
                        .collect(Collectors.toList());
                return reply(visits.size() + (today ? " visit(s) today" : " upcoming visit(s)"), visits);
            }
            case "specification.php":
                return map("kpai", List.of(map("specification", List.of(map("items", list("specifications"))))));
            case "material.php":
                return map("kpai", List.of(map("material", List.of(map("items", list("materials"))))));
            case "pack_item.php":
                return map("result", list("bundles"));
            case "image_gallery.php": {
                // one array per gallery, named like the folders Material makes: kpai / gallery / galleryN
                Map<String, List<Map<String, Object>>> galleries = list("images").stream()
                        .collect(Collectors.groupingBy(i -> "gallery" + i.get("gallery_id"), LinkedHashMap::new, Collectors.toList()));
                List<Object> groups = new ArrayList<>();
                galleries.forEach((name, images) -> groups.add(map(name, images)));
                return map("kpai", List.of(map("gallery", groups)));
            }
            case "send_quote.php":
                store("sent_quotes", in);
                return reply("Quote " + list("sent_quotes").size() + " received for approval", List.of());
            default:
                return null;
        }
    }

    /** A small single-colour PNG for any image file the catalogue names. */
    static void image(HttpExchange ex, String file) throws Exception {
        boolean named = false;
        for (String catalogue : new String[]{"specifications", "materials", "images"}) {
            for (Map<String, Object> record : list(catalogue)) {
                for (Map.Entry<String, Object> field : record.entrySet()) {
                    named |= field.getKey().contains("image") && file.equals(field.getValue());
                }
            }
        }
        if (!named) {
            send(ex, 404, "text/plain", ("No image " + file).getBytes(UTF_8));
            return;
        }
        BufferedImage png = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 16; x++) {
            for (int y = 0; y < 16; y++) {
                png.setRGB(x, y, file.hashCode() & 0xffffff);
            }
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ImageIO.write(png, "png", bytes);
        send(ex, 200, "image/png", bytes.toByteArray());
    }

    static void send(HttpExchange ex, int code, String type, byte[] body) throws Exception {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    static List<Map<String, Object>> list(String name) {
        return (List<Map<String, Object>>) data.computeIfAbsent(name, k -> new ArrayList<>());
    }

    static void store(String name, Map<String, Object> record) {
        record.putIfAbsent("id", list(name).size() + 1);
        list(name).add(record);
    }

    static LocalDate date(Object text) {
        try {
            return LocalDate.parse(String.valueOf(text), DMY);
        } catch (RuntimeException e) {
            return LocalDate.MIN;
        }
    }

    static Map<String, Object> reply(String message, List<?> result) {
        return map("message", message, "result", result);
    }

    static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            m.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return m;
    }

    /** Just enough JSON: objects, arrays, strings, numbers (Long or Double), true, false, null. */
    static class Json {
        final String s;
        int i;

        Json(String s) {
            this.s = s;
        }

        static Object parse(String s) {
            return new Json(s).value();
        }

        Object value() {
            ws();
            char c = s.charAt(i);
            if (c == '{') {
                Map<String, Object> m = new LinkedHashMap<>();
                i++;
                ws();
                if (s.charAt(i) == '}') {
                    i++;
                    return m;
                }
                do {
                    String key = (String) value();
                    ws();
                    i++; // ':'
                    m.put(key, value());
                    ws();
                } while (s.charAt(i++) == ',');
                return m;
            }
            if (c == '[') {
                List<Object> l = new ArrayList<>();
                i++;
                ws();
                if (s.charAt(i) == ']') {
                    i++;
                    return l;
                }
                do {
                    l.add(value());
                    ws();
                } while (s.charAt(i++) == ',');
                return l;
            }
            if (c == '"') {
                StringBuilder b = new StringBuilder();
                i++;
                for (char ch; (ch = s.charAt(i++)) != '"'; b.append(ch)) {
                    if (ch == '\\') {
                        ch = s.charAt(i++);
                        int at = "nrtbf".indexOf(ch);
                        if (at >= 0) {
                            ch = "\n\r\t\b\f".charAt(at);
                        } else if (ch == 'u') {
                            ch = (char) Integer.parseInt(s.substring(i, i + 4), 16);
                            i += 4;
                        }
                    }
                }
                return b.toString();
            }
            int start = i;
            while (i < s.length() && "{}[],: \t\r\n".indexOf(s.charAt(i)) < 0) {
                i++;
            }
            String word = s.substring(start, i);
            if (word.equals("null")) {
                return null;
            }
            if (word.equals("true") || word.equals("false")) {
                return Boolean.valueOf(word);
            }
            return word.matches("-?\\d+") ? (Object) Long.valueOf(word) : (Object) Double.valueOf(word);
        }

        void ws() {
            while (i < s.length() && Character.isWhitespace(s.charAt(i))) {
                i++;
            }
        }

        static String write(Object v) {
            if (v instanceof Map) {
                StringJoiner j = new StringJoiner(",", "{", "}");
                ((Map<?, ?>) v).forEach((k, x) -> j.add(write(String.valueOf(k)) + ":" + write(x)));
                return j.toString();
            }
            if (v instanceof List) {
                StringJoiner j = new StringJoiner(",", "[", "]");
                for (Object x : (List<?>) v) {
                    j.add(write(x));
                }
                return j.toString();
            }
            if (v instanceof String) {
                StringBuilder b = new StringBuilder("\"");
                for (char c : ((String) v).toCharArray()) {
                    b.append(c == '"' || c == '\\' ? "\\" + c : c < 0x20 ? String.format("\\u%04x", (int) c) : String.valueOf(c));
                }
                return b.append('"').toString();
            }
            return String.valueOf(v);
        }
    }
}
