/*
 * Holds the state behind a followers screen: the chosen user, an observable follower list, two
 * integer modes, a counter flag and one per-follower map. The map holds either MediaEntry lists or
 * MediaSelection lists. Each map setter clears the other map, so after any setter call at most one
 * of the two is non-null.
 */
package flutter.android.model;

import androidx.collection.SimpleArrayMap;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;


import java.util.ArrayList;

public class FollowersViewModel extends ViewModel {
	private UserData user;

	/**
	 * Created on the first getFollowers call and kept for the ViewModel's life, so every observer
	 * registers on the same instance.
	 */
	private MutableLiveData<ArrayList<FollowerData>> followers;

	private SimpleArrayMap<FollowerData, java.util.ArrayList<MediaEntry>> postMap;
	private SimpleArrayMap<FollowerData, java.util.ArrayList<MediaSelection>> mediaMap;

	private int analyzerMode;
	private int requestMode;
	private boolean showCounter;

	public UserData getUser () {
		return user;
	}
	public MutableLiveData<ArrayList<FollowerData>> getFollowers () {
		if (followers == null) followers = new MutableLiveData<>();
		return followers;
	}
	public SimpleArrayMap<FollowerData, ArrayList<MediaEntry>> getPostMap () {
		return postMap;
	}
	public SimpleArrayMap<FollowerData, ArrayList<MediaSelection>> getMediaMap () {
		return mediaMap;
	}
	public int getAnalyzerMode () {
		return analyzerMode;
	}
	public int getRequestMode () {
		return requestMode;
	}
	public boolean isShowCounter () {
		return showCounter;
	}

	public void setUser (UserData user) {
		this.user = user;
	}
	public void setPostMap (SimpleArrayMap<FollowerData, java.util.ArrayList<MediaEntry>> postMap) {
		// Clearing the other map first means a later getMediaMap returns null, so callers can tell
		// which kind of per-follower data is loaded by checking which map is non-null.
		this.mediaMap = null;
		this.postMap = postMap;
	}
	public void setMediaMap (SimpleArrayMap<FollowerData, java.util.ArrayList<MediaSelection>> mediaMap) {
		// Mirror of setPostMap: after this call getPostMap returns null.
		this.postMap = null;
		this.mediaMap = mediaMap;
	}
	public void setAnalyzerMode (int analyzerMode) {
		this.analyzerMode = analyzerMode;
	}
	public void setRequestMode (int requestMode) {
		this.requestMode = requestMode;
	}
	public void setShowCounter (boolean showCounter) {
		this.showCounter = showCounter;
	}
}
