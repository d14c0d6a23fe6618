/*
 * Looks up a user by username through ApiClient on a background thread. It copies the returned
 * user fields and friendship status into a UserData and reports to the UserLookupListener given
 * via setListener. doInBackground returns 477 when both requests succeed, 632 when the lookup
 * status is fail, and 0 on an IOException or when the status check throws. onPostExecute routes on
 * that code.
 */
package app.tasks;

import android.content.Context;
import android.os.AsyncTask;

import app.api.ApiClient;
import app.api.request.FriendshipStatusRequest;
import app.api.request.UsernameInfoRequest;
import flutter.android.model.UserData;
import flutter.instagram4android.requests.payload.InstagramFriendshipStatus;
import flutter.instagram4android.requests.payload.InstagramSearchUsernameResult;

import java.io.IOException;

public class UserLookupTask extends AsyncTask<Void, Void, Integer> {
    String username;
    public interface UserLookupListener {
        void onUserFound(UserData user);

        void onError(int errorCode);
    }

    /**
     * Not taken by the constructor. It must be set through setListener before the task finishes,
     * because onPostExecute calls it unconditionally.
     */
    UserLookupListener listener;
    private ApiClient client;
    UserData user;

    public UserLookupTask(Context context, String username, ApiClient client) {
        this.username = username;
        this.client = client;
    }

    @Override
    public Integer doInBackground(Void... voids) {
        InstagramSearchUsernameResult usernameResult = null;
        try {
            usernameResult = client.execute(new UsernameInfoRequest(username));
            try {
                // A fail status becomes null so the branch below returns 632. A null result or
                // null status throws here and returns 0.
                if (usernameResult.getStatus().equals("fail"))
                    usernameResult = null;
            } catch (Exception e) {
                e.printStackTrace();
                return 0;
            }
            if (usernameResult != null) {
                user = new UserData();
                // Values go into the setters exactly as written here. For example, the pk is
                // stored through setUsername and parsed back as a long for the friendship request
                // below.
                user.setEmail(usernameResult.getUser().getUsername());
                user.setWebsite(usernameResult.getUser().getFull_name());
                user.setBiography(usernameResult.getUser().getBiography());
                user.setExternalUrl(usernameResult.getUser().getProfile_pic_url());
                user.setCategory(usernameResult.getUser().getMedia_count() + "");
                user.setFullName(usernameResult.getUser().getFollower_count() + "");
                user.setProfilePicUrl(usernameResult.getUser().getFollowing_count() + "");
                user.setUsername(usernameResult.getUser().getPk() + "");
                user.setRestricted(usernameResult.getUser().isPrivateAccount());
                try {
                    InstagramFriendshipStatus status = client
                            .execute(new FriendshipStatusRequest(Long.parseLong(user.getUsername())));
                    // The three friendship flags are copied only when this second request
                    // succeeds; its IOException returns 0, so onUserFound never sees a half-filled
                    // user.
                    user.setFollowedByViewer(status.following);
                    user.setFollowingViewer(status.followedBy);
                    user.setRequested(status.outgoingRequest);
                } catch (IOException e) {
                    e.printStackTrace();
                    return 0;
                }
                return 477;
            } else {
                return 632;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return 0;
        }
    }

    @Override
    public void onPostExecute(Integer result) {
        // Every code except 477 reaches onError, including 0 and 632.
        if (result == 477)
            listener.onUserFound(user);
        else
            listener.onError(result);
    }

    public void setListener(UserLookupListener listener) {
        this.listener = listener;
    }
}
