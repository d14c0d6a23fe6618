/*
 * Adds the signed-in user's full profile to the status every result carries.
 */
package flutter.instagram4android.requests.payload;

/**
 * The answer of accounts/current_user/.
 */
public class InstagramCurrentUserResult extends StatusResult {

    private InstagramUser user;

    public InstagramUser getUser() {
        return user;
    }
}
