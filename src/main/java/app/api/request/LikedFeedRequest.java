/*
 * Requests one page of the liked feed, paged by a max_id cursor, and parses it as an
 * InstagramFeedResult.
 */
package app.api.request;

import flutter.instagram4android.requests.payload.InstagramFeedResult;

public class LikedFeedRequest extends InstagramRequest<InstagramFeedResult> {

    private String maxId;

    public LikedFeedRequest(String maxId)
    {
        this.maxId = maxId;
    }
    @Override
    public String getUrl()
    {
        // max_id is always sent, empty for the first page (a null maxId).
        return "feed/liked/?max_id="+(this.maxId == null ? "" : this.maxId);
    }

    @Override
    public InstagramFeedResult parseResult(int statusCode, String content)
    {
        // This is the same result type the tag and user feeds use, so its next cursor can be
        // passed back here as maxId.
        return this.parseJson(statusCode, content, InstagramFeedResult.class);
    }
}
