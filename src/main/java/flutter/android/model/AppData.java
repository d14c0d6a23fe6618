/*
 * Carries an app's package name, label and version through a Parcel so it can be passed between
 * Android components and rebuilt with the same values.
 */
package flutter.android.model;

import android.os.Parcel;
import android.os.Parcelable;

public class AppData implements Parcelable {
    String packageName;
    String label;
    String version;

    /**
     * Reads the three strings in the exact order writeToParcel writes them. Swapping any two reads
     * would silently put, for example, the label into the version field.
     */
    protected AppData(Parcel in) {
        packageName = in.readString();
        label = in.readString();
        version = in.readString();
    }

    public static final Parcelable.Creator<AppData> CREATOR = new Parcelable.Creator<AppData>() {
        @Override
        public AppData createFromParcel(Parcel in) {
            return new AppData(in);
        }

        @Override
        public AppData[] newArray(int size) {
            return new AppData[size];
        }
    };

    public String getVersion() {
        return version;
    }

    public String getLabel() {
        return label;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(packageName);
        dest.writeString(label);
        dest.writeString(version);
    }
    public AppData() {}


}
