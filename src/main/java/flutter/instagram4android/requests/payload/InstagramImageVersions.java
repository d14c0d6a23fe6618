/*
 * Wraps the candidate list. Since the largest comes first, a caller wanting full size reads index
 * 0 after checking for null or empty.
 */
package flutter.instagram4android.requests.payload;

import java.util.List;

/**
 * "image_versions2": the image candidates of a post, largest first.
 */
public class InstagramImageVersions {

    private List<InstagramMediaVersion> candidates;

    public List<InstagramMediaVersion> getCandidates() {
        return candidates;
    }
}
