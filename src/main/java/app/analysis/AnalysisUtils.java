/*
 * Groups media and entries under the followers, hashtags or locations they belong to, then ranks
 * those keys by group size. The group methods add to a map the caller supplies: they create a list
 * the first time a key appears and append to it afterwards, so one map can be filled over many
 * calls. The sort methods then read a filled map, write each key's count onto the key object
 * itself, and return the keys in descending order. Merging relies on the keys' equals and
 * hashCode, which SimpleArrayMap uses for lookup.
 */
package app.analysis;



import androidx.collection.SimpleArrayMap;
import flutter.android.model.FollowerData;
import flutter.android.model.HashTagData;
import flutter.android.model.LocationData;
import flutter.android.model.MediaData;
import flutter.android.model.MediaEntry;
import flutter.android.model.MediaSelection;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class AnalysisUtils {

    /**
     * Each follower in series adds its getEntry() to the list of the matching key. Equal followers
     * merge, and the first such object stays as the key. Example: [A, B, A2] with A equal to A2
     * gives A -> [A entry, A2 entry] and B -> [B entry].
     */
    public static void groupFollowerMedia(SimpleArrayMap<FollowerData, ArrayList<MediaEntry>> map, ArrayList<FollowerData> series) {

        for (FollowerData element : series) {

            if(!map.containsKey(element)) {
                ArrayList<MediaEntry> temp = new ArrayList<>();
                temp.add(element.getEntry());

                map.put(element, temp);
            }
            else {
                map.get(element).add(element.getEntry());
            }
        }
    }

    /**
     * Same grouping as groupFollowerMedia, but it collects each follower's getDetails() instead of
     * its entry.
     */
    public static void groupFollowerItems(SimpleArrayMap<FollowerData, ArrayList<MediaSelection>> map, ArrayList<FollowerData> series) {

        for (FollowerData element : series) {

            if(!map.containsKey(element)) {
                ArrayList<MediaSelection> temp = new ArrayList<>();
                temp.add(element.getDetails());

                map.put(element, temp);
            }
            else {
                map.get(element).add(element.getDetails());
            }
        }
    }

    /**
     * Adds the media to the list of each of its hashtags, so a post with two tags lands in two
     * lists. A media with no hashtags leaves the map unchanged.
     */
    public static void groupMediaByHashTag(SimpleArrayMap<HashTagData, ArrayList<MediaData>> map, MediaData element) {

        ArrayList<HashTagData> hashtags = element.getHashTags();

        if(hashtags == null || hashtags.size() == 0)
            return;

        for(HashTagData hashtag : hashtags) {

            if(!map.containsKey(hashtag)) {

                ArrayList<MediaData> arr = new ArrayList<>();
                arr.add(element);

                map.put(hashtag, arr);
            }
            else {
                map.get(hashtag).add(element);
            }
        }
    }

    public static void groupMediaByLocation(SimpleArrayMap<LocationData, ArrayList<MediaData>> map, MediaData element) {

        LocationData location = element.getLocation();

        // Media without a location are not counted under any key.
        if(location == null)
            return;

        if(!map.containsKey(location)) {
            ArrayList<MediaData> temp = new ArrayList<>();
            temp.add(element);

            map.put(location, temp);
        }
        else {
            map.get(location).add(element);
        }
    }

    /**
     * The tagged followers come from the caller, not from the media. A null or empty list adds
     * nothing.
     */
    public static void groupMediaByFollower(SimpleArrayMap<FollowerData, ArrayList<MediaData>> map, ArrayList<FollowerData> tagged, MediaData element) {

        if(tagged == null || tagged.size() == 0)
            return;

        for(FollowerData follower : tagged) {

            if(!map.containsKey(follower)) {

                ArrayList<MediaData> arr = new ArrayList<>();
                arr.add(element);

                map.put(follower, arr);
            }
            else {
                map.get(follower).add(element);
            }
        }
    }


    /**
     * Writes each follower's list size into its position field, overwriting any earlier value,
     * then sorts by that field.
     */
    public static ArrayList<FollowerData> sortFollowersByMedia(SimpleArrayMap<FollowerData, ArrayList<MediaEntry>> map) {

        ArrayList<FollowerData> temp = new ArrayList<>();

        for(int index = 0; index < map.size(); index++) {

            FollowerData follower = map.keyAt(index);
            follower.setPosition(map.get(follower).size());

            temp.add(follower);

        }

        // Descending by count
        Collections.sort(temp, new Comparator<FollowerData>() {
            @Override
            public int compare(FollowerData lhs, FollowerData rhs) {
                // Subtracting lhs from rhs gives descending order: counts 3, 5, 1 become 5, 3, 1.
                // Sizes are non-negative, so the difference cannot overflow. Collections.sort is
                // stable, so ties keep the map's index order.
                return rhs.getPosition() - lhs.getPosition();
            }
        });

        return temp;
    }

    /**
     * Same ranking as sortFollowersByMedia, for maps of MediaData lists. Both methods write the
     * same position field, so whichever runs last decides its value.
     */
    public static ArrayList<FollowerData> sortFollowersByMediaList(SimpleArrayMap<FollowerData, ArrayList<MediaData>> map) {

        ArrayList<FollowerData> temp = new ArrayList<>();

        for(int index = 0; index < map.size(); index++) {

            FollowerData follower = map.keyAt(index);
            follower.setPosition(map.get(follower).size());

            temp.add(follower);
        }

        Collections.sort(temp, new Comparator<FollowerData>() {
            @Override
            public int compare(FollowerData lhs, FollowerData rhs) {
                return rhs.getPosition() - lhs.getPosition();
            }
        });

        return temp;
    }

    public static ArrayList<HashTagData> sortHashTagsByMediaCount(SimpleArrayMap<HashTagData, ArrayList<MediaData>> map) {

        ArrayList<HashTagData> temp = new ArrayList<>();

        for(int index = 0; index < map.size(); index++) {

            HashTagData hashtag = map.keyAt(index);
            // Attaches the grouped list to the hashtag itself, so callers get the media along with
            // the ranked tag. The comparator reads the size of that list.
            hashtag.setMedia(map.get(hashtag));

            temp.add(hashtag);
        }

        Collections.sort(temp, new Comparator<HashTagData>() {
            @Override
            public int compare(HashTagData lhs, HashTagData rhs) {
                return rhs.getMedia().size() - lhs.getMedia().size();
            }
        });

        return temp;
    }


    /**
     * Ranks followers by the number of selections grouped by groupFollowerItems, in descending
     * order, using the same position field.
     */
    public static ArrayList<FollowerData> sortFollowersByItems(SimpleArrayMap<FollowerData, ArrayList<MediaSelection>> map) {

        ArrayList<FollowerData> temp = new ArrayList<>();

        for(int index = 0; index < map.size(); index++) {

            FollowerData follower = map.keyAt(index);
            follower.setPosition(map.get(follower).size());

            temp.add(follower);

        }

        Collections.sort(temp, new Comparator<FollowerData>() {
            @Override
            public int compare(FollowerData lhs, FollowerData rhs) {
                return rhs.getPosition() - lhs.getPosition();
            }
        });

        return temp;
    }

    public static ArrayList<LocationData> sortLocationsByMediaCount(SimpleArrayMap<LocationData, ArrayList<MediaData>> map) {

        ArrayList<LocationData> temp = new ArrayList<>();

        for(int index = 0; index < map.size(); index++) {

            LocationData location = map.keyAt(index);
            ArrayList<MediaData> data = map.get(location);

            // Stores both the count, which is the sort key, and the list on the location object.
            location.setRank(data.size());
            location.setMediaList(data);

            temp.add(location);

        }

        Collections.sort(temp, new Comparator<LocationData>() {
            @Override
            public int compare(LocationData lhs, LocationData rhs) {
                return rhs.getRank() - lhs.getRank();
            }
        });

        return temp;
    }


}
