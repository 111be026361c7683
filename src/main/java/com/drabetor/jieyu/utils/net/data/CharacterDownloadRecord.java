/*
 * Holds one download record for a character and makes it Parcelable so it can be passed between
 * Android components. writeToParcel and the Parcel constructor walk the ten fields in the same
 * order, and CREATOR rebuilds records through that constructor. A no-argument constructor is also
 * present, so an instance can be built empty and filled field by field.
 */
package com.drabetor.jieyu.utils.net.data;

import android.os.Parcel;
import android.os.Parcelable;

public class CharacterDownloadRecord implements Parcelable {
    public long id;
    public long characterId;
    public String downloadUrl;
    public long fileSize;
    public String md5Hash;
    public int downloadCount;
    public int status;
    public long createTime;
    public long updateTime;
    public String remark;

    /**
     * Leaves every field at its default: 0 for the numeric fields and null for the strings.
     */
    public CharacterDownloadRecord() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This sequence is the parcel layout; the Parcel constructor must read the same types in the
     * same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeLong(this.characterId);
        dest.writeString(this.downloadUrl);
        dest.writeLong(this.fileSize);
        dest.writeString(this.md5Hash);
        dest.writeInt(this.downloadCount);
        dest.writeInt(this.status);
        dest.writeLong(this.createTime);
        dest.writeLong(this.updateTime);
        dest.writeString(this.remark);
    }

    /**
     * Reads back in write order; strings such as downloadUrl and remark come back null if they
     * were null when written.
     */
    public CharacterDownloadRecord(Parcel in) {
        this.id = in.readLong();
        this.characterId = in.readLong();
        this.downloadUrl = in.readString();
        this.fileSize = in.readLong();
        this.md5Hash = in.readString();
        this.downloadCount = in.readInt();
        this.status = in.readInt();
        this.createTime = in.readLong();
        this.updateTime = in.readLong();
        this.remark = in.readString();
    }

    public static final Creator<CharacterDownloadRecord> CREATOR = new Creator<CharacterDownloadRecord>() {
        @Override
        public CharacterDownloadRecord createFromParcel(Parcel source) {
            return new CharacterDownloadRecord(source);
        }

        @Override
        public CharacterDownloadRecord[] newArray(int size) {
            return new CharacterDownloadRecord[size];
        }
    };
}
