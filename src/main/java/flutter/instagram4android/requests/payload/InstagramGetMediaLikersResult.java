/*
 * Carries the likers as summaries and no paging cursor, so one answer holds the whole list
 * returned.
 */
package flutter.instagram4android.requests.payload;

import java.util.List;

/**
 * The users who liked a post.
 */
public class InstagramGetMediaLikersResult extends StatusResult {

    private List<InstagramUserSummary> users;

    public List<InstagramUserSummary> getUsers() {
        return users;
    }
}
