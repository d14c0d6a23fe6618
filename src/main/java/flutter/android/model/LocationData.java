/*
 * Describes a place by name, street and text coordinates, along with a sort order, a rank, a
 * visibility flag and the media attached to it. compareTo sorts items by order, ascending. equals
 * prefers street and falls back to name. A parcel carries only name, street, latitude and
 * longitude, so order, rank, mediaList and visible return to their defaults on the receiving side.
 */
package flutter.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class LocationData implements Parcelable, Comparable<LocationData> {
    private String name;
    private String latitude;
    private String longitude;
    private int order;
    private String street;
    private int rank = 0;
    private ArrayList<MediaData> mediaList;
    private boolean visible = false;

    @Override
    public int compareTo(LocationData o) {
        int selfOrder = this.getOrder();
        int objOrder = o.getOrder();
        // Sorts ascending by order. An item with order 2 comes before one with order 5, because 2
        // - 5 is negative.
        return selfOrder - objOrder;
    }

    public int getRank() {
        return rank;
    }

    public int getOrder() {
        return order;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    @Override
    public boolean equals(Object obj) {
        if(obj == null || !LocationData.class.isAssignableFrom(obj.getClass())) return false;
        final LocationData other = (LocationData)obj;
        // When both sides have a street, streets alone decide, so equal streets make the objects
        // equal even if their names differ. Names are compared only when either street is null.
        // For example, street "A" against a null street falls through to the names. If neither
        // branch finds a match, the result is false.
        if (street != null && other.street != null) {
            if (street.equals(other.street)) return true;
        } else if (name != null && other.name != null) {
            if (name.equals(other.name)) return true;
        }

        return false;
    }

    public ArrayList<MediaData> getMediaList() {
        return mediaList;
    }

    public String getName() {
        return name;
    }

    public boolean isVisible() {
        return visible;
    }

    @Override
    public int hashCode() {
        int res = 159;
        res += (name != null ? name.hashCode() : 0);
        return res;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setMediaList(ArrayList<MediaData> mediaList) {
        this.mediaList = mediaList;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(street);
        dest.writeString(latitude);
        dest.writeString(longitude);
    }

    /**
     * Reads name, street, latitude and longitude in the order writeToParcel writes them.
     */
    private LocationData(Parcel in) {
       name = in.readString();
       street = in.readString();
       latitude = in.readString();
       longitude = in.readString();
    }

    public static final Parcelable.Creator<LocationData> CREATOR = new Parcelable.Creator<LocationData>() {
        @Override
        public LocationData createFromParcel(Parcel in) {
            return new LocationData(in);
        }

        @Override
        public LocationData[] newArray(int size) {
            return new LocationData[size];
        }
    };

    public LocationData() {
    }
}
