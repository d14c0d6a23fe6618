/*
 * Runs UserStorage.removeUserData with the given users and context on a background thread. There
 * is no result and no callback to the caller.
 */
package app.tasks;

import android.content.Context;
import android.os.AsyncTask;

import flutter.android.model.UserData;
import flutter.android.utils.UserStorage;

import java.util.ArrayList;

public class SaveUsersTask extends AsyncTask<Void, Void, Void> {

    Context context;
    ArrayList<UserData> users;

    public SaveUsersTask(ArrayList<UserData> users, Context context) {
        this.context = context;
        this.users = users;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        UserStorage.removeUserData(users, context);
        return null;
    }

}
