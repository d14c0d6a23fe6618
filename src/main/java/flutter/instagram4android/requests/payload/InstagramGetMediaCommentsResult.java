/*
 * Pairs one page of comments with the cursor for the next page, on top of the status every result
 * inherits.
 */
package flutter.instagram4android.requests.payload;

import java.util.List;

/**
 * One page of a post's comments; next_max_id is null on the last page.
 */
public class InstagramGetMediaCommentsResult extends StatusResult {

    private List<InstagramComment> comments;
    private String next_max_id;

    public List<InstagramComment> getComments() {
        return comments;
    }

    public String getNext_max_id() {
        return next_max_id;
    }
}
