package app.api.request;

import java.io.IOException;

import app.api.AppConstants;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Shared GET execution for the private API. Subclasses supply only the relative path and the
 * parsing.
 */
public abstract class InstagramRequest<T> extends BaseRequest<T>
{
    @Override
    public T execute() throws IOException
    {
        // getUrl must return a path relative to the api/v1/ root, with no leading slash.
        Request request = new Request.Builder()
                .url("https://i.instagram.com/api/v1/" + this.getUrl())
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
