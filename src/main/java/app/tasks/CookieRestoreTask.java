/*
 * Restores a saved login for an ApiClient in the background. It loads the cookies stored under the
 * client's user id, puts them into the client, syncs them, and then checks whether the client
 * counts as logged in. On success the user gets the client's email and the client itself.
 * onPostExecute reports the outcome on the main thread, so setListener must be called before
 * execute, since the listener is used without a null check.
 */
package app.tasks;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;

import flutter.android.model.UserData;
import flutter.android.utils.UserStorage;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;

import app.api.ApiClient;
import okhttp3.Cookie;

public class CookieRestoreTask extends AsyncTask<Void, Void, Integer> {

    private CookieRestoreListener listener;
    private Context context;
    private UserData user;
    private Intent nextIntent;
    private Bundle nextExtras;
    private boolean launchNext = false;
    private ApiClient client;

    public CookieRestoreTask(Context context, UserData user, ApiClient client) {
        this.context = context;
        this.client = client;
        this.user = user;
    }

    @Override
    public Integer doInBackground(Void... voids) {
        // The storage key is the client's user id as a string. No saved cookies gives result 12,
        // which reaches onRestoreFailed.
        ArrayList<Cookie> savedCookies = UserStorage.loadCookies(context, client.getUserId() + "");

        if (savedCookies == null) {
            return 12;
        }

        try {
            // Put the saved cookies straight into the client's private cookie map
            Field cookieField = ApiClient.class.getDeclaredField("b");
            cookieField.setAccessible(true);
            // Cookies are keyed by name, so a saved cookie replaces any cookie of the same name
            // already held there.
            HashMap<String, Cookie> cookieStore = (HashMap<String, Cookie>) cookieField.get(client);
            for (Cookie cookie : savedCookies) {
                cookieStore.put(cookie.name(), cookie);
            }
            client.syncCookies();

        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        if (client.isLoggedIn()) {
            user.setEmail(client.getEmail());
            // The user keeps this client; UserRefreshTask later sends its requests through getApi().
            user.setApi(client);
            return 62;
        } else {
            return 87;
        }
    }

    @Override
    public void onPostExecute(Integer result) {
        // Only 62 counts as success, and launchNext picks between the plain callback and the one
        // carrying nextIntent and nextExtras. Codes 12 and 87 both go to onRestoreFailed with the
        // code.
        if (result == 62 && !launchNext) {
            listener.onRestored(user);
        } else if (result == 62 && launchNext) {
            listener.onRestoredWithIntent(user, nextIntent, nextExtras);
        } else {
            listener.onRestoreFailed(user, result);
        }
    }


    public void setListener(CookieRestoreListener listener) {
        this.listener = listener;
    }

    public interface CookieRestoreListener {
        void onRestored(UserData data);
        void onRestoredWithIntent(UserData data, Intent nextIntent, Bundle nextExtras);
        void onRestoreFailed(UserData data, int errorCode);
    }
}
