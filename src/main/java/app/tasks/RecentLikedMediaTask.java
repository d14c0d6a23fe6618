/*
 * Pages through the feed of media liked by the client's own account, stopping once more than 100
 * items are collected, and hands the first 100 to the listener. Each page's items become
 * MediaData. Null pages are retried up to five times in all, using the "RESET" marker for a first
 * page, and progress is shown against a fixed 100. The listener, progress bar and count view must
 * be set before execute.
 */
package app.tasks;

import android.os.AsyncTask;
import android.widget.TextView;

import flutter.android.model.MediaData;
import flutter.android.utils.Logger;
import flutter.android.view.CircleProgressBar;
import flutter.instagram4android.requests.payload.InstagramFeedItem;
import flutter.instagram4android.requests.payload.InstagramFeedResult;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.api.ApiClient;
import app.api.request.LikedFeedRequest;

public class RecentLikedMediaTask extends AsyncTask<Void, Void, Integer> {

    private RecentMediaListener listener;
    private ArrayList<MediaData> media;
    private ApiClient client;
    private volatile boolean cancelled = false;
    public boolean finished = false;
    CircleProgressBar progressBar;
    TextView countView;

    public RecentLikedMediaTask(ApiClient client) {
        media = new ArrayList<>();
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
                InstagramFeedResult response = client.execute(new LikedFeedRequest(nextMaxId));
                List<InstagramFeedItem> items = response.getItems();

                //RETRY ON EMPTY RESPONSE
                if (items == null){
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

                // The break leaves before publishProgress and before the cancel check in the loop
                // condition, but a cancellation set by then is still reported below.
                if (media.size() > 100) {
                    break;
                }

            } catch (IOException e) {
                e.printStackTrace();
                return 632;
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            publishProgress();

        } while (nextMaxId != null && !cancelled);

        if (cancelled) {
            return 574;
        } else {
            // Keep only the first 100 media
            if (media.size() > 100) {
                // Example: pages of 60 and 58 items stop the loop at 118. Clearing from index 100
                // to 118 leaves the first 100 in feed order, and the extra publishProgress shows
                // the trimmed count.
                media.subList(100, media.size()).clear();
                publishProgress();
            }
            return 477;
        }
    }

    @Override
    public void onPostExecute(Integer result) {

        if (result == 477) {
            finished = true;
            listener.onLikedMediaLoaded(media);
        } else if (result == 574){
            // A cancelled run only logs, and the listener gets no callback.
            Logger.log("RecentLikedMediaTask", "Canceling RequestRecentLikedMediaTask");
        } else {
            listener.onLikedMediaError(result);
        }
    }

    @Override
    public void onProgressUpdate(Void... values) {

        // Counts of 100 and up are shown as 100 / 100.
        if (media.size() < 100) {
            countView.setText(media.size() + " / 100");
            progressBar.setProgress(media.size());
        } else {
            countView.setText("100 / 100");
            progressBar.setProgress(100);
        }
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }

    public void setListener(RecentMediaListener listener) {
        this.listener = listener;
    }

    public void setProgressBar(CircleProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    public void setCountView(TextView countView) {
        this.countView = countView;
    }

    public interface RecentMediaListener {
        void onLikedMediaLoaded(ArrayList<MediaData> data);
        void onLikedMediaError(int errorCode);
    }

}
