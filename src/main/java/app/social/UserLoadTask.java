/*
 * Loads saved accounts with UserStorage.loadUserData on a background thread and delivers the list
 * to the callback on the main thread in onPostExecute. As with any AsyncTask, each instance runs
 * only once.
 */
package app.social;

import android.content.Context;
import android.os.AsyncTask;

import flutter.android.model.UserData;
import flutter.android.utils.UserStorage;

import java.util.ArrayList;

/**
 * Reads the saved accounts off the main thread and hands them to the callback, null when none is
 * saved.
 */
public class UserLoadTask extends AsyncTask<Void, Void, ArrayList<UserData>> {

    public interface UsersCallback {
        void onUsersLoaded(ArrayList<UserData> users);
    }

    private Context context;
    private UsersCallback callback;

    public UserLoadTask(Context context, UsersCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public ArrayList<UserData> doInBackground(Void... voids) {
        return UserStorage.loadUserData(context);
    }

    @Override
    public void onPostExecute(ArrayList<UserData> users) {
        callback.onUsersLoaded(users);
    }
}
