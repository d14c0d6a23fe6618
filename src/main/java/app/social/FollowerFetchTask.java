package app.social;

import android.content.Context;
import android.os.AsyncTask;

import app.analysis.StoragePaths;
import flutter.android.model.FollowerData;

import java.io.File;
import java.util.ArrayList;

/**
 * Reads the followers (type 1) or following (type 2) stored for an account at its last analysis;
 * the callback gets null when none is stored.
 */
public class FollowerFetchTask extends AsyncTask<Void, Void, ArrayList<FollowerData>> {

    public interface FetchCallback {
        void onFollowersLoaded2(int type, ArrayList<FollowerData> followers);
    }

    private Context context;
    private String userId;
    private int type;
    private FetchCallback callback;

    public FollowerFetchTask(Context context, String userId, int type, FetchCallback callback) {
        this.context = context;
        this.userId = userId;
        this.type = type;
        this.callback = callback;
    }

    @Override
    public ArrayList<FollowerData> doInBackground(Void... voids) {
        File file = StoragePaths.activityListFile(context, type, userId, false);
        return file == null ? null : FollowerXml.readFollowers(file);
    }

    @Override
    public void onPostExecute(ArrayList<FollowerData> followers) {
        callback.onFollowersLoaded2(type, followers);
    }
}
