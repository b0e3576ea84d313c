// Stand-in for the app's REST server: users, posts, likes, saves, comments, the activity log and uploaded images, kept in memory.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Serves the calls of the app's ApiRequests. Post images are served at media/FeedImages/<name> and
 * profile photos at media/UserImages/<name>. Times are "yyyy-MM-dd'T'HH:mm:ss" in UTC.
 */
public class ApiServer {
    private static final List<String> WORDS = Arrays.asList("feed", "saved", "mine", "status", "activity",
            "comments", "likes", "saves", "users", "photo", "login", "media", "FeedImages", "UserImages");
    private static HttpServer running;

    private final Map<Integer, JsonObject> users = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> posts = new LinkedHashMap<>();
    // Each record holds statusID, userId, seq and createdTime; comments also commentID and comment.
    private final List<JsonObject> likes = new ArrayList<>();
    private final List<JsonObject> saves = new ArrayList<>();
    private final List<JsonObject> comments = new ArrayList<>();
    private final Map<String, byte[]> images = new HashMap<>();
    // Every id comes from this one counter, which also orders events in time.
    private int seq;

    /** Serves on the port given as the first argument, 8080 by default. */
    public static void main(String[] args) throws IOException {
        System.out.println("Serving at " + start(args.length > 0 ? Integer.parseInt(args[0]) : 8080));
    }

    /** Starts an empty server in this JVM on the port (0 takes a free one) and returns its base URL. */
    public static synchronized String start(int port) throws IOException {
        stop();
        ApiServer api = new ApiServer();
        running = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        running.createContext("/", api::handle);
        running.start();
        return "http://127.0.0.1:" + running.getAddress().getPort() + "/";
    }

