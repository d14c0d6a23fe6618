/*
 * Holds one post's ids, counts, owner and loosely typed extras, and inherits the post's own image
 * and video URLs. carousel_media lists each slide as that same superclass type.
 */
package flutter.instagram4android.requests.payload;

import java.util.List;
import java.util.Map;

/**
 * One post of a feed. media_type is 1 (photo), 2 (video) or 8 (carousel); caption, location and
 * usertags stay untyped maps and may be null.
 */
public class InstagramFeedItem extends InstagramCarouselMedia {

    private String id;
    private long pk;
    private String code;
    private long taken_at;
    private int media_type;
    /**
     * A count missing from the answer stays 0, which cannot be told apart from a real zero.
     */
    private int comment_count;
    private int like_count;
    private int view_count;
    /**
     * These maps keep whatever JSON arrives, so callers check them for null and cast nested values
     * themselves.
     */
    private Map<String, Object> caption;
    private Map<String, Object> location;
    private Map<String, Object> usertags;
    /**
     * The owner is only a summary, so follower counts and privacy are not available from it.
     */
    private InstagramUserSummary user;
    /**
     * Slides carry only image_versions2 and video_versions, none of the post's counts or ids.
     */
    private List<InstagramCarouselMedia> carousel_media;

    public String getId() {
        return id;
    }

    public long getPk() {
        return pk;
    }

    public String getCode() {
        return code;
    }

    public long getTaken_at() {
        return taken_at;
    }

    public int getMedia_type() {
        return media_type;
    }

    public int getComment_count() {
        return comment_count;
    }

    public int getLike_count() {
        return like_count;
    }

    public int getView_count() {
        return view_count;
    }

    public Map<String, Object> getCaption() {
        return caption;
    }

    public Map<String, Object> getLocation() {
        return location;
    }

    public Map<String, Object> getUsertags() {
        return usertags;
    }

    public InstagramUserSummary getUser() {
        return user;
    }

    public List<InstagramCarouselMedia> getCarousel_media() {
        return carousel_media;
    }
}
