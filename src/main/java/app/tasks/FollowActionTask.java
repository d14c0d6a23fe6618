/*
 * Follows or unfollows one user on a background thread and reports the outcome on the main thread.
 * doInBackground builds a FollowRequest or an UnfollowRequest from actionType, sends it through
 * the given ApiClient and reduces the answer to the code 477 or 632. onPostExecute maps 477 to
 * onSuccess and every other code to onFailure. setListener must be called before execute, because
 * the listener is called without a null check.
 */
package app.tasks;

import android.content.Context;
import android.os.AsyncTask;

import flutter.instagram4android.requests.payload.StatusResult;

import java.io.IOException;

import app.api.ApiClient;
import app.api.request.FollowRequest;
import app.api.request.UnfollowRequest;

/**
 * Sends one follow or unfollow request for a user id and reports success only when the response
 * status is "ok".
 */
public class FollowActionTask extends AsyncTask<Void, Void, Integer> {

    /**
     * Package-private, and set only through setListener.
     */
    FollowActionListener listener;
    private String userId;
    private int actionType;
    private ApiClient client;

    public FollowActionTask(Context context, int actionType, String userId, ApiClient client) {
        this.userId = userId;
        this.actionType = actionType;
        this.client = client;
    }

    @Override
    public Integer doInBackground(Void... voids) {

        StatusResult result = null;

        // 889 selects a follow request. Any other actionType sends an unfollow request for the same
        // id.
        if (actionType == 889) {
            try {
                // userId must parse as a decimal long. parseLong throws NumberFormatException
                // otherwise, and only IOException is caught here.
                result = client.execute(new FollowRequest(Long.parseLong(userId)));
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            try {
                // The same parsing rule applies here: a non-numeric userId throws out of
                // doInBackground.
                result = client.execute(new UnfollowRequest(Long.parseLong(userId)));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // A request that threw leaves result null, so both IOException and a non-"ok" status end
        // in onFailure.
        if (result != null && result.getStatus().equals("ok")) {
            return 477;
        } else {
            return 632;
        }
    }

    @Override
    public void onPostExecute(Integer result) {

        // Unboxing compares values, so 477 from doInBackground always takes the success branch.
        if (result == 477) {
            listener.onSuccess();
        } else {
            listener.onFailure();
        }
    }

    public void setListener(FollowActionListener listener) {
        this.listener = listener;
    }

    public interface FollowActionListener {
        void onSuccess();
        void onFailure();
    }
}
