/*
 * Sends the stored name and value pairs as a URL-encoded form POST through a new OkHttpClient for
 * each call, so no session cookies are sent, and returns the body text whatever the HTTP status.
 */
package app.tasks;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.apache.http.NameValuePair;

/**
 * POSTs form fields to a URL and returns the answer's body.
 */
public class FormPostClient {

    private List<NameValuePair> params = new ArrayList<>();

    public void setParams(List<NameValuePair> params) {
        this.params = params;
    }

    public String post(String url) throws IOException {
        FormBody.Builder form = new FormBody.Builder();
        for (NameValuePair param : params)
            form.add(param.getName(), param.getValue());
        Request request = new Request.Builder().url(url).post(form.build()).build();
        // try-with-resources closes the response once the body has been read; network failures
        // surface as IOException.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return response.body().string();
        }
    }
}
