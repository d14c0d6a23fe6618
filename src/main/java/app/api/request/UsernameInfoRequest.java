/*
 * Looks up a user by username and parses the reply into InstagramSearchUsernameResult. As a side
 * effect it records the user's is_private flag in the shared AppSettings singleton. The same body
 * is read twice: once with org.json for the flag, once through parseJson for the result.
 */
package app.api.request;

import app.ads.AppSettings;
import flutter.instagram4android.requests.payload.InstagramSearchUsernameResult;

import org.json.JSONObject;

public class UsernameInfoRequest extends InstagramRequest<InstagramSearchUsernameResult>
{
    private String username;

    public UsernameInfoRequest(String username)
    {
        this.username = username;
    }

    /**
     * lastLookupPrivate changes only when status is "ok" and the user object parses. Otherwise the
     * earlier value stays.
     */
    private void applyPrivacy(String data)
    {
        try
        {
            JSONObject response = new JSONObject(data);
            // getString throws if status is missing. The catch below swallows that, so
            // lastLookupPrivate keeps its earlier value.
            if(response.getString("status").equals("ok"))
            {
                JSONObject user = response.getJSONObject("user");
                AppSettings.getInstance().lastLookupPrivate = user.getBoolean("is_private");
            }
        }catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public String getUrl()
    {
        return "users/" + this.username + "/usernameinfo/";
    }

    @Override
    public InstagramSearchUsernameResult parseResult(int statusCode, String content)
    {
        try
        {
            // The flag is recorded before the main parse, so it is already set even if parseJson
            // fails afterwards.
            this.applyPrivacy(content);
        }catch(Exception e)
        {
            e.printStackTrace();
        }

        return this.parseJson(statusCode, content, InstagramSearchUsernameResult.class);
    }

}
