/*
 * Merges an unread list into its read counterpart in the background. The unread followers are
 * placed before those already stored, the merged list replaces the read file, and the unread file
 * of type plus 15 is deleted only after that write succeeds. Nothing is reported back to the
 * caller.
 */
package app.social;

import android.app.Activity;
import android.os.AsyncTask;

import app.analysis.StoragePaths;
import flutter.android.model.FollowerData;

import java.io.File;
import java.util.ArrayList;

/**
 * Marks an unread list as read once it has been shown: its followers go to the front of the
 * account's list of that type (5 gained, 6 lost, 7 new following, 8 unfollowed) and the unread
 * list (20 to 23) is deleted.
 */
public class FollowerSaveTask extends AsyncTask<Void, Void, Void> {

    private Activity activity;
    private String userId;
    private int type;
    private ArrayList<FollowerData> unread;

    public FollowerSaveTask(Activity activity, String userId, int type, ArrayList<FollowerData> unread) {
        this.activity = activity;
        this.userId = userId;
        this.type = type;
        this.unread = unread;
    }

    @Override
    public Void doInBackground(Void... voids) {
        // A null or empty unread list leaves both files untouched.
        if (unread == null || unread.size() == 0) return null;
        File file = StoragePaths.activityListFile(activity, type, userId, true);
        if (file == null) return null;
        ArrayList<FollowerData> read = FollowerXml.readFollowers(file);
        ArrayList<FollowerData> followers = new ArrayList<>(unread);
        if (read != null) followers.addAll(read);
        if (FollowerXml.writeFollowers(file, followers, false)) {
            // type + 15 maps a read type to its unread one, e.g. 5 to 20; deleting only after a
            // successful write means the followers stay in the unread file if the write fails.
            File unreadFile = StoragePaths.activityListFile(activity, type + 15, userId, false);
            if (unreadFile != null) unreadFile.delete();
        }
        return null;
    }
}
