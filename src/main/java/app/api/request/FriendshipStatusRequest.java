/*
 * Fetches the friendship status with one user as a plain GET of friendships/show/{userId}.
 */
package app.api.request;

import flutter.instagram4android.requests.payload.InstagramFriendshipStatus;

public class FriendshipStatusRequest extends InstagramRequest<InstagramFriendshipStatus>
{
    private long userId;

    public FriendshipStatusRequest(long userId)
    {
        this.userId = userId;
    }

    @Override
    public String getUrl()
    {
        return "friendships/show/" + this.userId;
    }

    @Override
    public InstagramFriendshipStatus parseResult(int statusCode, String content)
    {
        // This calls parseJsonBody, which takes no status code, so the status code is not passed
        // on to parsing.
        return this.parseJsonBody(content, InstagramFriendshipStatus.class);
    }
}
