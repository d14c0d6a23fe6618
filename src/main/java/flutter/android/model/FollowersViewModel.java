package flutter.android.model;

import androidx.lifecycle.p;
import androidx.lifecycle.x;

import b.e.g;

import java.util.ArrayList;

/**
 * At most one of postMap and mediaMap is non-null at a time, because each setter clears the other.
 */
public class FollowersViewModel extends x {
	private UserData user;

	private p<ArrayList<FollowerData>> followers;

	private g<FollowerData, java.util.ArrayList<MediaEntry>> postMap;
	private g<FollowerData, java.util.ArrayList<MediaSelection>> mediaMap;

	private int pageNumber;
	private int pageCount;
	private boolean loading;

	public UserData getUser () {
		return user;
	}
	/**
	 * Created on first access; getPostMap and getMediaMap may return null.
	 */
	public p<ArrayList<FollowerData>> getFollowers () {
		if (followers == null) followers = new p<>();
		return followers;
	}
	public g<FollowerData, ArrayList<MediaEntry>> getPostMap () {
		return postMap;
	}
	public g<FollowerData, ArrayList<MediaSelection>> getMediaMap () {
		return mediaMap;
	}
	public int getPageNumber () {
		return pageNumber;
	}
	public int getPageCount () {
		return pageCount;
	}
	public boolean isLoading () {
		return loading;
	}

	public void setUser (UserData user) {
		this.user = user;
	}
	public void setPostMap (g<FollowerData, java.util.ArrayList<MediaEntry>> postMap) {
		// Clearing mediaMap keeps the two maps mutually exclusive.
		this.mediaMap = null;
		this.postMap = postMap;
	}
	public void setMediaMap (g<FollowerData, java.util.ArrayList<MediaSelection>> mediaMap) {
		// Clearing postMap keeps the two maps mutually exclusive.
		this.postMap = null;
		this.mediaMap = mediaMap;
	}
	public void setPageNumber (int pageNumber) {
		this.pageNumber = pageNumber;
	}
	public void setPageCount (int pageCount) {
		this.pageCount = pageCount;
	}
	public void setLoading (boolean loading) {
		this.loading = loading;
	}
}
