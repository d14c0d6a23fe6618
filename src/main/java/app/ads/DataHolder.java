/*
 * Holds follower, media and user data in static fields so one part of the program can set a value
 * and another can pick it up later. Most list and map getters return the stored value and clear
 * the field, so each value can be read once and a second read gives null until it is set again.
 * The API client and the user data are kept until they are replaced. Setters store the reference
 * they are given.
 */
package app.ads;



import androidx.collection.SimpleArrayMap;
import app.error.NullDataException;

import flutter.android.model.FollowerData;
import flutter.android.model.MediaData;
import flutter.android.model.MediaEntry;
import flutter.android.model.MediaSelection;
import flutter.android.model.UserData;

import java.util.ArrayList;

public class DataHolder {

    /**
     * Each field is static, so there is one slot per kind of data for the whole process. A later
     * set overwrites a value that has not yet been read.
     */
    private static app.api.ApiClient api;
    private static ArrayList<MediaEntry> followerMedia;
    private static ArrayList<FollowerData> followers;
    private static ArrayList<MediaData> media;
    private static ArrayList<FollowerData> followerSnapshot;
    private static UserData userData;
    private static SimpleArrayMap<FollowerData, ArrayList<MediaEntry>> followerMediaMap;
    private static SimpleArrayMap<FollowerData, ArrayList<MediaData>>  mediaMap;
    private static SimpleArrayMap<FollowerData, ArrayList<MediaSelection>> followerItemMap;

    /**
     * Returns null until setApi has stored a client. After that the client stays until it is
     * replaced.
     */
    public static app.api.ApiClient getApi() {
        return api;
    }

    // The following getters hand the stored value over once and clear it

    public static ArrayList<MediaEntry> getFollowerMedia() {

        // Taking the reference and then nulling the field means a second call returns null, and
        // the holder stops keeping the list alive once it is handed over.
        ArrayList<MediaEntry> temp = followerMedia;

        followerMedia = null;

        return temp;
    }

    public static ArrayList<FollowerData> getFollowers() {

        ArrayList<FollowerData> temp = followers;

        followers = null;

        return temp;

    }

    public static ArrayList<MediaData> getMedia() {

        ArrayList<MediaData> temp = media;

        media = null;

        return temp;
    }

    public static ArrayList<FollowerData> getFollowerSnapshot() {

        ArrayList<FollowerData> temp = followerSnapshot;

        followerSnapshot = null;

        return temp;
    }

    /**
     * Unlike the clearing getters around it, this leaves the field set, so repeated calls return
     * the same user data until setUserData replaces it.
     */
    public static UserData getUserData() {
        return userData;
    }

    public static SimpleArrayMap<FollowerData, ArrayList<MediaEntry>> getFollowerMediaMap() {

        SimpleArrayMap<FollowerData, ArrayList<MediaEntry>> temp = followerMediaMap;

        followerMediaMap = null;

        return temp;
    }

    public static SimpleArrayMap<FollowerData, ArrayList<MediaSelection>> getFollowerItemMap() {

        SimpleArrayMap<FollowerData, ArrayList<MediaSelection>> temp = followerItemMap;

        followerItemMap = null;

        return temp;
    }

    public static SimpleArrayMap<FollowerData, ArrayList<MediaData>> getMediaMap() {

        SimpleArrayMap<FollowerData, ArrayList<MediaData>> temp = mediaMap;

        mediaMap = null;

        return temp;
    }

    public static void setApi(app.api.ApiClient client) {

        // Rejects null by throwing NullDataException, so this method cannot clear a stored client.
        if(client == null)
            throw new NullDataException("Instagram4Android");

        api = client;
    }

    /**
     * Stores the caller's list as is, so changes the caller makes later are seen by whoever reads
     * it.
     */
    public static void setFollowerMedia(ArrayList<MediaEntry> series) {
        followerMedia = series;
    }

    public static void resetMedia(ArrayList<MediaData> series) {
    }

    public static void setFollowers(ArrayList<FollowerData> collection) {
        followers = collection;
    }

    public static void setMedia(ArrayList<MediaData> collection) {
        media = collection;
    }

    public static void setFollowerSnapshot(ArrayList<FollowerData> collection) {
        followerSnapshot = collection;
    }

    public static void setUserData(UserData data) {
        userData = data;
    }

    public static void setFollowerMediaMap(SimpleArrayMap<FollowerData, ArrayList<MediaEntry>> map) {
        followerMediaMap = map;
    }

    public static void resetFollowerMediaMap(SimpleArrayMap<FollowerData, ArrayList<MediaEntry>> map) {
    }

    public static void setFollowerItemMap(SimpleArrayMap<FollowerData, ArrayList<MediaSelection>> map) {
        followerItemMap = map;
    }

    public static void resetFollowerItemMap(SimpleArrayMap<FollowerData, ArrayList<MediaSelection>> map) {
    }

    public static void setMediaMap(SimpleArrayMap<FollowerData, ArrayList<MediaData>> map) {
        mediaMap = map;
    }


}
