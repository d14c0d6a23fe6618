package app.api.request;

import java.io.IOException;

import app.api.AppConstants;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Shared execution for the private API: a GET, or a form POST when getPayload() gives a body.
 * Subclasses supply only the relative path and the parsing.
 */
public abstract class InstagramRequest<T> extends BaseRequest<T>
{
    @Override
    public T execute() throws IOException
    {
        // getUrl must return a path relative to the api/v1/ root (AppConstants.API_URL), with no
        // leading slash.
        String payload = this.getPayload();
        Request request = new Request.Builder()
                .url(AppConstants.API_URL + this.getUrl())
                .method(payload == null ? "GET" : "POST", payload == null ? null
                        : RequestBody.create(MediaType.get("application/x-www-form-urlencoded"), payload))
                .addHeader("Connection", "close")
                .addHeader("Accept", "*/*")
                .addHeader("Cookie2", "$Version=1")
                .addHeader("Accept-Language", "en-US")
                .addHeader("User-Agent", AppConstants.USER_AGENT)
                .build();

        // Network failures throw IOException to the caller. HTTP error statuses do not throw; they
        // reach parseResult as statusCode.
        Response response = api.getClient().newCall(request).execute();
        // The response is recorded before parsing, so the client sees it even if parsing then
        // fails.
        api.setLastResponse(response);
        // string() reads the whole body into memory and closes it.
        return this.parseResult(response.code(), response.body().string());
    }
}
