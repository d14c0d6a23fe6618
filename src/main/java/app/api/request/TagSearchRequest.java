/*
 * Searches hashtags by typed text as a typeahead GET and parses the matches as
 * InstagramSearchTagsResult.
 */
package app.api.request;

import android.net.Uri;

import flutter.instagram4android.requests.payload.InstagramSearchTagsResult;

public class TagSearchRequest extends InstagramRequest<InstagramSearchTagsResult>
{
    private String query;

    public TagSearchRequest(String query)
    {
        this.query = query;
    }

    @Override
    public String getUrl()
    {
        // The query is URL-encoded here, so callers pass it as typed.
        return "tags/search/?is_typeahead=true&q="+Uri.encode(this.query)+"&rank_token="+ api.getRankToken();
    }

    @Override
    public InstagramSearchTagsResult parseResult(int statusCode, String content)
    {
        return parseJson(statusCode,content,InstagramSearchTagsResult.class);
    }

    /**
     * Returning null makes InstagramRequest.execute send a GET with no body. A non-null string
     * would turn the call into a form-encoded POST.
     */
    @Override
    public String getPayload()
    {
        return null;
    }
}
