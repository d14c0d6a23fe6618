/*
 * Pairs one page of user summaries with the next-page cursor. The same shape serves both
 * directions, so the result alone does not tell which list it is.
 */
package flutter.instagram4android.requests.payload;

import java.util.List;

/**
 * One page of followers or following; next_max_id is null on the last page.
 */
public class InstagramGetUserFollowersResult extends StatusResult {

    private List<InstagramUserSummary> users;
    private String next_max_id;

    public List<InstagramUserSummary> getUsers() {
        return users;
    }

    public String getNext_max_id() {
        return next_max_id;
    }
}
