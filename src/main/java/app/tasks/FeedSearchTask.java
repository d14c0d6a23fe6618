/*
 * Loads one page of a hashtag feed on a background thread and hands it to a listener on the UI
 * thread. Callers must call setTagAndCursor and setListener before execute, because the
 * constructor stores only the client and not the query. doInBackground fetches the page through
 * TagFeedRequest, turns each feed item into a MediaData and keeps the next cursor in maxId.
 * onPostExecute then reports either the list with that cursor or an error.
 */
package app.tasks;

import android.os.AsyncTask;

import app.api.ApiClient;
import app.api.request.TagFeedRequest;
import flutter.android.model.HashTagData;
import flutter.android.model.MediaData;
import flutter.android.utils.Logger;
import flutter.instagram4android.requests.payload.InstagramFeedItem;
import flutter.instagram4android.requests.payload.InstagramFeedResult;

import java.io.IOException;
import java.util.ArrayList;

public class FeedSearchTask extends AsyncTask<Void,Void,Integer> {
    private HashTagData tag;
    private FeedSearchListener listener;
    private ArrayList<MediaData> mediaList;
    private String maxId;

    private ApiClient api;

    public FeedSearchTask(String query, ApiClient api) {
        this.api = api;
    }

    @Override
    public Integer doInBackground(Void... voids) {
        try {

            // tag must already be set by setTagAndCursor. maxId may be null for the first page.
            InstagramFeedResult results = api.execute(new TagFeedRequest(tag.getTag(),maxId));
            Logger.log("SEARCH_RESULT_BEFORE","------");
            Logger.log("SEARCH_RESULT",results.toString());

            mediaList = new ArrayList<>();

            for(InstagramFeedItem item : results.getItems())
            {
                MediaData data = new MediaData();
                data.populateFrom(item);
                mediaList.add(data);
            }

            // On success maxId is replaced by the next cursor, so the listener gets the value to
            // pass back for the following page.
            maxId = results.getNext_max_id();

        } catch (IOException e) {
            e.printStackTrace();
            // 632 marks a network failure and 477 below marks success. onPostExecute checks only
            // for 477.
            return 632;
        }
        return 477;
    }

    @Override
    public void onPostExecute(Integer response)
    {
        // Code 477 goes to onMediaLoaded. Any other code goes to onFeedError, always with code 2.
        if(response == 477)
            listener.onMediaLoaded(this.mediaList,this.maxId);
        else
            listener.onFeedError(2);
    }

    public void setTagAndCursor(HashTagData tag,String maxId)
    {
        this.tag = tag;
        this.maxId = maxId;
    }

    public void setListener(FeedSearchListener listener)
    {
        this.listener = listener;
    }

    public interface FeedSearchListener
    {
        public void onFeedError(int code);
        public void onMediaLoaded(ArrayList<MediaData> mediaList,String cursor);
    }
}
