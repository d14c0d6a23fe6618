/*
 * Holds two observable values for a profile screen, a UserData and a MediaData list. Each is
 * created lazily on first access and then reused, so all observers share one instance.
 */
package flutter.android.model;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.ArrayList;

public class ProfileViewModel extends ViewModel {
	private MutableLiveData<UserData> userData;
	private MutableLiveData<ArrayList<MediaData>> mediaList;

	public MutableLiveData<UserData> getUserData () {
		if (userData == null) userData = new MutableLiveData<>();
		return userData;
	}

	public MutableLiveData<ArrayList<MediaData>> getMediaList () {
		if (mediaList == null) mediaList = new MutableLiveData<>();
		return mediaList;
	}
}
