/*
 * Holds a user profile: identity strings, relationship flags toward the viewer, counts, follower,
 * following and media lists, an ApiClient, and local flags such as notified, favorite, blocked and
 * active. Identity is the username, because equals and hashCode look at nothing else. copyFrom
 * lets an instance already held elsewhere take on another profile in place, so existing references
 * see the new values.
 */
package flutter.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.api.ApiClient;

import java.util.ArrayList;

public class UserData implements Parcelable {

    private String userId,
            username,
            externalUrl,
            email,
            biography;
    private String phoneNumber;
    private String fullName;
    private String profilePicUrl;
    private String category;
    private String website;
    /**
     * Each of these relationship flags travels in the parcel as one byte: 1 for true, 0 for false.
     */
    private boolean restricted, followedByViewer, followingViewer;
    private boolean requested;
    /**
     * Counts are set separately from the lists, and nothing in this class keeps followerCount
     * equal to the size of the followers list.
     */
    private long followerCount, followingCount, mediaCount;
    private ArrayList<FollowerData> followers, following;
    private ArrayList<MediaData> media;
    private ApiClient api;
    /**
     * A new profile starts as not notified, not favorite, not blocked and active.
     */
    private boolean notified = false, favorite = false, blocked = false, active = true;

    /**
     * Order matches writeToParcel: ten strings, then seven flag bytes. Counts, follower and
     * following lists, media, api and active are not read. A rebuilt copy therefore has zero
     * counts, null lists and api, and active true.
     */
    private UserData(Parcel in) {
        userId = in.readString();
        username = in.readString();
        externalUrl = in.readString();
        email = in.readString();
        biography = in.readString();
        phoneNumber = in.readString();
        fullName = in.readString();
        profilePicUrl = in.readString();
        category = in.readString();
        website = in.readString();
        // Any nonzero byte reads as true. writeToParcel writes only 0 or 1.
        restricted = in.readByte() != 0;
        followedByViewer = in.readByte() != 0;
        followingViewer = in.readByte() != 0;
        requested = in.readByte() != 0;
        notified = in.readByte() != 0;
        favorite = in.readByte() != 0;
        blocked = in.readByte() != 0;
    }

    public static final Creator<UserData> CREATOR = new Creator<UserData>() {
        @Override
        public UserData createFromParcel(Parcel in) {
            return new UserData(in);
        }

        @Override
        public UserData[] newArray(int size) {
            return new UserData[size];
        }
    };

