/*
 * Carries one album entry, including its list of pictures, and makes it Parcelable so it can be
 * passed between Android components. The Parcel constructor reads the fields in exactly the order
 * writeToParcel writes them, and CREATOR is the factory the framework calls to rebuild instances
 * through that constructor. The nested pictures are written as a typed list and rebuilt through
 * PictureData's CREATOR, so PictureData's own parcel layout is part of this one.
 */
package com.drabetor.jieyu.utils.net.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class AlbumData implements Parcelable {
    public int id;
    public int portrayId;
    public int price;
    public String yearStr;
    public String cover;
    public String content;
    public String dateStr;
    public int praise;
    public boolean userPraise;
    public int status;
    public Long createTime;
    public ArrayList<PictureData> pictures;
    public boolean unlock;
    public String month;

    public AlbumData(Parcel in) {
        id = in.readInt();
        portrayId = in.readInt();
        price = in.readInt();
        yearStr = in.readString();
        cover = in.readString();
        content = in.readString();
        dateStr = in.readString();
        praise = in.readInt();
        status = in.readInt();
        // createTime is boxed, so a marker byte comes before it: 0 means it was null and no long
        // follows, 1 means a long follows.
        if (in.readByte() == 0) {
            createTime = null;
        } else {
            createTime = in.readLong();
        }
        // unlock is read before userPraise, the reverse of their declaration order, because that
        // is the order writeToParcel uses.
        unlock = in.readByte() != 0;
        userPraise = in.readByte() != 0;
        pictures = in.createTypedArrayList(PictureData.CREATOR);
        month = in.readString();
    }

    public static final Creator<AlbumData> CREATOR = new Creator<AlbumData>() {
        @Override
        public AlbumData createFromParcel(Parcel in) {
            return new AlbumData(in);
        }

        @Override
        public AlbumData[] newArray(int size) {
            return new AlbumData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Write order is the parcel layout and must mirror the Parcel constructor field for field; a
     * field added in one place but not the other shifts every later read.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(id);
        parcel.writeInt(portrayId);
        parcel.writeInt(price);
        parcel.writeString(yearStr);
        parcel.writeString(cover);
        parcel.writeString(content);
        parcel.writeString(dateStr);
        parcel.writeInt(praise);
        parcel.writeInt(status);
        if (createTime == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeLong(createTime);
        }
        parcel.writeByte((byte) (unlock ? 1 : 0));
        parcel.writeByte((byte) (userPraise ? 1 : 0));
        parcel.writeTypedList(pictures);
        parcel.writeString(month);
    }
}
