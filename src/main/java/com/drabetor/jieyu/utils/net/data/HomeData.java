/*
 * Carries a home page payload of three feature flags, several URLs and a list of
 * HomeCharacterData, made Parcelable so the whole payload can cross between Android components.
 * writeToParcel and the Parcel constructor must agree field for field; the nested list is written
 * with writeTypedList and read back through HomeCharacterData.CREATOR.
 */
package com.drabetor.jieyu.utils.net.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class HomeData implements Parcelable {
    public boolean shop;
    public String girlUrl;
    public String portrayRoomUrl;
    public String shopRoomUrl;
    public String portrayUrl;
    public boolean portray;
    public boolean tarot;
    public String tarotUrl;
    public String boyUrl;
    public String shopUrl;
    public String tarotRoomUrl;
    public List<HomeCharacterData> home;

    /**
     * Empty constructor leaves the flags false and the URLs and home list null, for callers that
     * fill fields themselves.
     */
    public HomeData() {
    }

    public HomeData(Parcel in) {
        shop = in.readByte() != 0;
        girlUrl = in.readString();
        portrayRoomUrl = in.readString();
        shopRoomUrl = in.readString();
        portrayUrl = in.readString();
        portray = in.readByte() != 0;
        tarot = in.readByte() != 0;
        tarotUrl = in.readString();
        boyUrl = in.readString();
        shopUrl = in.readString();
        tarotRoomUrl = in.readString();
        // createTypedArrayList returns null when a null list was written, so home can still be
        // null after a round trip.
        home = in.createTypedArrayList(HomeCharacterData.CREATOR);
    }

    public static final Creator<HomeData> CREATOR = new Creator<HomeData>() {
        @Override
        public HomeData createFromParcel(Parcel in) {
            return new HomeData(in);
        }

        @Override
        public HomeData[] newArray(int size) {
            return new HomeData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The booleans shop, portray and tarot each go out as a single byte at their place in the
     * sequence, between the string fields.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeByte((byte) (shop ? 1 : 0));
        parcel.writeString(girlUrl);
        parcel.writeString(portrayRoomUrl);
        parcel.writeString(shopRoomUrl);
        parcel.writeString(portrayUrl);
        parcel.writeByte((byte) (portray ? 1 : 0));
        parcel.writeByte((byte) (tarot ? 1 : 0));
        parcel.writeString(tarotUrl);
        parcel.writeString(boyUrl);
        parcel.writeString(shopUrl);
        parcel.writeString(tarotRoomUrl);
        parcel.writeTypedList(home);
    }
}
