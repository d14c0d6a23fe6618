/*
 * Requests one page of comments on a media item given by a string id, with an optional max_id
 * cursor. It parses the reply as InstagramGetMediaCommentsResult.
 */
package app.api.request;

import flutter.instagram4android.requests.payload.InstagramGetMediaCommentsResult;

public class MediaCommentsRequest extends InstagramRequest<InstagramGetMediaCommentsResult>
{
    private String mediaId;
    private String maxId;

    public MediaCommentsRequest(String mediaId, String maxId)
    {
        // A null mediaId fails here at construction, before any URL is built. maxId may be null.
        if(mediaId == null)
            throw new NullPointerException("mediaId is marked @NonNull but is null");
        this.mediaId = mediaId;
        this.maxId = maxId;
    }

    @Override
    public String getUrl()
    {
        // Example: mediaId "12_34" and maxId "c" give
        // "media/12_34/comments/?ig_sig_key_version=4&max_id=c".
        String url = "media/" + this.mediaId + "/comments/?ig_sig_key_version=" + "4";
        if(maxId != null && !maxId.isEmpty())
            url += "&max_id=" + this.maxId;
        return url;
    }

    @Override
    public InstagramGetMediaCommentsResult parseResult(int statusCode, String content)
    {
        return this.parseJson(statusCode, content, InstagramGetMediaCommentsResult.class);
    }
}
