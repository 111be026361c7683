/*
 * Bundles one PictureData with a list of AlbumData and makes the pair Parcelable, handing each
 * part to that class's own parcel code.
 */
package com.drabetor.jieyu.utils.net.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class PortrayData implements Parcelable {
    public PictureData portray;
    public List<AlbumData> albums;

    public PortrayData() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records the object's class name along with its data, which is why the
        // read side passes a class loader to readParcelable.
        dest.writeParcelable(this.portray, flags);
        dest.writeTypedList(this.albums);
    }

    public PortrayData(Parcel in) {
        this.portray = in.readParcelable(PictureData.class.getClassLoader());
        // albums is read after portray because that is the order writeToParcel uses.
        this.albums = in.createTypedArrayList(AlbumData.CREATOR);
    }

    public static final Creator<PortrayData> CREATOR = new Creator<PortrayData>() {
        @Override
        public PortrayData createFromParcel(Parcel source) {
            return new PortrayData(source);
        }

        @Override
        public PortrayData[] newArray(int size) {
            return new PortrayData[size];
        }
    };
}
