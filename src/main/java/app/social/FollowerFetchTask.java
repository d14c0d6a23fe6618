/*
 * Wraps FollowerLoadTask and adapts its FollowersCallback to FetchCallback, passing the type and
 * list through unchanged; the file is read in the background and the callback runs on the main
 * thread.
 */
package app.social;

import android.content.Context;

import flutter.android.model.FollowerData;

import java.util.ArrayList;

/**
 * Reads the followers (type 1) or following (type 2) stored for an account at its last analysis;
 * the callback gets null when none is stored.
 */
public class FollowerFetchTask extends FollowerLoadTask {

    public interface FetchCallback {
        void onStoredFollowersLoaded(int type, ArrayList<FollowerData> followers);
    }

    public FollowerFetchTask(Context context, String userId, int type, final FetchCallback callback) {
        // The parent takes type before userId, which is the reverse of this constructor's order.
        super(context, type, userId, new FollowersCallback() {
            @Override
            public void onFollowersLoaded(int type, ArrayList<FollowerData> followers) {
                callback.onStoredFollowersLoaded(type, followers);
            }
        });
    }
}
