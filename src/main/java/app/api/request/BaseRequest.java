/*
 * Base of every private-API request: subclasses give a path, an optional form body and a parser,
 * and one shared Jackson mapper turns the answer text into result objects. parseJson gives every
 * StatusResult it returns a non-null status, taken from the body or, failing that, from the HTTP
 * code, so callers can compare the status with "ok" directly.
 */
package app.api.request;

import java.io.IOException;
import java.util.Collections;

import app.api.ApiClient;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import flutter.instagram4android.requests.payload.StatusResult;

/**
 * One call to the private API. ApiClient.execute sets api and then runs execute(), which sends
 * getUrl() and turns the answer into T through parseResult.
 */
public abstract class BaseRequest<T> {

    /**
     * One mapper serves all requests; an ObjectMapper is thread-safe once configured, and ignoring
     * unknown properties lets answers carry fields that the payload classes don't declare.
     */
    private static final ObjectMapper MAPPER = new ObjectMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    /** The session that sends this request. */
    public ApiClient api;

    /** The path below the API root, with its query. */
    public abstract String getUrl();

    public abstract T execute() throws IOException;

    /**
     * statusCode is the HTTP status and content is the raw body text.
     */
    public abstract T parseResult(int statusCode, String content);

    /** The form body to POST, or null to send a GET. */
    public String getPayload() {
        return null;
    }

    /**
     * Every request asks for a logged-in session unless a subclass overrides this; none shown here
     * does.
     */
    public boolean requiresAuth() {
        return true;
    }

    /**
     * Like parseJsonBody; a result without a status gets "ok" for HTTP 200 and "fail" otherwise.
     */
    public <X> X parseJson(int statusCode, String content, Class<X> type) {
        X result = this.parseJsonBody(content, type);
        // e.g. a 400 answer whose body has no status field yields a result with status "fail".
        if (result instanceof StatusResult && ((StatusResult) result).getStatus() == null)
            ((StatusResult) result).setStatus(statusCode == 200 ? "ok" : "fail");
        return result;
    }

    /**
     * Binds the JSON body to type; untyped objects become LinkedHashMap and ArrayList. A body that
     * is not JSON gives an empty result.
     */
    public <X> X parseJsonBody(String content, Class<X> type) {
        try {
            return MAPPER.readValue(content, type);
        } catch (IOException e) {
            e.printStackTrace();
            // The empty map becomes a fresh instance of type with its fields at their defaults, so
            // callers get an object rather than an exception; for a StatusResult, parseJson then
            // fills in the status.
            return MAPPER.convertValue(Collections.emptyMap(), type);
        }
    }
}
