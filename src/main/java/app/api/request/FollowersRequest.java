/*
 * Builds the request for one page of a user's followers and parses the reply into an
 * InstagramGetUserFollowersResult through parseJson. The rank token is read from api each time
 * getUrl runs.
 */
package app.api.request;

import flutter.instagram4android.requests.payload.InstagramGetUserFollowersResult;

public class FollowersRequest extends InstagramRequest<InstagramGetUserFollowersResult>
{
    private long userId;
    private String maxId;

    public FollowersRequest(long userId, String maxId)
    {
        this.userId = userId;
        this.maxId = maxId;
    }

    @Override
    public String getUrl()
    {
        String url = "friendships/" + this.userId + "/followers/" + "?rank_token=" + api.getRankToken();
        // A null or empty maxId asks for the first page. Otherwise the cursor is appended as
        // max_id, for example "&max_id=abc".
        if(maxId != null && !maxId.isEmpty())
            url += "&max_id=" + this.maxId;
        return url;
    }

    @Override
    public InstagramGetUserFollowersResult parseResult(int statusCode, String content)
    {
        return this.parseJson(statusCode, content, InstagramGetUserFollowersResult.class);
    }
}
