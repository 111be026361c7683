/*
 * Carries one character entry and makes it Parcelable, which lets HomeData write its list of these
 * into a parcel. The Parcel constructor and writeToParcel walk seven fields in the same order, and
 * CREATOR is the factory HomeData uses to rebuild that list.
 */
package com.drabetor.jieyu.utils.net.data;

import android.os.Parcel;
import android.os.Parcelable;

public class HomeCharacterData implements Parcelable {
    public int sex;
    public String characterName;
    public int characterId;
    /**
     * Typed as a plain Object, so a caller has to cast it to whatever shape it expects.
     */
    public Object labels;
    public String homeCover;
    public long roomId;
    public String intro;
    public boolean verified;

    public HomeCharacterData(Parcel in) {
        sex = in.readInt();
        characterName = in.readString();
        characterId = in.readInt();
        homeCover = in.readString();
        roomId = in.readLong();
        intro = in.readString();
        // verified travels as one byte, 1 for true and 0 for false, matching the write below.
        verified = in.readByte() != 0;
    }

    public static final Creator<HomeCharacterData> CREATOR = new Creator<HomeCharacterData>() {
        @Override
        public HomeCharacterData createFromParcel(Parcel in) {
            return new HomeCharacterData(in);
        }

        @Override
        public HomeCharacterData[] newArray(int size) {
            return new HomeCharacterData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Must stay in step with the Parcel constructor, type for type and position for position.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(sex);
        parcel.writeString(characterName);
        parcel.writeInt(characterId);
        parcel.writeString(homeCover);
        parcel.writeLong(roomId);
        parcel.writeString(intro);
        parcel.writeByte((byte) (verified ? 1 : 0));
    }
}
