/*
 * Reuses FollowRequest's body and parsing and swaps only the path segment, e.g.
 * "friendships/create/42/" becomes "friendships/destroy/42/".
 */
package app.api.request;

/**
 * Unfollows the user with the given id, or withdraws a follow request (FollowActionTask 468);
 * status "ok" on success. It is FollowRequest on the destroy path.
 */
public class UnfollowRequest extends FollowRequest {

    public UnfollowRequest(long userId) {
        super(userId);
    }

    @Override
    public String getUrl() {
        return super.getUrl().replace("friendships/create/", "friendships/destroy/");
    }
}
