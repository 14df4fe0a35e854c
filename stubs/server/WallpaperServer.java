/*
 * Stand-in for the app's own server (https://service.example/, not reachable here): a small HTTP
 * server on 127.0.0.1 that answers every call of ApiWallpaperService from the data file
 * stubs/server/data.json, keeps users, collects, profiles and feedback in memory, stores uploads
 * (OSS-style PUT) and serves every picture and video it lists as a generated placeholder file.
 * Start: see README ("The stand-in server").
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.function.Function;
import javax.imageio.ImageIO;

/**
 * Answers the app's JSON API from a data file over a local HTTP server. POST bodies go through
 * api. Catalogue calls are served to any caller. Collect, profile, feedback and upload-credential
 * calls first look up the in-memory user that the request's token names. GET serves the PNGs
 * generated at start-up and the fixed MP4 from the files map, and PUT stores uploads in the same
 * map. Users, collects, feedback and uploads live only in memory, so they are gone once the
 * process ends.
 */
public final class WallpaperServer {
    /**
     * Collect types of the by-type calls and the lists: 1 video, 2 wallpaper, 3 group, 4 avatar,
     * 5 emoticon; the plain calls (collect/doCollect, collect/isCollect) number avatars 3 and groups 4.
     */
    private static final String[] COLLECT_KINDS = {null, "video", "wallpaper", "group", "avatar", "emots"};
    /** Search types of the app: 1 wallpaper, 2 video, 3 group, 4 avatar, 5 emoticon. */
    private static final String[] SEARCH_KINDS = {null, "wallpaper", "video", "group", "avatar", "emots"};

    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private final JsonObject data;
    private final Map<String, byte[]> files = new HashMap<>();
    private final List<User> users = new ArrayList<>();
    private final HttpServer http;

    private static final class User {
        int id, valid;
        String token, deviceId, wechatCode = "", nickname, headimgurl = "", descr = "";
        /** Collected items as "type:id", oldest first. */
        final LinkedHashSet<String> collects = new LinkedHashSet<>();
        final List<String[]> feedback = new ArrayList<>();
    }

    private WallpaperServer(Path dataFile, int port) throws IOException {
        data = JsonParser.parseString(Files.readString(dataFile)).getAsJsonObject();
        for (String kind : new String[]{"wallpaper", "video", "emots", "avatar"}) {
            for (JsonObject it : items(kind)) placeholder(kind, it, kind.equals("wallpaper") || kind.equals("video"));
        }
        for (JsonObject it : items("video")) files.put("video-" + id(it) + ".mp4", MP4);
        for (JsonObject group : items("group")) for (JsonObject p : pictures(group)) placeholder("picture", p, true);
        for (JsonObject b : objects(data.getAsJsonArray("banners"))) placeholder("banner", b, false);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
    }

    /** Starts the server on 127.0.0.1:[port] (0 picks a free port) over the data file. */
    public static WallpaperServer start(Path dataFile, int port) throws IOException {
        WallpaperServer server = new WallpaperServer(dataFile, port);
        server.http.start();
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The base URL to give the app, e.g. http://127.0.0.1:8080/. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** The feedback ({content, contact}) the user of [token] has sent, oldest first. */
    public List<String[]> feedback(String token) {
        return users.stream().filter(u -> u.token.equals(token)).findFirst().map(u -> u.feedback).orElse(List.of());
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Path dataFile = Paths.get(args.length > 1 ? args[1] : "stubs/server/data.json");
        System.out.println("wallpaper stand-in server at " + start(dataFile, port).baseUrl());
    }

    // ---- HTTP -------------------------------------------------------------------------------

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            switch (ex.getRequestMethod()) {
                case "POST" -> {
                    String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                    JsonObject req = body.isBlank() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
                    send(ex, 200, "application/json;charset=utf-8", gson.toJson(api(path.substring(1), req, base(ex))).getBytes(StandardCharsets.UTF_8));
                }
                case "GET" -> {
                    byte[] file = path.startsWith("/files/") ? files.get(path.substring(7)) : null;
                    if (file == null) send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                    else sendFile(ex, path.endsWith(".mp4") ? "video/mp4" : path.endsWith(".png") ? "image/png" : "image/jpeg", file);
                }
                // Unlike OSS, which checks each PUT's signature against the issued credentials,
                // this accepts any PUT without a check. It also keys the upload only by the part
                // of the path after the last slash, so a/x.png and b/x.png are both stored as
                // x.png, where OSS keeps full object keys.
                case "PUT" -> { // an upload with OSS credentials: kept under its object key, served at /files/<key>
                    String key = path.substring(path.lastIndexOf('/') + 1);
                    files.put(key, ex.getRequestBody().readAllBytes());
                    // For a plain PUT, OSS returns the content's MD5 in hex as the ETag; this
                    // returns a name-based UUID of the bytes, which is built from MD5 but has
                    // dashes and altered version bits, so it does not equal that MD5.
                    ex.getResponseHeaders().set("ETag", "\"" + UUID.nameUUIDFromBytes(files.get(key)) + "\"");
                    ex.getResponseHeaders().set("x-oss-request-id", UUID.randomUUID().toString());
                    send(ex, 200, "text/plain", new byte[0]);
                }
                default -> send(ex, 405, "text/plain", new byte[0]);
            }
        } catch (RuntimeException e) {
            send(ex, 200, "application/json;charset=utf-8", gson.toJson(fail("500", "服务器错误: " + e)).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) ex.getResponseBody().write(body);
    }

