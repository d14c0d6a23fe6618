/*
 * Stand-in for the social network's private API (https://i.instagram.com/api/v1/) and its web
 * login page, which cannot be reached here. It answers, on a loopback port, every path the app's
 * request classes call, computed from stubs/data/accounts.json (read from the working directory,
 * the project root), and serves stubs/data/pictures/ at /pictures/<name>. Follows change the
 * follow graph in memory. Not the real service: only the JSON fields the app reads are sent.
 */
package stub.server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ApiServer {

    private static final File DATA = new File("stubs/data");
    /**
     * Entries per page in every paged answer, so even small data sets span several pages and
     * exercise the next_max_id loop.
     */
    private static final int PAGE = 2;
    /**
     * A tag is a hash sign followed by word characters, so in "#sun-set" only "sun" is a tag.
     */
    private static final Pattern TAG = Pattern.compile("#(\\w+)");

    private final ObjectMapper json = new ObjectMapper();
    private final HttpServer server;
    /**
     * Keyed by pk in file order, so every listing that walks accounts (followers, search) answers
     * in the order of accounts.json.
     */
    private final Map<Long, JsonNode> accounts = new LinkedHashMap<>();
    private final List<JsonNode> posts = new ArrayList<>();
    /**
     * Both graphs map a pk to the pks it follows or has asked to follow. Every account gets a set
     * here, even an empty one, so lookups by a known pk never give null.
     */
    private final Map<Long, Set<Long>> following = new HashMap<>();
    private final Map<Long, Set<Long>> requested = new HashMap<>();
    /**
     * Maps a session id to the pk that logged in. Entries live only in memory, so a restart logs
     * everyone out.
     */
    private final Map<String, Long> sessions = new HashMap<>();

    private ApiServer(int port) throws IOException {
        JsonNode data = json.readTree(new File(DATA, "accounts.json"));
        for (JsonNode account : data.get("accounts")) {
            long pk = account.get("pk").asLong();
            accounts.put(pk, account);
            // ids tolerates a missing field, so an account without "following" or "requested"
            // starts with an empty set.
            following.put(pk, ids(account.get("following")));
            requested.put(pk, ids(account.get("requested")));
        }
        for (JsonNode post : data.get("posts"))
            posts.add(post);
        // Newest first by taken_at, which every feed and comment lookup inherits because they all
        // walk this list in order.
        posts.sort((x, y) -> Long.compare(y.get("taken_at").asLong(), x.get("taken_at").asLong()));
        // One thread answers all requests, so the graph needs no locking.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        // One context at "/" takes every path; handle dispatches by hand.
        server.createContext("/", this::handle);
    }

    /** Starts the server on the loopback port given, or on a free one for 0. */
    public static ApiServer start(int port) throws IOException {
        ApiServer stub = new ApiServer(port);
        stub.server.start();
        return stub;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        // With no argument the port is 0, so the system picks a free port and port() reports which
        // one.
        ApiServer stub = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        String root = "http://127.0.0.1:" + stub.port();
        System.out.println("Stand-in API running: -Dapi.url=" + root + "/api/v1/ -Dlogin.url=" + root + "/accounts/login/");
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        try {
            // The pattern allows no slash, so only a plain file name directly under
            // stubs/data/pictures can be served. Any non-.mp4 name is labelled PNG.
            if (path.matches("/pictures/[\\w.-]+")) {
                File file = new File(DATA, path.substring(1));
                if (!file.isFile()) {
                    send(exchange, 404, "text/plain", "no such picture".getBytes(StandardCharsets.UTF_8));
                    return;
                }
                send(exchange, 200, path.endsWith(".mp4") ? "video/mp4" : "image/png", Files.readAllBytes(file.toPath()));
            } else if (path.equals("/accounts/login/")) {
                login(exchange);
            } else if (path.startsWith("/api/v1/")) {
                // Every API path needs the sessionid cookie that login set. An absent or unknown
                // cookie gives null, and that becomes a 403 login_required.
                Long me = sessions.get(cookies(exchange).get("sessionid"));
                if (me == null)
                    sendJson(exchange, 403, fail("login_required"));
                else
                    api(exchange, me, path.substring(8).split("/"), query(exchange.getRequestURI().getRawQuery()));
            } else {
                // Unknown paths still answer in the API's JSON fail shape, not as plain text.
                sendJson(exchange, 404, fail("not found"));
            }
        } catch (RuntimeException e) {
            // Any runtime failure while answering, such as a malformed number or an unknown pk,
            // becomes a 500 whose message is the exception text, so the client never hangs without
            // a reply.
            e.printStackTrace();
            sendJson(exchange, 500, fail(e.toString()));
        }
    }

    private void api(HttpExchange exchange, long me, String[] s, Map<String, String> q) throws IOException {
        // Rebuilds up to three path segments joined by "/" for matching. Example:
        // "/api/v1/tags/search/" loses its first 8 characters and splits to ["tags","search"],
        // because split drops trailing empties, and the route becomes "tags/search/".
        String route = s[0] + "/" + (s.length > 1 ? s[1] : "") + "/" + (s.length > 2 ? s[2] : "");
        Map<String, Object> answer;
        if (route.matches("friendships/\\d+/follow(ers|ing)")) {
            // For "followers" it lists accounts whose set contains pk; for "following" it lists
            // pk's own set, so that direction needs a known pk.
            long pk = Long.parseLong(s[1]);
            List<Object> users = new ArrayList<>();
            for (long other : accounts.keySet())
                if (s[2].equals("followers") ? following.get(other).contains(pk) : following.get(pk).contains(other))
                    users.add(summary(other));
            answer = page("users", users, q.get("max_id"));
        } else if (route.matches("friendships/(show|create|destroy)/\\d+")) {
            // show, create and destroy all end with the same status computed after any change, so
            // a client sees the graph as it now stands.
            long pk = Long.parseLong(s[2]);
            if (!accounts.containsKey(pk)) {
                sendJson(exchange, 404, fail("User not found"));
                return;
            }
            // Following a private account only records a request, which never turns into a follow
            // here. Repeating create on someone already followed changes nothing.
            if (s[1].equals("create") && !following.get(me).contains(pk))
                (accounts.get(pk).get("is_private").asBoolean() ? requested : following).get(me).add(pk);
            // Destroy clears both a follow and a pending request.
            if (s[1].equals("destroy")) {
                following.get(me).remove(pk);
                requested.get(me).remove(pk);
            }
            Map<String, Object> status = ok();
            status.put("following", following.get(me).contains(pk));
            status.put("followed_by", following.get(pk).contains(me));
            status.put("outgoing_request", requested.get(me).contains(pk));
            status.put("is_private", accounts.get(pk).get("is_private").asBoolean());
            // show answers the status fields at top level; create and destroy wrap them in
            // friendship_status.
            answer = s[1].equals("show") ? status : ok();
            if (!s[1].equals("show"))
                answer.put("friendship_status", status);
        } else if (route.matches("feed/(user/\\d+|tag/[^/]+|liked/)")) {
            List<Object> items = new ArrayList<>();
            for (JsonNode post : posts) {
                // Picks posts by route: "liked" keeps posts whose likers include the caller,
                // "user" keeps posts owned by the pk in the path, and "tag" keeps posts whose
                // caption tags include the path's tag, lowercased as tags() is.
                boolean in = s[1].equals("liked") ? ids(post.get("likers")).contains(me)
                        : s[1].equals("user") ? post.get("owner").asLong() == Long.parseLong(s[2])
                        : tags(post).contains(s[2].toLowerCase());
                if (in)
                    items.add(item(post));
            }
            answer = page("items", items, q.get("max_id"));
        } else if (route.matches("media/\\d+(_\\d+)?/(comments|likers)")) {
            // Accepts either a bare pk or the "pk_owner" id that item() sends, keeping the part
            // before the underscore.
            JsonNode post = post(Long.parseLong(s[1].split("_")[0]));
            if (post == null) {
                sendJson(exchange, 404, fail("Media not found"));
                return;
            }
            if (s[2].equals("likers")) {
                answer = ok();
                // Likers come unpaged in one list, unlike comments.
                answer.put("users", users(post.get("likers")));
            } else {
                List<Object> comments = new ArrayList<>();
                for (JsonNode c : post.get("comments")) {
                    Map<String, Object> comment = new LinkedHashMap<>();
                    comment.put("user", summary(c.get("user").asLong()));
                    comment.put("text", c.get("text").asText());
                    comment.put("created_at", c.get("created_at").asLong());
                    comments.add(comment);
                }
                answer = page("comments", comments, q.get("max_id"));
            }
        } else if (route.equals("tags/search/")) {
            // A missing q gives "", which every tag contains, so all tags come back.
            String text = q.getOrDefault("q", "").toLowerCase();
            // A TreeMap returns results alphabetically. Because tags() gives a set per post,
            // media_count counts posts, not occurrences.
            Map<String, Integer> counts = new TreeMap<>();
            for (JsonNode post : posts)
                for (String tag : tags(post))
                    if (tag.contains(text))
                        counts.merge(tag, 1, Integer::sum);
            List<Object> results = new ArrayList<>();
            for (Map.Entry<String, Integer> tag : counts.entrySet()) {
                Map<String, Object> result = new LinkedHashMap<>();
                result.put("name", tag.getKey());
                result.put("media_count", tag.getValue());
                results.add(result);
            }
            answer = ok();
            answer.put("results", results);
        } else if (route.equals("users/search/")) {
            String text = q.getOrDefault("query", "").toLowerCase();
            List<Object> users = new ArrayList<>();
            for (JsonNode account : accounts.values())
                if ((account.get("username").asText() + " " + account.get("full_name").asText()).toLowerCase().contains(text))
                    users.add(summary(account.get("pk").asLong()));
            answer = ok();
            answer.put("users", users);
        } else if (route.matches("users/[^/]+/usernameinfo") || route.equals("accounts/current_user/")) {
            // For current_user the pk is already the caller's and the loop's pk == null test skips
            // every lookup; for usernameinfo the loop finds the account whose username equals the
            // path segment exactly.
            Long pk = s[0].equals("accounts") ? Long.valueOf(me) : null;
            for (JsonNode account : accounts.values())
                if (pk == null && account.get("username").asText().equals(s[1]))
                    pk = account.get("pk").asLong();
            if (pk == null) {
                sendJson(exchange, 404, fail("User not found"));
                return;
            }
            answer = ok();
            answer.put("user", profile(pk));
        } else {
            sendJson(exchange, 404, fail("not found"));
            return;
        }
        sendJson(exchange, 200, answer);
    }

    /**
     * GET shows a form; a POST of username and password (from the form or a test) answers with
     * the session cookies sessionid, ds_user_id and csrftoken.
     */
    private void login(HttpExchange exchange) throws IOException {
        String form = "<form method=\"post\" action=\"/accounts/login/\"><input name=\"username\">"
                + "<input name=\"password\" type=\"password\"><button>Log in</button></form>";
        if (exchange.getRequestMethod().equals("POST")) {
            Map<String, String> fields;
            try (InputStream body = exchange.getRequestBody()) {
                // The POST body is read as form-urlencoded fields, the same format query() parses
                // from URLs.
                fields = query(new String(body.readAllBytes(), StandardCharsets.UTF_8));
            }
            for (JsonNode account : accounts.values()) {
                if (account.get("username").asText().equals(fields.get("username"))
                        && account.get("password").asText().equals(fields.get("password"))) {
                    // The session id is a random UUID without dashes, and it is the only cookie
                    // handle later checks.
                    String session = UUID.randomUUID().toString().replace("-", "");
                    sessions.put(session, account.get("pk").asLong());
                    // Max-Age 31536000 seconds is 365 days.
                    String end = "; Path=/; Max-Age=31536000";
                    exchange.getResponseHeaders().add("Set-Cookie", "sessionid=" + session + end + "; HttpOnly");
                    exchange.getResponseHeaders().add("Set-Cookie", "ds_user_id=" + account.get("pk").asLong() + end);
                    exchange.getResponseHeaders().add("Set-Cookie", "csrftoken=" + UUID.randomUUID().toString().replace("-", "") + end);
                    send(exchange, 200, "text/html", ("<html><body>Logged in as " + account.get("username").asText()
                            + "</body></html>").getBytes(StandardCharsets.UTF_8));
                    return;
                }
            }
            // A failed POST falls through to show the form again with an error, answered with 403
            // instead of 200.
            form = "<p>Wrong username or password</p>" + form;
        }
        send(exchange, exchange.getRequestMethod().equals("POST") ? 403 : 200, "text/html",
                ("<html><body>" + form + "</body></html>").getBytes(StandardCharsets.UTF_8));
    }

    private Map<String, Object> item(JsonNode post) {
        long pk = post.get("pk").asLong();
        int type = post.get("media_type").asInt();
        Map<String, Object> item = new LinkedHashMap<>();
        // The id is "pk_owner", the form the media route splits back apart. The code is "P"
        // followed by the pk.
        item.put("id", pk + "_" + post.get("owner").asLong());
        item.put("pk", pk);
        item.put("code", "P" + pk);
        item.put("taken_at", post.get("taken_at").asLong());
        item.put("media_type", type);
        item.put("user", summary(post.get("owner").asLong()));
        Map<String, Object> caption = new LinkedHashMap<>();
        caption.put("text", post.get("caption").asText());
        item.put("caption", caption);
        item.put("location", post.get("location"));
        // usertags is sent only when the post tags someone, each entry wrapped as {"user":
        // summary}.
        if (post.get("usertags").size() > 0) {
            List<Object> in = new ArrayList<>();
            for (Object user : users(post.get("usertags")))
                in.add(Map.of("user", user));
            item.put("usertags", Map.of("in", in));
        }
        // Counts come from list sizes in the data, so they always agree with what the likers and
        // comments routes return.
        item.put("like_count", post.get("likers").size());
        item.put("comment_count", post.get("comments").size());
        List<Map<String, Object>> carousel = new ArrayList<>();
        for (JsonNode media : post.get("media")) {
            Map<String, Object> versions = new LinkedHashMap<>();
            // Both candidates point to the same file, so the full picture and the thumbnail are
            // identical here.
            String image = picture(media.get("image").asText());
            // The first candidate is the full picture, the second the thumbnail.
            versions.put("image_versions2", Map.of("candidates", List.of(Map.of("url", image), Map.of("url", image))));
            if (media.has("video"))
                versions.put("video_versions", List.of(Map.of("url", picture(media.get("video").asText()))));
            carousel.add(versions);
        }
        // Media type 8 sends every media entry under carousel_media. Any other type copies the
        // first entry's versions onto the item itself, so a post with an empty media list throws
        // there.
        if (type == 8)
            item.put("carousel_media", carousel);
        else
            item.putAll(carousel.get(0));
        // Only type 2 reads view_count, so other posts may leave it out of the data.
        if (type == 2)
            item.put("view_count", post.get("view_count").asInt());
        return item;
    }

    private Map<String, Object> summary(long pk) {
        // An unknown pk gives a null account and the next line throws, which handle answers with
        // 500.
        JsonNode account = accounts.get(pk);
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("pk", pk);
        user.put("username", account.get("username").asText());
        user.put("full_name", account.get("full_name").asText());
        user.put("is_private", account.get("is_private").asBoolean());
        user.put("profile_pic_url", picture(account.get("picture").asText()));
        return user;
    }

    private Map<String, Object> profile(long pk) {
        Map<String, Object> user = summary(pk);
        // Both counts are recomputed on every request: media from the posts owned by pk, and
        // followers from every follow set that contains pk. Follows made since startup are
        // therefore counted.
        int media = 0, followers = 0;
        for (JsonNode post : posts)
            if (post.get("owner").asLong() == pk)
                media++;
        for (Set<Long> followed : following.values())
            if (followed.contains(pk))
                followers++;
        user.put("biography", accounts.get(pk).get("biography").asText());
        user.put("media_count", media);
        user.put("follower_count", followers);
        user.put("following_count", following.get(pk).size());
        return user;
    }

    private List<Object> users(JsonNode pks) {
        List<Object> users = new ArrayList<>();
        for (long pk : ids(pks))
            users.add(summary(pk));
        return users;
    }

    private JsonNode post(long pk) {
        for (JsonNode post : posts)
            if (post.get("pk").asLong() == pk)
                return post;
        return null;
    }

    private static Set<String> tags(JsonNode post) {
        Set<String> tags = new LinkedHashSet<>();
        Matcher tag = TAG.matcher(post.get("caption").asText());
        while (tag.find())
            tags.add(tag.group(1).toLowerCase());
        return tags;
    }

    /**
     * A LinkedHashSet drops duplicate ids while keeping their order. A null list, meaning an
     * absent field, gives an empty set.
     */
    private static Set<Long> ids(JsonNode list) {
        Set<Long> ids = new LinkedHashSet<>();
        if (list != null)
            for (JsonNode id : list)
                ids.add(id.asLong());
        return ids;
    }

    private String picture(String name) {
        // The URL is built from the port the server is bound to, so picture links stay right when
        // the port was chosen automatically.
        return "http://127.0.0.1:" + port() + "/pictures/" + name;
    }

    /** One page of PAGE entries; max_id (absent, empty or "null" for the first page) is an offset. */
    private static Map<String, Object> page(String key, List<Object> all, String maxId) {
        // Example with 5 entries: no max_id gives entries 0–1 and next_max_id "2"; max_id "4"
        // gives entry 4 alone and null, which ends paging. A max_id past the end, like "9", gives
        // an empty list because the start is clamped to the end.
        int from = maxId == null || maxId.isEmpty() || maxId.equals("null") ? 0 : Integer.parseInt(maxId);
        int to = Math.min(from + PAGE, all.size());
        Map<String, Object> answer = ok();
        answer.put(key, all.subList(Math.min(from, to), to));
        answer.put("next_max_id", to < all.size() ? String.valueOf(to) : null);
        return answer;
    }

    private static Map<String, Object> ok() {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("status", "ok");
        return answer;
    }

    private static Map<String, Object> fail(String message) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("status", "fail");
        answer.put("message", message);
        return answer;
    }

    private static Map<String, String> query(String text) {
        Map<String, String> fields = new HashMap<>();
        if (text != null)
            for (String pair : text.split("&"))
                if (!pair.isEmpty()) {
                    // Limiting the split to 2 keeps any "=" inside the value. A key with no "="
                    // maps to "". A repeated key keeps its last value.
                    String[] kv = pair.split("=", 2);
                    fields.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                            kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
                }
        return fields;
    }

    private static Map<String, String> cookies(HttpExchange exchange) {
        Map<String, String> cookies = new HashMap<>();
        for (String header : exchange.getRequestHeaders().getOrDefault("Cookie", List.of()))
            for (String cookie : header.split(";")) {
                // Pairs without "=" are skipped, and a later cookie of the same name overwrites an
                // earlier one.
                String[] kv = cookie.trim().split("=", 2);
                if (kv.length == 2)
                    cookies.put(kv[0], kv[1]);
            }
        return cookies;
    }

    private void sendJson(HttpExchange exchange, int code, Object answer) throws IOException {
        send(exchange, code, "application/json", json.writeValueAsBytes(answer));
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        // The exact body length is declared before writing, and close() then ends the exchange.
        // Every branch of handle reaches send exactly once.
        exchange.sendResponseHeaders(code, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }
}
