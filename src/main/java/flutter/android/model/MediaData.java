/*
 * Models one feed post for display and for transfer between Android components. populateFrom fills
 * it from an InstagramFeedItem: location, caption, hashtags parsed from the caption, counts as
 * strings, tagged users, owner, a post link, and type-specific image, thumbnail and video URLs.
 * writeToParcel and the Parcel constructor move all eighteen fields in one fixed order. Owner and
 * location are nested as parcelables, and the tag lists go through the FollowerData and
 * HashTagData creators. Identity is mediaId, since equals and hashCode ignore every other field.
 */
package flutter.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import flutter.instagram4android.requests.payload.InstagramCarouselMedia;
import flutter.instagram4android.requests.payload.InstagramFeedItem;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MediaData implements Parcelable {
    /**
     * Type tags stored in mediaType. populateFrom maps feed media types 1, 8 and 2 onto photoType,
     * carouselType and videoType. These values are statics shared by every instance.
     */
    public static int photoType = 44, videoType = 99, carouselType = 67;
    /**
     * Counts and takenAt are kept as decimal text. takenAt holds Unix seconds, which
     * formatTimestamp and MediaEntry's sort parse back with Long.parseLong.
     */
    private String commentCount, likeCount, imageUrl, thumbnailUrl, link, caption, mediaId, takenAt, videoUrl;
    /**
     * viewCount stays -1 unless populateFrom sees a video. mediaType stays 0 when the feed type is
     * none of 1, 8 or 2.
     */
    private int mediaType, viewCount = -1;
    private LocationData location;
    private ArrayList<FollowerData> userTags;
    private ArrayList<HashTagData> hashTags;
    private FollowerData owner;
    private Long mediaKey;
    /**
     * For carousels the two lists run in parallel: index i holds item i's image URL and either its
     * video URL or null.
     */
    private ArrayList<String> imageUrls, videoUrls;

    /**
     * Reads fields in the exact order writeToParcel writes them, with viewCount third, right after
     * the two counts. Tag lists use the CREATOR_ONE creators, so tagged users return with only
     * their four strings and position, and hashtags return with only tag and label.
     */
    private MediaData(Parcel in) {
        commentCount = in.readString();
        likeCount = in.readString();
        viewCount = in.readInt();
        imageUrl = in.readString();
        thumbnailUrl = in.readString();
        link = in.readString();
        caption = in.readString();
        mediaId = in.readString();
        takenAt = in.readString();
        mediaType = in.readInt();
        videoUrl = in.readString();
        imageUrls = new ArrayList<String>();
        in.readStringList(imageUrls);
        videoUrls = new ArrayList<String>();
        in.readStringList(videoUrls);
        mediaKey = in.readLong();
        owner = in.readParcelable(FollowerData.class.getClassLoader());
        location = in.readParcelable(LocationData.class.getClassLoader());
        userTags = new ArrayList<FollowerData>();
        hashTags = new ArrayList<HashTagData>();
        in.readTypedList(userTags, FollowerData.CREATOR_ONE);
        in.readTypedList(hashTags, HashTagData.CREATOR_ONE);
    }

    public static final Parcelable.Creator<MediaData> CREATOR = new Parcelable.Creator<MediaData>() {
        @Override
        public MediaData createFromParcel(Parcel in) {
            return new MediaData(in);
        }

        @Override
        public MediaData[] newArray(int size) {
            return new MediaData[size];
        }
    };

    public void setTakenAt(String takenAt) {
        this.takenAt = takenAt;
    }

    public void setHashTags(ArrayList<HashTagData> hashTags) {
        this.hashTags = hashTags;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    public void setLikeCount(String likeCount) {
        this.likeCount = likeCount;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setLocation(LocationData location) {
        this.location = location;
    }

    public void setOwner(FollowerData owner) {
        this.owner = owner;
    }

    public void setMediaKey(Long mediaKey) {
        this.mediaKey = mediaKey;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setUserTags(ArrayList<FollowerData> userTags) {
        this.userTags = userTags;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setViewCount(int viewCount) {
        this.viewCount = viewCount;
    }

    /**
     * Treats the argument as Unix seconds and multiplies by 1000 to get Date's milliseconds. It
     * then formats day, full month name and year in fixed GMT+8 rather than the device zone. As a
     * result, a post taken at 16:00 UTC or later shows the next calendar day. A null or
     * non-numeric argument makes parseLong throw NumberFormatException.
     */
    public String formatTimestamp(String unixTimestamp) {
        Long timestamp = Long.parseLong(unixTimestamp) * 1000;
        Date date = new Date(timestamp);
        SimpleDateFormat sdf = new SimpleDateFormat("d MMMM yyyy");
        sdf.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        return sdf.format(date);
    }

    public String getCaption() {
        return caption;
    }

    public ArrayList<String> getImageUrls() {
        return this.imageUrls;
    }

    public ArrayList<String> getVideoUrls() {
        return videoUrls;
    }

    public String getCommentCount() {
        return commentCount;
    }

    public String getTakenAt() {
        return takenAt;
    }

    @Override
    public boolean equals(Object obj) {
        if(obj == null || !MediaData.class.isAssignableFrom(obj.getClass())) return false;
        MediaData other = (MediaData)obj;
        return mediaId.equals(other.mediaId);
    }

    /**
     * Needs takenAt to hold numeric text, as populateFrom sets it. Otherwise the parse inside
     * formatTimestamp throws.
     */
    public String getFormattedDate() {
        return this.formatTimestamp(takenAt);
    }


    public ArrayList<HashTagData> getHashTags() {
        return hashTags;
    }

    @Override
    public int hashCode() {
        int res = 159;
        res += (mediaId != null ? mediaId.hashCode() : 0);
        return res;
    }

    public String getMediaId() {
        return mediaId;
    }

    public String getLikeCount() {
        return likeCount;
    }

    public String getLink() {
        return link;
    }

    public LocationData getLocation() {
        return location;
    }

    public FollowerData getOwner() {
        return owner;
    }

    public Long getMediaKey() {
        return mediaKey;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public int getMediaType() {
        return mediaType;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public ArrayList<FollowerData> getUserTags() {
        return userTags;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public int getViewCount() {
        return viewCount;
    }

    /**
     * Copies a feed item into this object, overwriting earlier values. Parts whose source section
     * is absent keep their old values: without a location, location is untouched; without a
     * caption, caption and hashTags are untouched; without usertags, userTags is untouched. The
     * item's user, code and image or video lists are read directly, so they must be present.
     */
    public void populateFrom(InstagramFeedItem data) {
        if (data.getLocation() != null) {
            LocationData locObj = new LocationData();
            locObj.setName((String)data.getLocation().get("name"));
            // Concatenating with "" turns the map's coordinate objects into text. A missing key
            // yields the string "null".
            locObj.setLongitude(data.getLocation().get("lng")+"");
            locObj.setLatitude(data.getLocation().get("lat")+"");
            setLocation(locObj);
        }

        this.setMediaId(data.getId());
        this.setTakenAt(data.getTaken_at() + "");
        if (data.getCaption() != null) {
            this.setCaption((String)data.getCaption().get("text"));
            // Captures # followed by letters, digits, hyphens or underscores when it opens the
            // caption or follows whitespace or punctuation other than '/'. For "Sunset #beach,#sea
            // a/#x b#y" the tags are "#beach" and "#sea". The comma lets #sea match, while '/' and
            // 'b' block #x and #y. The # stays in each tag, and repeated tags are kept.
            Pattern pattern = Pattern.compile("(?:^|\\s|[\\p{Punct}&&[^/]])(#[\\p{L}0-9-_]+)");
            Matcher match = pattern.matcher(this.getCaption());
            ArrayList<HashTagData> tags = new ArrayList<>();
            while (match.find()) {
                String tag = match.group(1);
                HashTagData hashTagObj = new HashTagData();
                hashTagObj.setTag(tag);
                tags.add(hashTagObj);
            }
            this.setHashTags(tags);
        }

        this.setCommentCount(data.getComment_count() + "");

        this.setLikeCount(data.getLike_count() + "");

        if (data.getUsertags() != null) {
            // The "in" entry is a list of maps, each holding a "user" map. That map's pk,
            // username, full_name and profile_pic_url become one FollowerData, with pk turned into
            // text for userId.
            ArrayList<LinkedHashMap> ins = (ArrayList<LinkedHashMap>) data.getUsertags().get("in");
            ArrayList<FollowerData> usertags = new ArrayList<>();
            for (LinkedHashMap usertag : ins) {
                LinkedHashMap taggedUser = (LinkedHashMap) usertag.get("user");
                FollowerData tagObj = new FollowerData();
                tagObj.setUserId(taggedUser.get("pk") + "");
                tagObj.setUsername((String) taggedUser.get("username"));
                tagObj.setFullName((String) taggedUser.get("full_name"));
                tagObj.setProfilePicUrl((String) taggedUser.get("profile_pic_url"));
                usertags.add(tagObj);
            }
            this.setUserTags(usertags);
        }

        FollowerData user = new FollowerData();
        user.setUsername(data.getUser().getUsername());
        user.setProfilePicUrl(data.getUser().getProfile_pic_url());
        user.setUserId(data.getUser().getPk()+"");
        user.setFullName(data.getUser().getFull_name());
        this.setOwner(user);

        this.setMediaKey(data.getPk());

        // Builds the post link from a fixed URL template, replacing the @x placeholder with the
        // item's code.
        this.setLink("https://www.instagram.com/p/@x/".replace("@x", data.getCode()));
        // For a photo, the first image candidate becomes imageUrl and the second becomes the
        // thumbnail, so a photo needs at least two candidates.
        if (data.getMedia_type() == 1) { // photo
            this.setImageUrl(data.getImage_versions2().getCandidates().get(0).getUrl());
            this.setThumbnailUrl(data.getImage_versions2().getCandidates().get(1).getUrl());
            this.setMediaType(MediaData.photoType);
        } else if (data.getMedia_type() == 8) { // carousel
            List<InstagramCarouselMedia> list = data.getCarousel_media();
            this.setImageUrl(list.get(0).getImage_versions2().getCandidates().get(0).getUrl());
            this.setThumbnailUrl(list.get(0).getImage_versions2().getCandidates().get(0).getUrl());
            ArrayList<String> images = new ArrayList<>();
            ArrayList<String> videos = new ArrayList<>();
            for (InstagramCarouselMedia carouselItem : list) {
                images.add(carouselItem.getImage_versions2().getCandidates().get(0).getUrl());
                if (carouselItem.getVideo_versions() != null) {
                    videos.add(carouselItem.getVideo_versions().get(0).getUrl());
                } else {
                    videos.add(null);
                }
            }

            this.setImageUrls(images);
            this.setVideoUrls(videos);
            this.setMediaType(MediaData.carouselType);
        } else if (data.getMedia_type() == 2) { // video
            this.setImageUrl(data.getImage_versions2().getCandidates().get(0).getUrl());
            this.setThumbnailUrl(data.getImage_versions2().getCandidates().get(0).getUrl());
            this.setVideoUrl(data.getVideo_versions().get(0).getUrl());
            this.setMediaType(MediaData.videoType);
            this.setViewCount(data.getView_count());
        }

    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order here and in the Parcel constructor must match field for field. mediaKey goes
     * through writeLong, so it must be non-null before parceling. writeParcelable records each
     * nested class, and readParcelable resolves it with the class loader it is given.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(commentCount);
        dest.writeString(likeCount);
        dest.writeInt(viewCount);
        dest.writeString(imageUrl);
        dest.writeString(thumbnailUrl);
        dest.writeString(link);
        dest.writeString(caption);
        dest.writeString(mediaId);
        dest.writeString(takenAt);
        dest.writeInt(mediaType);
        dest.writeString(videoUrl);
        dest.writeStringList(imageUrls);
        dest.writeStringList(videoUrls);
        dest.writeLong(mediaKey);
        dest.writeParcelable(owner, flags);
        dest.writeParcelable(location, flags);
        dest.writeTypedList(userTags);
        dest.writeTypedList(hashTags);
    }

    public void setImageUrls(ArrayList<String> imageUrls) {
        this.imageUrls = imageUrls;
    }

    public void setVideoUrls(ArrayList<String> videoUrls) {
        this.videoUrls = videoUrls;
    }

    public void setCommentCount(String commentCount) {
        this.commentCount = commentCount;
    }

    public MediaData() {
    }
}
