/*
 * Requests one page of posts for a hashtag, ranked and paged by max_id, and parses it as an
 * InstagramFeedResult. FeedSearchTask drives it with the cursor from the previous page.
 */
package app.api.request;

import flutter.instagram4android.requests.payload.InstagramFeedResult;

public class TagFeedRequest extends InstagramRequest<InstagramFeedResult>
{
    private String tag;
    private String maxId;

    public TagFeedRequest(String tag,String maxId)
    {
        this.tag = tag;
        this.maxId = maxId;
    }
    @Override
    public String getUrl()
    {
        // The tag goes into the path as given, without URL encoding, unlike the query in the
        // search requests.
        String url = "feed/tag/" + this.tag + "/?rank_token=" + api.getRankToken() + "&ranked_content=true&";
        if(maxId != null && !maxId.isEmpty())
            url += "&max_id=" + maxId;
        return url;

    }

    @Override
    public InstagramFeedResult parseResult(int statusCode, String content)
    {
        return this.parseJson(statusCode, content, InstagramFeedResult.class);
    }
}
