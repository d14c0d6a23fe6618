/*
 * Describes one account (username, picture URL, id, full name) plus UI state: a selection flag, a
 * list position and links to a MediaSelection and a MediaEntry. Identity rests on userId alone,
 * because equals and hashCode both use it, so two objects with the same id match in lists and hash
 * sets even when their names differ. Only the four strings and the position cross a parcel, so
 * details, entry and selected come back as null, null and false.
 */
package flutter.android.model;

import android.os.Parcel;
import android.os.Parcelable;

public class FollowerData implements Parcelable {
    private String username;
    private String profilePicUrl;
    private String userId;
    private String fullName;
    private MediaSelection details;
    private MediaEntry entry;
    /**
     * A fresh object starts unselected with no position. Because position is written to the
     * parcel, its -1 default survives a round trip.
     */
    private boolean selected = false;
    private int position = -1;

    private FollowerData(Parcel in) {
        username = in.readString();
        profilePicUrl = in.readString();
        userId = in.readString();
        fullName = in.readString();
        position = in.readInt();
    }

    public static final Parcelable.Creator<FollowerData> CREATOR = new Parcelable.Creator<FollowerData>() {
        @Override
        public FollowerData createFromParcel(Parcel in) {
            return new FollowerData(in);
        }

        @Override
        public FollowerData[] newArray(int size) {
            return new FollowerData[size];
        }
    };

    /**
     * A raw-typed second creator that builds the same object as CREATOR. MediaData passes it to
     * readTypedList when it rebuilds its tagged users.
     */
    public static final Creator CREATOR_ONE = new Creator() {
        @Override
        public FollowerData createFromParcel(Parcel source) {
            return new FollowerData(source);
        }

        @Override
        public FollowerData[] newArray(int size) {
            return new FollowerData[size];
        }
    };

    public MediaEntry getEntry() {
        return this.entry;
    }

    public int getPosition() {
        return this.position;
    }

    public String getFullName() {
        return this.fullName;
    }

    public String getUserId() {
        return this.userId;
    }

    public MediaSelection getDetails() {
        return this.details;
    }

    @Override
    public boolean equals(Object obj) {
        // isAssignableFrom admits subclasses, so a subclass instance with the same userId counts
        // as equal.
        if(obj == null || !FollowerData.class.isAssignableFrom(obj.getClass())) return false;
        FollowerData other = (FollowerData)obj;
        return userId.equals(other.userId);
    }

    public String getProfilePicUrl() {
        return profilePicUrl;
    }

    public String getUsername() {
        return username;
    }

    public boolean isSelected() {
        return selected;
    }

    @Override
    public int hashCode() {
        // Starts at 159 and adds the userId hash, or nothing when userId is null. For example,
        // userId "42" gives 159 + 1662 = 1821.
        int res = 159;
        res += (userId != null ? userId.hashCode() : 0);
        return res;
    }

    public void setEntry(MediaEntry entry) {
        this.entry = entry;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setDetails(MediaSelection details) {
        this.details = details;
    }

    public void setProfilePicUrl(String profilePicUrl) {
        this.profilePicUrl = profilePicUrl;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes username, picture URL, userId, full name, then position. The private Parcel
     * constructor must read them back in this same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(username);
        dest.writeString(profilePicUrl);
        dest.writeString(userId);
        dest.writeString(fullName);
        dest.writeInt(position);

    }

    public FollowerData() {
    }
}
