/*
 * Carries one album item and makes it Parcelable so it can be passed between Android components.
 * It follows the same pattern as AlbumData: the Parcel constructor reads exactly what
 * writeToParcel writes, in the same order, and CREATOR rebuilds instances through that
 * constructor.
 */
package com.drabetor.jieyu.utils.net.data;

import android.os.Parcel;
import android.os.Parcelable;

public class AlbumItemData implements Parcelable {
      public int id;
      public String categoryName;
      public String pictures;
      public String name;
      public String cover;
      public String bgCover;
      public int praise;
      public int price;
      public int status;
      public String intro;
      public String tag;
      public long createTime;
      public int rank;
      public boolean unlock;

    public AlbumItemData(Parcel in) {
        id = in.readInt();
        categoryName = in.readString();
        pictures = in.readString();
        name = in.readString();
        cover = in.readString();
        bgCover = in.readString();
        praise = in.readInt();
        price = in.readInt();
        status = in.readInt();
        intro = in.readString();
        tag = in.readString();
        // createTime is a primitive long here, so it is written and read directly with no null
        // marker byte.
        createTime = in.readLong();
        rank = in.readInt();
        // unlock travels as one byte, 1 for true and 0 for false; any nonzero byte reads back as
        // true.
        unlock = in.readByte() != 0;
    }

    public static final Creator<AlbumItemData> CREATOR = new Creator<AlbumItemData>() {
        @Override
        public AlbumItemData createFromParcel(Parcel in) {
            return new AlbumItemData(in);
        }

        @Override
        public AlbumItemData[] newArray(int size) {
            return new AlbumItemData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in the same order and with the same types that the Parcel constructor
     * reads them.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(id);
        parcel.writeString(categoryName);
        parcel.writeString(pictures);
        parcel.writeString(name);
        parcel.writeString(cover);
        parcel.writeString(bgCover);
        parcel.writeInt(praise);
        parcel.writeInt(price);
        parcel.writeInt(status);
        parcel.writeString(intro);
        parcel.writeString(tag);
        parcel.writeLong(createTime);
        parcel.writeInt(rank);
        parcel.writeByte((byte) (unlock ? 1 : 0));
    }
}
