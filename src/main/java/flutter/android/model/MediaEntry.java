/*
 * Pairs a MediaData with a label and a text sort key, and offers a static sort that puts newest
 * media first.
 */
package flutter.android.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class MediaEntry {
    private String label;
    private MediaData media;
    private String sortOrder;
    /**
     * Sorts the given list in place and returns that same list. A newer takenAt comes first:
     * takenAt 200 sorts before 100. On a tie, the smaller numeric sortOrder wins, so "1" sorts
     * before "2". Every entry needs media with numeric takenAt, and tied entries need numeric
     * sortOrder, or parseLong throws.
     */
    public static ArrayList<MediaEntry> sortNewestFirst(ArrayList<MediaEntry> mediaList) {
        Collections.sort(mediaList, new Comparator<MediaEntry>() {
            @Override
            public int compare(MediaEntry o1, MediaEntry o2) {
                long o1Timestamp = Long.parseLong(o1.getMedia().getTakenAt()),
                        o2Timestamp = Long.parseLong(o2.getMedia().getTakenAt());
                if (o1Timestamp > o2Timestamp) return -1;
                if (o1Timestamp < o2Timestamp) return 1;
                long o1Order = Long.parseLong(o1.getSortOrder());
                long o2Order = Long.parseLong(o2.getSortOrder());
                return Long.compare(o1Order, o2Order);
            }
        });
        return mediaList;
    }

    public String getLabel() {
        return label;
    }

    public String getSortOrder() {
        return sortOrder;
    }

    public MediaData getMedia() {
        return media;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setSortOrder(String sortOrder) {
        this.sortOrder = sortOrder;
    }

    public void setMedia(MediaData media) {
        this.media = media;
    }
}
