package app.api.request;

/**
 * Unfollows the user with the given id, or withdraws a follow request (LikeActionTask 468);
 * status "ok" on success. It is UserInfoRequest's follow on the destroy path.
 */
public class MediaInfoRequest extends UserInfoRequest {

    public MediaInfoRequest(long userId) {
        super(userId);
    }

    @Override
    public String getUrl() {
        return super.getUrl().replace("friendships/create/", "friendships/destroy/");
    }
}
