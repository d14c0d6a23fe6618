/*
 * Runs UserStorage.saveUserData with the given account and commit flag on a background thread; it
 * reports nothing back, so callers can't tell when or whether the save finished.
 */
package app.social;

import android.content.Context;
import android.os.AsyncTask;

import flutter.android.model.UserData;
import flutter.android.utils.UserStorage;

/**
 * Adds or updates one saved account off the main thread; commit also updates its counts and
 * picture (UserStorage.saveUserData).
 */
public class UserSaveTask extends AsyncTask<Void, Void, Void> {

    private Context context;
    private UserData user;
    private boolean commit;

    public UserSaveTask(Context context, UserData user, boolean commit) {
        this.context = context;
        this.user = user;
        this.commit = commit;
    }

    @Override
    public Void doInBackground(Void... voids) {
        UserStorage.saveUserData(context, user, commit);
        return null;
    }
}
