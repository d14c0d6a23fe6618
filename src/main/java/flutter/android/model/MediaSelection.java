/*
 * Wraps one MediaData item and offers a static helper that sorts a MediaData list in place, newest
 * taken-at timestamp first, and returns that same list.
 */
package flutter.android.model;

import java.util.ArrayList;
import java.util.Collections;

public class MediaSelection {
	private MediaData media;

	public static ArrayList<MediaData> sortMediaDescending (ArrayList<MediaData> list) {
		Collections.sort(list, new java.util.Comparator <MediaData>() {
			@Override
			public int compare (MediaData o1, MediaData o2) {
				long o1Timestamp = Long.parseLong(o1.getTakenAt());
				long o2Timestamp = Long.parseLong(o2.getTakenAt());
				// The arguments are swapped to get descending order: timestamps 100 and 200 put
				// 200 first. A non-numeric takenAt makes parseLong throw.
				return Long.compare(o2Timestamp, o1Timestamp);
			}
		});
		return list;
	}

	public MediaData getMedia () {
		return media;
	}
	public void setMedia (MediaData media) {
		this.media = media;
	}
}
