/*
 * Holds the four fields every user listing shares. InstagramUser and
 * InstagramSearchUsersResultUser extend it, so code typed to this class accepts all of them.
 */
package flutter.instagram4android.requests.payload;

/**
 * A user as lists show it (followers, likers, feed item owners).
 */
public class InstagramUserSummary {

    private long pk;
    private String username;
    private String full_name;
    private String profile_pic_url;

    public long getPk() {
        return pk;
    }

    public String getUsername() {
        return username;
    }

    public String getFull_name() {
        return full_name;
    }

    public String getProfile_pic_url() {
        return profile_pic_url;
    }
}
