/*
 * Stand-in for the 360 camera the app drives over the Open Spherical Camera HTTP API
 * (app/network/Camera360OscApi.java via app/camera360/ApiClient). Not part of the app: a small
 * HTTP server on 127.0.0.1, started by tests and by the start command.
 *
 *   java -cp gson-2.10.1.jar:<classes> osc.OscCameraServer [port [user password]]   (default 18081)
 *
 * GET /osc/info, POST /osc/commands/execute (camera.startSession, camera.setOptions,
 * camera.takePicture, camera.getLivePreview), POST /osc/commands/status and
 * GET /files/100OSC/IMG_nnnn.JPG. takePicture answers "inProgress" with a command id; the status
 * of that id turns "done" with results.fileUrl captureMillis later, and the file is a small
 * equirectangular JPEG drawn with BufferedImage. getLivePreview answers one JPEG frame as
 * multipart/x-mixed-replace and ends the stream. With a user and password the camera asks for
 * HTTP Digest authentication (what ApiClient.configureWithCredentials sends); without them it is
 * open (configureWithIp).
 */
package osc;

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
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public final class OscCameraServer {

    private static final String REALM = "osc-camera";
    private static final String BOUNDARY = "---osclivepreview---";

    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final String model;
    private final String user;
    private final String password;
    private HttpServer server;
    private ExecutorService executor;
    private long captureMillis = 800;
    private final long bootMillis = System.currentTimeMillis();

    // ---- state, guarded by "this" ----
    private final Set<String> nonces = new HashSet<>();
    private final Map<String, Long> sessions = new HashMap<>();
    private final Map<String, Capture> captures = new HashMap<>();
    private final Map<String, byte[]> files = new LinkedHashMap<>();
    /** OSC API level in use; older models (name ending in " S" or " SC") start at level 1. */
    private int clientVersion;
    private int nextCommand = 1;
    private int nextFile = 1;
    private int nextSession = 1;

    static final class Capture {
        long readyAt;
        String file;
    }

    /** An open camera reporting the given model (the app opens a session first for "RICOH THETA S"/"SC"). */
    public OscCameraServer(String model) {
        this(model, null, null);
    }

    /** A camera that asks for HTTP Digest credentials when user is not null. */
    public OscCameraServer(String model, String user, String password) {
        this.model = model;
        this.clientVersion = model.matches(".* SC?") ? 1 : 2;
        this.user = user;
        this.password = password;
    }

    public OscCameraServer() {
        this("OSC Stand-in 360");
    }

    public static void main(String[] args) throws IOException {
        OscCameraServer camera = args.length >= 3 ? new OscCameraServer("OSC Stand-in 360", args[1], args[2]) : new OscCameraServer();
        camera.start(args.length > 0 ? Integer.parseInt(args[0]) : 18081);
        System.out.println("360 camera stand-in on http://127.0.0.1:" + camera.port() + "/");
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

    public int port() {
        return server.getAddress().getPort();
    }

    public synchronized void setCaptureMillis(long millis) {
        captureMillis = millis;
    }

    // ------------------------------------------------------------------ HTTP

    private void handle(HttpExchange ex) throws IOException {
        try {
            byte[] body = ex.getRequestBody().readAllBytes();
            String path = ex.getRequestURI().getPath();
            String method = ex.getRequestMethod();
            synchronized (this) {
                if (!authorized(ex)) {
                    send(ex, 401, "application/json; charset=utf-8", bytes(error("", "unauthorized", "Authentication required")));
                    return;
                }
            }
            if (method.equals("GET") && path.equals("/osc/info")) {
                send(ex, 200, json(), bytes(info()));
            } else if (method.equals("POST") && path.equals("/osc/commands/execute")) {
                execute(ex, parse(body));
            } else if (method.equals("POST") && path.equals("/osc/commands/status")) {
                JsonObject reply;
                int status;
                synchronized (this) {
                    reply = status(parse(body), base(ex));
                    status = reply.has("error") ? 400 : 200;
                }
                send(ex, status, json(), bytes(reply));
            } else if (method.equals("GET") && path.startsWith("/files/")) {
                byte[] data;
                synchronized (this) {
                    data = files.get(path.substring("/files/".length()));
                }
                if (data == null) send(ex, 404, json(), bytes(error("", "invalidParameterValue", "No such file")));
                else send(ex, 200, "image/jpeg", data);
            } else {
                send(ex, 404, json(), bytes(error("", "unknownCommand", "No such endpoint " + method + " " + path)));
            }
        } catch (RuntimeException e) {
            send(ex, 400, json(), bytes(error("", "invalidParameterValue", String.valueOf(e))));
        }
    }

    private static String json() {
        return "application/json; charset=utf-8";
    }

    private byte[] bytes(JsonElement e) {
        return gson.toJson(e).getBytes(StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(body);
            }
        }
        ex.close();
    }

    private static JsonObject parse(byte[] body) {
        JsonElement e = body.length == 0 ? null : JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    private String base(HttpExchange ex) {
        String host = ex.getRequestHeaders().getFirst("Host");
        return "http://" + (host != null && !host.isEmpty() ? host : "127.0.0.1:" + port());
    }

    // ------------------------------------------------------------------ Digest authentication

    private boolean authorized(HttpExchange ex) {
        if (user == null) return true;
        String h = ex.getRequestHeaders().getFirst("Authorization");
        if (h != null && h.regionMatches(true, 0, "Digest ", 0, 7)) {
            Map<String, String> p = new HashMap<>();
            Matcher m = Pattern.compile("(\\w+)=(?:\"([^\"]*)\"|([^,\\s]+))").matcher(h.substring(7));
            while (m.find()) p.put(m.group(1), m.group(2) != null ? m.group(2) : m.group(3));
            String ha1 = md5(user + ":" + REALM + ":" + password);
            String ha2 = md5(ex.getRequestMethod() + ":" + p.get("uri"));
            String expected = p.containsKey("qop")
                    ? md5(ha1 + ":" + p.get("nonce") + ":" + p.get("nc") + ":" + p.get("cnonce") + ":" + p.get("qop") + ":" + ha2)
                    : md5(ha1 + ":" + p.get("nonce") + ":" + ha2);
            if (user.equals(p.get("username")) && nonces.contains(p.get("nonce")) && expected.equals(p.get("response"))) return true;
        }
        byte[] raw = new byte[16];
        random.nextBytes(raw);
        String nonce = java.util.HexFormat.of().formatHex(raw);
        nonces.add(nonce);
        ex.getResponseHeaders().set("WWW-Authenticate",
                "Digest realm=\"" + REALM + "\", qop=\"auth\", nonce=\"" + nonce + "\", algorithm=MD5");
        return false;
    }

    private static String md5(String s) {
        try {
            return java.util.HexFormat.of().formatHex(MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    // ------------------------------------------------------------------ OSC

    private JsonObject info() {
        JsonArray api = new JsonArray();
        // The listed endpoints leave out /osc/state and /osc/checkForUpdates, which the OSC API
        // defines; requests to those paths get a 404 here.
        for (String a : new String[]{"/osc/info", "/osc/commands/execute", "/osc/commands/status"}) api.add(a);
        JsonArray levels = new JsonArray();
        levels.add(1);
        levels.add(2);
        return obj("manufacturer", "Stand-in", "model", model, "serialNumber", "00000001", "firmwareVersion", "1.0.0",
                "supportUrl", "http://camera.example/support", "gps", false, "gyro", true,
                "uptime", (System.currentTimeMillis() - bootMillis) / 1000, "api", api,
                "endpoints", obj("httpPort", port(), "httpUpdatesPort", port()), "apiLevel", levels);
    }

    private void execute(HttpExchange ex, JsonObject request) throws IOException {
        String name = request.has("name") && !request.get("name").isJsonNull() ? request.get("name").getAsString() : "";
        JsonObject params = request.has("parameters") && request.get("parameters").isJsonObject()
                ? request.getAsJsonObject("parameters") : new JsonObject();
        if (name.equals("camera.getLivePreview")) {
            byte[] frame = equirect("live preview");
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(("--" + BOUNDARY + "\r\nContent-Type: image/jpeg\r\nContent-Length: " + frame.length + "\r\n\r\n")
                    .getBytes(StandardCharsets.US_ASCII));
            out.write(frame);
            out.write(("\r\n--" + BOUNDARY + "--\r\n").getBytes(StandardCharsets.US_ASCII));
            send(ex, 200, "multipart/x-mixed-replace; boundary=\"" + BOUNDARY + "\"", out.toByteArray());
            return;
        }
        JsonObject reply;
        synchronized (this) {
            reply = command(name, params);
        }
        send(ex, reply.has("error") ? 400 : 200, json(), bytes(reply));
    }

    private JsonObject command(String name, JsonObject params) {
        String sessionId = params.has("sessionId") && !params.get("sessionId").isJsonNull() ? params.get("sessionId").getAsString() : null;
        long now = System.currentTimeMillis();
        switch (name) {
            case "camera.startSession": {
                String id = "SID_" + String.format("%04d", nextSession++);
                // The stored deadline is never checked, so sessions here never lapse, while under
                // the OSC API a session expires once its timeout passes without
                // camera.updateSession.
                sessions.put(id, now + 180_000);
                return done(name, obj("sessionId", id, "timeout", 180));
            }
            case "camera.setOptions": {
                JsonObject options = params.has("options") && params.get("options").isJsonObject() ? params.getAsJsonObject("options") : null;
                if (options == null) return error(name, "missingParameter", "options is required");
                // Options other than clientVersion are accepted and ignored here, while a real OSC
                // camera applies each option it is sent.
                if (options.has("clientVersion")) {
                    int v = options.get("clientVersion").getAsInt();
                    if (v != 1 && v != 2) return error(name, "invalidParameterValue", "clientVersion must be 1 or 2");
                    clientVersion = v;
                }
                return done(name, null);
            }
            case "camera.takePicture": {
                if (clientVersion == 1 && (sessionId == null || !sessions.containsKey(sessionId))) {
                    return error(name, "invalidSessionId", "API level 1 needs a session; start one or set clientVersion 2");
                }
                Capture c = new Capture();
                c.readyAt = now + captureMillis;
                String id = String.valueOf(nextCommand++);
                captures.put(id, c);
                return obj("name", name, "state", "inProgress", "id", id, "progress", obj("completion", 0.0));
            }
            default:
                // Every other command, including OSC API commands such as camera.getOptions,
                // camera.listFiles or camera.delete, gets unknownCommand here, while a real camera
                // carries them out.
                return error(name, "unknownCommand", "Unknown command " + name);
        }
    }

    private JsonObject status(JsonObject request, String base) {
        String id = request.has("id") && !request.get("id").isJsonNull() ? request.get("id").getAsString() : "";
        Capture c = captures.get(id);
        if (c == null) return error("camera.takePicture", "invalidParameterValue", "Unknown command id " + id);
        long now = System.currentTimeMillis();
        if (now < c.readyAt) {
            double completion = 1.0 - (c.readyAt - now) / (double) Math.max(1, captureMillis);
            return obj("name", "camera.takePicture", "state", "inProgress", "id", id, "progress", obj("completion", completion));
        }
        if (c.file == null) {
            c.file = String.format("100OSC/IMG_%04d.JPG", nextFile++);
            files.put(c.file, equirect("capture " + id));
        }
        return obj("name", "camera.takePicture", "state", "done", "id", id, "results", obj("fileUrl", base + "/files/" + c.file));
    }

    private static JsonObject done(String name, JsonObject results) {
        return obj("name", name, "state", "done", "results", results);
    }

    private static JsonObject error(String name, String code, String message) {
        return obj("name", name, "state", "error", "error", obj("code", code, "message", message));
    }

    /** A small 2:1 equirectangular picture: sky, horizon, floor and a label. */
    private static byte[] equirect(String label) {
        BufferedImage img = new BufferedImage(1024, 512, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setPaint(new GradientPaint(0, 0, new Color(120, 170, 230), 0, 256, Color.WHITE));
        g.fillRect(0, 0, 1024, 256);
        g.setPaint(new GradientPaint(0, 256, Color.GRAY, 0, 512, Color.DARK_GRAY));
        g.fillRect(0, 256, 1024, 256);
        g.setColor(Color.BLACK);
        for (int x = 0; x < 1024; x += 128) g.drawLine(x, 0, x, 512);
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 28));
        g.drawString(label, 24, 240);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "jpg", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    private static JsonObject obj(Object... kv) {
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
}
