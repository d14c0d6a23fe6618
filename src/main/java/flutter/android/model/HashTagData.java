/*
 * Holds one hashtag with its label, the media filed under it and a featured flag. equals and
 * hashCode both key on tag, so objects with the same tag text collapse in hash sets even when
 * label or media differ. Parceling carries only tag and label, so media comes back null and
 * featured comes back false.
 */
package flutter.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class HashTagData implements Parcelable {
    private String tag;
    private String label;
    private ArrayList<MediaData> media;
    private boolean featured = false;

    public String getTag() {
        return tag;
    }

    public String getLabel() {
        return label;
    }

    public ArrayList<MediaData> getMedia() {
        return media;
    }

    public boolean isFeatured() {
        return featured;
    }

    public void setFeatured(boolean featured) {
        this.featured = featured;
    }

    @Override
    public boolean equals(Object obj) {
        if(obj == null || !HashTagData.class.isAssignableFrom(obj.getClass())) return false;
        HashTagData other = (HashTagData)obj;
        return tag.equals(other.tag);
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setMedia(ArrayList<MediaData> media) {
        this.media = media;
    }

    @Override
    public int hashCode() {
        // Starts at 159 and adds the tag's hash, or nothing when tag is null. For example, tag
        // "#a" gives 159 + 1182 = 1341.
        int res = 159;
        res += (tag != null ? tag.hashCode() : 0);
        return res;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(tag);
        dest.writeString(label);
    }

    /**
     * Reads tag, then label, which is the order writeToParcel uses.
     */
    private HashTagData(Parcel in) {
       tag = in.readString();
       label = in.readString();
    }

    public static final Parcelable.Creator<HashTagData> CREATOR = new Parcelable.Creator<HashTagData>() {
        @Override
        public HashTagData createFromParcel(Parcel in) {
            return new HashTagData(in);
        }

        @Override
        public HashTagData[] newArray(int size) {
            return new HashTagData[size];
        }
    };

    /**
     * A raw-typed duplicate of CREATOR. MediaData hands it to readTypedList to rebuild its hashtag
     * list.
     */
    public static final Creator CREATOR_ONE = new Creator() {
        @Override
        public HashTagData createFromParcel(Parcel source) {
            return new HashTagData(source);
        }

        @Override
        public HashTagData[] newArray(int size) {
            return new HashTagData[size];
        }
    };

    public HashTagData() {
    }
}