    /** A file, or the part of it that a "Range: bytes=a-b" header asks for (206), as file servers answer. */
    private static void sendFile(HttpExchange ex, String type, byte[] file) throws IOException {
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        String range = ex.getRequestHeaders().getFirst("Range");
        if (range == null || !range.startsWith("bytes=")) { send(ex, 200, type, file); return; }
        String[] ends = range.substring(6).split("-", -1);
        int from = Integer.parseInt(ends[0]);
        int to = ends[1].isEmpty() ? file.length - 1 : Math.min(Integer.parseInt(ends[1]), file.length - 1);
        ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + file.length);
        send(ex, 206, type, java.util.Arrays.copyOfRange(file, from, to + 1));
    }

    /** Links point back at the host the client used, so they work however the app reaches us. */
    private String base(HttpExchange ex) {
        String host = ex.getRequestHeaders().getFirst("Host");
        return "http://" + (host != null ? host : "127.0.0.1:" + port());
    }

    // ---- API --------------------------------------------------------------------------------

    private JsonObject api(String path, JsonObject req, String base) {
        switch (path) {
            case "wallpaper/getClassList":
                return ok(records(classes("wallpaper"), c -> obj("id", id(c), "name", str(c, "name"),
                        "url", first(byClass("wallpaper", id(c)), w -> file(base, "wallpaper", w)), "wallpaperClassId", id(c))));
            case "wallpaper/getList":
                return ok(records(page(filtered("wallpaper", req), req), w -> obj("id", id(w), "name", str(w, "name"),
                        "url", file(base, "wallpaper", w), "wallpaperClassId", classId(w))));
            case "wallpaper/getNewList":
                return ok(records(page(newest("wallpaper"), req), w -> obj("id", id(w), "name", str(w, "name"),
                        "url", file(base, "wallpaper", w), "countLike", likes(2, w))));
            case "video/getClassList", "emots/getClassList", "avatar/getClassList":
                return ok(records(classes(path.substring(0, path.indexOf('/'))), c -> obj("id", id(c), "name", str(c, "name"))));
            case "video/getList":
                return ok(records(page(filtered("video", req), req), v -> obj("classId", String.valueOf(classId(v)), "id", id(v),
                        "name", str(v, "name"), "coverUrl", file(base, "video", v), "videoUrl", video(base, v),
                        "collectNum", String.valueOf(likes(1, v)))));
            case "video/getNewList":
                return ok(records(page(newest("video"), req), v -> obj("id", id(v), "name", str(v, "name"),
                        "url", video(base, v), "cover", file(base, "video", v), "countLike", likes(1, v))));
            case "emots/getList", "avatar/getList", "avatar/getAvatars": {
                String kind = path.substring(0, path.indexOf('/'));
                return ok(records(page(filtered(kind, req), req), it -> obj("id", id(it), "url", file(base, kind, it))));
            }
            case "group/getList":
                return ok(records(page(filtered("group", req), req), g -> obj("id", id(g), "name", str(g, "name"),
                        "url", groupCover(base, g), "picNum", g.getAsJsonArray("pictures").size())));
            case "group/getChildren": {
                JsonObject group = find("group", str(req, "classId"));
                if (group == null) return fail("404", "组图不存在");
                return ok(records(page(pictures(group), req), p -> obj("id", id(p), "name", str(p, "name"),
                        "url", file(base, "picture", p), "groupId", id(group))));
            }
            case "center/getCarousel":
                return ok(records(objects(data.getAsJsonArray("banners")), b -> obj("url", file(base, "banner", b))));
            case "search/getList":
                return search(req, base);
            case "common/initialize/info":
                return ok(data.get("config"));
            case "login/doRegisterTourist":
                return registerTourist(req);
            case "login/doBindWechat":
                return bindWechat(req, base);
            default:
                break;
        }
        User user = users.stream().filter(u -> u.token.equals(str(req, "token"))).findFirst().orElse(null);
        if (user == null) {
            return isUserPath(path) ? fail("401", "登录已失效，请重新登录") : fail("404", "接口不存在: " + path);
        }
        switch (path) {
            case "center/updateInfo":
                if (req.has("headImgUrl")) user.headimgurl = str(req, "headImgUrl");
                if (req.has("nickname")) user.nickname = str(req, "nickname");
                if (req.has("descr")) user.descr = str(req, "descr");
                return ok(userJson(user));
            case "center/feedback":
                if (str(req, "content").isBlank() || str(req, "contact").isBlank()) return fail("400", "请填写反馈内容和联系方式");
                user.feedback.add(new String[]{str(req, "content"), str(req, "contact")});
                return ok(JsonNull.INSTANCE);
            case "common/getPutObjectSts":
                return ok(obj("accessKeyId", "STS." + UUID.randomUUID(), "accessKeySecret", UUID.randomUUID().toString(),
                        "securityToken", UUID.randomUUID().toString(), "endpoint", base, "cname", base + "/files"));
            case "collect/doCollect", "collect/isCollect", "collect/doCollectByType", "collect/isCollectByType": {
                String key = collectKey(req, !path.endsWith("ByType"));
                if (key == null) return fail("404", "收藏的内容不存在");
                if (path.startsWith("collect/doCollect") && !user.collects.remove(key)) user.collects.add(key);
                return ok(obj("isCollect", user.collects.contains(key)));
            }
            case "collect/getCollectCount":
                return ok(obj("collectNum", user.collects.size() - count(user, 2), "videoCollectNum", count(user, 1),
                        "wallpaperCollectNum", count(user, 2), "avatarCollectNum", count(user, 4), "groupsCollectNum", count(user, 3)));
            case "collect/getWallpaperCollectCount":
                return ok(obj("collectNum", count(user, 2), "wallpaperCollectNum", count(user, 2)));
            case "collect/getList", "collect/getRecordList":
                return collectList(user, req, base, path.equals("collect/getList"));
            default:
                return fail("404", "接口不存在: " + path);
        }
    }

    private static boolean isUserPath(String path) {
        return path.startsWith("collect/") || path.equals("center/updateInfo") || path.equals("center/feedback")
                || path.equals("common/getPutObjectSts");
    }

    private JsonObject search(JsonObject req, String base) {
        int type = intOf(req, "searchType", 0);
        if (type < 1 || type > 5) return fail("400", "未知的搜索类型");
        String kind = SEARCH_KINDS[type];
        String text = str(req, "searchText").toLowerCase(Locale.ROOT);
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject it : items(kind)) {
            JsonObject c = find(classes(kind), classId(it));
            if (str(it, "name").toLowerCase(Locale.ROOT).contains(text) || (c != null && str(c, "name").toLowerCase(Locale.ROOT).contains(text))) hits.add(it);
        }
        return ok(records(page(hits, req), it -> switch (kind) {
            case "wallpaper" -> obj("id", id(it), "name", str(it, "name"), "url", file(base, kind, it), "wallpaperClassId", classId(it));
            case "video" -> obj("id", id(it), "name", str(it, "name"), "videoClassId", classId(it), "videoUrl", video(base, it),
                    "coverUrl", file(base, kind, it));
            case "group" -> obj("id", id(it), "name", str(it, "name"), "url", groupCover(base, it), "groupClassId", classId(it),
                    "picNum", it.getAsJsonArray("pictures").size());
            case "avatar" -> obj("id", id(it), "url", file(base, kind, it), "avatarClassId", classId(it));
            default -> obj("id", id(it), "url", file(base, kind, it), "emotsClassId", classId(it));
        }));
    }

    private JsonObject registerTourist(JsonObject req) {
        String deviceId = str(req, "deviceId");
        User user = deviceId.isEmpty() ? null : users.stream().filter(u -> u.deviceId.equals(deviceId)).findFirst().orElse(null);
        if (user == null) user = newUser(deviceId);
        return ok(userJson(user));
    }

    /** The WeChat code stands for the WeChat account: a known one signs in again, a new one binds this device's tourist. */
    private JsonObject bindWechat(JsonObject req, String base) {
        String code = str(req, "code");
        if (code.isEmpty()) return fail("400", "微信授权失败");
        String deviceId = str(req, "deviceId");
        User user = users.stream().filter(u -> u.wechatCode.equals(code)).findFirst()
                .orElseGet(() -> users.stream().filter(u -> u.valid == 0 && !deviceId.isEmpty() && u.deviceId.equals(deviceId))
                        .findFirst().orElseGet(() -> newUser(deviceId)));
        if (user.valid == 0) {
            user.valid = 1;
            user.wechatCode = code;
            user.nickname = "微信用户" + user.id;
            user.headimgurl = base + "/files/avatar-" + id(items("avatar").get(user.id % items("avatar").size())) + ".png";
        }
        return ok(userJson(user));
    }

    private User newUser(String deviceId) {
        User user = new User();
        user.id = users.size() + 1;
        user.token = UUID.randomUUID().toString().replace("-", "");
        user.deviceId = deviceId;
        user.nickname = "游客" + user.id;
        users.add(user);
        return user;
    }

    private JsonObject userJson(User u) {
        return obj("token", u.token, "nickname", u.nickname, "headimgurl", u.headimgurl, "descr", u.descr, "valid", u.valid);
    }

    /** "type:id" of the item a collect call names, or null when no such item exists; plain: the type is in the plain calls' numbering. */
    private String collectKey(JsonObject req, boolean plain) {
        int type = intOf(req, "collectType", 0);
        if (plain && (type == 3 || type == 4)) type = 7 - type;
        if (type < 1 || type > 5 || find(COLLECT_KINDS[type], str(req, "collectId")) == null) return null;
        return type + ":" + id(find(COLLECT_KINDS[type], str(req, "collectId")));
    }

    private static int count(User user, int type) {
        return (int) user.collects.stream().filter(k -> k.startsWith(type + ":")).count();
    }

    private int likes(int type, JsonObject item) {
        return (int) users.stream().filter(u -> u.collects.contains(type + ":" + id(item))).count();
    }

    /** The user's collects of one type, newest first: as list items (getList) or as collect records (getRecordList). */
    private JsonObject collectList(User user, JsonObject req, String base, boolean asItems) {
        int type = intOf(req, "collectType", 0);
        if (type < 1 || type > 5) return fail("400", "未知的收藏类型");
        String kind = COLLECT_KINDS[type];
        List<JsonObject> collected = new ArrayList<>();
        for (String key : user.collects) if (key.startsWith(type + ":")) collected.add(0, find(kind, key.substring(key.indexOf(':') + 1)));
        return ok(records(page(collected, req), it -> {
            String url = kind.equals("video") ? video(base, it) : kind.equals("group") ? groupCover(base, it) : file(base, kind, it);
            String cover = kind.equals("video") ? file(base, kind, it) : url;
            JsonArray pictures = new JsonArray();
            if (kind.equals("group")) {
                for (JsonObject p : pictures(it)) {
                    if (asItems) pictures.add(new JsonPrimitive(file(base, "picture", p)));
                    else pictures.add(obj("id", String.valueOf(id(p)), "name", str(p, "name"), "url", file(base, "picture", p)));
                }
            }
            return asItems
                    ? obj("id", id(it), "type", type, "name", str(it, "name"), "url", url, "urls", url, "videoCoverImageUrl", cover, "urlList", pictures)
                    : obj("type", type, "id", id(it), "name", str(it, "name"), "url", kind.equals("group") ? "" : url,
                    "cover", cover, "cover2", cover, "groups", pictures, "collectNum", likes(type, it));
        }));
    }

    // ---- data -------------------------------------------------------------------------------

    private List<JsonObject> items(String kind) {
        return objects(data.getAsJsonObject(kind).getAsJsonArray("items"));
    }

    private List<JsonObject> classes(String kind) {
        return objects(data.getAsJsonObject(kind).getAsJsonArray("classes"));
    }

    private List<JsonObject> byClass(String kind, int classId) {
        return items(kind).stream().filter(it -> classId(it) == classId).toList();
    }

    /** The items of the classId the request names; all of them for no class, "0" or "-1". */
    private List<JsonObject> filtered(String kind, JsonObject req) {
        int classId = intOf(req, "classId", 0);
        return classId <= 0 ? items(kind) : byClass(kind, classId);
    }

    private List<JsonObject> newest(String kind) {
        List<JsonObject> list = new ArrayList<>(items(kind));
        list.sort((a, b) -> id(b) - id(a));
        return list;
    }

    private static List<JsonObject> pictures(JsonObject group) {
        return objects(group.getAsJsonArray("pictures"));
    }

    private JsonObject find(String kind, String id) {
        return find(items(kind), intOf(id, -1));
    }

    private static JsonObject find(List<JsonObject> list, int id) {
        return list.stream().filter(it -> id(it) == id).findFirst().orElse(null);
    }

    /** Page pageNo (from 1) of pageSize (20 when not given) items. */
    private static List<JsonObject> page(List<JsonObject> list, JsonObject req) {
        int pageNo = Math.max(1, intOf(req, "pageNo", 1));
        int pageSize = Math.max(1, intOf(req, "pageSize", 20));
        int from = (int) Math.min((long) (pageNo - 1) * pageSize, list.size());
        return list.subList(from, Math.min(from + pageSize, list.size()));
    }

    private static String file(String base, String kind, JsonObject item) {
        return base + "/files/" + kind + "-" + id(item) + ".png";
    }

    private static String video(String base, JsonObject item) {
        return base + "/files/video-" + id(item) + ".mp4";
    }

    private static String groupCover(String base, JsonObject group) {
        return file(base, "picture", pictures(group).get(0));
    }

    // ---- JSON helpers -----------------------------------------------------------------------

    private static List<JsonObject> objects(JsonArray array) {
        List<JsonObject> list = new ArrayList<>();
        array.forEach(e -> list.add(e.getAsJsonObject()));
        return list;
    }

    private static int id(JsonObject o) {
        return o.get("id").getAsInt();
    }

    private static int classId(JsonObject o) {
        return o.get("classId").getAsInt();
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static int intOf(JsonObject o, String key, int fallback) {
        return intOf(str(o, key), fallback);
    }

    private static int intOf(String s, int fallback) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static String first(List<JsonObject> list, Function<JsonObject, String> f) {
        return list.isEmpty() ? "" : f.apply(list.get(0));
    }

    private JsonObject obj(Object... keysAndValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            o.add((String) keysAndValues[i], gson.toJsonTree(keysAndValues[i + 1]));
        }
        return o;
    }

    private static JsonObject records(List<JsonObject> list, Function<JsonObject, JsonObject> f) {
        JsonArray records = new JsonArray();
        list.forEach(it -> records.add(f.apply(it)));
        JsonObject o = new JsonObject();
        o.add("records", records);
        return o;
    }

    private static JsonObject ok(JsonElement data) {
        return reply("200", "success", data);
    }

    private static JsonObject fail(String code, String msg) {
        return reply(code, msg, JsonNull.INSTANCE);
    }

    private static JsonObject reply(String code, String msg, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.add("data", data);
        return o;
    }

    // ---- placeholder files --------------------------------------------------------------------

    private void placeholder(String kind, JsonObject item, boolean portrait) {
        files.put(kind + "-" + id(item) + ".png", png(str(item, "name"), portrait));
    }

    /** A plain picture in a colour of its own, portrait or square. */
    private static byte[] png(String name, boolean portrait) {
        BufferedImage image = new BufferedImage(portrait ? 90 : 64, portrait ? 160 : 64, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((name.hashCode() & 0xffff) / 65535f, 0.45f, 0.9f);
        for (int y = 0; y < image.getHeight(); y++) for (int x = 0; x < image.getWidth(); x++) image.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    /** A placeholder video: an MP4 file with its type box and no tracks. */
    private static final byte[] MP4 = {0, 0, 0, 24, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0, 'i', 's', 'o', 'm', 'm', 'p', '4', '1'};
}
