/*
 * Pages through a user's feed in the background, turning each feed item into a MediaData and
 * publishing progress after each page. At the end it reports the full list, a cancellation or an
 * error code to the listener. The user's username is parsed as a long id for the request. The
 * listener, progress bar and count view must be set before execute, since the main-thread
 * callbacks use them without null checks.
 */
package app.tasks;

import android.os.AsyncTask;
import android.widget.TextView;

import flutter.android.model.MediaData;
import flutter.android.model.UserData;
import flutter.android.utils.Logger;
import flutter.android.view.CircleProgressBar;
import flutter.instagram4android.requests.payload.InstagramFeedItem;
import flutter.instagram4android.requests.payload.InstagramFeedResult;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.api.ApiClient;
import app.api.request.UserFeedRequest;

public class MediaRequestTask extends AsyncTask<Void, Void, Integer> {

    private MediaListener listener;
    private UserData user;
    private ArrayList<MediaData> media;
    private ApiClient client;
    private volatile boolean cancelled = false;
    public boolean finished = false;
    CircleProgressBar progressBar;
    TextView countView;

    public MediaRequestTask(UserData userData, ApiClient client) {
        media = new ArrayList<>();
        this.user = userData;
        this.client = client;
    }

    @Override
    public Integer doInBackground(Void... voids) {

        String nextMaxId = null;
        int retryCount = 0;

        do {
            if (nextMaxId != null && nextMaxId.equals("RESET")) {
                nextMaxId = null;
            }

            try {

                InstagramFeedResult response = client.execute(new UserFeedRequest(Long.parseLong(user.getUsername()), nextMaxId, 0));
                List<InstagramFeedItem> items = response.getItems();

                //RETRY ON EMPTY RESPONSE
                if (items == null){
                    // On a null list the task waits 2 s and retries the same page, with a retry
                    // count shared by all pages. continue jumps to the loop condition, which is
                    // why a first page is retried as "RESET" rather than null, and it skips
                    // publishProgress.
                    Thread.sleep(2000);
                    retryCount++;
                    if (retryCount <= 5) {
                        //Restore current state and try again, up to 5 retries
                        nextMaxId = nextMaxId != null ? nextMaxId : "RESET";
                        continue;
                    }
                }
                // RETRY END

                if (items != null && items.size() > 0) {
                    for (InstagramFeedItem i : items) {
                        MediaData item = new MediaData();
                        item.populateFrom(i);
                        media.add(item);
                    }
                }

                nextMaxId = response.getNext_max_id();

            } catch (IOException e) {
                e.printStackTrace();
                return 632;
            } catch (InterruptedException e) {
                // An interrupted sleep leaves nextMaxId unchanged. A later page is then requested
                // again, while on the first page the loop ends as if paging were done.
                e.printStackTrace();
            }

            publishProgress();

        } while (nextMaxId != null && !cancelled);

        // Cancellation is seen only after a page has completed.
        if (cancelled) {
            return 574;
        } else {
            return 477;
        }
    }

    @Override
    public void onPostExecute(Integer result) {

        if (result == 477) {
            finished = true;
            listener.onMediaLoaded(media);
        } else if (result == 574){
            Logger.log("RequestMediaDataTask", "Canceling RequestMediaTask");
            // Unlike the follower and liked-media tasks, a cancelled run here tells the listener
            // through onCancelled.
            listener.onCancelled();
        } else {
            listener.onError(result);
        }
    }

    @Override
    public void onProgressUpdate(Void... values) {
        listener.onLoadProgress();
        int currentCount = media.size();
        // The total is read from the user's category, where UserRefreshTask stores the media
        // count.
        String totalCount = user.getCategory();
        countView.setText(currentCount + " / " + totalCount);
        progressBar.setProgress(media.size());
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }

    public void setListener(MediaListener listener) {
        this.listener = listener;
    }

    public void setProgressBar(CircleProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    public void setCountView(TextView countView) {
        this.countView = countView;
    }

    public interface MediaListener {
        void onMediaLoaded(ArrayList<MediaData> data);
        void onLoadProgress();
        void onError(int errorCode);
        void onCancelled();
    }

}
