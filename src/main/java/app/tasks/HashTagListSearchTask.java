/*
 * Runs a hashtag search on a background thread. doInBackground strips every "#" from the query,
 * sends a TagSearchRequest through the ApiClient and turns each result into a HashTagData.
 * onPostExecute then hands the list, or an error code, to the listener on the main thread.
 * hashTags is filled in the background and read only in onPostExecute, which AsyncTask runs after
 * doInBackground has finished.
 */
package app.tasks;

import android.os.AsyncTask;

import app.api.ApiClient;
import app.api.request.TagSearchRequest;
import flutter.android.model.HashTagData;
import flutter.instagram4android.requests.payload.InstagramSearchTagsResult;
import flutter.instagram4android.requests.payload.InstagramSearchTagsResultTag;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Searches hashtags for the query and hands the results to the listener. An AsyncTask runs only
 * once, so each search needs a new instance.
 */
public class HashTagListSearchTask extends AsyncTask<Void,Void,Integer>
{
    private String query;
    private ApiClient api;
    private ArrayList<HashTagData> hashTags;

    private HashTagSearchListener listener;
    public HashTagListSearchTask(String query,ApiClient api)
    {
        this.query = query;
        this.api = api;
        this.hashTags = new ArrayList<>();
    }

    @Override
    public Integer doInBackground(Void... voids)
    {
        try
        {
            // e.g. "#cats" and "c#ats" both search for "cats".
            InstagramSearchTagsResult result = api.execute(new TagSearchRequest(query.replace("#", "")));

            // Each result becomes one entry: its name is the tag and its media count, as text, is
            // the label.
            for(InstagramSearchTagsResultTag tagRecord : result.getResults())
            {
                HashTagData tag = new HashTagData();
                tag.setTag(tagRecord.getName());
                tag.setLabel(tagRecord.getMedia_count() + "");
                hashTags.add(tag);
            }

        } catch (IOException e)
        {
            e.printStackTrace();
            // Only an IOException becomes 632; other exceptions thrown in this block are not
            // caught.
            return 632;
        }

        // 477 is returned even when the search found nothing, so onHashTagsLoaded can receive an
        // empty list.
        return 477;
    }

    @Override
    public void onPostExecute(Integer response)
    {
        // Code 477 goes to onHashTagsLoaded and any other code to onError. setListener must be
        // called before execute, because listener is not null-checked.
        if(response == 477)
            listener.onHashTagsLoaded(hashTags);
        else
            listener.onError(response);
    }

    public void setListener(HashTagSearchListener listener)
    {
        this.listener = listener;
    }

    public interface HashTagSearchListener
    {
        public void onError(int code);
        public void onHashTagsLoaded(ArrayList<HashTagData> tags);
    }
}
