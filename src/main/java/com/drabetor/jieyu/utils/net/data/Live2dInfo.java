/*
 * Holds icon, character and display details for one character and supports both Parcelable and
 * Serializable, so it can go into a parcel or be serialized inside CharacterLive2dAction. The
 * Parcel constructor reads icon, characterId, show and frameRate in the order writeToParcel writes
 * them, and CREATOR rebuilds instances through that constructor.
 */
package com.drabetor.jieyu.utils.net.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class Live2dInfo implements Parcelable, Serializable {
    public String icon;
    public long characterId;
    public boolean show;
    public int frameRate;
    public String promptId;
    public String remark;
    public long time;
    public String voiceUrl;
    public String characterName;
    public String category;

    public Live2dInfo(Parcel in) {
        icon = in.readString();
        characterId = in.readLong();
        // show is stored as an int: 1 reads back as true and any other value as false.
        show = in.readInt()==1;
        frameRate = in.readInt();
    }

    public static final Creator<Live2dInfo> CREATOR = new Creator<Live2dInfo>() {
        @Override
        public Live2dInfo createFromParcel(Parcel in) {
            return new Live2dInfo(in);
        }

        @Override
        public Live2dInfo[] newArray(int size) {
            return new Live2dInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(icon);
        dest.writeLong(characterId);
        // Writes show as 1 or 0, which the == 1 test on read turns back into the same boolean.
        dest.writeInt(show?1:0);
        dest.writeInt(frameRate);
    }
}
