/*
 * Fetches the likers of one media item, given by a numeric id, in a single GET with no paging. It
 * parses the reply as InstagramGetMediaLikersResult.
 */
package app.api.request;

import flutter.instagram4android.requests.payload.InstagramGetMediaLikersResult;

public class MediaLikersRequest extends InstagramRequest<InstagramGetMediaLikersResult>
{
    private long mediaId;

    public MediaLikersRequest(long mediaId)
    {
        this.mediaId = mediaId;
    }

    @Override
    public String getUrl()
    {
        // Example: mediaId 55 gives "media/55/likers/". No cursor parameter is sent.
        return "media/" + this.mediaId + "/likers/";
    }

    @Override
    public InstagramGetMediaLikersResult parseResult(int statusCode, String content)
    {
        return this.parseJson(statusCode, content, InstagramGetMediaLikersResult.class);
    }
}
