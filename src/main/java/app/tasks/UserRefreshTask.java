/*
 * Builds a fresh UserData from the server's profile for one user, using that user's own ApiClient
 * for every request. If the user is not active, it first asks for the current user and stores the
 * returned username in the email field. It then looks up that username and copies the profile into
 * a new UserData, keeping the old api, ids and flags. onPostExecute gives the listener either the
 * new data or the old data with a reason.
 */
package app.tasks;

import android.os.AsyncTask;

import flutter.android.model.UserData;
import flutter.android.utils.Logger;
import flutter.instagram4android.requests.payload.InstagramCurrentUserResult;
import flutter.instagram4android.requests.payload.InstagramSearchUsernameResult;

import java.io.IOException;

import app.api.request.CurrentUserRequest;
import app.api.request.UsernameInfoRequest;

/**
 * Re-reads a user's profile through the ApiClient stored as its api and builds a fresh
 * UserData. It returns 477 on success, 996 for status "fail", 632 for no response, and 123 for any
 * other status or a missing user.
 */
public class UserRefreshTask extends AsyncTask<Void, Void, Integer> {

    private UserRefreshListener listener;
    private UserData user, refreshedUser;
    public boolean finished = false;

    public UserRefreshTask(UserData data) {
        Logger.log("REFRESH", "RequestUserDataTask = " + data.getEmail());
        Logger.log("USERNAME", data.getEmail());
        user = data;
    }

    @Override
    public Integer doInBackground(Void... voids) {

        InstagramCurrentUserResult responseCheckUsername = null;
        InstagramSearchUsernameResult responseRefreshUser = null;

        // Get actual username
        if (user == null || !user.isActive()) {
            Logger.log("CORRECT_USERNAME", "GETTING");
            if (user == null) {
                Logger.log("OLDUSER", "NULL");
            }
            try {
                responseCheckUsername = user.getApi().execute(new CurrentUserRequest());
            } catch (IOException e) {
                e.printStackTrace();
            }

            if (responseCheckUsername == null) {
                return 632;
            }

            // A failed request leaves the response null and gives 632, and "fail" gives 996. Any
            // other status, or "ok" with no user, keeps the stored email and goes on.
            if (responseCheckUsername.getStatus() != null && responseCheckUsername.getStatus().equals("fail")) {
                return 996;
            }

            if (responseCheckUsername.getStatus() != null && responseCheckUsername.getStatus().equals("ok")) {
                if (responseCheckUsername.getUser() != null) {
                    user.setEmail(responseCheckUsername.getUser().getUsername());
                }
            }
        } else {
            Logger.log("CORRECT_USERNAME", "ALREADY CORRECT");
        }

        Logger.log("STRING_BEFORE", "-------------------- " + user.getEmail());
        try {
            // The lookup uses the email field, which holds the username.
            responseRefreshUser = user.getApi().execute(new UsernameInfoRequest(user.getEmail()));
        } catch (IOException e) {
            e.printStackTrace();
        }

        Logger.log("STRING_BEFORE", "-----------1");

        if (responseRefreshUser == null) {
            return 632;
        }

        Logger.log("STRING_BEFORE", "-----------2");

        if (responseRefreshUser.getStatus() != null && responseRefreshUser.getStatus().equals("fail")) {
            return 996;
        }

        Logger.log("STRING_BEFORE", "-----------3");

        // A null status with a user present counts as success. "ok" with no user, or any status
        // other than "ok" and "fail", gives 123.
        if ((responseRefreshUser.getStatus() != null && !responseRefreshUser.getStatus().equals("ok")) || responseRefreshUser.getUser() == null) {
            return 123;
        }

        Logger.log("STRING_BEFORE", "-----------4");

        refreshedUser = new UserData();
        // Profile values fill the fields as they stand: email gets the username, website the full
        // name, externalUrl the picture URL, category the media count, fullName the follower
        // count, profilePicUrl the following count and username the numeric pk. The feed and
        // follower tasks read these back as totals and as the id to request.
        refreshedUser.setEmail(responseRefreshUser.getUser().getUsername());
        refreshedUser.setWebsite(responseRefreshUser.getUser().getFull_name());
        refreshedUser.setBiography(responseRefreshUser.getUser().getBiography());
        refreshedUser.setExternalUrl(responseRefreshUser.getUser().getProfile_pic_url());
        refreshedUser.setCategory(responseRefreshUser.getUser().getMedia_count() + "");
        refreshedUser.setFullName(responseRefreshUser.getUser().getFollower_count() + "");
        refreshedUser.setProfilePicUrl(responseRefreshUser.getUser().getFollowing_count() + "");
        refreshedUser.setUsername(responseRefreshUser.getUser().getPk() + "");
        // The user id comes from the client, not from the response, and favorite, blocked and
        // notified carry over from the old data.
        refreshedUser.setUserId(user.getApi().getUserId());
        refreshedUser.setApi(user.getApi());
        refreshedUser.setFavorite(user.isFavorite());
        refreshedUser.setBlocked(user.isBlocked());
        refreshedUser.setNotified(user.isNotified());

        Logger.log("STRING_BEFORE", "-----------5");

        return 477;
    }

    @Override
    public void onPostExecute(Integer result) {
        // Set for every result, not just success.
        finished = true;
        Logger.log("onPostExecute intValue ", result + "");
        if (result == 477) {
            listener.onRefreshed(refreshedUser);
        } else if (result == 996){
            // Only 477 passes the new data; every other result passes the old user. 632 gives "No
            // Data", while 123 or any other code gives "Unknown".
            listener.onAuthFailed(user);
        } else if (result == 632){
            listener.onRefreshFailed(user, "No Data");
        } else {
            listener.onRefreshFailed(user, "Unknown");
        }
    }

    public void setListener(UserRefreshListener listener) {
        this.listener = listener;
    }

    public interface UserRefreshListener {
        void onRefreshed(UserData data);
        void onAuthFailed(UserData oldData);
        void onRefreshFailed(UserData data, String msg);
    }

}
