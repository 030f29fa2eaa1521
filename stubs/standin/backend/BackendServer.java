/*
 * Stand-in for the app's backend, whose hosts can't be had. It listens on loopback (HTTPS 443 and
 * HTTP 80 on 127.0.0.1, UDP 8088 for ServerSender's log packets) and answers the endpoints that
 * the start and the jobs call, in the shapes of the app's Retrofit interfaces and DTOs, computing
 * each answer from the data set in stubs/standin/backend/data (see DataSet). The app's own URLs
 * stay: a hosts file (-Djdk.net.hosts.file) maps every host the code names to 127.0.0.1, and a
 * trust store (-Djavax.net.ssl.trustStore) holds this server's certificate; the build writes
 * both into target/backend (pom.xml, "backend stand-in").
 *
 * Settings (system properties): backend.data (data folder), backend.keystore (server key, PKCS12,
 * password backend.keystore.password), backend.address, backend.https.port, backend.http.port,
 * backend.udp.port. start() is safe to call more than once; main() starts it and waits.
 */
package standin.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class BackendServer {

    private static BackendServer running;

    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final String API_HOST = "https://apis.service.example/";

    final DataSet data;
    private final List<Route> routes = new ArrayList<>();
    private final Set<String> signedOut = Collections.synchronizedSet(new HashSet<>());
    /** Downloads and chat messages change as the app posts them; the rest of the data set is read only. */
    private final Map<String, JsonArray> downloads = new HashMap<>();
    private final Map<String, JsonObject> pushConsents = new HashMap<>();
    private final Map<String, JsonObject> myTeams = new HashMap<>();
    /** The broadcasts each user reserved an alarm for, as "channel@start". */
    private final Map<String, Set<String>> alarms = new HashMap<>();
    /** The one-on-one questions each user deleted, as "uno@qnaid". */
    private final Set<String> deletedQna = Collections.synchronizedSet(new HashSet<>());
    /** Each user's adult PIN ("pincode") and parental-controls setting ("settings": L locks, N frees), as the app sets them. */
    private final Map<String, JsonObject> adultPins = new HashMap<>();

    /**
     * Starts the stand-in once per class loader and returns it; later calls return the running one. Each Robolectric
     * sandbox loads its own copy of this class: the sockets, bound once per JVM, answer through the copy whose start()
     * was called last, so that a test reads and changes the data set that answers it.
     */
    public static synchronized BackendServer start() {
        if (running == null) {
            try {
                BackendServer server = new BackendServer(Paths.get(System.getProperty("backend.data", "stubs/standin/backend/data")));
                server.listen();
                running = server;
            } catch (IOException | java.security.GeneralSecurityException e) {
                throw new IllegalStateException("backend stand-in did not start", e);
            }
        }
        handler().set(running::handle);
        return running;
    }

    /** The handler that the listening sockets call, kept where every class loader of this JVM sees it. */
    @SuppressWarnings("unchecked")
    private static AtomicReference<HttpHandler> handler() {
        return (AtomicReference<HttpHandler>) System.getProperties().computeIfAbsent("standin.backend.handler", k -> new AtomicReference<HttpHandler>());
    }

    public static void main(String[] args) throws InterruptedException {
        start();
        System.out.println("backend stand-in listening on " + System.getProperty("backend.address", "127.0.0.1"));
        Thread.currentThread().join();
    }

    BackendServer(Path dataDir) throws IOException {
        data = new DataSet(dataDir);
        for (JsonObject user : data.users) downloads.put(DataSet.str(user, "uno"), user.getAsJsonArray("downloads").deepCopy());
        routes();
    }

    private void listen() throws IOException, java.security.GeneralSecurityException {
        InetAddress address = InetAddress.getByName(System.getProperty("backend.address", "127.0.0.1"));
        SSLContext ssl = SSLContext.getInstance("TLS");
        KeyStore keys = KeyStore.getInstance("PKCS12");
        char[] password = System.getProperty("backend.keystore.password", "changeit").toCharArray();
        try (InputStream in = Files.newInputStream(Paths.get(System.getProperty("backend.keystore", "target/backend/server.p12")))) {
            keys.load(in, password);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, password);
        ssl.init(kmf.getKeyManagers(), null, null);
        try {
            HttpsServer https = HttpsServer.create(new InetSocketAddress(address, Integer.getInteger("backend.https.port", 443)), 64);
            https.setHttpsConfigurator(new HttpsConfigurator(ssl));
            serve(https);
            serve(HttpServer.create(new InetSocketAddress(address, Integer.getInteger("backend.http.port", 80)), 64));
            DatagramSocket udp = new DatagramSocket(new InetSocketAddress(address, Integer.getInteger("backend.udp.port", 8088)));
            Thread receiver = new Thread(() -> {
                byte[] buffer = new byte[65535];
                while (!udp.isClosed()) {
                    try {
                        // Each log packet is read into the same buffer and dropped. Nothing of it
                        // is kept, parsed or answered, so these logs can't be checked from here.
                        udp.receive(new DatagramPacket(buffer, buffer.length));
                    } catch (IOException e) {
                        return;
                    }
                }
            }, "backend-stand-in-udp");
            receiver.setDaemon(true);
            receiver.start();
        } catch (BindException e) {
            // Ports below 1024 need root (or CAP_NET_BIND_SERVICE); the app's URLs name 443 and 80.
            if (String.valueOf(e.getMessage()).contains("Permission denied")) throw e;
            // Another JVM on this machine (a parallel build) already serves the same stand-in there.
            System.err.println("backend stand-in: " + address + " is taken (" + e.getMessage() + "); using the one already listening");
        }
    }

    private void serve(HttpServer server) {
        AtomicReference<HttpHandler> handler = handler();
        server.createContext("/", exchange -> handler.get().handle(exchange));
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        }));
        server.start();
    }

    // ---- plumbing -------------------------------------------------------------------------

    /** One request as the handlers see it. */
    static final class Call {
        String method;
        String path;
        Map<String, String> query = new HashMap<>();
        String body;
        Matcher m;
        JsonObject user;
        JsonObject profile;

        String q(String key, String def) {
            String v = query.get(key);
            return v == null || v.isEmpty() ? def : v;
        }

        int qi(String key, int def) {
            try {
                return Integer.parseInt(q(key, String.valueOf(def)));
            } catch (NumberFormatException e) {
                return def;
            }
        }

        /** The body as a JSON object; a body that Gson wrote as a JSON string is read inside out. */
        JsonObject json() {
            try {
                JsonElement e = JsonParser.parseString(body == null || body.isEmpty() ? "{}" : body);
                if (e.isJsonPrimitive()) e = JsonParser.parseString(e.getAsString());
                return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
            } catch (RuntimeException e) {
                JsonObject form = new JsonObject();
                for (Map.Entry<String, String> f : parse(body).entrySet()) form.addProperty(f.getKey(), f.getValue());
                return form;
            }
        }

        String group(int i) {
            return m.group(i);
        }
    }

    static final class Reply {
        final int status;
        final String type;
        final byte[] body;

        Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    private static final class Route {
        final String method;
        final Pattern path;
        final Function<Call, Reply> handler;

        Route(String method, String path, Function<Call, Reply> handler) {
            this.method = method;
            this.path = Pattern.compile(path);
            this.handler = handler;
        }
    }

    private void on(String method, String path, Function<Call, Reply> handler) {
        routes.add(new Route(method, path, handler));
    }

    private void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            Call call = new Call();
            call.method = exchange.getRequestMethod();
            call.path = exchange.getRequestURI().getPath().replaceAll("^/+|/+$", "");
            call.query = parse(exchange.getRequestURI().getRawQuery());
            try (InputStream in = exchange.getRequestBody()) {
                call.body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            String credential = exchange.getRequestHeaders().getFirst("quarania-credential");
            String authorization = exchange.getRequestHeaders().getFirst("Authorization");
            if (authorization != null && authorization.startsWith("Bearer ")) credential = authorization.substring(7);
            if (credential == null || credential.equals("none")) credential = call.query.get("credential");
            JsonObject[] session = signedOut.contains(credential) ? null : data.session(credential);
            if (session != null) {
                call.user = session[0];
                call.profile = session[1];
            }
            reply = dispatch(call);
        } catch (RuntimeException e) {
            reply = error(500, 999, "stand-in failed: " + e);
        }
        exchange.getResponseHeaders().set("Content-Type", reply.type);
        exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.body);
        }
    }

    private Reply dispatch(Call call) {
        boolean pathKnown = false;
        for (Route route : routes) {
            Matcher m = route.path.matcher(call.path);
            if (!m.matches()) continue;
            pathKnown = true;
            if (!route.method.equals(call.method)) continue;
            call.m = m;
            return route.handler.apply(call);
        }
        return pathKnown ? error(405, 405, "허용되지 않는 요청입니다.") : error(404, 404, "요청한 주소가 없습니다.");
    }

    static Map<String, String> parse(String raw) {
        Map<String, String> out = new HashMap<>();
        if (raw == null || raw.isEmpty()) return out;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            out.putIfAbsent(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return out;
    }

    static Reply ok(JsonElement json) {
        return new Reply(200, "application/json; charset=utf-8", GSON.toJson(json).getBytes(StandardCharsets.UTF_8));
    }

    /** The app's error body (ResponseBase / ResponseError: resultcode, resultmessage, resultoptional). */
    static Reply error(int status, int code, String message) {
        JsonObject body = new JsonObject();
        body.addProperty("resultcode", code);
        body.addProperty("resultmessage", message);
        body.addProperty("resultoptional", "");
        return new Reply(status, "application/json; charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    static Reply success() {
        JsonObject body = new JsonObject();
        body.addProperty("resultcode", 200);
        body.addProperty("resultmessage", "success");
        return ok(body);
    }

    private static Reply signInNeeded() {
        return error(401, 550, "로그인이 필요합니다.");
    }

    private Reply file(Path base, String relative, String type) {
        Path f = base.resolve(relative).normalize();
        if (!f.startsWith(base) || !Files.isRegularFile(f)) return error(404, 404, "요청한 주소가 없습니다.");
        try {
            return new Reply(200, type, Files.readAllBytes(f));
        } catch (IOException e) {
            return error(500, 999, e.toString());
        }
    }

    /**
     * A plain picture for an image URL: one solid colour worked out from the file's name without the
     * size and quality parts the app adds (so K01.jpg and K01_w300_h200_q75.jpg are alike, K02 another).
     */
    private static byte[] plainImage(String path) {
        String name = path.substring(path.lastIndexOf('/') + 1).replaceAll("(_[whq]\\d+)*\\.\\w+$", "");
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(160, 90, java.awt.image.BufferedImage.TYPE_INT_RGB);
        int rgb = java.awt.Color.HSBtoRGB(((name.hashCode() * 0x9E3779B9) >>> 24) / 256f, 0.45f, 0.6f);
        for (int y = 0; y < image.getHeight(); y++) for (int x = 0; x < image.getWidth(); x++) image.setRGB(x, y, rgb);
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        try {
            javax.imageio.ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    /** A page of a list, as the legacy list DTOs carry it: count, pagecount and list. */
    private static JsonObject page(List<? extends JsonElement> all, Call call) {
        int offset = Math.max(0, call.qi("offset", 0));
        int limit = Math.max(1, call.qi("limit", 20));
        JsonArray list = new JsonArray();
        for (int i = offset; i < Math.min(all.size(), offset + limit); i++) list.add(all.get(i));
        JsonObject out = new JsonObject();
        out.addProperty("count", String.valueOf(list.size()));
        out.addProperty("pagecount", String.valueOf(all.size()));
        out.add("list", list);
        return out;
    }

    /** ListModelDTO: a page of cells under cell_toplist. */
    private static JsonObject cellList(String type, String title, String cellType, List<JsonObject> cells, Call call) {
        JsonObject p = page(cells, call);
        JsonObject top = new JsonObject();
        top.addProperty("pagecount", p.get("pagecount").getAsString());
        top.addProperty("count", p.get("count").getAsString());
        top.addProperty("totalcount", p.get("pagecount").getAsString());
        top.addProperty("cell_type", cellType);
        JsonArray titles = new JsonArray();
        titles.add(DataSet.text(title));
        top.add("title_list", titles);
        top.add("celllist", p.get("list"));
        JsonObject out = new JsonObject();
        out.addProperty("type", type);
        out.addProperty("version", "1");
        out.addProperty("gen_time", LocalDateTime.now(DataSet.SEOUL).format(DataSet.MINUTE));
        out.add("cell_toplist", top);
        return out;
    }

    /**
     * A band's cells, in their order; a ranking band's (ui_type band_7x, band_8x) numbered, in its band and in its list alike;
     * a "my view" band's (band_myview) each played from its picture (its link with autoplay) and opened in its detail from its titles (on-detail).
     */
    private List<JsonObject> bandCells(JsonObject band) {
        List<JsonObject> cells = cells(strings(band.getAsJsonArray("items")));
        if (DataSet.str(band, "ui_type").matches("band_[78]\\d")) for (int i = 0; i < cells.size(); i++) cells.get(i).addProperty("rank", String.valueOf(i + 1));
        if (DataSet.str(band, "ui_type").equals("band_myview")) for (JsonObject cell : cells) {
            JsonObject play = cell.getAsJsonArray("event_list").get(0).getAsJsonObject();
            JsonObject detail = play.deepCopy();
            detail.addProperty("type", "on-detail");
            play.addProperty("url", DataSet.str(play, "url") + "&autoplay=y");
            cell.getAsJsonArray("event_list").add(detail);
        }
        return cells;
    }

    private List<JsonObject> cells(List<String> typeIds) {
        List<JsonObject> out = new ArrayList<>();
        for (String typeId : typeIds) {
            JsonObject cell = data.cell(typeId);
            if (cell != null) out.add(cell);
        }
        return out;
    }

    private static List<String> strings(JsonArray array) {
        List<String> out = new ArrayList<>();
        for (JsonElement e : array) out.add(e.getAsString());
        return out;
    }

    private static JsonObject obj(Object... keyValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keyValues.length; i += 2) {
            Object v = keyValues[i + 1];
            if (v instanceof JsonElement) o.add((String) keyValues[i], (JsonElement) v);
            else if (v == null) o.add((String) keyValues[i], JsonNull.INSTANCE);
            else o.addProperty((String) keyValues[i], String.valueOf(v));
        }
        return o;
    }

    private static LocalDateTime time(String text, LocalDateTime def) {
        if (text == null || text.isEmpty()) return def;
        for (String pattern : new String[] {"yyyy-MM-dd HH:mm", "yyyy-MM-dd HH:mm:ss", "yyyyMMddHHmm", "yyyy-MM-dd'T'HH:mm"}) {
            try {
                return LocalDateTime.parse(text, DateTimeFormatter.ofPattern(pattern));
            } catch (RuntimeException ignored) {
                // next form
            }
        }
        try {
            return LocalDate.parse(text).atStartOfDay();
        } catch (RuntimeException e) {
            return def;
        }
    }

    // ---- the endpoints --------------------------------------------------------------------

    private void routes() {
        // Static JSON (update, whitelist, cover page) and the media that streaming answers point at.
        on("GET", "service/.+", c -> file(data.dir.resolve("static"), c.path, "application/json; charset=utf-8"));
        // The time machine's stream of a channel: its live segment over the hour that it seeks back in.
        on("GET", "media/timemachine\\.m3u8", c -> new Reply(200, "application/vnd.apple.mpegurl", timeShiftPlaylist()));
        // A channel's live stream: a playlist that never ends, its window moving on a segment every two seconds.
        on("GET", "media/live\\.m3u8", c -> new Reply(200, "application/vnd.apple.mpegurl", livePlaylist()));
        on("GET", "media/(.+)", c -> file(data.dir.resolve("media"), c.group(1), c.path.endsWith(".m3u8")
                ? "application/vnd.apple.mpegurl" : c.path.endsWith(".ts") ? "video/mp2t" : "video/mp4"));
        // The image hosts' pictures (thumbnails, channel logos, profile images, in any size form the app asks).
        on("GET", ".+\\.(jpg|jpeg|png|gif|bmp|webp)", c -> new Reply(200, "image/png", plainImage(c.path)));

        startRoutes();
        signInRoutes();
        homeRoutes();
        detailRoutes();
        searchRoutes();
        streamingRoutes();
        liveRoutes();
        alarmRoutes();
        downloadRoutes();
        purchaseRoutes();
        customerRoutes();
        chatRoutes();
        aiVodRoutes();
        multiViewRoutes();
        baseballRoutes();
    }

    private void startRoutes() {
        // Event, UI and playback logs that the app posts to its log hosts: taken in.
        on("POST", "(uievent|bookmark|bookmark-applog|analytics|apis/v1/(events|notes|uievent|login))", c -> success());
        on("GET", "knock", c -> success());
        // The address is always the loopback one (iskr y, isjaws n). securetoken is a fresh UUID
        // on each call, and no other route checks it.
        on("GET", "ip", c -> ok(obj("ip", "127.0.0.1", "iskr", "y", "isjaws", "n", "securetoken", UUID.randomUUID().toString())));
        // No zone (a venue's network) holds the loopback address.
        on("GET", "pooqzone", c -> ok(obj("pooqzonetype", "none", "pooqzoneid", "")));
        // A new GUID and the current time are given on every call. The GUID isn't recorded, so
        // issuing again gives another one, and nothing checks it later.
        on("GET", "guid/issue", c -> ok(obj("guid", UUID.randomUUID().toString().replace("-", "").toUpperCase(Locale.ROOT),
                "guidtimestamp", String.valueOf(System.currentTimeMillis()))));
        on("GET", "updatepermit", c -> {
            String permit = c.q("permit", "");
            if (!permit.equals("y") && !permit.equals("n") && !permit.equals("none")) return error(403, 403, "알 수 없는 수신 동의 값입니다.");
            return ok(obj("permit", permit));
        });
        on("GET", "v1/gateway", c -> {
            JsonArray gnb = new JsonArray();
            for (JsonElement e : data.home.getAsJsonArray("gnb")) {
                JsonObject tab = e.getAsJsonObject();
                JsonArray elements = new JsonArray();
                elements.add(element("text", "gnb", DataSet.str(tab, "text"), action("on-click", DataSet.str(tab, "url"), "home")));
                gnb.add(obj("id", DataSet.str(tab, "id"), "is_default", DataSet.str(tab, "is_default"), "show_top_bar", "y",
                        "full_screen_mode", "n", "element_list", elements));
            }
            return ok(homeBody("gateway", "gateway", obj("gnb", obj("z_order", "0", "gnb_list", gnb))));
        });
    }

    private void signInRoutes() {
        on("POST", "(v1/signin|v1/signin/quarania|v0\\.9/signin/quarania)", c -> {
            JsonObject body = c.json();
            String type = DataSet.str(body, "type");
            JsonObject user;
            int profileNumber;
            if (type.equals("credential")) {
                // Automatic sign-in with the credential the app kept.
                JsonObject[] session = signedOut.contains(DataSet.str(body, "id")) ? null : data.session(DataSet.str(body, "id"));
                if (session == null) return error(550, 550, "로그인 정보가 만료되었습니다. 다시 로그인해 주세요.");
                user = session[0];
                profileNumber = session[1].get("profile_number").getAsInt();
            } else if (type.equals("general") || type.isEmpty()) {
                user = data.userById(DataSet.str(body, "id"));
                if (user == null || !DataSet.str(user, "password").equals(DataSet.str(body, "password"))) {
                    return error(550, 550, "아이디 또는 비밀번호가 일치하지 않습니다.");
                }
                profileNumber = 1;
            } else {
                // Sign-in through another service (SNS, T-ID, b2b) needs that service's account link.
                return error(550, 550, "연결된 계정이 없습니다.");
            }
            boolean chosen = !DataSet.str(body, "profile").isEmpty() && !DataSet.str(body, "profile").equals("0");
            if (chosen) {
                try {
                    profileNumber = Integer.parseInt(DataSet.str(body, "profile"));
                } catch (NumberFormatException e) {
                    return error(550, 550, "프로필을 찾을 수 없습니다.");
                }
            }
            JsonObject profile = data.profile(user, profileNumber);
            if (profile == null) return error(550, 550, "프로필을 찾을 수 없습니다.");
            if (chosen && profile.has("lock_password") && !DataSet.str(profile, "lock_password").equals(DataSet.str(body, "profile_lock_password"))) {
                return error(550, 550, "프로필 비밀번호가 일치하지 않습니다.");
            }
            int count = user.getAsJsonArray("profiles").size();
            String credential = data.credential(user, profileNumber);
            signedOut.remove(credential);
            // device_id and return_url are empty, and needchangepassword and apppush (n) and
            // movieuicode (MN1) are fixed for every account, whatever the data set holds. joindate
            // is the first ten characters of created_at, so "2021-03-04 09:00:00" gives
            // "2021-03-04".
            return ok(obj("credential", credential, "uno", DataSet.str(user, "uno"), "profile", profileNumber,
                    "type", type.isEmpty() ? "general" : type, "device_id", "", "return_url", "", "name", DataSet.str(user, "name"),
                    "joindate", DataSet.str(user, "created_at").substring(0, 10), "profilename", DataSet.str(profile, "nickname"),
                    "profilecount", count, "profileimage", profileImage(profile),
                    "needselectprofile", count > 1 && !chosen && !type.equals("credential") ? "y" : "n",
                    "needchangepassword", "n", "apppush", "n", "apppush_agreedate", "", "movieuicode", "MN1"));
        });
        on("POST", "v0\\.9/logout", c -> {
            if (c.user == null) return signInNeeded();
            signedOut.add(data.credential(c.user, c.profile.get("profile_number").getAsInt()));
            return ok(new JsonObject());
        });
        on("GET", "v1/me", c -> {
            if (c.user == null) return signInNeeded();
            JsonObject u = c.user;
            JsonObject verified = obj("verified", JsonParser.parseString(String.valueOf(u.get("adult_verified").getAsBoolean())),
                    "verified_at", u.get("adult_verified").getAsBoolean() ? adultVerifiedOn(u) : null);
            // Every consent reads as not agreed, with no date. Consents are not stored for this
            // route, so nothing posted elsewhere changes what it reports.
            JsonObject consent = obj("agreed", JsonParser.parseString("false"), "agreed_at", null);
            return ok(obj("uno", u.get("uno"), "profile_number", c.profile.get("profile_number"), "provider_id", u.get("uno"),
                    "provider_name", "quarania", "email", DataSet.str(u, "email"), "phone", DataSet.str(u, "phone"),
                    "birth", DataSet.str(u, "birth"), "name", DataSet.str(u, "name"), "gender", DataSet.str(u, "gender"),
                    "created_at", DataSet.str(u, "created_at"), "adult_verification", verified, "identity_verification", verified.deepCopy(),
                    "consents", obj("ad_personalization", consent, "marketing", consent.deepCopy(), "email", consent.deepCopy(), "sms", consent.deepCopy())));
        });
        on("GET", "v1/profile", c -> {
            if (c.user == null) return signInNeeded();
            JsonArray list = new JsonArray();
            for (JsonElement p : c.user.getAsJsonArray("profiles")) list.add(profileV1(c.user, p.getAsJsonObject()));
            return ok(obj("list", list));
        });
        on("GET", "v1/profile/me", c -> c.user == null ? signInNeeded() : ok(profileV1(c.user, c.profile)));
        on("GET", "user/pin/adult", c -> {
            if (c.user == null) return signInNeeded();
            boolean verified = c.user.get("adult_verified").getAsBoolean();
            String settings;
            synchronized (adultPins) {
                settings = DataSet.str(adultPins.get(DataSet.str(c.user, "uno")), "settings");
            }
            return ok(obj("isverify", verified ? "y" : "n", "isott", "n", "adultverificationdate", verified ? adultVerifiedOn(c.user) : "",
                    "settings", settings.isEmpty() ? "N" : settings));
        });
        on("POST", "user/pin/adult/confirm", c -> {
            if (c.user == null) return signInNeeded();
            if (!c.user.get("adult_verified").getAsBoolean()) return error(550, 550, "성인 인증 후 설정할 수 있습니다.");
            JsonObject body = c.json();
            String pin = DataSet.str(body, "pincode");
            String settings = DataSet.str(body, "settings");
            synchronized (adultPins) {
                JsonObject mine = adultPins.computeIfAbsent(DataSet.str(c.user, "uno"), k -> new JsonObject());
                if (mine.has("pincode")) {
                    if (!DataSet.str(mine, "pincode").equals(pin)) return error(550, 550, "비밀번호가 올바르지 않습니다.");
                } else {
                    // No PIN yet: the first one given with a setting becomes the user's PIN.
                    if (settings.isEmpty() || !pin.matches("[0-9]{4}") || pin.equals("0000")) return error(550, 550, "비밀번호가 올바르지 않습니다.");
                    mine.addProperty("pincode", pin);
                }
                if (!settings.isEmpty()) mine.addProperty("settings", settings);
            }
            return success();
        });
        on("GET", "v1/push/user/consent", c -> {
            if (c.user == null) return signInNeeded();
            JsonObject out = new JsonObject();
            synchronized (pushConsents) {
                JsonObject mine = pushConsents.get(DataSet.str(c.user, "uno"));
                for (String kind : new String[] {"service_push", "event_push", "night_push"}) {
                    JsonElement v = mine == null ? null : mine.get(kind);
                    out.add(kind, v == null ? obj("consent", new com.google.gson.JsonPrimitive(false), "consent_date", null) : v);
                }
                // Never answered: the app asks again, for the event push (one of the two its opt-in guide knows).
                out.add("should_reshow_push_type", mine == null ? new com.google.gson.JsonPrimitive("event_push") : JsonNull.INSTANCE);
            }
            return ok(out);
        });
        on("POST", "v1/push/user/consent(/async)?", c -> {
            if (c.user == null) return signInNeeded();
            JsonObject body = c.json();
            synchronized (pushConsents) {
                JsonObject mine = pushConsents.computeIfAbsent(DataSet.str(c.user, "uno"), k -> new JsonObject());
                for (String kind : new String[] {"service_push", "event_push", "night_push"}) {
                    JsonElement v = body.get(kind + "_consent");
                    if (v != null) mine.add(kind, obj("consent", v, "consent_date", LocalDateTime.now(DataSet.SEOUL).format(DataSet.MINUTE)));
                }
            }
            return ok(new JsonObject());
        });
    }

    /** The day a verified user's age was verified: the data gives it in days before today (Seoul's date), as recent on any day the stand-in runs. */
    private static String adultVerifiedOn(JsonObject user) {
        return LocalDate.now(DataSet.SEOUL).minusDays(user.get("adult_verified_days_ago").getAsLong()).toString();
    }

    /** A profile's picture as the backend gives it: its address without the scheme, which the app adds (the My tab's icon puts one in front). */
    private static String profileImage(JsonObject profile) {
        return DataSet.IMAGE_BASE.substring("https://".length()) + "profile_" + DataSet.str(profile, "image_id") + ".png";
    }

    private static JsonObject profileV1(JsonObject user, JsonObject p) {
        int count = user.getAsJsonArray("profiles").size();
        return obj("profile_id", p.get("profile_id"), "profile_number", p.get("profile_number"), "profile_count", new com.google.gson.JsonPrimitive(count),
                "nickname", DataSet.str(p, "nickname"), "image_id", p.get("image_id"), "image_name", "profile_" + DataSet.str(p, "image_id"),
                "image_url", profileImage(p), "is_multi_profile", new com.google.gson.JsonPrimitive(count > 1),
                "is_profile_lock", new com.google.gson.JsonPrimitive(p.has("lock_password")));
    }

    // ---- home, categories, bands ----------------------------------------------------------

    private static JsonObject action(String type, String url, String apiType) {
        return obj("type", type, "execute", obj("type", "api", "data", obj("url", url, "api_type", apiType, "method", "get")));
    }

    private static JsonObject element(String type, String uiType, String text, JsonObject... actions) {
        JsonArray list = new JsonArray();
        for (JsonObject a : actions) list.add(a);
        return obj("type", type, "property", obj("ui_type", uiType, "text", text), "action_list", list);
    }

    /** HomeModelDTO: code, message and data with its layout. */
    private static JsonObject homeBody(String type, String id, JsonObject layout) {
        return obj("code", "200", "message", "success", "data", obj("description", id, "version", "1", "type", type, "id", id,
                "layout", layout, "responseTime", new com.google.gson.JsonPrimitive(System.currentTimeMillis())));
    }

    private JsonObject catalog(JsonArray bandCodes) {
        JsonArray list = new JsonArray();
        for (JsonElement code : bandCodes) {
            JsonObject band = band(code.getAsString());
            String c = DataSet.str(band, "code");
            // The home's catalog reads a title, a viewmore link and a container whose display fetches the band's cells.
            JsonArray elements = new JsonArray();
            elements.add(element("title", "", DataSet.str(band, "title")));
            elements.add(element("viewmore", "", "더보기",
                    obj("type", "click", "execute", obj("type", "landing", "data", obj("url", "captvpooq://viewmore?code=" + c)))));
            elements.add(element("container", DataSet.str(band, "ui_type"), DataSet.str(band, "title"),
                    obj("type", "display", "execute", obj("type", "fetch", "data", obj("url", API_HOST + "v1/multiband/" + c, "api_type", "band", "method", "get")))));
            list.add(obj("description", DataSet.str(band, "title"), "id", c, "refresh", "n", "element_list", elements));
        }
        return obj("z_order", "1", "catalog_list", list);
    }

    /** A band of the data set, or (code GENRE_<genre>) the live channels of one genre. */
    private JsonObject band(String code) {
        if (!code.startsWith("GENRE_")) return data.bands.get(code);
        JsonArray items = new JsonArray();
        String title = null;
        for (JsonObject ch : data.channels.values()) {
            if (!DataSet.str(ch, "genre").equals(code.substring(6))) continue;
            items.add("live:" + DataSet.str(ch, "channelid"));
            title = DataSet.str(ch, "genretext");
        }
        return title == null ? null : obj("code", code, "title", title, "cell_type", "live", "ui_type", "band_1", "items", items);
    }

    /** CatalogListDTO of one band whose container fetches its cells as context objects (v1/catalog), read through its context_property. */
    private JsonObject contextCatalog(String code) {
        JsonObject band = band(code);
        JsonArray titles = new JsonArray();
        titles.add("${title}");
        titles.add("${subtitle}");
        JsonObject container = element("container", DataSet.str(band, "ui_type"), DataSet.str(band, "title"),
                obj("type", "display", "execute", obj("type", "fetch", "data", obj("url", API_HOST + "v1/catalog/" + code, "api_type", "catalog", "method", "get"))));
        container.add("context_property", obj("content_id", "${contentid}", "alt", "${alt}", "age", "${age}", "image", obj("thumbnail", "${thumbnail}", "main", "${main}", "channel", "${channel}"), "title_list", titles));
        JsonArray actions = new JsonArray();
        actions.add(obj("type", "click", "execute", obj("type", "landing", "data", obj("url", "${url}"))));
        container.add("context_action_list", actions);
        JsonArray elements = new JsonArray();
        elements.add(element("title", "", DataSet.str(band, "title")));
        elements.add(container);
        JsonArray list = new JsonArray();
        list.add(obj("description", DataSet.str(band, "title"), "id", code, "refresh", "n", "element_list", elements));
        return obj("z_order", "1", "catalog_list", list);
    }

    private JsonObject category(String code) {
        for (JsonElement e : data.home.getAsJsonArray("categories")) {
            if (DataSet.str(e.getAsJsonObject(), "code").equals(code)) return e.getAsJsonObject();
        }
        return null;
    }

    /** Home's category row: each category of the data set, a tap opening its page. */
    private JsonObject homeCategories() {
        JsonArray list = new JsonArray();
        for (JsonElement e : data.home.getAsJsonArray("categories")) {
            String code = DataSet.str(e.getAsJsonObject(), "code");
            JsonArray elements = new JsonArray();
            elements.add(element("category", "", DataSet.str(e.getAsJsonObject(), "title"),
                    obj("type", "click", "execute", obj("type", "landing", "data", obj("url", "captvpooq://category/main?mainCode=" + code)))));
            list.add(obj("code", code, "element_list", elements));
        }
        return obj("z_order", "0", "category_list", list);
    }

    private void homeRoutes() {
        on("GET", "v1/home", c -> ok(homeBody("home", "home", obj("category", homeCategories(), "catalog", catalog(data.home.getAsJsonArray("home"))))));
        // A category, or (sub/<genre>) its page of the live channels of one genre.
        on("GET", "v1/category/([^/]+)(?:/sub/([^/]+))?", c -> {
            JsonObject category = category(c.group(1));
            JsonArray bands = c.group(2) == null ? category != null ? category.getAsJsonArray("bands") : null : new JsonArray();
            if (c.group(2) != null && band("GENRE_" + c.group(2)) != null) bands.add("GENRE_" + c.group(2));
            if (category == null || bands.isEmpty()) return error(404, 404, "카테고리를 찾을 수 없습니다.");
            JsonArray categories = new JsonArray();
            for (JsonElement e : data.home.getAsJsonArray("categories")) {
                JsonObject other = e.getAsJsonObject();
                JsonArray elements = new JsonArray();
                elements.add(element("text", "category", DataSet.str(other, "title"),
                        action("on-click", API_HOST + "v1/category/" + DataSet.str(other, "code"), "category")));
                categories.add(obj("code", DataSet.str(other, "code"), "element_list", elements));
            }
            // A category with a live band lists the channels' genres as its sub-categories.
            JsonArray genres = new JsonArray();
            Set<String> seen = new HashSet<>();
            for (JsonElement code : category.getAsJsonArray("bands")) {
                if (!DataSet.str(band(code.getAsString()), "cell_type").equals("live")) continue;
                for (JsonObject ch : data.channels.values()) {
                    if (!seen.add(DataSet.str(ch, "genre"))) continue;
                    JsonArray elements = new JsonArray();
                    elements.add(element("category", "", DataSet.str(ch, "genretext"), obj("type", "click", "execute", obj("type", "api",
                            "data", obj("url", API_HOST + "v1/category/" + c.group(1) + "/sub/" + DataSet.str(ch, "genre"))))));
                    genres.add(obj("code", DataSet.str(ch, "genre"), "element_list", elements));
                }
            }
            JsonObject layout = obj("category", obj("z_order", "0", "current_code", c.group(1), "title", DataSet.str(category, "title"),
                    "category_list", categories, "sub_category_list", genres), "catalog", c.group(2) == null ? catalog(bands) : contextCatalog(bands.get(0).getAsString()));
            return ok(homeBody("category", c.group(1), layout));
        });
        on("GET", "v1/multiband/([^/]+)", c -> {
            // The My tab's page (its GNB code): the sections it lists, the first the signed-in user's profile, which the app fills from my/summary;
            // then its menu rows (text_button), each opening the link of its "more" event.
            JsonObject my = data.home.getAsJsonObject("my");
            if (c.group(1).equals(DataSet.str(my, "code"))) {
                JsonArray sections = new JsonArray();
                for (JsonElement e : my.getAsJsonArray("sections")) {
                    if (e.isJsonPrimitive()) { sections.add(obj("cell_type", e.getAsString(), "title", "", "eventlist", new JsonArray())); continue; }
                    JsonArray events = new JsonArray();
                    events.add(obj("type", "on-viewmore", "url", DataSet.str(e.getAsJsonObject(), "url")));
                    sections.add(obj("cell_type", DataSet.str(e.getAsJsonObject(), "cell_type"), "title", DataSet.str(e.getAsJsonObject(), "title"), "eventlist", events));
                }
                return ok(obj("type", "multisection", "version", "1", "multisectionlist", sections));
            }
            // A tab that is a category (its GNB code; the app bar's live button opens the live one's page): a multi-section of its bands,
            // each fetched as a band (by an address without its scheme, as the list pages take it); a band of live channels is the page's
            // instant-play list, whose rows the live page lists.
            JsonObject category = category(c.group(1));
            if (category != null) {
                JsonArray sections = new JsonArray();
                for (JsonElement code : category.getAsJsonArray("bands")) {
                    JsonObject band = band(code.getAsString());
                    JsonArray events = new JsonArray();
                    events.add(obj("type", "on-content", "url", "apis.service.example/v1/multiband/" + code.getAsString(), "add_common_params", "y", "add_credential", "y"));
                    sections.add(obj("cell_type", DataSet.str(band, "cell_type").equals("live") ? "instant_play_band_1" : DataSet.str(band, "ui_type"),
                            "title", DataSet.str(band, "title"), "eventlist", events));
                }
                return ok(obj("type", "multisection", "version", "1", "multisectionlist", sections));
            }
            JsonObject band = band(c.group(1));
            if (band == null) return error(404, 404, "밴드를 찾을 수 없습니다.");
            List<JsonObject> cells = bandCells(band);
            JsonObject out = cellList("multiband", DataSet.str(band, "title"), DataSet.str(band, "cell_type"), cells, c);
            JsonArray all = new JsonArray();
            cells.forEach(all::add);
            out.add("band", obj("cell_type", DataSet.str(band, "cell_type"), "celllist", all));
            // Opened as a page (index/gnb, supermultisection with a band's code), it is a multi-section of this one band, which fetches it again as a band.
            JsonArray events = new JsonArray();
            events.add(obj("type", "on-content", "url", API_HOST + "v1/multiband/" + c.group(1)));
            JsonArray sections = new JsonArray();
            sections.add(obj("cell_type", DataSet.str(band, "ui_type"), "title", DataSet.str(band, "title"), "eventlist", events));
            out.add("multisectionlist", sections);
            return ok(out);
        });
        // A band's cells as context objects (CatalogModelDTO), each a flat object that contextCatalog's context_property reads;
        // a channel's cell also gives the picture of the programme on air (main) and the channel's own (channel).
        on("GET", "v1/catalog/([^/]+)", c -> {
            JsonObject band = band(c.group(1));
            if (band == null) return error(404, 404, "밴드를 찾을 수 없습니다.");
            JsonArray contexts = new JsonArray();
            for (JsonElement e : page(cells(strings(band.getAsJsonArray("items"))), c).getAsJsonArray("list")) {
                JsonObject cell = e.getAsJsonObject();
                JsonArray t = cell.getAsJsonArray("title_list");
                JsonObject ch = DataSet.str(cell, "content_type").equals("live") ? data.channels.get(DataSet.str(cell, "contentid")) : null;
                contexts.add(obj("contentid", DataSet.str(cell, "contentid"), "alt", DataSet.str(cell, "alt"), "age", DataSet.str(cell, "age"),
                        "thumbnail", DataSet.str(cell, "thumbnail"), "main", ch == null ? DataSet.str(cell, "thumbnail") : DataSet.str(data.onAir(ch), "image"),
                        "channel", ch == null ? "" : DataSet.image(DataSet.str(ch, "channelid")), "title", DataSet.str(t.get(0).getAsJsonObject(), "text"),
                        "subtitle", t.size() > 1 ? DataSet.str(t.get(1).getAsJsonObject(), "text") : "",
                        "url", DataSet.str(cell.getAsJsonArray("event_list").get(0).getAsJsonObject(), "url")));
            }
            return ok(obj("code", "200", "message", "success", "data", obj("type", "catalog", "id", c.group(1), "context_list", contexts)));
        });
        // The "more" page of a band (HomeModelDTO): one catalog whose container lists the band's cells page by page (v1/viewmore/<code>/list).
        on("GET", "v1/viewmore/([^/]+)", c -> {
            JsonObject band = data.bands.get(c.group(1));
            if (band == null) return error(404, 404, "밴드를 찾을 수 없습니다.");
            JsonArray elements = new JsonArray();
            elements.add(element("title", "", DataSet.str(band, "title")));
            elements.add(element("container", DataSet.str(band, "ui_type"), DataSet.str(band, "title"), obj("type", "display", "execute",
                    obj("type", "fetch", "data", obj("url", API_HOST + "v1/viewmore/" + c.group(1) + "/list", "api_type", "band", "method", "get")))));
            JsonArray list = new JsonArray();
            list.add(obj("description", DataSet.str(band, "title"), "id", c.group(1), "refresh", "n", "element_list", elements));
            return ok(homeBody("viewmore", c.group(1), obj("catalog", obj("z_order", "1", "catalog_list", list))));
        });
        // Its list (ListModelDTO): a general list whose cells are laid out as the band's ui_type.
        on("GET", "v1/viewmore/([^/]+)/list", c -> {
            JsonObject band = data.bands.get(c.group(1));
            if (band == null) return error(404, 404, "밴드를 찾을 수 없습니다.");
            List<JsonObject> cells = bandCells(band);
            JsonObject out = cellList("viewmore", DataSet.str(band, "title"), DataSet.str(band, "ui_type"), cells, c);
            out.addProperty("sub_type", "general_list");
            return ok(out);
        });
        // A list link's code (list?uicode=): the address of the band's list that the code names.
        on("GET", "cf/deeplink/([^/]+)", c -> data.bands.containsKey(c.group(1))
                ? ok(obj("url", API_HOST + "v1/viewmore/" + c.group(1) + "/list"))
                : error(404, 404, "목록을 찾을 수 없습니다."));
        // A special theme (special?uiCode=): a category's bands, or one band, as a home; its sub-genre (subCode, one of those bands) as the band's "more" page.
        on("GET", "v1/home/special/([^/]+)(?:/sub/([^/]+))?", c -> {
            JsonObject category = category(c.group(1));
            JsonArray bands = category != null ? category.getAsJsonArray("bands") : new JsonArray();
            if (category == null && data.bands.containsKey(c.group(1))) bands.add(c.group(1));
            if (bands.isEmpty() || (c.group(2) != null && !bands.contains(new com.google.gson.JsonPrimitive(c.group(2))))) return error(404, 404, "테마를 찾을 수 없습니다.");
            if (c.group(2) == null) return ok(homeBody("special", c.group(1), obj("catalog", catalog(bands))));
            JsonObject band = data.bands.get(c.group(2));
            JsonArray elements = new JsonArray();
            elements.add(element("title", "", DataSet.str(band, "title")));
            elements.add(element("container", DataSet.str(band, "ui_type"), DataSet.str(band, "title"), obj("type", "display", "execute",
                    obj("type", "fetch", "data", obj("url", API_HOST + "v1/viewmore/" + c.group(2) + "/list", "api_type", "band", "method", "get")))));
            JsonArray list = new JsonArray();
            list.add(obj("description", DataSet.str(band, "title"), "id", c.group(2), "refresh", "n", "element_list", elements));
            return ok(homeBody("special", c.group(2), obj("catalog", obj("z_order", "1", "catalog_list", list))));
        });
        // The instant-play list (instantlist?uicode=): the cells of the band that uicode names.
        on("GET", "es/instantplay/contents", c -> {
            JsonObject band = data.bands.get(c.q("uicode", ""));
            if (band == null) return error(404, 404, "목록을 찾을 수 없습니다.");
            return ok(cellList("instantplay", DataSet.str(band, "title"), DataSet.str(band, "ui_type"), cells(strings(band.getAsJsonArray("items"))), c));
        });
        // The older multi-section list: one section a band, each with the API that fills it.
        on("GET", "multisections/([^/]+)", c -> {
            JsonObject category = category(c.group(1));
            JsonArray codes = category != null ? category.getAsJsonArray("bands") : c.group(1).equals("home") ? data.home.getAsJsonArray("home") : null;
            if (codes == null) return error(404, 404, "섹션을 찾을 수 없습니다.");
            List<JsonObject> sections = new ArrayList<>();
            for (JsonElement code : codes) {
                JsonObject band = data.bands.get(code.getAsString());
                sections.add(obj("sectionid", DataSet.str(band, "code"), "templatetype", DataSet.str(band, "cell_type"), "apitype", "band",
                        "api", "apis.vodservice.example/v1/multiband/" + DataSet.str(band, "code")));
            }
            JsonObject out = page(sections, c);
            out.addProperty("resultcode", 200);
            return ok(out);
        });
    }

    // ---- detail ---------------------------------------------------------------------------

    /** The qualities of the stand-in's streams, under the ids the app knows (Resolution): FHD, HD, SD, mobile and audio only (100p). */
    private static final String[][] QUALITIES = {{"1080p", "FHD"}, {"720p", "HD"}, {"480p", "SD"}, {"360p", "모바일"}, {"100p", "오디오"}};

    private static JsonObject qualities() {
        JsonArray list = new JsonArray();
        // Every title and channel gets the same five qualities, never HEVC, whatever the item
        // holds.
        for (String[] q : QUALITIES) list.add(obj("id", q[0], "name", q[1], "marks", ""));
        return obj("count", String.valueOf(list.size()), "pagecount", String.valueOf(list.size()), "ishevc", "n", "list", list);
    }

    private static JsonObject tags(String title, JsonArray names) {
        JsonArray list = new JsonArray();
        if (names != null) for (JsonElement n : names) list.add(obj("text", n.getAsString()));
        return obj("title", title, "count", String.valueOf(list.size()), "list", list);
    }

    private String priceText(String type, String id) {
        String price = data.price(type, id);
        if (price.equals("0")) return "0";
        List<JsonObject> products = data.productsFor(type, id);
        return products.isEmpty() ? "" : DataSet.str(products.get(0), "amount");
    }

    private List<JsonObject> episodesOf(String programId, String orderBy) {
        List<JsonObject> out = data.episodes.values().stream().filter(e -> DataSet.str(e, "programid").equals(programId))
                .sorted((a, b) -> Integer.compare(Integer.parseInt(DataSet.str(a, "episodenumber")), Integer.parseInt(DataSet.str(b, "episodenumber"))))
                .collect(Collectors.toList());
        if (!orderBy.equals("old")) Collections.reverse(out);
        return out;
    }

    private JsonObject nearby(JsonObject episode) {
        if (episode == null) return null;
        return obj("contentid", DataSet.str(episode, "contentid"), "episodenumber", DataSet.str(episode, "episodenumber"),
                "image", DataSet.image(DataSet.str(episode, "contentid")), "releasedate", DataSet.str(episode, "releasedate"),
                "releaseweekday", DataSet.str(episode, "releaseweekday"), "text", DataSet.str(episode, "episodetitle"));
    }

    private JsonObject vodDetail(JsonObject e) {
        String id = DataSet.str(e, "contentid");
        List<JsonObject> all = episodesOf(DataSet.str(e, "programid"), "old");
        int at = all.indexOf(e);
        return obj("contentid", id, "programid", DataSet.str(e, "programid"), "programtitle", DataSet.str(e, "programtitle"),
                "seasontitle", DataSet.str(e, "programtitle"), "programsynopsis", DataSet.str(e, "programsynopsis"), "programimage", DataSet.image(DataSet.str(e, "programid")),
                "episodenumber", DataSet.str(e, "episodenumber"), "episodeorder", DataSet.str(e, "episodeorder"),
                "episodetitle", DataSet.str(e, "episodetitle"), "episodesynopsis", DataSet.str(e, "programsynopsis"), "seasonsynopsis", DataSet.str(e, "programsynopsis"),
                "episodeimage", DataSet.image(id), "cpid", "", "channelid", DataSet.str(e, "channelid"), "channelname", DataSet.str(e, "channelname"),
                "genretext", DataSet.str(e, "genretext"), "genrevalue", DataSet.str(e, "genrevalue"), "targetage", DataSet.str(e, "targetage"),
                "releasedate", DataSet.str(e, "releasedate"), "releaseweekday", DataSet.str(e, "releaseweekday"),
                "firstreleasedate", DataSet.str(all.get(0), "releasedate"), "playtime", DataSet.str(e, "playtime"),
                "price", priceText("vod", id), "downloadable", DataSet.str(e, "downloadable"), "type", "general", "drms", "",
                "issubtitle", "n", "isclosed", "n", "zzim", "n", "alarm", "n", "update", "n", "viewtime", "0", "viewratio", "0",
                "qualities", qualities(), "actors", tags("출연", e.getAsJsonArray("actors")), "directors", tags("연출", null),
                "prevepisode", at > 0 ? nearby(all.get(at - 1)) : null, "nextepisode", at < all.size() - 1 ? nearby(all.get(at + 1)) : null,
                "tag_list", new JsonArray());
    }

    /** A clip's detail: its episode's program and channel, with the clip's own id, title, length and date. */
    private JsonObject clipDetail(JsonObject clip) {
        JsonObject detail = vodDetail(data.episodes.get(DataSet.str(clip, "contentid")));
        String id = DataSet.str(clip, "clipid");
        for (String key : new String[] {"episodetitle", "episodesynopsis"}) detail.addProperty(key, DataSet.str(clip, "title"));
        detail.addProperty("contentid", id);
        detail.addProperty("episodeimage", DataSet.image(id));
        detail.addProperty("playtime", DataSet.str(clip, "playtime"));
        detail.addProperty("releasedate", DataSet.str(clip, "releasedate"));
        detail.addProperty("price", priceText("clip", id));
        detail.add("prevepisode", null);
        detail.add("nextepisode", null);
        return detail;
    }

    private JsonObject movieDetail(JsonObject m) {
        String id = DataSet.str(m, "movieid");
        return obj("movieid", id, "title", DataSet.str(m, "title"), "origintitle", DataSet.str(m, "origintitle"),
                "synopsis", DataSet.str(m, "synopsis"), "image", DataSet.image(id), "country", DataSet.str(m, "country"),
                "genre", tags("장르", JsonParser.parseString("[\"" + DataSet.str(m, "genre") + "\"]").getAsJsonArray()),
                "releasedate", DataSet.str(m, "releasedate"), "originalreleaseyear", DataSet.str(m, "releasedate").substring(0, 4),
                "playtime", DataSet.str(m, "playtime"), "targetage", DataSet.str(m, "targetage"), "rating", DataSet.str(m, "rating"),
                "price", priceText("movie", id), "downloadable", "y", "drms", "", "issubtitle", "n", "zzim", "n", "alarm", "n",
                "viewtime", "0", "viewratio", "0", "qualities", qualities(), "actors", tags("출연", m.getAsJsonArray("actors")),
                "directors", tags("감독", m.getAsJsonArray("directors")), "moviemarks", new JsonArray(), "tag_list", new JsonArray(),
                "countinfo", obj("totalSeries", "1", "typeA", "0", "typeM", "1", "typeP", "0"));
    }

    private void detailRoutes() {
        on("GET", "fz/vod/contents-detail/([^/]+)", c -> {
            JsonObject e = data.episodes.get(c.group(1));
            JsonObject clip = data.clips.get(c.group(1));
            if (e == null && clip != null) return ok(clipDetail(clip));
            return e == null ? error(550, 550, "콘텐츠 정보가 없습니다.") : ok(vodDetail(e));
        });
        on("GET", "fz/movie/contents/([^/]+)", c -> {
            JsonObject m = data.movies.get(c.group(1));
            return m == null ? error(550, 550, "콘텐츠 정보가 없습니다.") : ok(movieDetail(m));
        });
        // A movie's related list: the data set's other movies.
        on("GET", "fz/movie/related/([^/]+)/contents", c -> {
            if (!data.movies.containsKey(c.group(1))) return error(550, 550, "콘텐츠 정보가 없습니다.");
            List<String> ids = data.movies.keySet().stream().filter(id -> !id.equals(c.group(1))).map(id -> "movie:" + id).collect(Collectors.toList());
            return ok(cellList("related", "다른 영화", "portrait", cells(ids), c));
        });
        on("GET", "fz/vod/programs/landing", c -> {
            JsonObject e = data.episodes.get(c.q("contentid", ""));
            // A clip lands as the VOD content of its own id, in its episode's program.
            JsonObject clip = data.clips.get(c.q("contentid", ""));
            if (e == null && clip != null) e = obj("contentid", DataSet.str(clip, "clipid"), "programid", DataSet.str(clip, "programid"));
            if (e == null && data.programs.containsKey(c.q("programid", ""))) e = episodesOf(c.q("programid", ""), "new").get(0);
            if (e == null) return error(550, 550, "콘텐츠 정보가 없습니다.");
            String vod = "https://apis.vod.example/fz/vod/";
            JsonArray tabs = new JsonArray();
            tabs.add(obj("type", "episode", "method", "get", "path", vod + "programs/" + DataSet.str(e, "programid") + "/contents"));
            return ok(obj("content_id", DataSet.str(e, "contentid"), "program_id", DataSet.str(e, "programid"), "contents_status", "y",
                    "landing_list", obj("type", "detail", "method", "get", "path", "/fz/vod/contents-detail/" + DataSet.str(e, "contentid"), "tab", tabs)));
        });
        on("GET", "(?:fz/vod/programs/([^/]+)/contents(?:-band)?|fz/vod/programs-contents/([^/]+))", c -> {
            String programId = c.group(1) != null ? c.group(1) : c.group(2);
            JsonObject program = data.programs.get(programId);
            if (program == null) return error(550, 550, "프로그램 정보가 없습니다.");
            List<String> ids = episodesOf(programId, c.q("orderby", "new")).stream().map(e -> "vod:" + DataSet.str(e, "contentid")).collect(Collectors.toList());
            JsonObject out = cellList("episode", DataSet.str(program, "programtitle"), "landscape", cells(ids), c);
            // The season filter (ListJsonDto.filter): the program is its own one season, named by its id.
            JsonArray seasons = new JsonArray();
            seasons.add(obj("title", DataSet.str(program, "programtitle"), "adult", "n", "api_path", programId, "api_parameters", ""));
            JsonArray filters = new JsonArray();
            filters.add(obj("title", "시즌", "filter_item_list", seasons));
            out.add("filter", obj("title", "시즌", "baseapi", "", "default_api_parameters", "", "add_common_params", "n", "add_credential", "n",
                    "needDatePicker", "n", "filterlist", filters));
            return ok(out);
        });
        on("GET", "fz/vod/programs/([^/]+)/contents/related", c -> {
            JsonObject program = data.programs.get(c.group(1));
            if (program == null) return error(550, 550, "프로그램 정보가 없습니다.");
            List<String> ids = data.programs.values().stream().filter(p -> p != program && DataSet.str(p, "genrevalue").equals(DataSet.str(program, "genrevalue")))
                    .map(p -> "program:" + DataSet.str(p, "programid")).collect(Collectors.toList());
            return ok(cellList("related", "비슷한 프로그램", "portrait", cells(ids), c));
        });
        on("GET", "getpermissionforcontent", c -> {
            String type = c.q("contenttype", "vod");
            String id = c.q("contentid", "");
            if (data.item(type, id) == null) return error(550, 550, "콘텐츠 정보가 없습니다.");
            boolean entitled = data.entitled(c.user, type, id);
            // display is the label of the detail's action button: what buying it takes (a pass, or the one title).
            List<JsonObject> products = data.productsFor(type, id);
            String label = entitled ? "바로 보기" : !products.isEmpty() && DataSet.str(products.get(0), "producttype").equals("ticket") ? "이용권 구매하기" : "구매하기";
            return ok(obj("resultcode", "200", "resultmessage", "success", "action", entitled ? "stream" : "purchase", "display", label));
        });
        on("GET", "es/notice/contents/([^/]+)", c -> {
            // This always answers with an empty page: no content has notices here.
            JsonObject out = page(new ArrayList<JsonObject>(), c);
            out.addProperty("isnextpagegroup", "n");
            return ok(out);
        });
    }

    // ---- search ---------------------------------------------------------------------------

    /** The kinds a search type asks for. */
    private static List<String> kinds(String type) {
        switch (type == null ? "" : type) {
            case "program": case "vod": return List.of("program");
            case "movie": return List.of("movie");
            case "clip": return List.of("clip");
            case "live": case "channel": return List.of("live");
            default: return List.of("program", "movie", "clip", "live");
        }
    }

    private List<String> matches(String kind, String keyword) {
        String k = keyword.toLowerCase(Locale.ROOT).trim();
        List<String> out = new ArrayList<>();
        Map<String, JsonObject> source = kind.equals("program") ? data.programs : kind.equals("movie") ? data.movies
                : kind.equals("clip") ? data.clips : data.channels;
        for (Map.Entry<String, JsonObject> e : source.entrySet()) {
            if (!k.isEmpty() && data.title(kind, e.getValue()).toLowerCase(Locale.ROOT).contains(k)) out.add(kind + ":" + e.getKey());
        }
        return out;
    }

    /** The kinds a tag search asks for: the tags are genres, which programs and movies have. */
    private static List<String> tagKinds(String type) {
        List<String> kinds = new ArrayList<>(kinds(type));
        kinds.retainAll(List.of("program", "movie"));
        return kinds;
    }

    /** The picked tags' values: the body's searchtags, or a section link's tags=. */
    private static Set<String> tagValues(Call c) {
        Set<String> out = new LinkedHashSet<>();
        JsonElement picked = c.method.equals("POST") ? c.json().get("searchtags") : null;
        if (picked != null && picked.isJsonArray()) {
            for (JsonElement t : picked.getAsJsonArray()) {
                String value = DataSet.str(t.getAsJsonObject(), "value");
                out.add(value.isEmpty() ? DataSet.str(t.getAsJsonObject(), "text") : value);
            }
        } else {
            for (String t : c.q("tags", "").split(",")) if (!t.isEmpty()) out.add(t);
        }
        return out;
    }

    private List<String> tagMatches(String kind, Set<String> tags) {
        List<String> out = new ArrayList<>();
        Map<String, JsonObject> source = kind.equals("movie") ? data.movies : data.programs;
        for (Map.Entry<String, JsonObject> e : source.entrySet()) {
            if (tags.contains(DataSet.str(e.getValue(), kind.equals("movie") ? "genre" : "genretext"))) out.add(kind + ":" + e.getKey());
        }
        return out;
    }

    private static final Map<String, String> KIND_TITLES = Map.of("program", "프로그램", "movie", "영화", "clip", "클립", "live", "라이브");

    /** The band code (MultiSectionCellType) of a search section: portrait cells for programs and movies, landscape for the rest. */
    private static String searchCellType(String kind) {
        return kind.equals("program") || kind.equals("movie") ? "band_8" : "band_1";
    }

    private void searchRoutes() {
        on("GET", "fz/search/list\\.js", c -> {
            List<String> ids = new ArrayList<>();
            for (String kind : kinds(c.q("type", "all"))) ids.addAll(matches(kind, c.q("keyword", "")));
            JsonObject out = cellList("search", c.q("keyword", ""), "portrait", cells(ids), c);
            // A search section's band (its on-content) reads the cells as a multiband.
            JsonArray all = new JsonArray();
            cells(ids).forEach(all::add);
            out.add("band", obj("cell_type", searchCellType(c.q("type", "all")), "celllist", all));
            return ok(out);
        });
        on("GET", "fz/search", c -> {
            String keyword = c.q("keyword", "");
            JsonArray sections = new JsonArray();
            int total = 0;
            int index = 0;
            for (String kind : kinds(c.q("type", "all"))) {
                int count = matches(kind, keyword).size();
                // A type with no match has no section: a keyword that matches nothing gets no sections (the app's no-result view).
                if (count == 0) continue;
                total += count;
                JsonArray events = new JsonArray();
                String list = "apis.service.example/fz/search/list.js?type=" + kind + "&keyword=" + URLEncoder.encode(keyword, StandardCharsets.UTF_8);
                events.add(obj("type", "on-content", "url", list));
                events.add(obj("type", "on-viewmore", "url", list));
                JsonObject section = obj("type", kind, "title", KIND_TITLES.get(kind), "cell_type", searchCellType(kind),
                        "content_type", kind, "count", String.valueOf(count), "eventlist", events);
                section.addProperty("index", index++);
                sections.add(section);
            }
            return ok(obj("type", "search", "version", "1", "totalcount", String.valueOf(total), "transactionkey", UUID.randomUUID().toString(),
                    "multisectionlist", sections));
        });
        on("GET", "fz/search/([^/]+)/keywords", c -> {
            List<String> ids = new ArrayList<>();
            for (String kind : kinds(c.group(1))) ids.addAll(matches(kind, c.q("keyword", "")));
            return ok(cellList("keywords", c.q("keyword", ""), "text", cells(ids), c));
        });
        // The popular titles of the type asked for (program or movie): the home bands' cells of that type, in band order, as a popular list (cell type band_99).
        on("GET", "fz/search/popular/keyword/([^/]+)", c -> {
            Set<String> ids = new LinkedHashSet<>();
            for (JsonObject band : data.bands.values()) {
                for (String id : strings(band.getAsJsonArray("items"))) if (id.startsWith(c.group(1) + ":")) ids.add(id);
            }
            return ok(cellList("popular", "인기 검색", "band_99", cells(new ArrayList<>(ids)), c));
        });
        // The tag groups of the tag search: the genres of the movies (type moviesearch) or of the programs (other types).
        on("GET", "tags/([^/]+)", c -> {
            boolean movies = c.q("type", "").startsWith("movie");
            Set<String> genres = new LinkedHashSet<>();
            for (JsonObject o : (movies ? data.movies : data.programs).values()) genres.add(DataSet.str(o, movies ? "genre" : "genretext"));
            JsonArray tags = new JsonArray();
            for (String genre : genres) tags.add(obj("text", genre, "value", genre, "code", genre, "taggroup", "genre", "sort", String.valueOf(tags.size())));
            JsonArray subgroups = new JsonArray();
            subgroups.add(obj("iconimage", "", "title", "장르", "count", String.valueOf(tags.size()), "list", tags));
            JsonArray groups = new JsonArray();
            groups.add(obj("title", "장르", "count", "1", "tagsearch", "y", "tagsubgrouplist", subgroups));
            return ok(obj("count", "1", "taggrouptitlelist", groups));
        });
        // The tag search: the programs or movies whose genre is one of the picked tags (the body's searchtags; a section's
        // link carries them as tags=).
        on("POST", "fz/tagsearch", c -> {
            Set<String> tags = tagValues(c);
            JsonArray sections = new JsonArray();
            int total = 0;
            for (String kind : tagKinds(c.q("type", "all"))) {
                int count = tagMatches(kind, tags).size();
                total += count;
                JsonArray events = new JsonArray();
                String list = "apis.service.example/fz/tagsearch/list.js?type=" + kind + "&mtype=" + kind
                        + "&tags=" + URLEncoder.encode(String.join(",", tags), StandardCharsets.UTF_8);
                events.add(obj("type", "on-content", "url", list));
                events.add(obj("type", "on-viewmore", "url", list));
                JsonObject section = obj("type", kind, "title", KIND_TITLES.get(kind), "cell_type", searchCellType(kind),
                        "content_type", kind, "count", String.valueOf(count), "eventlist", events);
                section.addProperty("index", sections.size());
                sections.add(section);
            }
            return ok(obj("type", "tagsearch", "version", "1", "totalcount", String.valueOf(total), "transactionkey", UUID.randomUUID().toString(),
                    "multisectionlist", sections));
        });
        Function<Call, Reply> tagList = c -> {
            List<String> ids = new ArrayList<>();
            for (String kind : tagKinds(c.q("type", "all"))) ids.addAll(tagMatches(kind, tagValues(c)));
            JsonObject out = cellList("tagsearch", String.join(", ", tagValues(c)), "portrait", cells(ids), c);
            JsonArray all = new JsonArray();
            cells(ids).forEach(all::add);
            out.add("band", obj("cell_type", searchCellType(c.q("type", "all")), "celllist", all));
            return ok(out);
        };
        on("POST", "fz/tagsearch/list\\.js", tagList);
        on("GET", "fz/tagsearch/list\\.js", tagList);
        on("GET", "fz/search/faq", c -> ok(customerList("faqs", "faqtitle", c)));
        on("GET", "fz/search/notices", c -> ok(customerList("notices", "noticetitle", c)));
    }

    // ---- streaming ------------------------------------------------------------------------

    private Reply streaming(Call c) {
        String type = c.q("contenttype", "vod");
        String id = c.q("contentid", "");
        JsonObject item = data.item(type, id);
        if (item == null) return error(550, 550, "콘텐츠 정보가 없습니다.");
        boolean download = c.q("action", "").startsWith("download");
        if (download && DataSet.str(item, "downloadable").equals("n")) return error(550, 550, "다운로드할 수 없는 콘텐츠입니다.");
        if (!data.entitled(c.user, type, id)) {
            return error(550, 550, c.user == null ? "로그인이 필요한 콘텐츠입니다." : "이용권이 필요한 콘텐츠입니다.");
        }
        // A channel's stream, live or time-shifted (the time machine seeks back in it).
        boolean live = type.equals("live") || type.equals("timemachine");
        // The quality asked for where the stream has it, else its best; a live channel may go on in picture-in-picture.
        String quality = Arrays.stream(QUALITIES).anyMatch(q -> q[0].equals(c.q("quality", ""))) ? c.q("quality", "") : QUALITIES[0][0];
        // A download is fetched in DASH segments (the offline SDK's download helper takes no single file);
        // the audio-only quality (100p) plays the sound alone: an HLS playlist of the sample's audio segments.
        String file = download ? "sample.mpd" : quality.equals("100p") ? "audio.m3u8" : type.equals("timemachine") ? "timemachine.m3u8" : live ? "live.m3u8" : "sample.mp4";
        // Every title of a type gets the same media file. Type and id ride on the URL only as a
        // query, and the media route ignores it because it matches the path alone.
        String url = DataSet.MEDIA_BASE + file + "?contenttype=" + type + "&contentid=" + id;
        JsonArray config = new JsonArray();
        if (live) config.add("pip");
        // There is never any DRM or cookie, the country is always KR, and playid is a fresh random
        // value on each call. shiftduration is 3600 for the time machine and 0 otherwise.
        return ok(obj("playerconfig", config, "play", "y", "playurl", url, "liveurl", live ? url : "", "hlsurl", live ? url : "", "etcurl", "",
                "playid", UUID.randomUUID().toString(), "authtype", c.q("authtype", "url"), "quality", quality, "qualities", qualities(),
                "shiftduration", type.equals("timemachine") ? TIME_SHIFT : 0,
                "issue", "n", "drmtype", "", "awscookie", "", "chargedtype", data.price(type, id).equals("0") ? "free" : "paid",
                "pricetype", "y", "mediatype", "video", "playtime", live ? "0" : DataSet.str(item, "playtime"),
                "concurrencygroup", "", "country", "KR", "version", "1", "from", "stand-in", "errormessage", "",
                "subtitles", new JsonArray(), "resultcode", "200", "resultmessage", "success"));
    }

    /** How far back the time machine goes, in seconds. */
    private static final int TIME_SHIFT = 3600;

    /** The time-shifted stream: the live segment for each two seconds of the time machine's hour, one after another. */
    private static byte[] timeShiftPlaylist() {
        StringBuilder m3u8 = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:2\n#EXT-X-MEDIA-SEQUENCE:0\n");
        for (int second = 0; second < TIME_SHIFT; second += 2) {
            // Every two-second step repeats the same segment, live0.ts, after a discontinuity, so
            // the hour is 1800 copies of it. Seeking anywhere in it shows the same picture.
            m3u8.append(second == 0 ? "" : "#EXT-X-DISCONTINUITY\n").append("#EXTINF:2.000000,\nlive0.ts\n");
        }
        return m3u8.append("#EXT-X-ENDLIST\n").toString().getBytes(StandardCharsets.UTF_8);
    }

    /** The live stream: the live segment for each of the last three two-second steps of the clock, with no end. */
    private static byte[] livePlaylist() {
        // The media sequence is the clock counted in two-second steps, so it rises by one every
        // two seconds (5000 ms gives 2). All three entries are live0.ts, and the discontinuity
        // sequence moves alongside, so a player keeps polling without ever reaching an end.
        long sequence = System.currentTimeMillis() / 2000;
        StringBuilder m3u8 = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:2\n#EXT-X-MEDIA-SEQUENCE:" + sequence
                + "\n#EXT-X-DISCONTINUITY-SEQUENCE:" + sequence + "\n");
        for (int step = 0; step < 3; step++) {
            m3u8.append(step == 0 ? "" : "#EXT-X-DISCONTINUITY\n").append("#EXTINF:2.000000,\nlive0.ts\n");
        }
        return m3u8.toString().getBytes(StandardCharsets.UTF_8);
    }

    private void streamingRoutes() {
        on("GET", "v1/streaming/[^/]+", this::streaming);
        on("GET", "(fz/streaming|streaming|streaming/other)", this::streaming);
    }

    // ---- live -----------------------------------------------------------------------------

    private JsonObject channelNow(JsonObject ch) {
        JsonObject now = data.onAir(ch);
        JsonObject out = now.deepCopy();
        out.addProperty("channelid", DataSet.str(ch, "channelid"));
        out.addProperty("channelname", DataSet.str(ch, "channelname"));
        out.addProperty("image", DataSet.image(DataSet.str(ch, "channelid")));
        out.addProperty("tvimage", DataSet.image(DataSet.str(ch, "channelid")));
        out.addProperty("type", "live");
        out.addProperty("price", priceText("live", DataSet.str(ch, "channelid")));
        out.addProperty("genretext", DataSet.str(ch, "genretext"));
        out.addProperty("genrevalue", DataSet.str(ch, "genre"));
        out.addProperty("zzim", "n");
        out.addProperty("cpid", "");
        out.add("qualities", qualities());
        return out;
    }

    private void liveRoutes() {
        on("GET", "live/channels/([^/]+)", c -> {
            JsonObject ch = data.channels.get(c.group(1));
            if (ch == null) return error(550, 550, "채널 정보가 없습니다.");
            JsonObject out = channelNow(ch);
            out.addProperty("resultcode", 200);
            return ok(out);
        });
        on("GET", "(cf/)?live/(all|popular)-channels", c -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject ch : data.channels.values()) {
                String genre = c.q("genre", "all");
                if (!genre.equals("all") && !genre.equals(DataSet.str(ch, "genre"))) continue;
                if (c.q("free", "n").equals("y") && !DataSet.str(ch, "price").equals("0")) continue;
                list.add(channelNow(ch));
            }
            return ok(page(list, c));
        });
        on("GET", "live/epgs/channels", c -> {
            LocalDateTime now = LocalDateTime.now(DataSet.SEOUL);
            LocalDateTime from = time(c.q("startdatetime", ""), now);
            LocalDateTime to = time(c.q("enddatetime", ""), from.plusHours(24));
            // One row a programme, each naming its channel, as the schedule screen lists them.
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject ch : data.channels.values()) list.addAll(data.schedule(ch, from, to));
            markAlarms(list, c);
            JsonObject out = page(list, c);
            out.addProperty("resultcode", 200);
            return ok(out);
        });
        on("GET", "live/epgs/channels/([^/]+)", c -> {
            JsonObject ch = data.channels.get(c.group(1));
            if (ch == null) return error(550, 550, "채널 정보가 없습니다.");
            LocalDateTime now = LocalDateTime.now(DataSet.SEOUL);
            LocalDateTime from = time(c.q("startdatetime", ""), now);
            List<JsonObject> schedules = data.schedule(ch, from, time(c.q("enddatetime", ""), from.plusHours(24)));
            if (c.q("orderby", "old").equals("new")) Collections.reverse(schedules);
            markAlarms(schedules, c);
            JsonObject out = page(schedules, c);
            out.addProperty("channelid", DataSet.str(ch, "channelid"));
            out.addProperty("channelname", DataSet.str(ch, "channelname"));
            out.addProperty("channelimage", DataSet.image(DataSet.str(ch, "channelid")));
            return ok(out);
        });
        // The live player's channel tab (cf/live/recommend-channels): the channels of the genre asked, as cells, under
        // a filter of the channels' genres (each item's api_parameters, genre=..., is what the tab asks with next).
        on("GET", "cf/live/recommend-channels", c -> {
            String genre = c.q("genre", "all");
            JsonArray genres = new JsonArray();
            genres.add(obj("title", "전체", "adult", "n", "api_path", "", "api_parameters", "genre=all"));
            Set<String> listed = new HashSet<>();
            List<String> ids = new ArrayList<>();
            for (JsonObject ch : data.channels.values()) {
                String g = DataSet.str(ch, "genre");
                if (listed.add(g)) genres.add(obj("title", DataSet.str(ch, "genretext"), "adult", "n", "api_path", "", "api_parameters", "genre=" + g));
                if (genre.equals("all") || genre.equals(g)) ids.add("live:" + DataSet.str(ch, "channelid"));
            }
            JsonObject out = cellList("channel", "채널", "landscape", cells(ids), c);
            JsonArray filters = new JsonArray();
            filters.add(obj("title", "장르", "filter_item_list", genres));
            out.add("filter", obj("title", "장르", "baseapi", "", "default_api_parameters", "genre=all", "add_common_params", "n",
                    "add_credential", "n", "needDatePicker", "n", "filterlist", filters));
            return ok(out);
        });
    }

    /** A broadcast whose alarm the user reserved shows its alarm as set. */
    private void markAlarms(List<JsonObject> schedules, Call c) {
        if (c.user == null) return;
        synchronized (alarms) {
            Set<String> mine = alarms.getOrDefault(DataSet.str(c.user, "uno"), Set.of());
            for (JsonObject s : schedules) {
                if (mine.contains(DataSet.str(s, "channelid") + "@" + DataSet.str(s, "starttime"))) s.addProperty("alarm", "y");
            }
        }
    }

    /** The schedule's alarm button: reserves (or releases) the broadcast of a channel (contentid) starting at releasedatetime. */
    private void alarmRoutes() {
        on("POST", "alarms-contents-regist", c -> {
            if (c.user == null) return signInNeeded();
            JsonObject body = c.json();
            JsonObject ch = data.channels.get(DataSet.str(body, "contentid"));
            String start = DataSet.str(body, "releasedatetime");
            if (ch == null) return error(550, 550, "채널 정보가 없습니다.");
            LocalDateTime at = time(start, null);
            if (at == null || data.schedule(ch, at, at.plusMinutes(1)).stream().noneMatch(s -> DataSet.str(s, "starttime").equals(start))) {
                return error(550, 550, "편성 정보가 없습니다.");
            }
            synchronized (alarms) {
                alarms.computeIfAbsent(DataSet.str(c.user, "uno"), k -> new HashSet<>()).add(DataSet.str(ch, "channelid") + "@" + start);
            }
            return success();
        });
        on("DELETE", "alarms-contents", c -> {
            if (c.user == null) return signInNeeded();
            JsonObject body = c.json();
            synchronized (alarms) {
                alarms.getOrDefault(DataSet.str(c.user, "uno"), new HashSet<>()).remove(DataSet.str(body, "contentid") + "@" + DataSet.str(body, "releasedatetime"));
            }
            return success();
        });
    }

    // ---- downloads ------------------------------------------------------------------------

    private JsonObject downloadItem(JsonObject d) {
        String type = DataSet.str(d, "contenttype");
        JsonObject item = data.item(type, DataSet.str(d, "contentid"));
        JsonObject out = d.deepCopy();
        out.addProperty("id", DataSet.str(d, "contenttype") + "_" + DataSet.str(d, "contentid"));
        out.addProperty("programid", DataSet.str(item, "programid"));
        out.addProperty("programtitle", type.equals("movie") ? DataSet.str(item, "title") : DataSet.str(item, "programtitle"));
        out.addProperty("episodetitle", DataSet.str(item, "episodetitle"));
        out.addProperty("episodenumber", DataSet.str(item, "episodenumber"));
        out.addProperty("channelname", DataSet.str(item, "channelname"));
        out.addProperty("releasedate", DataSet.str(item, "releasedate"));
        out.addProperty("releaseweekday", DataSet.str(item, "releaseweekday"));
        out.addProperty("downloadcount", "1");
        // The expiry is always 30 days after downloaddatetime, or after now when that can't be
        // read, whatever the purchase behind it.
        out.addProperty("enddatetime", time(DataSet.str(d, "downloaddatetime"), LocalDateTime.now(DataSet.SEOUL)).plusDays(30).format(DataSet.MINUTE));
        return out;
    }

    /** The downloads that the user's purchases in their period allow together. */
    private int downloadLimit(JsonObject user) {
        int limit = 0;
        for (JsonElement e : user.getAsJsonArray("purchases")) {
            JsonObject purchase = e.getAsJsonObject();
            JsonObject product = data.products.get(DataSet.str(purchase, "productid"));
            if (product != null && DataSet.inPeriod(purchase)) {
                limit += Integer.parseInt(DataSet.str(product, "downloadlimit"));
            }
        }
        return limit;
    }

    private void downloadRoutes() {
        on("GET", "downloads", c -> {
            if (c.user == null) return signInNeeded();
            String type = c.q("contenttype", "all");
            List<JsonObject> list = new ArrayList<>();
            synchronized (downloads) {
                for (JsonElement e : downloads.get(DataSet.str(c.user, "uno"))) {
                    if (type.equals("all") || type.equals(DataSet.str(e.getAsJsonObject(), "contenttype"))) list.add(downloadItem(e.getAsJsonObject()));
                }
            }
            if (!c.q("orderby", "new").equals("old")) Collections.reverse(list);
            JsonObject out = page(list, c);
            int held = downloads.get(DataSet.str(c.user, "uno")).size();
            out.add("totalcount", obj("downloadcontentcount", held, "downloadavailablecount", Math.max(0, downloadLimit(c.user) - held)));
            out.addProperty("type", type);
            out.addProperty("resultcode", 200);
            return ok(out);
        });
        on("POST", "downloads", c -> {
            if (c.user == null) return signInNeeded();
            JsonObject body = c.json();
            String type = DataSet.str(body, "contenttype").isEmpty() ? "vod" : DataSet.str(body, "contenttype");
            String id = DataSet.str(body, "contentid");
            JsonObject item = data.item(type, id);
            if (item == null) return error(550, 550, "콘텐츠 정보가 없습니다.");
            if (DataSet.str(item, "downloadable").equals("n")) return error(550, 550, "다운로드할 수 없는 콘텐츠입니다.");
            if (!data.entitled(c.user, type, id)) return error(550, 550, "이용권이 필요한 콘텐츠입니다.");
            synchronized (downloads) {
                JsonArray mine = downloads.get(DataSet.str(c.user, "uno"));
                for (int i = mine.size() - 1; i >= 0; i--) {
                    if (DataSet.str(mine.get(i).getAsJsonObject(), "contentid").equals(id)) mine.remove(i);
                }
                if (mine.size() >= downloadLimit(c.user)) return error(550, 550, "다운로드할 수 있는 개수를 넘었습니다.");
                mine.add(obj("contentid", id, "contenttype", type, "downloaddatetime", LocalDateTime.now(DataSet.SEOUL).format(DataSet.MINUTE)));
            }
            return success();
        });
        on("DELETE", "downloads", c -> {
            if (c.user == null) return signInNeeded();
            JsonObject body = c.json();
            Set<String> ids = new HashSet<>();
            for (String key : new String[] {"contentid", "id"}) {
                JsonElement v = body.get(key);
                if (v != null && v.isJsonArray()) v.getAsJsonArray().forEach(x -> ids.add(x.getAsString()));
                else if (v != null) ids.addAll(List.of(v.getAsString().split(",")));
            }
            synchronized (downloads) {
                JsonArray mine = downloads.get(DataSet.str(c.user, "uno"));
                for (int i = mine.size() - 1; i >= 0; i--) {
                    JsonObject d = mine.get(i).getAsJsonObject();
                    if (ids.contains(DataSet.str(d, "contentid")) || ids.contains(DataSet.str(d, "contenttype") + "_" + DataSet.str(d, "contentid"))) mine.remove(i);
                }
            }
            return success();
        });
        on("DELETE", "cf/downloads/user", c -> {
            if (c.user == null) return signInNeeded();
            String type = c.q("contenttype", "all");
            synchronized (downloads) {
                JsonArray mine = downloads.get(DataSet.str(c.user, "uno"));
                for (int i = mine.size() - 1; i >= 0; i--) {
                    if (type.equals("all") || type.equals(DataSet.str(mine.get(i).getAsJsonObject(), "contenttype"))) mine.remove(i);
                }
            }
            return success();
        });
    }

    // ---- purchases ------------------------------------------------------------------------

    private void purchaseRoutes() {
        on("GET", "cf/purchase/products", c -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject p : data.productsFor(c.q("contenttype", "vod"), c.q("contentid", ""))) {
                if (!c.q("producttype", "").isEmpty() && !c.q("producttype", "").equals(DataSet.str(p, "producttype"))) continue;
                JsonObject item = p.deepCopy();
                item.remove("covers");
                item.addProperty("productamount", DataSet.str(p, "amount"));
                // Discounts are always 0 here, so productamount always equals amount.
                item.addProperty("discountamount", "0");
                item.addProperty("discountrate", "0");
                list.add(item);
            }
            JsonObject out = page(list, c);
            out.addProperty("resultcode", 200);
            return ok(out);
        });
        on("GET", "mypurchase/products", c -> {
            if (c.user == null) return signInNeeded();
            JsonArray list = new JsonArray();
            for (JsonElement e : c.user.getAsJsonArray("purchases")) {
                JsonObject purchase = e.getAsJsonObject();
                JsonObject p = data.products.get(DataSet.str(purchase, "productid"));
                String type = c.q("producttype", "");
                if (p == null || (!type.isEmpty() && !type.equals("all") && !type.equals(DataSet.str(p, "producttype")))) continue;
                list.add(obj("productid", DataSet.str(p, "productid"), "productname", DataSet.str(p, "productname"), "producttype", DataSet.str(p, "producttype"),
                        "amount", DataSet.str(p, "amount"), "periodtext", DataSet.str(p, "periodtext"), "qualityid", DataSet.str(p, "qualityid"),
                        "qualitytext", DataSet.str(p, "qualityname"), "concurrecycount", DataSet.str(p, "concurrecycount"),
                        "productdescription", DataSet.str(p, "description"), "startdate", DataSet.str(purchase, "startdate"),
                        "enddate", DataSet.str(purchase, "enddate"), "transactionid", DataSet.str(purchase, "transactionid"),
                        "paymentmethod", DataSet.str(purchase, "paymentmethod"), "autopayment", DataSet.str(purchase, "autopayment"),
                        "downloadlimit", DataSet.str(p, "downloadlimit"), "downloadcount", downloads.get(DataSet.str(c.user, "uno")).size(),
                        "status", DataSet.inPeriod(purchase) ? "use" : "end"));
            }
            return ok(obj("list", list));
        });
        // My menu's summary: the passes in use, and how many purchases and downloads the user holds.
        on("GET", "my/summary", c -> {
            if (c.user == null) return signInNeeded();
            JsonArray passes = new JsonArray();
            for (JsonElement e : c.user.getAsJsonArray("purchases")) {
                JsonObject purchase = e.getAsJsonObject();
                JsonObject p = data.products.get(DataSet.str(purchase, "productid"));
                if (p == null || !DataSet.inPeriod(purchase)) continue;
                passes.add(obj("producttext", DataSet.str(p, "productname"), "attributetext", DataSet.str(p, "qualityname"),
                        "descriptiontext", DataSet.str(p, "description"), "autopaymentstatus", DataSet.str(purchase, "autopayment"),
                        "userserviceid", DataSet.str(purchase, "transactionid"), "status", "use",
                        "durationterm", DataSet.str(purchase, "startdate") + " ~ " + DataSet.str(purchase, "enddate")));
            }
            return ok(obj("promotion", new JsonArray(), "mypass", passes, "coupon", "0", "coin", "0",
                    "downloadcount", String.valueOf(downloads.get(DataSet.str(c.user, "uno")).size()),
                    "purchasecount", String.valueOf(c.user.getAsJsonArray("purchases").size())));
        });
        // Whether the user may buy a product in the store: a product of the kind asked (a pass or coins) that the user
        // doesn't hold now, with the payment number (topuppgtempid) that the store's receipt is later sent with.
        on("GET", "purchase/iap/available/google", c -> {
            if (c.user == null) return signInNeeded();
            JsonObject p = data.products.get(c.q("productid", ""));
            String kind = c.q("producttype", "").equals("pass") ? "ticket" : c.q("producttype", "");
            if (p == null || !kind.equals(DataSet.str(p, "producttype"))) return error(550, 550, "상품 정보를 확인할 수 없습니다.");
            for (JsonElement e : c.user.getAsJsonArray("purchases")) {
                JsonObject purchase = e.getAsJsonObject();
                if (DataSet.str(purchase, "productid").equals(DataSet.str(p, "productid")) && DataSet.inPeriod(purchase)) {
                    return error(550, 550, "이미 이용 중인 상품입니다.");
                }
            }
            // The payment number is TP followed by the uno and the current milliseconds. It is not
            // stored, and the receipt it goes with is refused below in any case.
            return ok(obj("resultcode", "200", "resultmessage", "success", "topuppgtempid", "TP" + DataSet.str(c.user, "uno") + System.currentTimeMillis()));
        });
        // A store receipt can't be checked here: nothing is paid through the stand-in.
        on("POST", "purchase/iap/.+", c -> error(550, 550, "결제를 확인할 수 없습니다."));
    }

    // ---- notices, FAQs --------------------------------------------------------------------

    private JsonObject customerList(String kind, String titleKey, Call c) {
        String keyword = c.q("keyword", "").toLowerCase(Locale.ROOT);
        List<JsonObject> list = new ArrayList<>();
        LocalDate fresh = LocalDate.now(DataSet.SEOUL).minusDays(14);
        for (JsonElement e : data.customer.getAsJsonArray(kind)) {
            JsonObject o = e.getAsJsonObject().deepCopy();
            if (!keyword.isEmpty() && !DataSet.str(o, titleKey).toLowerCase(Locale.ROOT).contains(keyword)) continue;
            if (kind.equals("faqs")) {
                // "all" or "none" (a category's first page) asks for every FAQ; a category is named by its type text.
                String faqid = c.q("faqid", "all"), type = c.q("type", "all");
                if (!faqid.isEmpty() && !faqid.equals("all") && !faqid.equals("none") && !faqid.equals(DataSet.str(o, "faqid"))) continue;
                if (!type.isEmpty() && !type.equals("all") && !type.equals(DataSet.str(o, "faqtypetext"))) continue;
                o.addProperty("example_html", "<p>" + DataSet.str(o, "example") + "</p>");
            } else {
                if (c.q("top", "n").equals("y") && !DataSet.str(o, "istop").equals("y")) continue;
                o.addProperty("isNew", LocalDate.parse(DataSet.str(o, "regdate")).isAfter(fresh) ? "y" : "n");
                o.remove("body");
            }
            list.add(o);
        }
        if (c.q("orderby", "new").equals("old")) Collections.reverse(list);
        JsonObject out = page(list, c);
        out.addProperty("resultcode", 200);
        out.addProperty("isnextpagegroup", "n");
        return out;
    }

    /** The FAQs' types, in their first order: the FAQ categories (filters) or the recommended searches (faqsrecommend). */
    private List<String> faqTypes() {
        List<String> types = new ArrayList<>();
        for (JsonElement e : data.customer.getAsJsonArray("faqs")) {
            String type = DataSet.str(e.getAsJsonObject(), "faqtypetext");
            if (!types.contains(type)) types.add(type);
        }
        return types;
    }

    private void customerRoutes() {
        on("GET", "notices", c -> ok(customerList("notices", "noticetitle", c)));
        on("GET", "faqs", c -> ok(customerList("faqs", "faqtitle", c)));
        on("GET", "filters", c -> {
            if (!c.q("type", "").equals("faqcategory")) return error(404, 404, "요청한 주소가 없습니다.");
            JsonArray list = new JsonArray();
            for (String type : faqTypes()) list.add(obj("rank", String.valueOf(list.size() + 1), "id", type, "text", type, "image", "", "adult", "n"));
            JsonObject out = obj("resultcode", 200, "faqcategory_count", list.size());
            out.add("faqcategory", list);
            return ok(out);
        });
        on("GET", "faqsrecommend", c -> {
            List<JsonObject> list = new ArrayList<>();
            for (String type : faqTypes()) list.add(obj("searchkeyword", type, "displaykeywords", type));
            JsonObject out = page(list, c);
            out.addProperty("resultcode", 200);
            return ok(out);
        });
        // The events page's two web pages (EventWebViewActivity's tabs): the events (customer.json's "events"), and the
        // board of those whose winners are announced; a plain HTML page each.
        on("GET", "event/(list|board)", c -> {
            boolean board = c.group(1).equals("board");
            StringBuilder rows = new StringBuilder();
            for (JsonElement e : data.customer.getAsJsonArray("events")) {
                JsonObject ev = e.getAsJsonObject();
                if (board && DataSet.str(ev, "winnerdate").isEmpty()) continue;
                rows.append("<li id=\"").append(DataSet.str(ev, "eventid")).append("\">").append(DataSet.str(ev, "title")).append(" (")
                        .append(board ? "당첨자 발표 " + DataSet.str(ev, "winnerdate") : DataSet.str(ev, "startdate") + " ~ " + DataSet.str(ev, "enddate"))
                        .append(")</li>");
            }
            String title = board ? "당첨자 발표" : "이벤트";
            String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>" + title
                    + "</h1><ul>" + rows + "</ul></body></html>";
            return new Reply(200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
        });
        // The signed-in user's questions (customer.json's "qna" by the user's uno), newest first, each with its answers;
        // nobody signed in has none (the customer centre's pages load together, signed in or not).
        on("GET", "user/qna", c -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement e : data.customer.getAsJsonArray("qna")) {
                JsonObject q = e.getAsJsonObject().deepCopy();
                if (c.user == null || !DataSet.str(q, "uno").equals(DataSet.str(c.user, "uno"))) continue;
                if (deletedQna.contains(DataSet.str(q, "uno") + "@" + DataSet.str(q, "qnaid"))) continue;
                q.remove("uno");
                q.addProperty("name", DataSet.str(c.user, "name"));
                q.addProperty("email", DataSet.str(c.user, "email"));
                list.add(q);
            }
            list.sort((a, b) -> DataSet.str(b, "regdate").compareTo(DataSet.str(a, "regdate")));
            if (c.q("orderby", "new").equals("old")) Collections.reverse(list);
            JsonObject out = page(list, c);
            out.addProperty("resultcode", 200);
            out.addProperty("resultmessage", "success");
            return ok(out);
        });
        // The 삭제 button of a question: the body names it ({"qnaid": ..., "targetage": ...}); only the user's own goes.
        on("DELETE", "user/qna", c -> {
            if (c.user == null) return signInNeeded();
            deletedQna.add(DataSet.str(c.user, "uno") + "@" + DataSet.str(c.json(), "qnaid"));
            return success();
        });
    }

    // ---- live chat ------------------------------------------------------------------------

    /** The chat API's envelope (ApiResponseDTO): code, reason, message and data, and a dialog's title and buttons where given. */
    private static Reply talkReply(int status, String reason, String message, JsonElement body, Object... dialog) {
        JsonObject out = obj("code", new com.google.gson.JsonPrimitive(status), "reason", reason, "message", message, "data", body);
        obj(dialog).entrySet().forEach(e -> out.add(e.getKey(), e.getValue()));
        return new Reply(status, "application/json; charset=utf-8", GSON.toJson(out).getBytes(StandardCharsets.UTF_8));
    }

    private static String anonymousId(JsonObject user) {
        return "a-" + DataSet.str(user, "uno");
    }

    private void chatRoutes() {
        String talk = "v1/quarania-talk/talks/([^/]+)";
        on("GET", talk, c -> {
            JsonObject t = data.talks.get(c.group(1));
            if (t == null) return talkReply(404, "NOT_FOUND", "대화방이 없습니다.", null);
            JsonObject out = t.deepCopy();
            out.remove("messages");
            return talkReply(200, null, null, out);
        });
        on("GET", talk + "/me", c -> {
            if (!data.talks.containsKey(c.group(1))) return talkReply(404, "NOT_FOUND", "대화방이 없습니다.", null);
            if (c.user == null) return talkReply(401, "LOGIN_REQUIRED", "로그인 후 채팅에 참여할 수 있습니다.", null,
                    "title", "로그인이 필요합니다", "buttons", GSON.toJsonTree(List.of("CANCEL", "LOGIN")));
            return talkReply(200, null, null, obj("anonymous_id", anonymousId(c.user)));
        });
        on("GET", talk + "/messages", c -> {
            JsonObject t = data.talks.get(c.group(1));
            if (t == null) return talkReply(404, "NOT_FOUND", "대화방이 없습니다.", null);
            long cursor = c.query.containsKey("cursor") ? Long.parseLong(c.q("cursor", "0")) : 0;
            int limit = c.qi("limit", t.get("limit").getAsInt());
            JsonArray out = new JsonArray();
            String next = c.q("cursor", null);
            synchronized (t) {
                for (JsonElement e : t.getAsJsonArray("messages")) {
                    JsonObject msg = e.getAsJsonObject();
                    if (Long.parseLong(DataSet.str(msg, "message_id")) <= cursor || out.size() >= limit) continue;
                    JsonObject copy = msg.deepCopy();
                    if (!copy.has("status")) copy.addProperty("status", "normal");
                    out.add(copy);
                    next = DataSet.str(msg, "message_id");
                }
            }
            return talkReply(200, null, null, obj("messages", out, "next_cursor", next));
        });
        on("POST", talk + "/messages", c -> {
            JsonObject t = data.talks.get(c.group(1));
            if (t == null) return talkReply(404, "NOT_FOUND", "대화방이 없습니다.", null);
            if (c.user == null) return talkReply(401, "UNAUTHORIZED", "로그인이 필요합니다.", null);
            if (!DataSet.str(t, "status").equals("open")) return talkReply(403, "TALK_CLOSED", "대화가 끝났습니다.", null);
            String text = DataSet.str(c.json(), "text").trim();
            if (text.isEmpty()) return talkReply(400, "EMPTY_TEXT", "메시지를 입력해 주세요.", null);
            JsonObject msg;
            synchronized (t) {
                JsonArray messages = t.getAsJsonArray("messages");
                long id = messages.size() == 0 ? 1 : Long.parseLong(DataSet.str(messages.get(messages.size() - 1).getAsJsonObject(), "message_id")) + 1;
                msg = obj("message_id", String.valueOf(id), "anonymous_id", anonymousId(c.user), "name", DataSet.str(c.profile, "nickname"),
                        "text", text, "status", "normal", "user_type", "viewer",
                        "create_ts", java.time.OffsetDateTime.now(DataSet.SEOUL).withNano(0).toString());
                messages.add(msg);
            }
            return talkReply(200, null, null, msg);
        });
        on("POST", talk + "/messages/([^/]+)/report", c -> {
            JsonObject msg = message(c.group(1), c.group(2));
            if (msg == null) return talkReply(404, "NOT_FOUND", "메시지가 없습니다.", null);
            if (c.user == null) return talkReply(401, "UNAUTHORIZED", "로그인이 필요합니다.", null);
            synchronized (data.talks.get(c.group(1))) {
                // A report only sets is_report_disabled on the message. Nothing records who
                // reported it or why.
                msg.addProperty("is_report_disabled", true);
            }
            return talkReply(200, null, null, null);
        });
        on("DELETE", talk + "/messages/([^/]+)", c -> {
            JsonObject msg = message(c.group(1), c.group(2));
            if (msg == null) return talkReply(404, "NOT_FOUND", "메시지가 없습니다.", null);
            if (c.user == null || !anonymousId(c.user).equals(DataSet.str(msg, "anonymous_id"))) {
                return talkReply(403, "FORBIDDEN", "내가 쓴 메시지만 지울 수 있습니다.", null);
            }
            synchronized (data.talks.get(c.group(1))) {
                msg.addProperty("status", "deleted");
            }
            return talkReply(200, null, null, null);
        });
    }

    // ---- baseball -------------------------------------------------------------------------

    /** The my-team fields (MyTeamDto) that a POST of MyTeamRequestDto sets. */
    private static final String[][] MY_TEAM_FIELDS = {{"cheeringTeamCode", "cheering_team_code"}, {"cheeringTeamPushYn", "cheering_push_yn"},
            {"cheeringGameStartPushYn", "cheering_game_start_push_yn"}, {"cheeringScorePushYn", "cheering_score_push_yn"},
            {"cheeringClipPushYn", "cheering_clip_push_yn"}, {"interestTeamCode", "interest_team_code"},
            {"interestTeamPushYn", "interest_team_push_yn"}, {"interestGameStartPushYn", "interest_game_start_push_yn"},
            {"interestScorePushYn", "interest_score_push_yn"}, {"interestClipPushYn", "interest_clip_push_yn"}};

    /** A game of the data set by its id, or null. */
    private JsonObject baseballGame(String gameId) {
        for (JsonElement e : data.baseball.getAsJsonArray("games")) {
            if (DataSet.str(e.getAsJsonObject(), "game_id").equals(gameId)) return e.getAsJsonObject();
        }
        return null;
    }

    /** A game's state today: its own (a cancelled game), else LIVE while on, PREV before and END after. */
    private static String gameState(JsonObject game, LocalDateTime now) {
        if (game.has("state")) return DataSet.str(game, "state");
        // The start is read as a time of today, so the same game comes round every day. With start
        // 18:30 and 180 minutes, it is PREV before 18:30, LIVE until 21:30 and END after that.
        LocalDateTime start = now.toLocalDate().atTime(java.time.LocalTime.parse(DataSet.str(game, "start")));
        return now.isBefore(start) ? "PREV" : now.isBefore(start.plusMinutes(game.get("minutes").getAsLong())) ? "LIVE" : "END";
    }

    private String teamName(String code) {
        for (JsonElement e : data.baseball.getAsJsonArray("teams")) {
            if (DataSet.str(e.getAsJsonObject(), "team_code").equals(code)) return DataSet.str(e.getAsJsonObject(), "team_name");
        }
        return code;
    }

    private static int runs(JsonObject game, String side) {
        int sum = 0;
        for (JsonElement e : game.getAsJsonArray(side + "_innings")) sum += Integer.parseInt(e.getAsString());
        return sum;
    }

    /** ResponseStadium: a game at its stadium, the away team on the left; its service id is the live channel that carries it. */
    private JsonObject stadium(JsonObject game, LocalDateTime now) {
        String away = DataSet.str(game, "away");
        String home = DataSet.str(game, "home");
        // The count is always 0 outs with the bases empty, and gameDate is always today's date,
        // whatever game is asked for.
        return obj("gameId", DataSet.str(game, "game_id"), "serviceId", DataSet.str(game, "channelid"), "state", gameState(game, now),
                "gamePlace", DataSet.str(game, "place"), "gameDate", now.format(DateTimeFormatter.BASIC_ISO_DATE),
                "gameTime", DataSet.str(game, "start").replace(":", ""), "startTime", DataSet.str(game, "start"),
                "leftTeamCd", away, "leftTeamName", teamName(away), "leftTeamImg", DataSet.image(away), "leftTeamScore", runs(game, "away"),
                "leftTeamPname", DataSet.str(game, "away_pitcher"), "leftTeamPitcher", DataSet.str(game, "away_pitcher"), "leftTeamPbGb", "P",
                "rightTeamCd", home, "rightTeamName", teamName(home), "rightTeamImg", DataSet.image(home), "rightTeamScore", runs(game, "home"),
                "rightTeamPname", DataSet.str(game, "home_pitcher"), "rightTeamPitcher", DataSet.str(game, "home_pitcher"), "rightTeamPbGb", "P",
                "inning", String.valueOf(game.getAsJsonArray("home_innings").size()), "out", "0", "base1", "n", "base2", "n", "base3", "n",
                "recordYn", "n", "baseballResultUse", "n");
    }

    /** One team's INNING row of the score board. */
    private JsonObject inningRow(JsonObject game, String side) {
        JsonObject row = obj("bhome", side, "teamname", teamName(DataSet.str(game, side)), "run", String.valueOf(runs(game, side)),
                "hit", String.valueOf(runs(game, side) + 2), "err", "0", "bb", "1");
        JsonArray innings = game.getAsJsonArray(side + "_innings");
        for (int i = 0; i < innings.size(); i++) row.addProperty("inningScore" + (i + 1), innings.get(i).getAsString());
        return row;
    }

    /** A score board section (ResponseBaseballLiveGameInfo.Grid) whose one inner grid holds the list under its key. */
    private static JsonObject section(String name, JsonObject... inner) {
        JsonArray grids = new JsonArray();
        for (JsonObject g : inner) grids.add(g);
        return obj("section", name, "cardTitle", "", "grids", grids);
    }

    private void baseballRoutes() {
        // The score board of a game: the innings (section 0) and the home stadium (section 6, second inner grid), as the live detail reads them by place.
        on("GET", "skb/baseball/gameconditionlist", c -> {
            JsonObject game = baseballGame(c.q("game_id", ""));
            LocalDateTime now = LocalDateTime.now(DataSet.SEOUL);
            if (game == null) return ok(obj("IF", c.q("IF", ""), "ver", c.q("ver", ""), "result", "", "reason", "경기 정보가 없습니다.", "recordYn", "n", "state", ""));
            JsonArray rows = new JsonArray();
            rows.add(inningRow(game, "home"));
            rows.add(inningRow(game, "away"));
            JsonArray home = new JsonArray();
            home.add(stadium(game, now));
            JsonArray grids = new JsonArray();
            grids.add(section("INNING", obj("INNING", rows)));
            for (String name : new String[] {"NEXTBATTER", "VERSUS", "VSSCORE", "SEASONSCORE", "COMPARETEAM"}) grids.add(section(name));
            grids.add(section("HOMESTADIUM", new JsonObject(), obj("HOMESTADIUM", home)));
            return ok(obj("IF", c.q("IF", ""), "ver", c.q("ver", ""), "result", "ok", "reason", "", "gameid", DataSet.str(game, "game_id"),
                    "state", gameState(game, now), "recordYn", "n", "sportRedirectUrl", "", "sportRefreshSec", new com.google.gson.JsonPrimitive(30),
                    "uwvYn", "n", "vrYn", "n", "grids", grids));
        });
        // The other stadiums of the day (those of every other game), for the live detail's stadium view and its multi-view choice.
        on("GET", "skb/baseball/stadiumconditionlist", c -> {
            LocalDateTime now = LocalDateTime.now(DataSet.SEOUL);
            JsonArray others = new JsonArray();
            for (JsonElement e : data.baseball.getAsJsonArray("games")) {
                if (!DataSet.str(e.getAsJsonObject(), "game_id").equals(c.q("game_id", ""))) others.add(stadium(e.getAsJsonObject(), now));
            }
            JsonObject game = baseballGame(c.q("game_id", ""));
            // Its second inner grid is the asked game's own stadium, which the multi-channel screen titles itself with and offers beside the others.
            JsonArray home = new JsonArray();
            if (game != null) home.add(stadium(game, now));
            JsonArray grids = new JsonArray();
            grids.add(section("STADIUM", obj("STADIUM", others), obj("HOMESTADIUM", home)));
            return ok(obj("IF", c.q("IF", ""), "ver", c.q("ver", ""), "result", "ok", "reason", "", "state", game == null ? "" : gameState(game, now),
                    "serviceChannelId", game == null ? "" : DataSet.str(game, "channelid"), "uwvYn", "n", "vrYn", "n", "grids", grids));
        });
        on("GET", "skb/baseball/codelist", c -> {
            JsonArray grids = new JsonArray();
            for (JsonElement e : data.baseball.getAsJsonArray("teams")) {
                JsonObject team = e.getAsJsonObject().deepCopy();
                team.addProperty("img_4", DataSet.image(DataSet.str(team, "team_code")));
                grids.add(team);
            }
            return ok(obj("IF", "codelist", "ver", "1", "result", "ok", "reason", new com.google.gson.JsonPrimitive(0),
                    "count", String.valueOf(grids.size()), "grids", grids));
        });
        on("GET", "skb/baseball/myteam", c -> {
            if (c.user == null) return signInNeeded();
            JsonObject out = new JsonObject();
            synchronized (myTeams) {
                JsonObject mine = myTeams.getOrDefault(DataSet.str(c.user, "uno"), new JsonObject());
                for (String[] f : MY_TEAM_FIELDS) out.addProperty(f[1], mine.has(f[1]) ? DataSet.str(mine, f[1]) : f[1].endsWith("_yn") ? "n" : "");
            }
            String cheering = DataSet.str(out, "cheering_team_code");
            for (JsonElement e : data.baseball.getAsJsonArray("teams")) {
                if (DataSet.str(e.getAsJsonObject(), "team_code").equals(cheering)) out.addProperty("cheering_team_name", DataSet.str(e.getAsJsonObject(), "team_name"));
            }
            return ok(out);
        });
        on("POST", "skb/baseball/myteam", c -> {
            if (c.user == null) return signInNeeded();
            JsonObject body = c.json();
            JsonObject mine = new JsonObject();
            for (String[] f : MY_TEAM_FIELDS) mine.addProperty(f[1], DataSet.str(body, f[0]));
            synchronized (myTeams) {
                myTeams.put(DataSet.str(c.user, "uno"), mine);
            }
            return success();
        });
    }

    // ---- AI VOD ---------------------------------------------------------------------------

    /** An AI VOD error: the code of AiVodErrorCode ("404.701"), its HTTP status before the dot. */
    private static Reply aiVodError(String code, String message) {
        JsonObject body = obj("code", code, "message", message);
        return new Reply(Integer.parseInt(code.substring(0, code.indexOf('.'))), "application/json; charset=utf-8",
                GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    /**
     * The scenes of a game that a prompt asks for: the words of the prompt that name something in
     * the game (hold one of its scenes' keywords) must all name the scene.
     */
    private static List<JsonObject> scenes(JsonObject game, String prompt) {
        List<List<String>> named = new ArrayList<>();
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : game.getAsJsonArray("scenes")) all.add(e.getAsJsonObject());
        for (String word : prompt.trim().split("\\s+")) {
            List<String> ids = new ArrayList<>();
            for (JsonObject scene : all) {
                for (JsonElement k : scene.getAsJsonArray("keywords")) {
                    if (word.toLowerCase(Locale.ROOT).contains(k.getAsString().toLowerCase(Locale.ROOT))) {
                        ids.add(DataSet.str(scene, "sceneid"));
                        break;
                    }
                }
            }
            if (!ids.isEmpty()) named.add(ids);
        }
        List<JsonObject> out = new ArrayList<>();
        if (named.isEmpty()) return out;
        for (JsonObject scene : all) {
            if (named.stream().allMatch(ids -> ids.contains(DataSet.str(scene, "sceneid")))) out.add(scene);
        }
        return out;
    }

    /** One stream cut from the scenes; its shared key names the game and the scenes ("G_GOLF_001.2-5"). */
    private static JsonObject aiVodStream(JsonObject game, List<JsonObject> cut, String title) {
        String key = DataSet.str(game, "gameid") + "." + cut.stream().map(s -> DataSet.str(s, "sceneid")).collect(Collectors.joining("-"));
        JsonArray texts = new JsonArray();
        long seconds = 0;
        for (JsonObject scene : cut) {
            texts.add(DataSet.str(scene, "text"));
            seconds += scene.get("length").getAsLong();
        }
        // Every cut plays the same sample.mp4. Only the aivod query names the scenes, and the
        // media route ignores it.
        return obj("play_url", DataSet.MEDIA_BASE + "sample.mp4?aivod=" + key, "signed_cookie", "", "title", title,
                "duration", new com.google.gson.JsonPrimitive(seconds), "cpr_prompt", texts, "shared_token", UUID.randomUUID().toString(),
                "play", "y", "description", DataSet.str(game, "title"), "thumbnail", DataSet.image(DataSet.str(game, "gameid")),
                "shared_key", key, "preview", null, "player_config", new JsonArray(), "ai_service", "highlight",
                "ai_video_type", DataSet.str(game, "sport"), "reject", null);
    }

    /** Seconds since the game on the channel started, if one is on now (today's or a start the night before). */
    private static long elapsed(JsonObject game, LocalDateTime now) {
        for (int daysBack = 0; daysBack <= 1; daysBack++) {
            LocalDateTime start = now.toLocalDate().minusDays(daysBack).atTime(java.time.LocalTime.parse(DataSet.str(game, "start")));
            long seconds = java.time.Duration.between(start, now).getSeconds();
            if (seconds >= 0 && seconds < game.get("minutes").getAsLong() * 60) return seconds;
        }
        return -1;
    }

    private void aiVodRoutes() {
        on("GET", "v1/aivod/prompts", c -> {
            JsonArray prompts = new JsonArray();
            for (JsonObject game : data.games.values()) {
                for (JsonElement e : game.getAsJsonArray("prompts")) {
                    JsonObject p = e.getAsJsonObject();
                    long seconds = 0;
                    for (JsonObject scene : scenes(game, DataSet.str(p, "query"))) seconds += scene.get("length").getAsLong();
                    prompts.add(obj("thumbnail", DataSet.image(DataSet.str(game, "gameid")), "title", DataSet.str(game, "title"),
                            "playtime", seconds, "text", DataSet.str(p, "text"), "query", DataSet.str(p, "query")));
                }
            }
            return ok(obj("title_list", data.aivod.get("title_list"), "description_list", data.aivod.get("description_list"), "prompts", prompts));
        });
        on("POST", "v1/aivod/streaming", c -> {
            if (c.user == null) return aiVodError("401.700", "로그인이 필요해요. 로그인 후 다시 시도해주세요.");
            JsonObject body = c.json();
            String sharedKey = DataSet.str(body, "shared_key");
            JsonObject game = null;
            List<JsonObject> cut = new ArrayList<>();
            if (!sharedKey.isEmpty()) {
                String[] parts = sharedKey.split("\\.", 2);
                game = data.games.get(parts[0]);
                if (game != null && parts.length == 2) {
                    for (JsonElement e : game.getAsJsonArray("scenes")) {
                        if (List.of(parts[1].split("-")).contains(DataSet.str(e.getAsJsonObject(), "sceneid"))) cut.add(e.getAsJsonObject());
                    }
                }
                if (cut.isEmpty()) return aiVodError("404.700", "공유된 영상을 찾을 수 없어요.");
            } else {
                String prompt = DataSet.str(body, "prompt").trim();
                if (prompt.isEmpty()) return aiVodError("400.700", "요청을 처리할 수 없어요. 입력 내용을 확인한 후 다시 시도해주세요.");
                // The app sends one prompt type (golf) for every prompt: the prompt's words find the game, of any sport.
                for (JsonObject g : data.games.values()) {
                    List<JsonObject> found = scenes(g, prompt);
                    if (found.size() > cut.size()) {
                        game = g;
                        cut = found;
                    }
                }
                if (game == null) return aiVodError("404.701", "요청하신 내용에 맞는 장면을 찾지 못했어요.");
            }
            if (!data.entitled(c.user, "live", DataSet.str(game, "channelid"))) return aiVodError("403.700", "이용권을 구매하시면 AI 기능을 사용할 수 있어요");
            return ok(aiVodStream(game, cut, sharedKey.isEmpty() ? DataSet.str(body, "prompt").trim() : DataSet.str(game, "title")));
        });
        // The highlights so far of the game on air on a channel.
        on("POST", "v1/aivod/streaming/time", c -> {
            if (c.user == null) return aiVodError("401.700", "로그인이 필요해요. 로그인 후 다시 시도해주세요.");
            String channelId = DataSet.str(c.json(), "channel_id");
            if (!data.channels.containsKey(channelId)) return aiVodError("400.700", "요청을 처리할 수 없어요. 입력 내용을 확인한 후 다시 시도해주세요.");
            LocalDateTime now = LocalDateTime.now(DataSet.SEOUL);
            for (JsonObject game : data.games.values()) {
                long seconds = DataSet.str(game, "channelid").equals(channelId) ? elapsed(game, now) : -1;
                if (seconds < 0) continue;
                if (!data.entitled(c.user, "live", channelId)) return aiVodError("403.700", "이용권을 구매하시면 AI 기능을 사용할 수 있어요");
                List<JsonObject> cut = new ArrayList<>();
                for (JsonElement e : game.getAsJsonArray("scenes")) {
                    JsonObject scene = e.getAsJsonObject();
                    if (scene.get("offset").getAsLong() + scene.get("length").getAsLong() <= seconds) cut.add(scene);
                }
                if (cut.isEmpty()) return aiVodError("404.702", "하이라이트를 만들 만큼 장면이 충분하지 않아요. 잠시 후 다시 시도해주세요.");
                return ok(aiVodStream(game, cut, DataSet.str(game, "title")));
            }
            return aiVodError("400.701", "경기가 시작되면 쓸 수 있어요.");
        });
    }

    // ---- multi-view -----------------------------------------------------------------------

    /** The channels of one multi-view group, each with its cell in the group's grid and what it shows now. */
    private JsonArray multiViewChannels(JsonObject group) {
        JsonArray list = new JsonArray();
        int index = 0;
        for (JsonElement e : group.getAsJsonArray("channels")) {
            JsonObject cell = e.getAsJsonObject();
            JsonObject ch = data.channels.get(DataSet.str(cell, "channelid"));
            if (ch == null) continue;
            JsonObject now = data.onAir(ch);
            JsonArray layout = cell.getAsJsonArray("layout");
            JsonObject item = obj("channel_id", DataSet.str(ch, "channelid"), "name", DataSet.str(ch, "channelname"),
                    "index", new com.google.gson.JsonPrimitive(index++), "thumbnail_url", DataSet.image(DataSet.str(ch, "channelid")),
                    "logo_image", DataSet.image(DataSet.str(ch, "channelid")), "program_title", DataSet.str(now, "title"),
                    "program_start_time", DataSet.str(now, "starttime"), "program_end_time", DataSet.str(now, "endtime"),
                    "layout_x", layout.get(0), "layout_y", layout.get(1), "width", layout.get(2), "height", layout.get(3),
                    "tag", obj("live", now.size() == 0 ? "n" : "y"));
            list.add(item);
        }
        return list;
    }

    private void multiViewRoutes() {
        // The first group that holds the channel, as the multi-view of that channel.
        on("GET", "v2/live/multiview/channels/([^/]+)", c -> {
            for (JsonObject group : data.multiviews) {
                for (JsonElement e : group.getAsJsonArray("channels")) {
                    if (DataSet.str(e.getAsJsonObject(), "channelid").equals(c.group(1))) {
                        return ok(obj("code", new com.google.gson.JsonPrimitive(200), "message", "success", "data", obj("channel_list", multiViewChannels(group))));
                    }
                }
            }
            return new Reply(404, "application/json; charset=utf-8",
                    GSON.toJson(obj("code", new com.google.gson.JsonPrimitive(404), "message", "멀티뷰 채널이 없습니다.")).getBytes(StandardCharsets.UTF_8));
        });
        // Every group that holds the channel.
        on("GET", "v2/live/multiview/mix/([^/]+)", c -> {
            JsonArray groups = new JsonArray();
            for (JsonObject group : data.multiviews) {
                JsonArray channels = multiViewChannels(group);
                boolean holds = false;
                for (JsonElement e : channels) holds |= DataSet.str(e.getAsJsonObject(), "channel_id").equals(c.group(1));
                if (!holds) continue;
                groups.add(obj("channel_id", DataSet.str(group, "multiviewid"), "name", DataSet.str(group, "name"),
                        "index", new com.google.gson.JsonPrimitive(groups.size()), "width", group.get("width"), "height", group.get("height"),
                        "channel_list", channels));
            }
            return ok(obj("code", new com.google.gson.JsonPrimitive(200), "message", "success", "data", obj("multiview_list", groups)));
        });
    }

    private JsonObject message(String talkId, String messageId) {
        JsonObject t = data.talks.get(talkId);
        if (t == null) return null;
        synchronized (t) {
            for (JsonElement e : t.getAsJsonArray("messages")) {
                if (DataSet.str(e.getAsJsonObject(), "message_id").equals(messageId)) return e.getAsJsonObject();
            }
        }
        return null;
    }
}
