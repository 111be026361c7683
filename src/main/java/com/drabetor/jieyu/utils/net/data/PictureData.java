/*
 * Carries one picture entry and makes it Parcelable, so it can travel alone, inside AlbumData's
 * picture list, or as PortrayData's portray field. The Parcel constructor reads the fields in
 * exactly the order writeToParcel writes them. The two boxed fields, createTime and rank, each
 * carry a marker byte so that null survives the round trip, and CREATOR rebuilds instances through
 * the Parcel constructor.
 */
package com.drabetor.jieyu.utils.net.data;

import android.os.Parcel;
import android.os.Parcelable;

public class PictureData implements Parcelable {
    public int id;
    public String categoryName;
    public String name;
    public String cover;
    public String content;
    public String bgCover;
    public int praise;
    public int price;
    public int status;
    public String intro;
    public String tag;
    /**
     * Boxed types so an absent value can stay null instead of becoming 0.
     */
    public Long createTime;
    public Integer rank;
    public String pictures;
    public boolean unlock;

    public PictureData(Parcel in) {
        id = in.readInt();
        categoryName = in.readString();
        name = in.readString();
        cover = in.readString();
        content = in.readString();
        bgCover = in.readString();
        praise = in.readInt();
        price = in.readInt();
        status = in.readInt();
        intro = in.readString();
        tag = in.readString();
        // Marker byte first: 0 means createTime was null and no value follows for it; 1 means a
        // long comes next.
        if (in.readByte() == 0) {
            createTime = null;
        } else {
            createTime = in.readLong();
        }
        // Same marker scheme for rank, but an int follows: a rank of 5 is written as marker 1 then
        // the int 5, and a null rank as marker 0 alone.
        if (in.readByte() == 0) {
            rank = null;
        } else {
            rank = in.readInt();
        }
        pictures = in.readString();
        unlock = in.readByte() != 0;
    }

    public static final Creator<PictureData> CREATOR = new Creator<PictureData>() {
        @Override
        public PictureData createFromParcel(Parcel in) {
            return new PictureData(in);
        }

        @Override
        public PictureData[] newArray(int size) {
            return new PictureData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Write order must stay in step with the Parcel constructor, marker bytes included; pictures
     * and unlock come last on both sides.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(id);
        parcel.writeString(categoryName);
        parcel.writeString(name);
        parcel.writeString(cover);
        parcel.writeString(content);
        parcel.writeString(bgCover);
        parcel.writeInt(praise);
        parcel.writeInt(price);
        parcel.writeInt(status);
        parcel.writeString(intro);
        parcel.writeString(tag);
        if (createTime == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeLong(createTime);
        }
        if (rank == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeInt(rank);
        }
        parcel.writeString(pictures);
        parcel.writeByte((byte) (unlock ? 1 : 0));
    }

}
