/*
 * Requests one page of a user's posts from feed/user, paged by max_id and bounded by
 * min_timestamp. It parses the reply as an InstagramFeedResult.
 */
package app.api.request;

import flutter.instagram4android.requests.payload.InstagramFeedResult;

public class UserFeedRequest extends InstagramRequest<InstagramFeedResult>
{
    private long userId;
    private String maxId;
    /**
     * Sent as is, so a value of 0 still appears in the query as min_timestamp=0.
     */
    private long minTimestamp;

    /**
     * maxId may be null. getUrl turns null into an empty max_id value, which is the first page.
     */
    public UserFeedRequest(long userId,String maxId,long minTimestamp)
    {
        this.userId = userId;
        this.maxId = maxId;
        this.minTimestamp = minTimestamp;
    }
    @Override
    public String getUrl()
    {
        // max_id and min_timestamp are always sent. Example: userId 7, maxId "" or null and
        // minTimestamp 0 give "feed/user/7/?max_id=&min_timestamp=0&rank_token=T&ranked_content=true&".
        return "feed/user/" + this.userId + "/?max_id=" + (this.maxId == null ? "" : this.maxId) + "&min_timestamp="+this.minTimestamp+"&rank_token="+api.getRankToken()+"&ranked_content=true&";
    }

    @Override
    public InstagramFeedResult parseResult(int statusCode, String content)
    {
        return this.parseJson(statusCode, content, InstagramFeedResult.class);
    }
}
