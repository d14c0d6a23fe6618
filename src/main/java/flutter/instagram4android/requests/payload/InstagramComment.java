/*
 * Read-only holder for one comment's author, text and creation time.
 */
package flutter.instagram4android.requests.payload;

/**
 * One comment; created_at is in seconds.
 */
public class InstagramComment {

    private InstagramUser user;
    private String text;
    /**
     * Multiply by 1000 before comparing with System.currentTimeMillis or building a Date.
     */
    private long created_at;

    public InstagramUser getUser() {
        return user;
    }

    public String getText() {
        return text;
    }

    public long getCreated_at() {
        return created_at;
    }
}
