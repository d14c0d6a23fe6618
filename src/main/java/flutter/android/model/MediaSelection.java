package flutter.android.model;

import java.util.ArrayList;
import java.util.Collections;

public class MediaSelection {
	private MediaData media;

	/**
	 * Sorts the given list in place and returns that same list, largest takenAt first.
	 */
	public static ArrayList<MediaData> sortMediaDescending (ArrayList<MediaData> list) {
		Collections.sort(list, new java.util.Comparator <MediaData>() {
			@Override
			public int compare (MediaData p, MediaData x) {
				// takenAt must parse as a long, or this throws NumberFormatException.
				long pt = Long.parseLong(p.getTakenAt());
				long xt = Long.parseLong(x.getTakenAt());
				return Long.compare(xt, pt);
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
