package flutter.instagram4android.requests.payload;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * How the session user and another user relate (friendships/show).
 */
public class InstagramFriendshipStatus {

    /** The other user follows the session user. */
    @JsonProperty("followed_by")
    public boolean followedBy;
    /** The session user follows the other user. */
    @JsonProperty("following")
    public boolean following;
    /** The session user has asked to follow the other (private) user. */
    @JsonProperty("outgoing_request")
    public boolean outgoingRequest;
}