    public boolean isRequested() {
        return requested;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setFollowerCount(long followerCount) {
        this.followerCount = followerCount;
    }

    public void setReservedValue(long likeAverage) {

    }

    public void setBiography(String biography) {
        this.biography = biography;
    }

    public void setFollowingViewer(boolean followingViewer) {
        this.followingViewer = followingViewer;
    }

    public void setFollowers(ArrayList<FollowerData> followers) {
        this.followers = followers;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setFollowing(ArrayList<FollowerData> following) {
        this.following = following;
    }

    public void setFollowedByViewer(boolean followedByViewer) {
        this.followedByViewer = followedByViewer;
    }

    public void setProfilePicUrl(String profilePicUrl) {
        this.profilePicUrl = profilePicUrl;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setNotified(boolean notified) {
        this.notified = notified;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setApi(ApiClient api) {
        this.api = api;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setMedia(ArrayList<MediaData> media) {
        this.media = media;
    }

    public void setBlocked(boolean blocked) {
        this.blocked = blocked;
    }

    public void setRestricted(boolean restricted) {
        this.restricted = restricted;
    }

    public void setExternalUrl(String externalUrl) {
        this.externalUrl = externalUrl;
    }

    /**
     * Overwrites this object's fields with those of other. The lists and api are shared
     * references, not duplicates, so a change to one object's list shows in the other.
     * followerCount, followingCount, mediaCount and active are left unchanged.
     */
    public void copyFrom(UserData other) {
        // Each assignment reads only from other, so copying an object onto itself leaves every
        // field unchanged.
        userId = other.getUserId();
        username = other.getUsername();
        externalUrl = other.getExternalUrl();
        email = other.getEmail();
        biography = other.getBiography();
        phoneNumber = other.getPhoneNumber();
        fullName = other.getFullName();
        profilePicUrl = other.getProfilePicUrl();
        category = other.getCategory();
        website = other.getWebsite();
        restricted = other.isRestricted();
        followedByViewer = other.isFollowedByViewer();
        followingViewer = other.isFollowingViewer();
        requested = other.isRequested();
        followers = other.getFollowers();
        following = other.getFollowing();
        media = other.getMedia();
        api = other.getApi();
        favorite = other.favorite;
        notified = other.notified;
        blocked = other.blocked;
    }

    public void setRequested(boolean requested) {
        this.requested = requested;
    }

    public String getUserId() {
        return userId;
    }

    public void setMediaCount(long mediaCount) {
        this.mediaCount = mediaCount;
    }

    public long getFollowerCount() {
        return followerCount;
    }

    public void setFollowingCount(long followingCount) {
        this.followingCount = followingCount;
    }

    public String getBiography() {
        return biography;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public ArrayList<FollowerData> getFollowers() {
        return followers;
    }

    public String getFullName() {
        return fullName;
    }

    public ArrayList<FollowerData> getFollowing() {
        return following;
    }

    public String getProfilePicUrl() {
        return profilePicUrl;
    }

    public String getWebsite() {
        return website;
    }

    public String getUsername() {
        return username;
    }

    public ApiClient getApi() {
        return api;
    }

    public String getCategory() {
        return category;
    }

    public ArrayList<MediaData> getMedia() {
        return media;
    }

    public String getExternalUrl() {
        return externalUrl;
    }

    @Override
    public boolean equals(Object obj) {
        // Subclasses pass the isAssignableFrom check. Any UserData with the same username matches,
        // whatever its userId, names or flags. For example, two objects with username "a" but
        // different userIds are equal.
        if (obj == null || !UserData.class.isAssignableFrom(obj.getClass())) return false;
        UserData other = (UserData) obj;
        return username.equals(other.username);
    }

    public long getMediaCount() {
        return mediaCount;
    }

    public long getFollowingCount() {
        return followingCount;
    }

    public String getEmail() {
        return email;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public boolean isNotified() {
        return notified;
    }

    public boolean isFollowingViewer() {
        return followingViewer;
    }

    public boolean isFollowedByViewer() {
        return followedByViewer;
    }

    public boolean isActive() {
        return active;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public boolean isBlocked() {
        return blocked;
    }

    public boolean isRestricted() {
        return restricted;
    }

    @Override
    public int hashCode() {
        // Starts at 159 and adds the username hash, or nothing for a null username. For example,
        // username "a" gives 159 + 97 = 256, which keeps the hash in step with equals matching on
        // username.
        int res = 159;
        res += (username != null ? username.hashCode() : 0);
        return res;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the ten strings in a fixed order, then the seven flags as single bytes. The private
     * Parcel constructor reads them back in exactly this sequence, so any new field must be added
     * at the same position in both methods.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userId);
        dest.writeString(username);
        dest.writeString(externalUrl);
        dest.writeString(email);
        dest.writeString(biography);
        dest.writeString(phoneNumber);
        dest.writeString(fullName);
        dest.writeString(profilePicUrl);
        dest.writeString(category);
        dest.writeString(website);
        dest.writeByte((byte) (restricted ? 1 : 0));
        dest.writeByte((byte) (followedByViewer ? 1 : 0));
        dest.writeByte((byte) (followingViewer ? 1 : 0));
        dest.writeByte((byte) (requested ? 1 : 0));
        dest.writeByte((byte) (notified ? 1 : 0));
        dest.writeByte((byte) (favorite ? 1 : 0));
        dest.writeByte((byte) (blocked ? 1 : 0));
    }

    /**
     * Creates a blank profile: strings, lists and api are null, counts are zero, and active is
     * true.
     */
    public UserData() {
    }
}
