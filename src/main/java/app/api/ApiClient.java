/*
 * Holds one account's session for the private API: a cookie map, the user id, a random uuid and
 * the OkHttp client whose cookie jar reads and fills that map. init() must run before requests are
 * sent, because it builds the client and sets the uuid used in the rank token. execute() binds a
 * BaseRequest to this session and runs it. Every access to the cookie map is synchronized on the
 * map, since the jar is called on OkHttp's call threads while syncCookies and isLoggedIn may run
 * on others.
 */
package app.api;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import app.api.request.BaseRequest;
import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Response;

/**
 * The session of one account on the private API: its ids, its cookies and the HTTP client that
 * sends them. Call init() before sending. The session counts as logged in while the cookie map
 * holds the "sessionid" and "ds_user_id" cookies that the login page sets.
 */
public class ApiClient {

    /**
     * Cookies by name. AccountXmlStore, CookieRestoreTask and SaveCookiesTask reach this field by
     * reflection under the name "b"; the client's cookie jar reads and fills it.
     */
    private HashMap<String, Cookie> b = new HashMap<>();
    private String email;
    private String userId;
    private String uuid;
    /**
     * Null until init() has run.
     */
    private OkHttpClient client;
    private Response lastResponse;

    /**
     * email is the account's username, userId its numeric id as text.
     */
    public ApiClient(String email, String userId) {
        this.email = email;
        this.userId = userId;
    }

    /**
     * Builds the HTTP client, whose cookie jar sends the matching cookies of the map and stores
     * every cookie an answer sets.
     */
    public void init() {
        // A new uuid on each init() gives a new rank token whenever the client is rebuilt; before
        // init() the token ends in "_null".
        uuid = UUID.randomUUID().toString();
        // The jar is the only link between the client and the map: a cookie set by any answer
        // lands in b under its name, replacing an earlier cookie of that name even if its domain
        // or path differ.
        client = new OkHttpClient.Builder().cookieJar(new CookieJar() {
            @Override
            public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
                synchronized (b) {
                    for (Cookie cookie : cookies)
                        b.put(cookie.name(), cookie);
                }
            }

            @Override
            public List<Cookie> loadForRequest(HttpUrl url) {
                List<Cookie> matching = new ArrayList<>();
                synchronized (b) {
                    // Cookie.matches checks domain, path and the secure flag but not expiry, so
                    // expired cookies are still sent until syncCookies removes them.
                    for (Cookie cookie : b.values())
                        if (cookie.matches(url))
                            matching.add(cookie);
                }
                return matching;
            }
        }).build();
    }

    public void setUserId(long userId) {
        // Stored as decimal text, e.g. 42 becomes "42".
        this.userId = userId + "";
    }

    public String getUserId() {
        return userId;
    }

    public String getEmail() {
        return email;
    }

    /**
     * Drops the expired cookies from the map, e.g. after saved cookies were put back into it.
     */
    public void syncCookies() {
        synchronized (b) {
            // Removing through the iterator lets entries be dropped while walking the values view
            // without a ConcurrentModificationException.
            Iterator<Cookie> cookies = b.values().iterator();
            while (cookies.hasNext())
                if (cookies.next().expiresAt() < System.currentTimeMillis())
                    cookies.remove();
        }
    }

    public boolean isLoggedIn() {
        synchronized (b) {
            // Only the presence of both names is checked, not their expiry; calling syncCookies
            // first drops stale ones.
            return b.containsKey("sessionid") && b.containsKey("ds_user_id");
        }
    }

    public String getRankToken() {
        // e.g. userId "42" and uuid u give "42_u".
        return userId + "_" + uuid;
    }

    public OkHttpClient getClient() {
        return client;
    }

    public void setLastResponse(Response response) {
        lastResponse = response;
    }

    /**
     * Sends the request on this session and returns its parsed answer.
     */
    public <T> T execute(BaseRequest<T> request) throws IOException {
        // Setting api before execute() gives the request this session; a request object reused
        // with another client is re-bound on each call.
        request.api = this;
        return request.execute();
    }
}
