/*
 * Pairs one page of feed items with the next-page cursor, on top of the inherited status; items
 * may hold posts of any media_type.
 */
package flutter.instagram4android.requests.payload;

import java.util.List;

/**
 * One page of a feed (user, liked or tag); next_max_id is null on the last page.
 */
public class InstagramFeedResult extends StatusResult {

    private List<InstagramFeedItem> items;
    private String next_max_id;

    public List<InstagramFeedItem> getItems() {
        return items;
    }

    public String getNext_max_id() {
        return next_max_id;
    }
}
