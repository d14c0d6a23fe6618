/*
 * Looks up a hashtag in the background. Every '#' is removed from the query, and the first search
 * match becomes a HashTagData with the tag name and its media count as label. onPostExecute hands
 * that to the listener or reports an error code.
 */
package app.tasks;

import android.os.AsyncTask;

import flutter.android.model.HashTagData;
import flutter.android.utils.Logger;
import flutter.instagram4android.requests.payload.InstagramSearchTagsResult;
import flutter.instagram4android.requests.payload.InstagramSearchTagsResultTag;

import java.io.IOException;
import java.util.List;

import app.api.ApiClient;
import app.api.request.TagSearchRequest;

public class HashTagSearchTask extends AsyncTask<String, Void, Integer> {

    HashTagListener listener;
    private String query;
    private ApiClient client;
    private HashTagData tag;

    public HashTagSearchTask(String query, ApiClient client) {
        this.query = query;
        this.client = client;
    }

    @Override
    public Integer doInBackground(String... params) {
        try {
            // query comes from the constructor; the varargs passed to execute are not read.
            InstagramSearchTagsResult result = client.execute(new TagSearchRequest(query.replace("#", "")));

            List<InstagramSearchTagsResultTag> matches = result.getResults();

            Logger.log("HASHTAG" , result.toString());

            if (matches.size() > 0) {
                tag = new HashTagData();
                // Only the first match is kept, so a query matching several tags yields the one
                // listed first.
                tag.setTag(matches.get(0).getName());
                tag.setLabel(matches.get(0).getMedia_count() + "");
            }

        } catch (IOException e) {
            e.printStackTrace();
            return 632;
        }

        // A search that matched nothing is an error too, so onTagFound never receives null.
        return tag != null ? 477 : 632;
    }

    @Override
    public void onPostExecute(Integer result) {

        // 477 carries the tag, while 632 covers both a failed request and no match. The listener
        // must be set before execute.
        if (result == 477){
            listener.onTagFound(tag);
        } else {
            listener.onError(result);
        }
    }

    public void setListener(HashTagListener listener){
        this.listener = listener;
    }

    public interface HashTagListener {
        void onTagFound(HashTagData tag);
        void onError(int errorCode);
    }
}
