/*
 * Pairs a hashtag name with its post count.
 */
package flutter.instagram4android.requests.payload;

/**
 * One hashtag found by tags/search, without the '#'.
 */
public class InstagramSearchTagsResultTag {

    /**
     * Add the '#' prefix yourself before displaying the name as a hashtag.
     */
    private String name;
    private long media_count;

    public String getName() {
        return name;
    }

    public long getMedia_count() {
        return media_count;
    }
}
