/*
 * Pages through the followers or following list of one user in the background, turning each
 * returned summary into a FollowerData and publishing progress after each page. followType picks
 * the request: 32 uses FollowersRequest and anything else uses FollowingRequest, with the user's
 * username parsed as a long id. setFollowType must run before execute because it creates the list
 * and sets the total. The listener, progress bar and count view must also be set, as the
 * main-thread callbacks use them without null checks. Cancellation through setCancelled is checked
 * only between pages.
 */
package app.tasks;

import android.os.AsyncTask;
import android.widget.TextView;

import flutter.android.model.FollowerData;
import flutter.android.model.UserData;
import flutter.android.utils.Logger;
import flutter.android.view.CircleProgressBar;
import flutter.instagram4android.requests.payload.InstagramGetUserFollowersResult;
import flutter.instagram4android.requests.payload.InstagramUserSummary;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.api.ApiClient;
import app.api.request.FollowersRequest;
import app.api.request.FollowingRequest;

public class FollowerRequestTask extends AsyncTask<Void, Void, Integer> {

    private FollowerListener listener;
    private UserData user;
    private ApiClient client;
    private int followType;
    private ArrayList<FollowerData> followers;
    private String totalCount;
    /**
     * Volatile because setCancelled is called from the main thread while doInBackground reads it
     * on the worker thread.
     */
    private volatile boolean cancelled = false;
    public boolean finished = false;
    CircleProgressBar progressBar;
    TextView countView;

    public FollowerRequestTask(UserData userData, ApiClient client) {
        this.user = userData;
        this.client = client;
    }

    @Override
    public Integer doInBackground(Void... voids) {

        String nextMaxId = null;
        int retryCount = 0;

        do {
            // "RESET" is a marker that stays non-null so a retry of the first page survives the
            // loop condition. It is turned back into null here before the request goes out.
            if (nextMaxId != null && nextMaxId.equals("RESET")) {
                nextMaxId = null;
            }

            try {

                InstagramGetUserFollowersResult response;

                if (followType == 32) {
                    response = client.execute(new FollowersRequest(Long.parseLong(user.getUsername()), nextMaxId));
                } else {
                    response = client.execute(new FollowingRequest(Long.parseLong(user.getUsername()), nextMaxId));
                }

                List<InstagramUserSummary> matches = response.getUsers();

                //RETRY ON EMPTY RESPONSE
                if (matches == null){
                    // retryCount is never reset, so the five retries are shared by all pages of
                    // one run. On the sixth null list the page is taken as empty and paging moves
                    // on with the response's next id. A retry's continue jumps straight to the
                    // loop condition and skips publishProgress.
                    Thread.sleep(2000);
                    retryCount++;
                    if (retryCount <= 5) {
                        //Restore current state and try again, up to 5 retries
                        nextMaxId = nextMaxId != null ? nextMaxId : "RESET";
                        continue;
                    }
                }
                // RETRY END

                if (matches != null && matches.size() > 0) {
                    for(InstagramUserSummary instagramUserSummary : matches) {

                        FollowerData item = new FollowerData();
                        item.setUserId(instagramUserSummary.getPk() + "");
                        item.setUsername(instagramUserSummary.getUsername());
                        item.setFullName(instagramUserSummary.getFull_name());
                        item.setProfilePicUrl(instagramUserSummary.getProfile_pic_url());
                        followers.add(item);
                    }
                }

                nextMaxId = response.getNext_max_id();

            } catch (IOException e) {
                // A failed request ends the task with an error, on whichever page it happens.
                e.printStackTrace();
                return 632;
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            // Runs onProgressUpdate on the main thread, which shows the count so far against
            // totalCount.
            publishProgress();

        } while (nextMaxId != null && !cancelled);

        if (cancelled) {
            return 574;
        } else {
            return 477;
        }
    }

    @Override
    public void onPostExecute(Integer result) {
        if (result == 477) {
            Logger.log("RequestFollowerTask", (followType == 32 ? "Follower" : "Following") + " size = " + followers.size());
            finished = true;
            listener.onFollowersLoaded(followType, followers);
        } else if (result == 574){
            // A cancelled run only logs, and the listener gets no callback.
            Logger.log("RequestFollowerTask", "Canceling RequestFollowerTask = " + followType);
        } else {
            listener.onFollowersError(result);
        }
    }

    @Override
    public void onProgressUpdate(Void... values) {
        countView.setText(followers.size() + " / " + totalCount);
        progressBar.setProgress(followers.size());
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }

    public void setListener(FollowerListener listener) {
        this.listener = listener;
    }

    public void setProgressBar(CircleProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    public void setFollowType(int type) {
        this.followType = type;
        followers = new ArrayList<>();

        // For type 32 the total is read from the user's full name, and for 12 from the profile
        // picture URL. UserRefreshTask stores the follower and following counts in those two
        // fields.
        if (followType == 32) {
            totalCount = user.getFullName();
        } else if (followType == 12){
            totalCount = user.getProfilePicUrl();
        }
    }

    public void setCountView(TextView countView) {
        this.countView = countView;
    }

    public interface FollowerListener {
        void onFollowersLoaded(int followType, ArrayList<FollowerData> data);
        void onFollowersError(int errorCode);
    }

}
