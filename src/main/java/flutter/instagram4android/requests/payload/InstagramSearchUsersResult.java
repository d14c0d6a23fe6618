/*
 * Lists matching users as summaries only, so their counts and privacy are not available from it.
 */
package flutter.instagram4android.requests.payload;

import java.util.List;

/**
 * The answer of users/search.
 */
public class InstagramSearchUsersResult extends StatusResult {

    private List<InstagramSearchUsersResultUser> users;

    public List<InstagramSearchUsersResultUser> getUsers() {
        return users;
    }
}
