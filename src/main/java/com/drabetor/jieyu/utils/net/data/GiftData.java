/*
 * Carries one gift's details and makes them Parcelable so a gift can be passed between Android
 * components. The Parcel constructor reads the values from createTime through type in exactly the
 * order writeToParcel writes them, and CREATOR rebuilds instances through that constructor.
 */
package com.drabetor.jieyu.utils.net.data;

import android.os.Parcel;
import android.os.Parcelable;

public class GiftData implements Parcelable {
    public long createTime;
    public String giftEffect;
    public String giftIcon;
    public String giftName;
    public int giftNumber;
    public int giftPrice;
    public String giftResources;
    public int id;
    public int screen;
    public int second;
    public int sort;
    public int status;
    public int type;
    public boolean select;
    public boolean showWallet;
    public int roomType;
    public String characterId;

    /**
     * Reads thirteen values, each with the same type and position as its write in writeToParcel; a
     * mismatch in either type or position shifts every value read after it.
     */
    public GiftData(Parcel in) {
        createTime = in.readLong();
        giftEffect = in.readString();
        giftIcon = in.readString();
        giftName = in.readString();
        giftNumber = in.readInt();
        giftPrice = in.readInt();
        giftResources = in.readString();
        id = in.readInt();
        screen = in.readInt();
        second = in.readInt();
        sort = in.readInt();
        status = in.readInt();
        type = in.readInt();
    }

    public static final Creator<GiftData> CREATOR = new Creator<GiftData>() {
        @Override
        public GiftData createFromParcel(Parcel in) {
            return new GiftData(in);
        }

        @Override
        public GiftData[] newArray(int size) {
            return new GiftData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write sequence is the parcel layout: one long, three strings, two ints, one string, then
     * six ints, ending with type.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeLong(createTime);
        parcel.writeString(giftEffect);
        parcel.writeString(giftIcon);
        parcel.writeString(giftName);
        parcel.writeInt(giftNumber);
        parcel.writeInt(giftPrice);
        parcel.writeString(giftResources);
        parcel.writeInt(id);
        parcel.writeInt(screen);
        parcel.writeInt(second);
        parcel.writeInt(sort);
        parcel.writeInt(status);
        parcel.writeInt(type);
    }
}
