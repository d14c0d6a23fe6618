/*
 * Runs a user search on a background thread, retrying after failures, and turns each hit into a
 * FollowerData. It reports the list with its query to a listener on the UI thread, so setListener
 * must be called before execute. setCancelled(true) stops only the callback, not the request.
 */
package app.tasks;

import android.os.AsyncTask;

import app.api.ApiClient;
import app.api.request.UserSearchRequest;
import flutter.android.model.FollowerData;
import flutter.instagram4android.requests.payload.InstagramSearchUsersResultUser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class UserSearchTask extends AsyncTask<String,Void,Integer>
{
    private String query;
    private ApiClient api;

    public interface UserSearchListener
    {
        public void onUserSearchError(int code);
        public void onFollowersLoaded(ArrayList<FollowerData> followerDataList,String query);
    }

    private UserSearchListener listener;
    private ArrayList<FollowerData> followers;
    /**
     * This is read only in onPostExecute, so it does not stop the retry loop.
     */
    private boolean cancelled = false;

    public UserSearchTask(String query,ApiClient api)
    {
        this.query = query;
        this.api = api;
    }

    public void setCancelled(boolean state)
    {
        cancelled = state;
    }

    @Override
    public Integer doInBackground(String... params)
    {
        List<InstagramSearchUsersResultUser> userList = null;

        // Retries the search until a user list arrives, at most six failed attempts
        int failureCount = 0;
        // failureCount starts at 0 and the loop continues while it is 5 or less, so it ends once
        // it reaches 6. An InterruptedException leaves the count unchanged and the loop tries
        // again.
        do
        {
            try
            {
                userList = api.execute(new UserSearchRequest(query)).getUsers();
                if(userList == null)
                {
                    ++failureCount;
                    // A null list counts as a failure and waits 500 ms before retrying. An
                    // IOException also counts, but the retry follows at once.
                    Thread.sleep(500);
                }
                if(userList != null)
                    break;
            } catch (IOException e)
            {
                e.printStackTrace();
                ++failureCount;
            } catch (InterruptedException e)
            {
                e.printStackTrace();
            }
        }while(failureCount <= 5);


        // After six failures the list is still null, and 632 is passed unchanged to
        // onUserSearchError.
        if(userList == null)
            return 632;

        followers = new ArrayList<>();

        if(userList != null)
        {
            for(InstagramSearchUsersResultUser follower : userList)
            {
                FollowerData data = new FollowerData();
                data.setUsername(follower.getUsername());
                data.setFullName(follower.getFull_name());
                // pk is numeric, so it is turned into a string for FollowerData.
                data.setUserId(follower.getPk() + "");
                data.setProfilePicUrl(follower.getProfile_pic_url());
                followers.add(data);
            }
        }

        return 477;
    }

    @Override
    public void onPostExecute(Integer response)
    {
        if(!cancelled)
        {
            // Any code other than 477, here only 632, reaches the listener as it is.
            if(response == 477)
                listener.onFollowersLoaded(followers,query);
            else
                listener.onUserSearchError(response);
        }
    }

    public void setListener(UserSearchListener listener)
    {
        this.listener = listener;
    }
}
