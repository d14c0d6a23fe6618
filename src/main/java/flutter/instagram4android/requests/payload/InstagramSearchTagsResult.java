/*
 * Lists the hashtags found, each with its post count, under the inherited status.
 */
package flutter.instagram4android.requests.payload;

import java.util.List;

/**
 * The answer of tags/search.
 */
public class InstagramSearchTagsResult extends StatusResult {

    private List<InstagramSearchTagsResultTag> results;

    public List<InstagramSearchTagsResultTag> getResults() {
        return results;
    }
}
