/*
 * Describes an unauthenticated request to the signup header endpoint, building its URL with a
 * fresh dash-free GUID on each call and parsing the JSON reply into a StatusResult.
 */
package app.signup;

import app.api.request.InstagramRequest;
import app.util.RequestUtils;

import flutter.instagram4android.requests.payload.StatusResult;

public class SignupHeadersRequest extends InstagramRequest<StatusResult> {

    @Override
    public String getUrl() {
        return String.format("si/fetch_headers/?challenge_type=signup&guid=%s", RequestUtils.randomGuid(false));
    }

    @Override
    public StatusResult parseResult(int statusCode, String payload) {
       
        return this.parseJson(statusCode, payload, StatusResult.class);
    }

    @Override
    public boolean requiresAuth() {
        return false;
    }

}