    public static synchronized void stop() {
        if (running != null) {
            running.stop(0);
            running = null;
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        int code = 200;
        Object reply;
        try {
            reply = route(ex);
            if (reply == null) {
                code = 404;
                reply = "Not found";
            }
        } catch (RuntimeException e) {
            code = 400;
            reply = "Bad request: " + e;
        }
        String type = "text/plain; charset=utf-8";
        byte[] out;
        if (reply instanceof byte[]) {
            out = (byte[]) reply;
            type = URLConnection.guessContentTypeFromName(ex.getRequestURI().getPath());
        } else {
            out = reply.toString().getBytes(StandardCharsets.UTF_8);
            if (reply instanceof JsonElement) type = "application/json; charset=utf-8";
        }
        ex.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
        ex.sendResponseHeaders(code, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private Object route(HttpExchange ex) throws IOException {
        // The route is the method and the path's fixed words; the other segments are its arguments.
        StringBuilder key = new StringBuilder(ex.getRequestMethod());
        List<String> args = new ArrayList<>();
        for (String s : ex.getRequestURI().getPath().split("/")) {
            if (s.isEmpty()) continue;
            key.append(' ').append(WORDS.contains(s) ? s : "*");
            if (!WORDS.contains(s)) args.add(s);
        }
        Map<String, String> q = query(ex.getRequestURI().getRawQuery());
        int id = args.isEmpty() || !args.get(0).matches("\\d+") ? 0 : Integer.parseInt(args.get(0));
        switch (key.toString()) {
            case "POST users": return register(body(ex));
            case "GET users login *": return checkLogin(args.get(0));
            case "GET users *": return users.containsKey(id) ? object("Data", array(users.get(id))) : null;
            case "PUT users *": return updateUser(id, body(ex));
            case "POST users * photo": return uploadPhoto(id, ex, q);
            case "DELETE users * photo": return removePhoto(id);
            case "POST media FeedImages": return uploadPostImage(ex, q);
            case "GET media FeedImages *": return images.get("FeedImages/" + args.get(0));
            case "GET media UserImages *": return images.get("UserImages/" + args.get(0));
            case "POST status": return uploadStatus(body(ex));
            case "DELETE status *": return deletePost(id);
            case "GET feed *": return object("data", page(feed(id, null), num(q, "page"), num(q, "pageSize")));
            case "GET feed * mine": return object("data", feed(id, id));
            case "GET feed * saved": return object("data", savedFeed(id));
            case "GET status *": return singleFeed(id, num(q, "userId"));
            case "POST status * likes *": return mark(likes, id, Integer.parseInt(args.get(1)), true);
            case "DELETE status * likes *": return mark(likes, id, Integer.parseInt(args.get(1)), false);
            case "POST status * saves *": return mark(saves, id, Integer.parseInt(args.get(1)), true);
            case "DELETE status * saves *": return mark(saves, id, Integer.parseInt(args.get(1)), false);
            case "GET status * likes": return object("data", likedUsers(id));
            case "GET status * comments": return object("data", page(commentsOf(id), num(q, "page"), num(q, "pageSize")));
            case "POST status * comments": return uploadComment(id, body(ex));
            case "DELETE comments *": return deleteComment(id);
            case "GET activity *": return object("data", page(activity(id), num(q, "page"), num(q, "pageSize")));
            default: return null;
        }
    }

    // ---- users

    private JsonObject register(JsonObject b) {
        JsonObject u = new JsonObject();
        u.addProperty("id", ++seq);
        u.addProperty("FirstName", text(b, "FirstName"));
        u.addProperty("username", text(b, "username"));
        u.addProperty("email", text(b, "email"));
        u.addProperty("profile_img", "default.jpg");
        u.add("gender", null);
        u.add("dob", null);
        u.addProperty("fcm_id", text(b, "fcmId") == null ? "" : text(b, "fcmId"));
        u.addProperty("firebaseUserId", text(b, "firebaseUserId"));
        users.put(seq, u);
        JsonObject reply = object("data", array(u));
        reply.addProperty("success", true);
        return reply;
    }

    private JsonObject checkLogin(String firebaseUid) {
        JsonArray found = new JsonArray();
        for (JsonObject u : users.values()) {
            if (firebaseUid.equals(text(u, "firebaseUserId"))) found.add(u);
        }
        JsonObject reply = object("data", found);
        reply.addProperty("success", found.size() > 0);
        return reply;
    }

    private JsonObject updateUser(int userId, JsonObject b) {
        JsonObject u = users.get(userId);
        if (u == null) return null;
        for (Map.Entry<String, JsonElement> e : b.entrySet()) {
            String k = e.getKey().equals("firstName") ? "FirstName" : e.getKey().equals("fcmId") ? "fcm_id" : e.getKey();
            u.add(k, e.getValue());
        }
        return data(1);
    }

    private String uploadPhoto(int userId, HttpExchange ex, Map<String, String> q) throws IOException {
        JsonObject u = users.get(userId);
        if (u == null) return null;
        String name = store("UserImages", ex, q);
        u.addProperty("profile_img", name);
        return "Image Updated Successfully.";
    }

    private JsonArray removePhoto(int userId) {
        JsonObject u = users.get(userId);
        JsonObject r = new JsonObject();
        r.addProperty("r", u == null ? 0 : 1);
        if (u != null) {
            images.remove("UserImages/" + text(u, "profile_img"));
            u.addProperty("profile_img", "default.jpg");
        }
        return array(r);
    }

    // ---- posts

    private String uploadPostImage(HttpExchange ex, Map<String, String> q) throws IOException {
        store("FeedImages", ex, q);
        return "Image uploaded successfully.";
    }

    private JsonObject uploadStatus(JsonObject b) {
        int userId = b.get("userId").getAsInt();
        if (!users.containsKey(userId)) return null;
        JsonObject p = new JsonObject();
        p.addProperty("statusID", ++seq);
        p.addProperty("userId", userId);
        p.addProperty("status", text(b, "status"));
        p.addProperty("imagePath", b.has("filename") ? text(b, "filename") : null);
        p.addProperty("createdOn", now());
        posts.put(seq, p);
        return data(seq);
    }

    private JsonObject deletePost(int statusId) {
        if (posts.remove(statusId) == null) return data(0);
        for (List<JsonObject> list : Arrays.asList(likes, saves, comments)) {
            list.removeAll(matching(list, statusId, 0));
        }
        return data(1);
    }

    /** All posts, or those by author when it is set, newest first, as the viewer sees them. */
    private JsonArray feed(int viewer, Integer author) {
        JsonArray out = new JsonArray();
        List<JsonObject> all = new ArrayList<>(posts.values());
        Collections.reverse(all);
        for (JsonObject p : all) {
            if (author == null || author == p.get("userId").getAsInt()) out.add(post(p, viewer));
        }
        return out;
    }

    private JsonArray savedFeed(int userId) {
        JsonArray out = new JsonArray();
        for (JsonObject s : newestFirst(saves)) {
            if (s.get("userId").getAsInt() == userId) out.add(post(posts.get(s.get("statusID").getAsInt()), userId));
        }
        return out;
    }

    private JsonObject singleFeed(int statusId, int viewer) {
        JsonObject p = posts.get(statusId);
        JsonObject reply = object("data", p == null ? new JsonArray() : array(post(p, viewer)));
        reply.add("comments", commentsOf(statusId));
        return reply;
    }

    /** The post as the app reads it, with its author, totals, and myLike/mySave for the viewer. */
    private JsonObject post(JsonObject p, int viewer) {
        JsonObject o = p.deepCopy();
        int statusId = p.get("statusID").getAsInt();
        JsonObject u = users.get(p.get("userId").getAsInt());
        o.addProperty("name", text(u, "FirstName"));
        o.addProperty("profilePic", text(u, "profile_img"));
        o.addProperty("totalLikes", String.valueOf(matching(likes, statusId, 0).size()));
        o.addProperty("totalComments", String.valueOf(matching(comments, statusId, 0).size()));
        o.addProperty("myLike", matching(likes, statusId, viewer).size());
        o.addProperty("mySave", matching(saves, statusId, viewer).size());
        return o;
    }

    // ---- likes and saves

    /** Adds or removes the user's like or save of a post; {"data":1} when the post and user exist. */
    private JsonObject mark(List<JsonObject> list, int statusId, int userId, boolean on) {
        if (!posts.containsKey(statusId) || !users.containsKey(userId)) return data(0);
        list.removeAll(matching(list, statusId, userId));
        if (on) list.add(record(statusId, userId));
        return data(1);
    }

    private JsonArray likedUsers(int statusId) {
        JsonArray out = new JsonArray();
        for (JsonObject l : newestFirst(matching(likes, statusId, 0))) {
            JsonObject u = users.get(l.get("userId").getAsInt());
            JsonObject o = new JsonObject();
            o.addProperty("userId", l.get("userId").getAsInt());
            o.addProperty("name", text(u, "FirstName"));
            o.addProperty("profileImg", text(u, "profile_img"));
            out.add(o);
        }
        return out;
    }

    // ---- comments

    private JsonObject uploadComment(int statusId, JsonObject b) {
        int userId = b.get("userId").getAsInt();
        if (!posts.containsKey(statusId) || !users.containsKey(userId)) return data(0);
        JsonObject c = record(statusId, userId);
        c.addProperty("commentID", seq);
        c.addProperty("comment", text(b, "comment"));
        comments.add(c);
        return data(seq);
    }

    private JsonObject deleteComment(int commentId) {
        for (Iterator<JsonObject> it = comments.iterator(); it.hasNext(); ) {
            if (it.next().get("commentID").getAsInt() == commentId) {
                it.remove();
                return data(1);
            }
        }
        return data(0);
    }

    private JsonArray commentsOf(int statusId) {
        JsonArray out = new JsonArray();
        for (JsonObject c : newestFirst(matching(comments, statusId, 0))) {
            JsonObject u = users.get(c.get("userId").getAsInt());
            JsonObject o = new JsonObject();
            o.addProperty("commentID", c.get("commentID").getAsInt());
            o.addProperty("statusID", statusId);
            o.addProperty("createdBy", c.get("userId").getAsInt());
            o.addProperty("name", text(u, "FirstName"));
            o.addProperty("username", text(u, "username"));
            o.addProperty("profileImg", text(u, "profile_img"));
            o.addProperty("comment", text(c, "comment"));
            o.addProperty("creationdate", text(c, "createdTime"));
            out.add(o);
        }
        return out;
    }

    // ---- activity log: likes and comments by others on the user's posts, newest first

    private JsonArray activity(int userId) {
        List<JsonObject> events = new ArrayList<>();
        for (List<JsonObject> list : Arrays.asList(likes, comments)) {
            for (JsonObject e : list) {
                int actor = e.get("userId").getAsInt();
                if (actor != userId && posts.get(e.get("statusID").getAsInt()).get("userId").getAsInt() == userId) {
                    JsonObject o = new JsonObject();
                    o.addProperty("seq", e.get("seq").getAsInt());
                    o.addProperty("name", text(users.get(actor), "FirstName"));
                    o.addProperty("profileImg", text(users.get(actor), "profile_img"));
                    o.addProperty("tag", list == likes ? "like" : "comment");
                    o.addProperty("createdTime", text(e, "createdTime"));
                    o.addProperty("masterRecordId", e.get("statusID").getAsInt());
                    events.add(o);
                }
            }
        }
        Collections.sort(events, (x, y) -> y.get("seq").getAsInt() - x.get("seq").getAsInt());
        JsonArray out = new JsonArray();
        for (JsonObject o : events) out.add(o);
        return out;
    }

    // ---- helpers

    private JsonObject record(int statusId, int userId) {
        JsonObject r = new JsonObject();
        r.addProperty("statusID", statusId);
        r.addProperty("userId", userId);
        r.addProperty("seq", ++seq);
        r.addProperty("createdTime", now());
        return r;
    }

    /** The records of a post, and of one user when userId is above 0. */
    private static List<JsonObject> matching(List<JsonObject> list, int statusId, int userId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : list) {
            if (r.get("statusID").getAsInt() == statusId && (userId <= 0 || r.get("userId").getAsInt() == userId)) out.add(r);
        }
        return out;
    }

    private static List<JsonObject> newestFirst(List<JsonObject> list) {
        List<JsonObject> out = new ArrayList<>(list);
        Collections.reverse(out);
        return out;
    }

    /** Page number page (from 1) of pageSize items. */
    private static JsonArray page(JsonArray all, int page, int pageSize) {
        JsonArray out = new JsonArray();
        for (int i = (Math.max(page, 1) - 1) * pageSize; i < all.size() && out.size() < pageSize; i++) out.add(all.get(i));
        return out;
    }

    /** Keeps the "image" part of a multipart upload under folder/<name> and returns the name. */
    private String store(String folder, HttpExchange ex, Map<String, String> q) throws IOException {
        Object[] part = multipart(ex).get("image");
        String name = q.containsKey("fileName") ? q.get("fileName") : (String) part[0];
        images.put(folder + "/" + name, (byte[]) part[1]);
        return name;
    }

    /** The parts of a multipart/form-data body by field name, each as {file name, bytes}. */
    static Map<String, Object[]> multipart(HttpExchange ex) throws IOException {
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
        if (!boundary.find()) throw new IllegalArgumentException("no boundary");
        byte[] delim = ("--" + boundary.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        byte[] body = read(ex.getRequestBody());
        Map<String, Object[]> parts = new HashMap<>();
        int at = indexOf(body, delim, 0);
        while (at >= 0) {
            int start = at + delim.length;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = headEnd < 0 ? -1 : indexOf(body, delim, headEnd);
            if (next < 0) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            // The part's content ends with the CRLF that comes before the next delimiter.
            parts.put(attribute(head, "name"), new Object[]{attribute(head, "filename"), Arrays.copyOfRange(body, headEnd + 4, next - 2)});
            at = next;
        }
        return parts;
    }

    private static String attribute(String head, String key) {
        Matcher m = Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = from; i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static JsonObject body(HttpExchange ex) throws IOException {
        return JsonParser.parseReader(new InputStreamReader(ex.getRequestBody(), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) q.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return q;
    }

    private static int num(Map<String, String> q, String key) {
        return Integer.parseInt(q.get(key));
    }

    private static String text(JsonObject o, String key) {
        return o == null || !o.has(key) || o.get(key).isJsonNull() ? null : o.get(key).getAsString();
    }

    private static JsonObject object(String key, JsonElement value) {
        JsonObject o = new JsonObject();
        o.add(key, value);
        return o;
    }

    private static JsonObject data(int value) {
        JsonObject o = new JsonObject();
        o.addProperty("data", value);
        return o;
    }

    private static JsonArray array(JsonElement element) {
        JsonArray a = new JsonArray();
        a.add(element);
        return a;
    }

    private static String now() {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(new Date());
    }
}
