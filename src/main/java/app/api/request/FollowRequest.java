/*
 * Follows one user: the id goes both into the path and into the form body, and the non-null
 * payload makes it a POST, e.g. id 42 gives "friendships/create/42/" with body "user_id=42".
 */
package app.api.request;

import flutter.instagram4android.requests.payload.StatusResult;

/**
 * Follows the user with the given id (FollowActionTask 889); status "ok" on success.
 */
public class FollowRequest extends InstagramRequest<StatusResult> {

    private long userId;

    public FollowRequest(long userId) {
        this.userId = userId;
    }

    @Override
    public String getUrl() {
        return "friendships/create/" + this.userId + "/";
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
