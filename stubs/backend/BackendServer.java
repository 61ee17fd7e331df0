/*
 * Stand-in for the app's REST backend (the Retrofit services in app/network: MediaSetApi,
 * SessionApi, ProcessingUploadApi, StabilizedUploadApi, VideoFileApi). Not part of the app: a
 * small HTTP server on 127.0.0.1 with in-memory state, started by tests and by the start command.
 *
 *   java -cp gson-2.10.1.jar:<classes> backend.BackendServer [port]     (default port 18080)
 *
 * Seed user: test.user@mail.example / stand-in-pass-1 (SEED_EMAIL / SEED_PASSWORD).
 * The seed user's trial starts expired with no sets left, so the app's trial and expiry checks
 * stop it; a test gives it sets with setTrial. Every order (submit, 360 submit, the exterior
 * upload, video submit) uses up one set and is refused with 403 trial_limit_reached at zero.
 * Auth: POST api/piranha/v1/sessions returns auth_token; every other API call must carry
 * "Authorization: Bearer <auth_token>" (what app.interceptor.AuthInterceptor sends), else 401.
 * Public without a token: sessions, app_settings, /files/** (generated assets and stored
 * uploads, like public bucket URLs) and the presigned PUT /uploads/{fileId}/{key}.
 * Errors use the app's ErrorResponseModel shape {"error":{"type","message","translation_key"}}.
 *
 * Life cycle of a media set: draft (inbox) -> ordered (submit) -> done -> delivered. The last two
 * steps are the retouching service: each follows retouchMillis after the previous one
 * (system property backend.retouchMillis, default 120000; <= 0 keeps sets ordered). An exterior
 * 360 video stays "ai_procesing" for aiMillis (backend.aiMillis, default 2000) when
 * stabilization was asked for, and is then ordered by the server.
 * MediaSetModel.type: 2 for draft, 1 for ordered, 3 for done/delivered (the three layouts of
 * MediaSetViewHolder). MediaSetModel.source: classic, v360_interior, v360_exterior, video.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Font;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

public final class BackendServer {

    public static final String SEED_EMAIL = "test.user@mail.example";
    public static final String SEED_PASSWORD = "stand-in-pass-1";
    /** Stored URLs start with this and are made absolute per request (the Host the client used). */
    private static final String BASE = "{base}";

    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private HttpServer server;
    private ExecutorService executor;
    private final long retouchMillis = Long.getLong("backend.retouchMillis", 120_000L);
    private final long aiMillis = Long.getLong("backend.aiMillis", 2_000L);
    private double minValidVersionAndroid = 5.0;

    // ---- in-memory state, guarded by "this" ----
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, User> tokens = new HashMap<>();
    private final Map<Long, JsonObject> products = new LinkedHashMap<>();
    private final Map<Long, JsonObject> products360 = new LinkedHashMap<>();
    private final Map<Long, JsonObject> videoProducts = new LinkedHashMap<>();
    private final List<JsonObject> vinRecords = new ArrayList<>();
    private final Map<Long, MediaSet> sets = new LinkedHashMap<>();
    private final Map<Long, Entity> entities = new HashMap<>();
    private final Map<Long, Coll> collections = new HashMap<>();
    private final Map<Long, VideoFile> videoFiles = new HashMap<>();
    private final Map<String, byte[]> generated = new HashMap<>();
    private long nextId = 1000;
    private final JsonObject attributeOverrides = new JsonObject();

    static final class User {
        String email, password, language = "en";
        // A new account's trial is over: expired, no sets left (see setTrial).
        int trialTotal = 50, trialAvailable = 0;
        boolean trialExpired = true;
    }

    static final class Entity {
        long id;
        MediaSet set;
        String name;
        int position;
        JsonObject cartridge;
        byte[] photo;
        String fileName, theta;
        long photoTime;
        int width, height;
    }

    static final class MediaSet {
        long id, productId, createdAt, orderedAt, doneAt, deliveredAt, aiUntil;
        User owner;
        String source = "classic", productName, name, status = "draft", scannerType, exteriorType, secureId;
        Long backdropId;
        boolean pinned; // seed sets keep their state
        Coll collection;
        final List<Entity> entities = new ArrayList<>();
        VideoFile video;
    }

    static final class Coll {
        long id;
        String name;
        final List<MediaSet> sets = new ArrayList<>();
    }

    static final class VideoFile {
        long id;
        MediaSet set;
        String uploadKey, fileName, previewName;
        byte[] video, preview;
    }

    static final class Part {
        String name, fileName, contentType;
        byte[] data;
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

    public BackendServer() {
        seed();
    }

    /** For tests: the language stored for this user (PUT users?language=). */
    public synchronized String userLanguage(String email) {
        return users.get(email).language;
    }

    public static void main(String[] args) throws IOException {
        BackendServer backend = new BackendServer();
        backend.start(args.length > 0 ? Integer.parseInt(args[0]) : 18080);
        System.out.println("Backend stand-in on http://127.0.0.1:" + backend.port() + "/ (user " + SEED_EMAIL + " / " + SEED_PASSWORD + ")");
    }

    public void start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        executor = Executors.newCachedThreadPool();
        server.setExecutor(executor);
        server.start();
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
        }
    }

    /** The bound port (useful after start(0)). */
    public int port() {
        return server.getAddress().getPort();
    }

    /** For tests: the media set as the API returns it, or null when there is none with this id. */
    public synchronized JsonObject mediaSet(long id) {
        MediaSet s = sets.get(id);
        return s == null ? null : mediaSetJson(s);
    }

    /** For tests: a company setting the session attributes carry from now on (e.g. additional_vin_check); not trial_info. */
    public synchronized void setSessionAttribute(String key, Object value) {
        if (key.equals("trial_info")) throw new IllegalArgumentException("the trial is the user's state: use setTrial");
        attributeOverrides.add(key, new Gson().toJsonTree(value));
    }

    /** For tests: the user's trial (trial_info of the session); each order uses up one available set. */
    public synchronized void setTrial(String email, int total, int available, boolean expired) {
        User user = users.get(email);
        user.trialTotal = total;
        user.trialAvailable = available;
        user.trialExpired = expired;
    }

    /** For tests: a 360 product's maximal_horizontal_tilt, degrees of pitch; null turns it off. */
    public synchronized void setMaximalHorizontalTilt(long productId, Integer degrees) {
        products360.get(productId).addProperty("maximal_horizontal_tilt", degrees);
    }

    /** For tests: the oldest app version app_settings still accepts (5.0; the app is 5.2). */
    public synchronized void setMinValidVersionAndroid(double version) {
        minValidVersionAndroid = version;
    }

    /** For tests: "status bytes" of each media set of this source (v360_interior, ...), bytes of its first upload. */
    public synchronized List<String> sets(String source) {
        List<String> out = new ArrayList<>();
        for (MediaSet s : sets.values()) {
            if (!s.source.equals(source)) continue;
            byte[] photo = s.entities.isEmpty() ? null : s.entities.get(0).photo;
            out.add(s.status + " " + (photo == null ? 0 : photo.length));
        }
        return out;
    }

    // ------------------------------------------------------------------ seed data

    private void seed() {
        User user = new User();
        user.email = SEED_EMAIL;
        user.password = SEED_PASSWORD;
        users.put(user.email, user);

        JsonArray backdrops = new JsonArray();
        backdrops.add(obj("id", 1, "name", "Showroom", "image_url", BASE + "/files/gen/backdrop-showroom.jpg"));
        backdrops.add(obj("id", 2, "name", "White studio", "image_url", BASE + "/files/gen/backdrop-white-studio.jpg"));

        addProduct(1, "Exterior 6 views", "4:3", "1920x1440", 24, backdrops,
                new String[]{"Front", "Front left", "Left", "Rear left", "Rear", "Rear right"}, 2);
        addProduct(2, "Interior 4 views", "4:3", "1920x1440", 24, backdrops,
                new String[]{"Dashboard", "Front seats", "Rear seats", "Trunk"}, 1);
        addProduct(3, "Quick 3 views", "16:9", "1920x1080", 12, backdrops,
                new String[]{"Front left", "Rear right", "Odometer"}, 0);

        products360.put(101L, obj("id", 101, "name", "360 Interior", "type", "Interior", "format", "2:1",
                "dimensions", "4096x2048", "images_count", 1, "delivery_time", 24, "v360_exterior_types", new JsonArray(),
                "retouch", true, "backdrops", new JsonArray(), "blurring", false, "blur_amount", 0, "maximal_horizontal_tilt", 10));
        JsonArray exteriorTypes = new JsonArray();
        exteriorTypes.add("AR");
        exteriorTypes.add("video");
        products360.put(102L, obj("id", 102, "name", "360 Exterior", "type", "Exterior", "format", "16:9",
                "dimensions", "1920x1080", "images_count", 36, "delivery_time", 24, "v360_exterior_types", exteriorTypes,
                "retouch", true, "backdrops", backdrops, "blurring", true, "blur_amount", 20, "maximal_horizontal_tilt", null));

        JsonArray guides = new JsonArray();
        guides.add(obj("id", 1, "name", "Walk around", "photo_position", 1, "processing_position", 1, "duration", 8,
                "custom_file_url", BASE + "/files/gen/guide-walk-around.mp4", "image_preview_url", BASE + "/files/gen/guide-walk-around.jpg",
                "custom_sample_url", BASE + "/files/gen/guide-walk-around-sample.mp4", "effect", obj("id", 1, "name", "none")));
        guides.add(obj("id", 2, "name", "Interior pan", "photo_position", 2, "processing_position", 2, "duration", 6,
                "custom_file_url", BASE + "/files/gen/guide-interior-pan.mp4", "image_preview_url", BASE + "/files/gen/guide-interior-pan.jpg",
                "custom_sample_url", BASE + "/files/gen/guide-interior-pan-sample.mp4", "effect", obj("id", 2, "name", "slow_motion")));
        JsonArray musics = new JsonArray();
        musics.add(obj("id", 1, "name", "Calm drive", "custom_audio_file_url", BASE + "/files/gen/music-calm-drive.wav",
                "custom_beats_json_file_url", BASE + "/files/gen/music-calm-drive.json"));
        JsonArray dims = new JsonArray();
        dims.add("1920x1080");
        JsonArray exts = new JsonArray();
        exts.add("mp4");
        videoProducts.put(201L, obj("id", 201, "name", "Walkaround video", "format", "16:9", "duration", 30, "dimensions", dims,
                "delivery_time", 24, "extensions", exts, "video_overlay_assets", new JsonArray(), "video_insert_assets", new JsonArray(),
                "special_count", 1, "specials_duration", 4, "guide_bindings", guides, "documentation_spin", false,
                "special", obj("id", 1, "name", "Detail shot", "custom_file_url", BASE + "/files/gen/special-detail.mp4"),
                "musics", musics, "backdrops", backdrops));

        String[][] vins = {
                {"WSTANDXN0VXN00001", "Stand-in Motors", "North", "ACC-1", "12", "GW", "Alpha", "yes", "34", "15900"},
                {"WSTANDXN0VXN00002", "Stand-in Motors", "North", "ACC-1", "0", "NW", "Beta", "no", "3", "28400"},
                {"WSTANDXN0VXN00003", "Stand-in Motors", "South", "ACC-2", "8", "GW", "Alpha", "yes", "61", "9900"},
                {"WSTANDXN0VXN00004", "Example Cars", "East", "ACC-3", "0", "NW", "Gamma", "no", "1", "41200"},
                {"WSTANDXN0VXN00005", "Example Cars", "East", "ACC-3", "15", "GW", "Delta", "yes", "120", "7400"}};
        String[] keys = {"vin", "firma", "filiale", "account", "bildanzahl", "nwgw", "marke", "qualisiegel", "standtage", "netzpreis"};
        for (String[] v : vins) {
            JsonObject o = new JsonObject();
            for (int i = 0; i < keys.length; i++) {
                if (keys[i].equals("standtage")) o.addProperty(keys[i], Integer.parseInt(v[i]));
                else o.addProperty(keys[i], v[i]);
            }
            vinRecords.add(o);
        }

        // A few media sets of the seed user, one in each list.
        long now = nowSec();
        MediaSet draft = createClassic(user, 1, "Demo draft", 1L, null);
        attach(draft.entities.get(0), generatedImage("Front"), "front.jpg", null);
        String[] names = {"Demo ordered", "Demo done", "Demo delivered"};
        String[] states = {"ordered", "done", "delivered"};
        for (int i = 0; i < 3; i++) {
            MediaSet m = createClassic(user, 3, names[i], 2L, null);
            for (Entity e : m.entities) {
                if (e.cartridge != null) attach(e, generatedImage(e.name), "photo-" + e.position + ".jpg", null);
            }
            m.status = states[i];
            m.pinned = true;
            m.orderedAt = now - 86400L * (i + 1);
            m.doneAt = i >= 1 ? m.orderedAt + 3600 : 0;
            m.deliveredAt = i == 2 ? m.doneAt + 3600 : 0;
        }
    }

    private void addProduct(long id, String name, String format, String dimensions, int deliveryTime, JsonArray backdrops,
                            String[] views, int specials) {
        JsonArray cartridges = new JsonArray();
        for (int i = 0; i < views.length; i++) {
            long cid = id * 100 + i + 1;
            int from = (360 / views.length) * i;
            cartridges.add(obj("id", cid, "name", views[i], "sample_image", BASE + "/files/gen/cartridge-" + cid + ".jpg",
                    "svg_image", BASE + "/files/gen/cartridge-" + cid + ".svg", "angle_from", from, "angle_to", from + 30,
                    "angle_validation_enabled", i % 2 == 0, "is_cropped", false));
        }
        JsonArray exts = new JsonArray();
        exts.add("jpg");
        products.put(id, obj("id", id, "name", name, "dimensions", dimensions, "delivery_time", deliveryTime, "format", format,
                "cartridge_photos_count", views.length, "need_retouch_cartridge_photos_count", views.length,
                "special_photos_count", specials, "need_retouch_special_photos", specials > 0, "retouch_type", "standard",
                "tolerance", 0.1, "backdrops", backdrops, "cartridges", cartridges,
                "special", obj("id", id, "name", "Special photo", "sample_url", BASE + "/files/gen/special-" + id + ".jpg"),
                "extensions", exts, "is_360", false));
    }

    // ------------------------------------------------------------------ HTTP plumbing

    private void handle(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            byte[] body = ex.getRequestBody().readAllBytes();
            synchronized (this) {
                advance();
                reply = route(ex, body);
            }
        } catch (Exception e) {
            reply = error(500, "internal_error", String.valueOf(e));
        }
        String base = "http://" + hostOf(ex);
        byte[] out = reply.body;
        if (reply.type.startsWith("application/json") || reply.type.startsWith("text/plain")) {
            out = new String(out, StandardCharsets.UTF_8).replace(BASE, base).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", reply.type);
        boolean noBody = out.length == 0 || reply.status == 204 || "HEAD".equals(ex.getRequestMethod());
        ex.sendResponseHeaders(reply.status, noBody ? -1 : out.length);
        if (!noBody) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
        }
        ex.close();
    }

    private String hostOf(HttpExchange ex) {
        String host = ex.getRequestHeaders().getFirst("Host");
        return host != null && !host.isEmpty() ? host : "127.0.0.1:" + port();
    }

    private Reply json(int status, JsonElement element) {
        return new Reply(status, "application/json; charset=utf-8", gson.toJson(element).getBytes(StandardCharsets.UTF_8));
    }

    private Reply json(JsonElement element) {
        return json(200, element);
    }

    private Reply error(int status, String type, String message) {
        return json(status, obj("error", obj("type", type, "message", message, "translation_key", type)));
    }

    private Reply notFound() {
        return error(404, "not_found", "Not found");
    }

    /** Captures the {} segments of pattern, or null when method or path don't match. */
    private static String[] match(HttpExchange ex, String method, String pattern) {
        if (!ex.getRequestMethod().equals(method)) return null;
        String[] want = pattern.split("/");
        String[] got = ex.getRequestURI().getPath().replaceAll("^/+|/+$", "").split("/");
        if (want.length != got.length) return null;
        List<String> caps = new ArrayList<>();
        for (int i = 0; i < want.length; i++) {
            if (want[i].equals("{}")) caps.add(URLDecoder.decode(got[i], StandardCharsets.UTF_8));
            else if (!want[i].equals(got[i])) return null;
        }
        return caps.toArray(new String[0]);
    }

    private static Map<String, String> query(HttpExchange ex) {
        Map<String, String> q = new HashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            q.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return q;
    }

    private static JsonObject parseObject(byte[] body) {
        JsonElement e = body.length == 0 ? null : JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static Long num(JsonObject o, String key) {
        JsonElement e = o.get(key);
        if (e == null || e.isJsonNull()) return null;
        if (e.isJsonArray()) return e.getAsJsonArray().size() > 0 ? e.getAsJsonArray().get(0).getAsLong() : null;
        return e.getAsLong();
    }

    private static int intParam(Map<String, String> q, String key, int def) {
        try {
            return Integer.parseInt(q.get(key));
        } catch (RuntimeException e) {
            return def;
        }
    }

    // ------------------------------------------------------------------ routing

    private Reply route(HttpExchange ex, byte[] body) throws IOException {
        String[] m;
        Map<String, String> q = query(ex);

        // Public endpoints.
        if ((m = match(ex, "POST", "api/piranha/v1/sessions")) != null) return createSession(parseObject(body));
        if ((m = match(ex, "GET", "api/piranha/v1/app_settings")) != null) {
            return json(obj("latest_version_android", Math.max(5.2, minValidVersionAndroid), "min_valid_version_android", minValidVersionAndroid,
                    "latest_version_360_android", 5.2, "min_valid_version_360_android", 5.0));
        }
        if (ex.getRequestURI().getPath().startsWith("/files/") && ex.getRequestMethod().matches("GET|HEAD")) {
            return file(ex.getRequestURI().getPath().substring("/files/".length()));
        }
        if ((m = match(ex, "PUT", "uploads/{}/{}")) != null) return presignedPut(Long.parseLong(m[0]), m[1], body, q);

        User user = tokens.get(bearer(ex));
        if (user == null) return error(401, "unauthorized", "Missing or invalid access token");

        if ((m = match(ex, "GET", "api/piranha/v1/sessions/attributes")) != null) return json(attributes(user));
        if ((m = match(ex, "PUT", "api/piranha/v1/users")) != null) {
            String language = q.get("language");
            if (language == null || language.isEmpty()) return error(422, "invalid_language", "language is required");
            user.language = language;
            return json(obj("email", user.email, "language", user.language));
        }
        if ((m = match(ex, "GET", "api/piranha/v1/to_dos/list")) != null) return todoList(user);
        if ((m = match(ex, "GET", "api/piranha/v1/products")) != null) return json(array(products.values()));
        if ((m = match(ex, "GET", "api/piranha/v1/products/mediasets/{}")) != null) return list(user, null, m[0], q);
        if ((m = match(ex, "GET", "api/piranha/v1/products/{}/mediasets/{}")) != null) return list(user, Long.parseLong(m[0]), m[1], q);
        if ((m = match(ex, "POST", "api/piranha/v1/mediasets")) != null) return createMediaSet(user, parseObject(body));
        if ((m = match(ex, "PATCH", "api/piranha/v1/mediasets/{}")) != null) return rename(user, Long.parseLong(m[0]), parseObject(body));
        if ((m = match(ex, "DELETE", "api/piranha/v1/mediasets/{}")) != null) return delete(user, Long.parseLong(m[0]));
        if ((m = match(ex, "POST", "api/piranha/v1/mediasets/{}/submit")) != null) return submit(user, Long.parseLong(m[0]), parseObject(body));
        if ((m = match(ex, "POST", "api/piranha/v1/processing_entities/{}/upload_photo")) != null) {
            return uploadPhoto(user, Long.parseLong(m[0]), multipart(ex, body), null, false);
        }
        if ((m = match(ex, "POST", "api/piranha/v1/processing_entities/{}/clear")) != null) return clear(user, Long.parseLong(m[0]));
        if ((m = match(ex, "GET", "api/piranha/v1/external_services")) != null) return searchVin(q);
        if ((m = match(ex, "GET", "api/piranha/v1/collections/{}")) != null) return collection(user, Long.parseLong(m[0]));

        if ((m = match(ex, "GET", "api/v360/v1/products")) != null) return json(array(products360.values()));
        if ((m = match(ex, "POST", "api/v360/v1/mediasets")) != null) return create360(user, parseObject(body));
        if ((m = match(ex, "GET", "api/v360/v1/mediasets/{}")) != null) {
            MediaSet s = owned(user, Long.parseLong(m[0]));
            return s == null ? notFound() : json(mediaSetJson(s));
        }
        if ((m = match(ex, "GET", "api/v360/v1/mediasets/{}/submit_ability")) != null) return submitAbility(user, Long.parseLong(m[0]));
        if ((m = match(ex, "POST", "api/v360/v1/mediasets/{}/submit")) != null) return submit360(user, Long.parseLong(m[0]));
        if ((m = match(ex, "POST", "api/v360/v1/processing_entities/{}/upload_photo")) != null) {
            return uploadPhoto(user, Long.parseLong(m[0]), multipart(ex, body), ex.getRequestHeaders().getFirst("theta"), true);
        }
        if ((m = match(ex, "POST", "api/mediasets/{}/upload_exterior")) != null) return uploadExterior(user, Long.parseLong(m[0]), multipart(ex, body));

        if ((m = match(ex, "GET", "api/video/v1/products")) != null) return json(array(videoProducts.values()));
        if ((m = match(ex, "POST", "api/video/v1/mediasets")) != null) return createVideoSet(user, parseObject(body));
        if ((m = match(ex, "GET", "api/video/v1/files/{}/s3_link_for_upload")) != null) return s3Link(user, Long.parseLong(m[0]), q);
        if ((m = match(ex, "POST", "api/video/v1/files/{}/submit")) != null) return submitVideo(user, Long.parseLong(m[0]), multipart(ex, body));

        return error(404, "not_found", "No route for " + ex.getRequestMethod() + " " + ex.getRequestURI().getPath());
    }

    private static String bearer(HttpExchange ex) {
        String h = ex.getRequestHeaders().getFirst("Authorization");
        return h != null && h.startsWith("Bearer ") ? h.substring(7).trim() : "";
    }

    // ------------------------------------------------------------------ sessions

    private Reply createSession(JsonObject body) {
        String email = str(body, "email");
        String password = str(body, "password");
        User user = email == null ? null : users.get(email.trim().toLowerCase(Locale.ROOT));
        if (user == null || !user.password.equals(password)) {
            return error(401, "invalid_credentials", "Invalid email or password");
        }
        byte[] raw = new byte[24];
        random.nextBytes(raw);
        String token = java.util.HexFormat.of().formatHex(raw);
        tokens.put(token, user);
        JsonObject reply = attributes(user);
        reply.addProperty("auth_token", token);
        return json(201, reply);
    }

    private JsonObject attributes(User user) {
        JsonArray inputTypes = new JsonArray();
        inputTypes.add("qr");
        inputTypes.add("barcode");
        inputTypes.add("text");
        JsonObject reply = obj("email", user.email, "language", user.language,
                "trial_info", obj("total_sets_count", user.trialTotal, "available_sets_count", user.trialAvailable, "expired", user.trialExpired),
                "advanced_mobile_features", obj("zoom", true, "flash", true, "exposure", true, "wide_angle", false,
                        "display_tilt_angle", true, "deactivate_angle_validation", false),
                "company_support_phone", "+1 555 0100", "company_support_email", "support@mail.example",
                "todo_only", false, "data_provider", "stand-in vehicle records",
                "regular_expression", "^[A-HJ-NPR-Z0-9]{17}$", "use_regular_expression", true,
                "regular_plate_expression", "^[A-Z0-9 -]{4,10}$", "use_plate_regular_expression", false,
                "company_external_service", "stand-in vehicle records", "external_service_input_types", inputTypes,
                "image_quality_validation", true);
        attributeOverrides.entrySet().forEach(e -> reply.add(e.getKey(), e.getValue()));
        return reply;
    }

    // ------------------------------------------------------------------ classic media sets

    private MediaSet newSet(User owner, String source, long productId, String productName, String name, Long backdropId) {
        MediaSet s = new MediaSet();
        s.id = ++nextId;
        s.owner = owner;
        s.source = source;
        s.productId = productId;
        s.productName = productName;
        s.name = name;
        s.backdropId = backdropId;
        s.createdAt = nowSec();
        s.secureId = UUID.randomUUID().toString();
        sets.put(s.id, s);
        return s;
    }

    private Entity addEntity(MediaSet s, String name, JsonObject cartridge) {
        Entity e = new Entity();
        e.id = ++nextId;
        e.set = s;
        e.name = name;
        e.position = s.entities.size() + 1;
        e.cartridge = cartridge;
        s.entities.add(e);
        entities.put(e.id, e);
        return e;
    }

    private MediaSet createClassic(User user, long productId, String name, Long backdropId, String scannerType) {
        JsonObject p = products.get(productId);
        MediaSet s = newSet(user, "classic", productId, str(p, "name"), name, backdropId);
        s.scannerType = scannerType;
        for (JsonElement c : p.getAsJsonArray("cartridges")) addEntity(s, str(c.getAsJsonObject(), "name"), c.getAsJsonObject());
        int specials = p.get("special_photos_count").getAsInt();
        for (int i = 1; i <= specials; i++) addEntity(s, "Special " + i, null);
        return s;
    }

    private Reply createMediaSet(User user, JsonObject body) {
        Long productId = num(body, "product_id");
        String name = str(body, "name");
        if (productId == null || !products.containsKey(productId)) return error(422, "invalid_product", "Unknown product_id");
        if (name == null || name.isBlank()) return error(422, "invalid_name", "name is required");
        Long backdropId = num(body, "backdrop_id");
        if (backdropId != null && !hasBackdrop(products.get(productId), backdropId)) {
            return error(422, "invalid_backdrop", "Backdrop " + backdropId + " is not offered for this product");
        }
        return json(201, mediaSetJson(createClassic(user, productId, name.trim(), backdropId, str(body, "scanner_type"))));
    }

    private static boolean hasBackdrop(JsonObject product, long backdropId) {
        JsonArray list = product.getAsJsonArray("backdrops");
        if (list == null) return false;
        for (JsonElement b : list) if (b.getAsJsonObject().get("id").getAsLong() == backdropId) return true;
        return false;
    }

    private MediaSet owned(User user, long id) {
        MediaSet s = sets.get(id);
        return s != null && s.owner == user ? s : null;
    }

    private Reply rename(User user, long id, JsonObject body) {
        MediaSet s = owned(user, id);
        if (s == null) return notFound();
        String name = str(body, "name");
        if (name == null || name.isBlank()) return error(422, "invalid_name", "name is required");
        s.name = name.trim();
        if (s.collection != null && s.source.equals("classic")) s.collection.name = s.name;
        return json(mediaSetJson(s));
    }

    private Reply delete(User user, long id) {
        MediaSet s = owned(user, id);
        if (s == null) return notFound();
        if (!s.status.equals("draft")) return error(422, "not_deletable", "Only drafts can be deleted");
        sets.remove(id);
        for (Entity e : s.entities) entities.remove(e.id);
        if (s.video != null) videoFiles.remove(s.video.id);
        if (s.collection != null) s.collection.sets.remove(s);
        return new Reply(204, "application/json", new byte[0]);
    }

    private Reply submit(User user, long id, JsonObject body) {
        MediaSet s = owned(user, id);
        if (s == null) return notFound();
        if (!s.status.equals("draft")) return error(422, "already_submitted", "The media set was already submitted");
        for (Entity e : s.entities) {
            if (e.cartridge != null && e.photo == null) return error(422, "missing_photos", "Photo missing: " + e.name);
        }
        Reply refused = useTrialSet(user);
        if (refused != null) return refused;
        Long backdropId = num(body, "backdrop_id");
        if (backdropId != null) s.backdropId = backdropId;
        order(s);
        return json(mediaSetJson(s));
    }

    /** Every order uses up one set of the trial; none is accepted at zero. */
    private Reply useTrialSet(User user) {
        if (user.trialAvailable <= 0) return error(403, "trial_limit_reached", "No media sets left in the trial");
        user.trialAvailable--;
        return null;
    }

    private void order(MediaSet s) {
        s.status = "ordered";
        s.orderedAt = nowSec();
    }

    /** Time-driven steps of the retouching service and the 360 processing. */
    private void advance() {
        long now = System.currentTimeMillis();
        for (MediaSet s : sets.values()) {
            if (s.status.equals("ai_procesing") && now >= s.aiUntil) {
                s.status = "ordered";
                s.orderedAt = s.aiUntil / 1000;
            }
            if (retouchMillis <= 0 || s.pinned) continue;
            if (s.status.equals("ordered") && now >= s.orderedAt * 1000 + retouchMillis) {
                s.status = "done";
                s.doneAt = s.orderedAt + retouchMillis / 1000;
            }
            if (s.status.equals("done") && now >= s.doneAt * 1000 + retouchMillis) {
                s.status = "delivered";
                s.deliveredAt = s.doneAt + retouchMillis / 1000;
            }
        }
    }

    private Reply list(User user, Long productId, String state, Map<String, String> q) {
        String status = state.equals("inbox") ? "draft" : state;
        if (!status.matches("draft|ordered|done|delivered")) return notFound();
        String search = state.equals("delivered") ? q.get("search") : null;
        String needle = search == null ? null : search.trim().toLowerCase(Locale.ROOT);
        List<MediaSet> found = new ArrayList<>();
        for (MediaSet s : sets.values()) {
            if (s.owner != user || !s.source.equals("classic") || !s.status.equals(status)) continue;
            if (productId != null && s.productId != productId) continue;
            if (needle != null && !needle.isEmpty() && !(s.name.toLowerCase(Locale.ROOT).contains(needle)
                    || customId(s).toLowerCase(Locale.ROOT).contains(needle))) continue;
            found.add(0, s); // newest first
        }
        int limit = Math.max(1, intParam(q, "limit", 20));
        int page = Math.max(1, intParam(q, "page", 1));
        JsonArray items = new JsonArray();
        for (int i = (page - 1) * limit; i < Math.min(found.size(), page * limit); i++) items.add(mediaSetJson(found.get(i)));
        return json(obj("meta", obj("pagination", pagination(page, limit, found.size())), "mediasets", items));
    }

    private static JsonObject pagination(int page, int limit, int total) {
        return obj("current_page", page, "total_pages", (total + limit - 1) / limit, "total", total);
    }

    // ------------------------------------------------------------------ photos

    private Reply uploadPhoto(User user, long entityId, Map<String, Part> parts, String theta, boolean replyWithSet) {
        Entity e = entities.get(entityId);
        if (e == null || e.set.owner != user) return error(404, "not_found", "The photo slot no longer exists");
        if (e.photo != null) return error(400, "already_uploaded", "The photo slot already has a photo");
        Part file = parts.get("file");
        if (file == null || file.data.length == 0) return error(422, "missing_file", "Multipart part 'file' is missing or empty");
        attach(e, file.data, file.fileName, theta);
        return json(replyWithSet ? mediaSetJson(e.set) : itemJson(e));
    }

    private void attach(Entity e, byte[] data, String fileName, String theta) {
        e.photo = data;
        e.fileName = fileName == null || fileName.isEmpty() ? "photo.jpg" : fileName.replaceAll("[^A-Za-z0-9._-]", "_");
        e.photoTime = nowSec();
        e.theta = theta;
        try {
            BufferedImage img = ImageIO.read(new ByteArrayInputStream(data));
            if (img != null) {
                e.width = img.getWidth();
                e.height = img.getHeight();
            }
        } catch (IOException ignored) {
            // not an image ImageIO knows; size stays 0
        }
    }

    private Reply clear(User user, long entityId) {
        Entity e = entities.get(entityId);
        if (e == null || e.set.owner != user) return error(404, "not_found", "The photo slot no longer exists");
        if (!e.set.status.equals("draft")) return error(422, "already_submitted", "The media set was already submitted");
        e.photo = null;
        e.fileName = null;
        e.width = e.height = 0;
        return json(itemJson(e));
    }

    // ------------------------------------------------------------------ to-do list and VIN search

    private Reply todoList(User user) {
        JsonArray cars = new JsonArray();
        for (JsonObject r : vinRecords) {
            String vin = str(r, "vin");
            boolean shot = false;
            for (MediaSet s : sets.values()) shot |= s.owner == user && s.name.equalsIgnoreCase(vin);
            if (shot) continue;
            JsonArray row = new JsonArray();
            row.add(vin);
            row.add(str(r, "marke"));
            row.add(str(r, "firma") + ", " + str(r, "filiale"));
            row.add(str(r, "standtage") + " days");
            cars.add(row);
        }
        return json(obj("logo", BASE + "/files/gen/logo.jpg", "cars", cars));
    }

    private Reply searchVin(Map<String, String> q) {
        String needle = q.getOrDefault("query", "").trim().toLowerCase(Locale.ROOT);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject r : vinRecords) {
            if (str(r, "vin").toLowerCase(Locale.ROOT).contains(needle) || str(r, "marke").toLowerCase(Locale.ROOT).contains(needle)) {
                found.add(r);
            }
        }
        int per = Math.max(1, intParam(q, "per", 20));
        int page = Math.max(1, intParam(q, "page", 1));
        JsonArray records = new JsonArray();
        for (int i = (page - 1) * per; i < Math.min(found.size(), page * per); i++) records.add(found.get(i));
        return json(obj("records", records, "meta", obj("pagination", pagination(page, per, found.size()))));
    }

    // ------------------------------------------------------------------ 360

    /** Puts s into the collection of original (creating it), or into collectionId. */
    private Reply joinCollection(User user, MediaSet s, long originalId, Long collectionId) {
        Coll c = collectionId != null && collectionId != 0 ? collections.get(collectionId) : null;
        if (c == null) {
            MediaSet original = owned(user, originalId);
            if (original == null) return error(422, "invalid_original_mediaset", "Unknown original_mediaset_id");
            c = original.collection;
            if (c == null) {
                c = new Coll();
                c.id = ++nextId;
                c.name = original.name;
                c.sets.add(original);
                original.collection = c;
                collections.put(c.id, c);
            }
        }
        c.sets.add(s);
        s.collection = c;
        return null;
    }

    private Reply create360(User user, JsonObject body) {
        Long productId = num(body, "product_id");
        JsonObject p = productId == null ? null : products360.get(productId);
        if (p == null) return error(422, "invalid_product", "Unknown 360 product_id");
        boolean interior = str(p, "type").equals("Interior");
        String exteriorType = str(body, "v360_exterior_type");
        if (!interior && (exteriorType == null || !p.getAsJsonArray("v360_exterior_types").contains(new com.google.gson.JsonPrimitive(exteriorType)))) {
            return error(422, "invalid_exterior_type", "v360_exterior_type must be one of " + p.get("v360_exterior_types"));
        }
        String name = str(body, "name");
        MediaSet s = newSet(user, interior ? "v360_interior" : "v360_exterior", productId, str(p, "name"),
                name == null || name.isBlank() ? str(p, "name") : name, num(body, "backdrop_id"));
        s.exteriorType = interior ? null : exteriorType;
        Long original = num(body, "original_mediaset_id");
        Reply failed = joinCollection(user, s, original == null ? 0 : original, num(body, "collection_id"));
        if (failed != null) {
            sets.remove(s.id);
            return failed;
        }
        addEntity(s, interior ? "Interior panorama" : "Exterior video", null);
        return json(201, mediaSetJson(s));
    }

    private Reply uploadExterior(User user, long id, Map<String, Part> parts) {
        MediaSet s = owned(user, id);
        if (s == null || !s.source.equals("v360_exterior")) return notFound();
        Entity e = s.entities.get(0);
        if (e.photo != null || !s.status.equals("draft")) return error(400, "already_uploaded", "The exterior video was already uploaded");
        Part video = parts.get("video");
        if (video == null) return error(422, "missing_file", "Multipart part 'video' is missing");
        Reply refused = video.data.length > 0 ? useTrialSet(user) : null;
        if (refused != null) return refused;
        Part stab = parts.get("stabilization_enabled");
        boolean stabilize = stab != null && new String(stab.data, StandardCharsets.UTF_8).trim().replace("\"", "").equals("true");
        attach(e, video.data, video.fileName, null);
        if (video.data.length > 0) {
            if (stabilize && aiMillis > 0) {
                s.status = "ai_procesing";
                s.aiUntil = System.currentTimeMillis() + aiMillis;
            } else {
                order(s);
            }
        }
        return json(mediaSetJson(s));
    }

    private Reply submitAbility(User user, long id) {
        MediaSet s = owned(user, id);
        if (s == null) return notFound();
        JsonElement errorData = JsonNull.INSTANCE;
        String ability;
        Entity e = s.entities.isEmpty() ? null : s.entities.get(0);
        if (s.status.equals("ai_procesing")) {
            ability = "preparing_for_submit";
        } else if (e != null && e.photo != null && e.photo.length == 0) {
            ability = "draft";
            JsonObject file = obj("file", arr(obj("message", "The uploaded file is empty")));
            JsonObject entry = new JsonObject();
            entry.add(String.valueOf(e.id), file);
            errorData = obj("processing_entities", arr(entry));
        } else if (s.status.equals("draft") && (e == null || e.photo == null)) {
            ability = "draft";
        } else {
            ability = "ready_for_submit";
        }
        return json(obj("id", s.id, "status", ability, "error_data", errorData, "mediaset", mediaSetJson(s)));
    }

    private Reply submit360(User user, long id) {
        MediaSet s = owned(user, id);
        if (s == null) return notFound();
        if (s.status.equals("ai_procesing")) return error(422, "processing", "The media set is still being processed");
        if (!s.status.equals("draft")) return json(mediaSetJson(s)); // the server already ordered it
        for (Entity e : s.entities) {
            if (e.photo == null || e.photo.length == 0) return error(422, "missing_photos", "Nothing uploaded for " + e.name);
        }
        if (s.video != null && s.video.video == null) return error(422, "missing_video", "The video was not uploaded");
        Reply refused = useTrialSet(user);
        if (refused != null) return refused;
        order(s);
        return json(mediaSetJson(s));
    }

    private Reply collection(User user, long id) {
        Coll c = collections.get(id);
        if (c == null || c.sets.isEmpty() || c.sets.get(0).owner != user) return notFound();
        JsonArray list = new JsonArray();
        for (MediaSet s : c.sets) list.add(mediaSetJson(s));
        return json(obj("id", c.id, "name", c.name, "mediasets", list));
    }

    // ------------------------------------------------------------------ video

    private Reply createVideoSet(User user, JsonObject body) {
        Long productId = num(body, "product_id");
        JsonObject p = productId == null ? null : videoProducts.get(productId);
        if (p == null) return error(422, "invalid_product", "Unknown video product_id");
        String name = str(body, "name");
        MediaSet s = newSet(user, "video", productId, str(p, "name"), name == null || name.isBlank() ? str(p, "name") : name,
                num(body, "backdrop_id"));
        Long original = num(body, "original_mediaset_id");
        Reply failed = joinCollection(user, s, original == null ? 0 : original, num(body, "collection_id"));
        if (failed != null) {
            sets.remove(s.id);
            return failed;
        }
        VideoFile v = new VideoFile();
        v.id = ++nextId;
        v.set = s;
        s.video = v;
        videoFiles.put(v.id, v);
        return json(201, mediaSetJson(s));
    }

    private Reply s3Link(User user, long fileId, Map<String, String> q) {
        VideoFile v = videoFiles.get(fileId);
        if (v == null || v.set.owner != user) return notFound();
        String name = q.getOrDefault("file_name", "").replaceAll("[^A-Za-z0-9._-]", "_");
        v.fileName = name.isEmpty() ? v.id + ".mp4" : name;
        byte[] raw = new byte[16];
        random.nextBytes(raw);
        v.uploadKey = java.util.HexFormat.of().formatHex(raw);
        String url = BASE + "/uploads/" + v.id + "/" + v.uploadKey + "?file_name=" + v.fileName;
        return new Reply(200, "text/plain; charset=utf-8", url.getBytes(StandardCharsets.UTF_8));
    }

    private Reply presignedPut(long fileId, String key, byte[] body, Map<String, String> q) {
        VideoFile v = videoFiles.get(fileId);
        if (v == null || v.uploadKey == null || !v.uploadKey.equals(key)) return error(403, "invalid_signature", "Upload link is not valid");
        v.video = body;
        return new Reply(200, "text/plain; charset=utf-8", new byte[0]);
    }

    private Reply submitVideo(User user, long fileId, Map<String, Part> parts) {
        VideoFile v = videoFiles.get(fileId);
        if (v == null || v.set.owner != user) return notFound();
        if (v.video == null || v.video.length == 0) return error(422, "missing_video", "Upload the video to its link first");
        if (!v.set.status.equals("draft")) return error(422, "already_submitted", "The media set was already submitted");
        Part preview = parts.get("preview_image");
        if (preview != null && preview.data.length > 0) {
            v.preview = preview.data;
            v.previewName = preview.fileName == null ? "preview.jpg" : preview.fileName.replaceAll("[^A-Za-z0-9._-]", "_");
        }
        Reply refused = useTrialSet(user);
        if (refused != null) return refused;
        order(v.set);
        return json(mediaSetJson(v.set));
    }

    // ------------------------------------------------------------------ JSON of media sets

    private static String customId(MediaSet s) {
        return String.format(Locale.ROOT, "MS-%06d", s.id);
    }

    private JsonObject mediaSetJson(MediaSet s) {
        JsonObject p = s.source.equals("classic") ? products.get(s.productId)
                : s.source.equals("video") ? videoProducts.get(s.productId) : products360.get(s.productId);
        int type = s.status.equals("draft") || s.status.equals("ai_procesing") ? 2 : s.status.equals("ordered") ? 1 : 3;
        JsonArray items = new JsonArray();
        String photoUrl = "";
        for (Entity e : s.entities) {
            items.add(itemJson(e));
            if (photoUrl.isEmpty() && e.photo != null) photoUrl = photoUrl(e, false);
        }
        JsonArray dims = new JsonArray();
        String d = p == null ? null : p.get("dimensions").isJsonArray() ? p.getAsJsonArray("dimensions").get(0).getAsString() : str(p, "dimensions");
        if (d != null && d.matches("\\d+x\\d+")) {
            String[] wh = d.split("x");
            dims.add(obj("limitation_type", "exact", "width", Integer.parseInt(wh[0]), "height", Integer.parseInt(wh[1])));
        }
        SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSz", Locale.US);
        iso.setTimeZone(TimeZone.getTimeZone("UTC"));
        JsonObject o = obj("id", s.id, "type", type, "name", s.name, "status", s.status, "product_id", s.productId,
                "productName", s.productName, "processing_entities", items, "time", s.createdAt,
                "deliveryTime", p != null && p.has("delivery_time") ? p.get("delivery_time").getAsInt() : 0,
                "photoUrl", photoUrl, "done_at", s.doneAt, "delivered_at", s.deliveredAt, "ordered_at", s.orderedAt,
                "custom_id", customId(s), "retouch_type", p != null && p.has("retouch_type") ? str(p, "retouch_type") : "standard",
                "original_zip_url", s.status.matches("done|delivered") ? BASE + "/files/zip/" + s.id + ".zip" : null,
                "created_by", s.owner.email, "created_at", iso.format(new Date(s.createdAt * 1000)), "weekend_hours", 0,
                "ratio", p == null ? null : str(p, "format"), "formats", p != null && p.has("extensions") ? p.get("extensions") : null,
                "dimensions", dims, "backdrop_id", s.backdropId, "extra_time", 0, "source", s.source,
                "v360_exterior_type", s.exteriorType, "secure_id", s.secureId);
        if (s.collection != null) {
            int interior = 0, exterior = 0, classic = 0;
            for (MediaSet m : s.collection.sets) {
                if (m.source.equals("v360_interior")) interior++;
                else if (m.source.equals("v360_exterior")) exterior++;
                else if (m.source.equals("classic")) classic++;
            }
            o.add("collection", obj("id", s.collection.id, "name", s.collection.name));
            o.add("collection_info", obj("classic_mediasets_count", classic, "exterior_mediasets_count", exterior,
                    "interior_mediasets_count", interior));
        } else if (s.source.equals("classic")) {
            o.add("collection_info", obj("classic_mediasets_count", 1, "exterior_mediasets_count", 0, "interior_mediasets_count", 0));
        }
        if (s.video != null) {
            VideoFile v = s.video;
            o.add("video_file", obj("id", v.id,
                    "video_url", v.video == null ? null : BASE + "/files/videos/" + v.id + "/" + v.fileName,
                    "preview_image_url", v.preview == null ? null : BASE + "/files/previews/" + v.id + "/" + v.previewName));
        }
        return o;
    }

    private String photoUrl(Entity e, boolean retouched) {
        return BASE + "/files/" + (retouched ? "retouched/" : "photos/") + e.id + "/" + e.fileName;
    }

    private JsonObject itemJson(Entity e) {
        String setStatus = e.set.status;
        boolean retouched = e.photo != null && setStatus.matches("done|delivered");
        String status = e.photo == null ? "pending" : retouched ? "retouched" : "uploaded";
        JsonElement original = e.photo == null ? JsonNull.INSTANCE : photoJson(e, false);
        JsonElement finished = retouched ? photoJson(e, true) : JsonNull.INSTANCE;
        return obj("id", e.id, "display_name", e.name, "position", e.position, "photo_position", e.position,
                "rejection_reason", JsonNull.INSTANCE, "status", status, "cartridge", e.cartridge == null ? JsonNull.INSTANCE : e.cartridge,
                "original_photo", original, "retouched_photo", finished);
    }

    private JsonObject photoJson(Entity e, boolean retouched) {
        String ext = e.fileName.contains(".") ? e.fileName.substring(e.fileName.lastIndexOf('.') + 1) : "";
        String url = photoUrl(e, retouched);
        return obj("image_url", url, "image_thumb_url", url, "uploaded_by", e.set.owner.email, "time_create", e.photoTime,
                "file_size", e.photo.length, "id", e.id, "width", e.width, "height", e.height, "extension", ext);
    }

    // ------------------------------------------------------------------ files

    private Reply file(String path) throws IOException {
        String[] p = path.split("/");
        if (p.length == 3 && (p[0].equals("photos") || p[0].equals("retouched"))) {
            Entity e = entities.get(parseLong(p[1]));
            if (e == null || e.photo == null) return notFound();
            return new Reply(200, contentType(e.fileName), e.photo);
        }
        if (p.length == 3 && (p[0].equals("videos") || p[0].equals("previews"))) {
            VideoFile v = videoFiles.get(parseLong(p[1]));
            byte[] data = v == null ? null : p[0].equals("videos") ? v.video : v.preview;
            return data == null ? notFound() : new Reply(200, contentType(p[2]), data);
        }
        if (p.length == 2 && p[0].equals("zip") && p[1].endsWith(".zip")) {
            MediaSet s = sets.get(parseLong(p[1].substring(0, p[1].length() - 4)));
            if (s == null) return notFound();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
                for (Entity e : s.entities) {
                    if (e.photo == null) continue;
                    zip.putNextEntry(new ZipEntry(e.position + "-" + e.fileName));
                    zip.write(e.photo);
                    zip.closeEntry();
                }
            }
            return new Reply(200, "application/zip", bytes.toByteArray());
        }
        if (p.length == 2 && p[0].equals("gen")) {
            byte[] data = generated.get(p[1]);
            if (data == null) {
                data = generate(p[1]);
                if (data == null) return notFound();
                generated.put(p[1], data);
            }
            return new Reply(200, contentType(p[1]), data);
        }
        return notFound();
    }

    private static long parseLong(String s) {
        try {
            return Long.parseLong(s);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static String contentType(String name) {
        String n = name.toLowerCase(Locale.ROOT);
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) return "image/jpeg";
        if (n.endsWith(".png")) return "image/png";
        if (n.endsWith(".svg")) return "image/svg+xml";
        if (n.endsWith(".mp4")) return "video/mp4";
        if (n.endsWith(".wav")) return "audio/wav";
        if (n.endsWith(".json")) return "application/json";
        return "application/octet-stream";
    }

    /** Small real files for the asset URLs, made from the name. */
    private byte[] generate(String name) throws IOException {
        String stem = name.contains(".") ? name.substring(0, name.lastIndexOf('.')) : name;
        if (name.endsWith(".jpg")) return generatedImage(stem.replace('-', ' '));
        if (name.endsWith(".svg")) {
            // A cartridge in the shape app.svg.export.SvgPngConverter splits, one tag a line: the
            // declaration (skipped), <svg>, the shared <style> header, the ghost and confirmation groups.
            String svg = String.join("\n",
                    "<?xml version=\"1.0\" encoding=\"UTF-8\"?>",
                    "<svg xmlns=\"http://www.w3.org/2000/svg\" width=\"400\" height=\"300\" viewBox=\"0 0 400 300\">",
                    "<style>.line{fill:none;stroke:#FFFFFF;stroke-width:4}</style>",
                    "<g id=\"ghost\">",
                    "<path class=\"line\" d=\"M40 200 L90 130 L170 110 L260 110 L330 150 L360 200 Z\"/>",
                    "<circle class=\"line\" cx=\"110\" cy=\"210\" r=\"28\"/>",
                    "<circle class=\"line\" cx=\"300\" cy=\"210\" r=\"28\"/>",
                    "</g>",
                    "<g id=\"confirmation\">",
                    "<path class=\"line\" d=\"M175 150 L195 170 L230 130\"/>",
                    "</g>",
                    "</svg>");
            return svg.getBytes(StandardCharsets.UTF_8);
        }
        if (name.endsWith(".mp4")) return testClipMp4(minimalMp4());
        if (name.endsWith(".wav")) return sineWav(440, 2);
        if (name.endsWith(".json")) {
            JsonArray beats = new JsonArray();
            for (int i = 1; i <= 8; i++) beats.add(i * 0.5); // 120 bpm
            return gson.toJson(obj("name", stem, "time", beats)).getBytes(StandardCharsets.UTF_8);
        }
        return null;
    }

    private static byte[] generatedImage(String label) {
        BufferedImage img = new BufferedImage(320, 240, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        int hue = label.hashCode();
        g.setPaint(new GradientPaint(0, 0, new Color(Color.HSBtoRGB((hue & 0xff) / 255f, 0.5f, 0.8f)), 320, 240, Color.DARK_GRAY));
        g.fillRect(0, 0, 320, 240);
        g.setColor(Color.WHITE);
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 22));
        g.drawString(label, 16, 128);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "jpg", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    /** An ISO base media file header (ftyp + empty moov + free): a well-formed, track-less MP4. */
    private static byte[] minimalMp4() {
        ByteBuffer b = ByteBuffer.allocate(32 + 8 + 16);
        b.putInt(32).put("ftypisom".getBytes(StandardCharsets.US_ASCII)).putInt(0x200)
                .put("isomiso2avc1mp41".getBytes(StandardCharsets.US_ASCII));
        b.putInt(8).put("moov".getBytes(StandardCharsets.US_ASCII));
        b.putInt(16).put("free".getBytes(StandardCharsets.US_ASCII)).put(new byte[8]);
        return b.array();
    }

    /** A 2 s 320x180 test-pattern clip made by the host's ffmpeg (Debian package), else fallback. */
    private static byte[] testClipMp4(byte[] fallback) {
        try {
            java.io.File out = java.io.File.createTempFile("backend-clip", ".mp4");
            Process p = new ProcessBuilder("ffmpeg", "-y", "-v", "error", "-f", "lavfi", "-i", "testsrc=duration=2:size=320x180:rate=15",
                    "-pix_fmt", "yuv420p", out.getAbsolutePath()).redirectErrorStream(true).start();
            p.getInputStream().readAllBytes();
            byte[] data = p.waitFor() == 0 ? java.nio.file.Files.readAllBytes(out.toPath()) : fallback;
            out.delete();
            return data;
        } catch (IOException e) {
            return fallback;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return fallback;
        }
    }

    private static byte[] sineWav(int hz, int seconds) {
        int rate = 8000, samples = rate * seconds;
        ByteBuffer b = ByteBuffer.allocate(44 + samples * 2).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + samples * 2).put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII))
                .putInt(16).putShort((short) 1).putShort((short) 1).putInt(rate).putInt(rate * 2).putShort((short) 2).putShort((short) 16)
                .put("data".getBytes(StandardCharsets.US_ASCII)).putInt(samples * 2);
        for (int i = 0; i < samples; i++) b.putShort((short) (Math.sin(2 * Math.PI * hz * i / rate) * 8000));
        return b.array();
    }

    // ------------------------------------------------------------------ multipart

    /** Parts of a multipart/form-data body by name. */
    static Map<String, Part> multipart(HttpExchange ex, byte[] body) {
        Map<String, Part> parts = new HashMap<>();
        String ct = ex.getRequestHeaders().getFirst("Content-Type");
        int bi = ct == null ? -1 : ct.indexOf("boundary=");
        if (bi < 0) return parts;
        String boundary = ct.substring(bi + 9).split(";")[0].trim().replace("\"", "");
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] next = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2; // CRLF after the delimiter
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headersEnd < 0) break;
            int end = indexOf(body, next, headersEnd + 4);
            if (end < 0) break;
            Part part = new Part();
            for (String line : new String(body, start, headersEnd - start, StandardCharsets.UTF_8).split("\r\n")) {
                String lower = line.toLowerCase(Locale.ROOT);
                if (lower.startsWith("content-disposition:")) {
                    part.name = param(line, "name");
                    part.fileName = param(line, "filename");
                } else if (lower.startsWith("content-type:")) {
                    part.contentType = line.substring(13).trim();
                }
            }
            part.data = Arrays.copyOfRange(body, headersEnd + 4, end);
            if (part.name != null) parts.put(part.name, part);
            pos = end + 2;
        }
        return parts;
    }

    private static String param(String header, String key) {
        for (String piece : header.split(";")) {
            String t = piece.trim();
            if (t.startsWith(key + "=")) return t.substring(key.length() + 1).replace("\"", "");
        }
        return null;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }

    // ------------------------------------------------------------------ small JSON helpers

    private static long nowSec() {
        return System.currentTimeMillis() / 1000;
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            String k = (String) kv[i];
            Object v = kv[i + 1];
            if (v == null) o.add(k, JsonNull.INSTANCE);
            else if (v instanceof JsonElement) o.add(k, (JsonElement) v);
            else if (v instanceof Number) o.addProperty(k, (Number) v);
            else if (v instanceof Boolean) o.addProperty(k, (Boolean) v);
            else o.addProperty(k, v.toString());
        }
        return o;
    }

    private static JsonArray arr(JsonElement... items) {
        JsonArray a = new JsonArray();
        for (JsonElement e : items) a.add(e);
        return a;
    }

    private static JsonArray array(Iterable<JsonObject> items) {
        JsonArray a = new JsonArray();
        for (JsonObject o : items) a.add(o);
        return a;
    }
}
