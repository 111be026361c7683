/*
 * Describes an expression category together with its list of expressions, and carries it across
 * Android Parcels. The constructor must read the fields in exactly the order writeToParcel writes
 * them, so the two have to change together.
 */
package io.rong.imkit.jieyu.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 表情分类
 */
public class ExpressionCategory implements Parcelable {
    public int id;
    public String name;
    public String icon;
    public List<ExpressionData> expressions;

    public ExpressionCategory(Parcel in) {
        id = in.readInt();
        name = in.readString();
        icon = in.readString();
        // Each element is rebuilt with ExpressionData.CREATOR, which pairs with the writeTypedList
        // call in writeToParcel.
        expressions = in.createTypedArrayList(ExpressionData.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(icon);
        dest.writeTypedList(expressions);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ExpressionCategory> CREATOR = new Creator<ExpressionCategory>() {
        @Override
        public ExpressionCategory createFromParcel(Parcel source) {
            return new ExpressionCategory(source);
        }

        @Override
        public ExpressionCategory[] newArray(int size) {
            return new ExpressionCategory[size];
        }
    };
}
