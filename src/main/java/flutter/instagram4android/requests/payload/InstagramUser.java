/*
 * Extends the list-level summary with the biography, the three counts and the privacy flag.
 */
package flutter.instagram4android.requests.payload;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A user's profile, as usernameinfo and the comments give it.
 */
public class InstagramUser extends InstagramUserSummary {

    private String biography;
    private int media_count;
    private int follower_count;
    private int following_count;
    /**
     * Maps the JSON key is_private onto privateAccount, so the getter is isPrivateAccount rather
     * than following the snake_case style of the other accessors.
     */
    @JsonProperty("is_private")
    private boolean privateAccount;

    public String getBiography() {
        return biography;
    }

    public int getMedia_count() {
        return media_count;
    }

    public int getFollower_count() {
        return follower_count;
    }

    public int getFollowing_count() {
        return following_count;
    }

    /** "is_private". */
    public boolean isPrivateAccount() {
        return privateAccount;
    }
}
