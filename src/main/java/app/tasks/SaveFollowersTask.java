/*
 * Writes a follower list to a file through FollowerXml.writeFollowers on a background thread,
 * passing the overwrite flag through. It returns no result and reports nothing to its caller.
 */
package app.tasks;

import android.os.AsyncTask;

import flutter.android.model.FollowerData;

import java.io.File;
import java.util.ArrayList;

import app.social.FollowerXml;

public class SaveFollowersTask extends AsyncTask<Void, Void, Void> {

    private File file;
    private ArrayList<FollowerData> followers;
    private boolean overwrite;

    public SaveFollowersTask(File file, ArrayList<FollowerData> followers, boolean overwrite) {
        this.file = file;
        this.followers = followers;
        this.overwrite = overwrite;
    }

    @Override
    public Void doInBackground(Void... voids) {
        FollowerXml.writeFollowers(file, followers, overwrite);
        return null;
    }
}
