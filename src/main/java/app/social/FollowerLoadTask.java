/*
 * Loads one stored follower list off the main thread: doInBackground gets the file from
 * StoragePaths and parses it with FollowerXml, then onPostExecute passes the type and the list to
 * the callback on the main thread.
 */
package app.social;

import android.content.Context;
import android.os.AsyncTask;

import app.analysis.StoragePaths;
import flutter.android.model.FollowerData;

import java.io.File;
import java.util.ArrayList;

/**
 * Reads one of an account's lists (StoragePaths.activityListFile), e.g. the unread ones: 20
 * gained, 21 lost, 22 new following, 23 unfollowed; the callback gets null when the list was never
 * written.
 */
public class FollowerLoadTask extends AsyncTask<Void, Void, ArrayList<FollowerData>> {

    public interface FollowersCallback {
        void onFollowersLoaded(int type, ArrayList<FollowerData> followers);
    }

    private Context context;
    private int type;
    private String userId;
    private FollowersCallback callback;

    public FollowerLoadTask(Context context, int type, String userId, FollowersCallback callback) {
        this.context = context;
        this.type = type;
        this.userId = userId;
        this.callback = callback;
    }

    @Override
    public ArrayList<FollowerData> doInBackground(Void... voids) {
        // When StoragePaths returns null for false, the read is skipped and the callback gets
        // null, just as it does when FollowerXml can't parse the file.
        File file = StoragePaths.activityListFile(context, type, userId, false);
        return file == null ? null : FollowerXml.readFollowers(file);
    }

    @Override
    public void onPostExecute(ArrayList<FollowerData> followers) {
        callback.onFollowersLoaded(type, followers);
    }
}
