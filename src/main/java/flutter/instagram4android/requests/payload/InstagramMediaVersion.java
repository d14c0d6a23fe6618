/*
 * Holds only the URL of one image or video version.
 */
package flutter.instagram4android.requests.payload;

/**
 * One image candidate or video version of a post.
 */
public class InstagramMediaVersion {

    private String url;

    public String getUrl() {
        return url;
    }
}
