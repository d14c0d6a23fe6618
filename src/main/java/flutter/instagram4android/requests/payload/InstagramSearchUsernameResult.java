/*
 * Carries one full profile, with biography, counts and privacy, for the looked-up username.
 */
package flutter.instagram4android.requests.payload;

/**
 * The answer of users/{username}/usernameinfo/.
 */
public class InstagramSearchUsernameResult extends StatusResult {

    private InstagramUser user;

    public InstagramUser getUser() {
        return user;
    }
}
