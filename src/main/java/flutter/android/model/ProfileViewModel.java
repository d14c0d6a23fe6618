package flutter.android.model;

import androidx.lifecycle.p;
import androidx.lifecycle.x;

import java.util.ArrayList;

public class ProfileViewModel extends x {
	private p<UserData> userData;
	private p<ArrayList<MediaData>> mediaList;

	/**
	 * Created lazily on first call; later calls return the same instance.
	 */
	public p<UserData> getUserData () {
		if (userData == null) userData = new p<>();
		return userData;
	}

	/**
	 * Same lazy creation as getUserData, so observers always share one holder.
	 */
	public p<ArrayList<MediaData>> getMediaList () {
		if (mediaList == null) mediaList = new p<>();
		return mediaList;
	}
}
