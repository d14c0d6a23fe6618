package app.api.request;

import flutter.instagram4android.requests.payload.InstagramFeedResult;

/**
 * Gets one page of the session user's liked feed.
 */
public class LikedFeedRequest extends InstagramRequest<InstagramFeedResult> {

    private String maxId;

    public LikedFeedRequest(String maxId)
    {
        this.maxId = maxId;
    }
    @Override
    public String getUrl()
    {
        // maxId is always appended, with no null or empty check, unlike the other paged requests.
        return "feed/liked/?max_id="+this.maxId;
    }

    @Override
    public InstagramFeedResult parseResult(int statusCode, String content)
    {
        return this.parseJson(statusCode, content, InstagramFeedResult.class);
    }
}
