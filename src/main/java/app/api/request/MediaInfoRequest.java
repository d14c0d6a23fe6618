package app.api.request;

import flutter.instagram4android.requests.payload.StatusResult;

/**
 * Unfollows the user with the given id, or withdraws a follow request (LikeActionTask 468);
 * status "ok" on success.
 */
public class MediaInfoRequest extends InstagramRequest<StatusResult> {

    private long userId;

    public MediaInfoRequest(long userId) {
        this.userId = userId;
    }

    @Override
    public String getUrl() {
        return "friendships/destroy/" + this.userId + "/";
    }

    @Override
    public String getPayload() {
        return "user_id=" + this.userId;
    }

    @Override
    public StatusResult parseResult(int statusCode, String content) {
        return this.parseJson(statusCode, content, StatusResult.class);
    }
}
