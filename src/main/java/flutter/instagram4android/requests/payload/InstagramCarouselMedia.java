/*
 * Holds one entry's media URLs: image candidates through image_versions2 and video URLs through
 * video_versions.
 */
package flutter.instagram4android.requests.payload;

import java.util.List;

/**
 * One entry of a carousel post; video_versions is null for a picture.
 */
public class InstagramCarouselMedia {

    private InstagramImageVersions image_versions2;
    /**
     * InstagramFeedItem extends this class, so a post and its slides read URLs the same way.
     */
    private List<InstagramMediaVersion> video_versions;

    public InstagramImageVersions getImage_versions2() {
        return image_versions2;
    }

    public List<InstagramMediaVersion> getVideo_versions() {
        return video_versions;
    }
}
