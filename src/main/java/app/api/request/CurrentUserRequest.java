/*
 * Fetches the logged-in user's editable profile; with no payload it is sent as a GET, and the
 * answer is parsed into InstagramCurrentUserResult with the usual status fallback.
 */
package app.api.request;

import flutter.instagram4android.requests.payload.InstagramCurrentUserResult;

/**
 * Gets the session user's own profile.
 */
public class CurrentUserRequest extends InstagramRequest<InstagramCurrentUserResult> {

    @Override
    public String getUrl() {
        return "accounts/current_user/?edit=true";
    }

    @Override
    public InstagramCurrentUserResult parseResult(int statusCode, String content) {
        return this.parseJson(statusCode, content, InstagramCurrentUserResult.class);
    }
}
