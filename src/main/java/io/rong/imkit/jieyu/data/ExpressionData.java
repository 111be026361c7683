/*
 * Holds the metadata of one expression (ids, type, status, image URL, remark and creation time)
 * and carries it across Android Parcels. The constructor reads the fields back in the same order
 * writeToParcel writes them.
 */
package io.rong.imkit.jieyu.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 表情元数据
 */
public class ExpressionData implements Parcelable {
    public int id;
    public int classifyId;
    public int type;
    public int status;
    public String imageUrl;
    public String remark;
    public long createTime;

    public ExpressionData(Parcel in) {
        id = in.readInt();
        classifyId = in.readInt();
        type = in.readInt();
        status = in.readInt();
        imageUrl = in.readString();
        remark = in.readString();
        // createTime is the only long field, so it must use readLong here and writeLong on the
        // writing side, or every later read would shift.
        createTime = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(classifyId);
        dest.writeInt(type);
        dest.writeInt(status);
        dest.writeString(imageUrl);
        dest.writeString(remark);
        dest.writeLong(createTime);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * ExpressionCategory uses this creator to rebuild each element of its typed list.
     */
    public static final Creator<ExpressionData> CREATOR = new Creator<ExpressionData>() {
        @Override
        public ExpressionData createFromParcel(Parcel source) {
            return new ExpressionData(source);
        }

        @Override
        public ExpressionData[] newArray(int size) {
            return new ExpressionData[size];
        }
    };
}
