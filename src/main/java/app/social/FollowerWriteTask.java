/*
 * Overwrites one stored follower list in the background and reports no result; the constructor
 * copies the list, so the caller may change its own list once the task has been created.
 */
package app.social;

import android.app.Activity;
import android.os.AsyncTask;

import app.analysis.StoragePaths;
import flutter.android.model.FollowerData;

import java.io.File;
import java.util.ArrayList;

/**
 * Replaces the account's list of the given type (StoragePaths.activityListFile) with followers.
 */
public class FollowerWriteTask extends AsyncTask<Void, Void, Void> {

    private Activity activity;
    private int type;
    private String userId;
    private ArrayList<FollowerData> followers;

    public FollowerWriteTask(Activity activity, int type, String userId, ArrayList<FollowerData> followers) {
        this.activity = activity;
        this.type = type;
        this.userId = userId;
        this.followers = new ArrayList<>(followers);
    }

    @Override
    public Void doInBackground(Void... voids) {
        // With true, StoragePaths is asked for the file to write; a null file skips the write
        // silently.
        File file = StoragePaths.activityListFile(activity, type, userId, true);
        if (file != null) {
            FollowerXml.writeFollowers(file, followers, false);
        }
        return null;
    }
}
