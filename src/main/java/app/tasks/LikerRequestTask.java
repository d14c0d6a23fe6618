/*
 * Loads the people who liked or commented on one media item, chosen by type. Type 33 fetches a
 * single likers list with retries, 66 pages through comments, and any other type loads nothing yet
 * still reports success. Each person becomes a FollowerData that carries the media it came from.
 * onPostExecute passes the whole list to the listener after bumping the optional loading dialog by
 * one.
 */
package app.tasks;

import android.os.AsyncTask;

import com.ralrolor.analyzer.dialog.LoadingDialog;

import flutter.android.model.FollowerData;
import flutter.android.model.MediaData;
import flutter.android.model.MediaEntry;
import flutter.android.model.MediaSelection;
import flutter.android.utils.Logger;
import flutter.instagram4android.requests.payload.InstagramComment;
import flutter.instagram4android.requests.payload.InstagramGetMediaCommentsResult;
import flutter.instagram4android.requests.payload.InstagramUser;
import flutter.instagram4android.requests.payload.InstagramUserSummary;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.api.ApiClient;
import app.api.request.MediaCommentsRequest;
import app.api.request.MediaLikersRequest;

public class LikerRequestTask extends AsyncTask<Void, Void, Integer> {

    private MediaData media;
    private ApiClient client;
    private ArrayList<FollowerData> likers;
    LikerListener listener;
    private LoadingDialog progressTarget;
    public boolean finished = false;
    int type = 0;

    public LikerRequestTask(int type, MediaData media, ApiClient client) {
        this.type = type;
        this.media = media;
        this.client = client;

        // Created here so onLikersLoaded always receives a non-null list, which is empty when
        // nothing loaded.
        likers = new ArrayList<>();
    }

    @Override
    public Integer doInBackground(Void... voids) {

        List<InstagramUserSummary> users = null;
        String nextMaxId = null;
        int retryCount = 0;

        if (type == 33) {
            do {
                try {
                    // Likers come from one request with no paging, addressed by the media key,
                    // while comments use the media id.
                    users = client.execute(new MediaLikersRequest(media.getMediaKey())).getUsers();

                    // retryCount rises before the sleep and the loop runs while it is at most 5,
                    // so at most six requests are made. After the sixth null list retryCount is 6
                    // and the loop ends.
                    if (users == null) {
                        retryCount++;
                        Thread.sleep(2000);
                    }

                    if (users != null) {
                        break;
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                    return 632;
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

            } while (retryCount <= 5);

            // users is null only when every answer came without a list, and the list then stays
            // empty.
            if (users != null) {
                for (InstagramUserSummary user : users) {

                    FollowerData item = new FollowerData();
                    item.setUsername(user.getUsername());
                    item.setFullName(user.getFull_name());
                    item.setUserId(user.getPk() + "");
                    item.setProfilePicUrl(user.getProfile_pic_url());

                    // Likers get their media through a MediaSelection set as details, while
                    // commenters get a MediaEntry set as entry.
                    MediaSelection details = new MediaSelection();
                    details.setMedia(media);
                    item.setDetails(details);

                    likers.add(item);
                }
            }
        } else if (type == 66) {


            do {

                try {

                    // Comment pages have no retry. A page with no comment list adds nothing, and
                    // paging continues with its next id until that id is null.
                    InstagramGetMediaCommentsResult response = client.execute(new MediaCommentsRequest(media.getMediaId(), nextMaxId));
                    List<InstagramComment> comments = response.getComments();

                    if (comments != null) {
                        for (InstagramComment comment : comments) {

                            InstagramUser user = comment.getUser();

                            FollowerData item = new FollowerData();
                            item.setUsername(user.getUsername());
                            item.setProfilePicUrl(user.getProfile_pic_url());
                            item.setUserId(user.getPk() + "");
                            item.setFullName(user.getFull_name());

                            MediaEntry details = new MediaEntry();
                            details.setMedia(media);
                            // The comment text becomes the entry's label and its created_at value,
                            // as a string, becomes its sort order. A user who commented twice
                            // appears twice.
                            details.setLabel(comment.getText());
                            details.setSortOrder(comment.getCreated_at() + "");

                            item.setEntry(details);

                            likers.add(item);
                        }
                    }

                    nextMaxId = response.getNext_max_id();

                } catch (IOException e) {
                    e.printStackTrace();
                    return 632;
                }

            } while (nextMaxId != null);
        }

        // 477 even when nothing was loaded; a failed request returned 632 above.
        return 477;
    }

    @Override
    public void onPostExecute(Integer result) {

        // Set before the result is checked, so it is true after errors too.
        finished = true;

        if (result == 477) {
            Logger.log("RequestLikeAndCommentDataTask" , "onPostExecute 1");
            if (progressTarget != null) {
                Logger.log("RequestLikeAndCommentDataTask" , "onPostExecute 3");
                progressTarget.incrementProgress(1);
            }

            // The listener must be set before execute, since it is called without a null check.
            listener.onLikersLoaded(type, likers);

        } else {
            listener.onError(result);
        }
    }

    public void setListener(LikerListener listener) {
        this.listener = listener;
    }

    public void setProgressTarget(LoadingDialog dialog) {
        this.progressTarget = dialog;
    }

    public interface LikerListener {
        void onLikersLoaded(int type, ArrayList<FollowerData> data);
        void onError(int errorCode);
    }

}
