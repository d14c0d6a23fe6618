package app.api.request;

import android.net.Uri;

import flutter.instagram4android.requests.payload.InstagramSearchUsersResult;

/**
 * Typeahead user search, retried by UserSearchTask.
 */
public class UserSearchRequest extends InstagramRequest<InstagramSearchUsersResult>
{
    private String query;

    public UserSearchRequest(String query)
    {
        this.query = query;
    }

    @Override
    public String getUrl()
    {
        // The query is URL-encoded. The rank token is read when the URL is built. Example:
        // query "ann" gives
        // "users/search/?ig_sig_key_version=4&is_typeahead=true&query=ann&rank_token=T".
        return "users/search/?ig_sig_key_version=" + "4" + "&is_typeahead=true&query="+Uri.encode(this.query)+"&rank_token="+ api.getRankToken();
    }

    @Override
    public InstagramSearchUsersResult parseResult(int statusCode, String content)
    {
        return parseJson(statusCode,content,InstagramSearchUsersResult.class);
    }
}
