package app.tasks;

import android.content.Context;
import android.os.AsyncTask;

import flutter.instagram4android.requests.payload.StatusResult;

import java.io.IOException;

import app.api.ApiClient;
import app.api.request.MediaInfoRequest;
import app.api.request.UserInfoRequest;

/**
 * Sends one info request for an id and reports success only when the response status is "ok".
 */
public class LikeActionTask extends AsyncTask<Void, Void, Integer> {

    LikeActionListener listener;
    private String mediaId;
    private int actionType;
    private ApiClient client;

    public LikeActionTask(Context context, int actionType, String mediaId, ApiClient client) {
        this.mediaId = mediaId;
        this.actionType = actionType;
        this.client = client;
    }

    @Override
    public Integer doInBackground(Void... voids) {

        StatusResult result = null;

        // 889 selects a user info request. Any other actionType sends a media info request for the
        // same id.
        if (actionType == 889) {
            try {
                // mediaId must parse as a decimal long. parseLong throws NumberFormatException
                // otherwise, and only IOException is caught here.
                result = client.execute(new UserInfoRequest(Long.parseLong(mediaId)));
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            try {
                result = client.execute(new MediaInfoRequest(Long.parseLong(mediaId)));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // A request that threw leaves result null, so both IOException and a non-"ok" status end
        // in onFailure.
        if (result != null && result.getStatus().equals("ok")) {
            return 477;
        } else {
            return 632;
        }
    }

    @Override
    public void onPostExecute(Integer result) {

        if (result == 477) {
            listener.onSuccess();
        } else {
            listener.onFailure();
        }
    }

    public void setListener(LikeActionListener listener) {
        this.listener = listener;
    }

    public interface LikeActionListener {
        void onSuccess();
        void onFailure();
    }
}
