/*
 * Works like the followers request but for the list a user follows. It adds ig_sig_key_version=4
 * to the query and parses into the same InstagramGetUserFollowersResult type.
 */
package app.api.request;

import flutter.instagram4android.requests.payload.InstagramGetUserFollowersResult;

public class FollowingRequest extends InstagramRequest<InstagramGetUserFollowersResult>
{
    private long userId;
    private String maxId;

    public FollowingRequest(long userId, String maxId)
    {
        this.userId = userId;
        this.maxId = maxId;
    }

    @Override
    public String getUrl()
    {
        // Example: userId 7, token T and maxId "abc" give
        // "friendships/7/following/?rank_token=T&ig_sig_key_version=4&max_id=abc".
        String url = "friendships/" + this.userId + "/following/" + "?rank_token=" + api.getRankToken() + "&ig_sig_key_version=" + "4";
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
