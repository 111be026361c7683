/*
 * Carries a user's profile and account fields and moves them between Android components as a
 * Parcelable. writeToParcel writes every field in a fixed order with a matching type (long,
 * String, int or byte), and the Parcel constructor reads them back in that same order. Any added,
 * removed or retyped field must therefore change both methods identically. Booleans travel as
 * single bytes, and the nested Live2dInfo goes through its own Parcelable code. Only id and
 * nickName have accessors; the other fields are used directly.
 */
package com.drabetor.jieyu.utils.net.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 用户基本信息
 */
public class UserInfo implements Parcelable {
    /*用户ID*/
    public long id;
    /*客户端所在应用*/
    public String appId;

    public String unionid;
    /*用户微信唯一标识*/
    public String openid;
    /* 登录渠道*/
    public int platform;
    /*用户昵称*/
    public String nickName;
    /*头像地址*/
    public String avatar;
    /*个性签名*/
    public String idiograph;
    /*性别*/
    public int sex;
    /*金币*/
    public int coin;
    /*手机号*/
    public String mobile;
    /*用户IP*/
    public String ip;
    public long createTime;
    public long finalLoginTime;
    /*国家*/
    public String country;
    /*城市*/
    public String city;
    /*省份*/
    public String province;
    /*财富等级*/
    public int wealth;
    /*生日*/
    public String birthday;
    public boolean firstRecharge;
    public boolean profile;
    public boolean privateAdDisplay;
    /**
     * Nested Parcelable that may be null; writeParcelable records a null marker and readParcelable
     * then returns null.
     */
    public Live2dInfo live2d;

    public long getId() {
        return id;
    }

    public String getNickName() {
        return nickName;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    /**
     * The read order and types must mirror writeToParcel. For example, reading coin with readLong
     * instead of readInt would consume extra bytes and misalign every later field.
     */
    public UserInfo(Parcel in) {
        id = in.readLong();
        appId = in.readString();
        unionid = in.readString();
        openid = in.readString();
        platform = in.readInt();
        nickName = in.readString();
        avatar = in.readString();
        idiograph = in.readString();
        sex = in.readInt();
        coin = in.readInt();
        mobile = in.readString();
        ip = in.readString();
        createTime = in.readLong();
        finalLoginTime = in.readLong();
        country = in.readString();
        city = in.readString();
        province = in.readString();
        wealth = in.readInt();
        birthday = in.readString();
        // Booleans were written as 1 or 0 bytes; any nonzero byte is read as true.
        firstRecharge = in.readByte() != 0;
        profile = in.readByte() != 0;
        privateAdDisplay = in.readByte() != 0;
        // Passes Live2dInfo's class loader so the framework can find that class and its CREATOR
        // while unparcelling.
        live2d = in.readParcelable(Live2dInfo.class.getClassLoader());
    }

    /**
     * Android looks up this static field to recreate UserInfo objects and typed arrays from a
     * Parcel.
     */
    public static final Creator<UserInfo> CREATOR = new Creator<UserInfo>() {
        @Override
        public UserInfo createFromParcel(Parcel in) {
            return new UserInfo(in);
        }

        @Override
        public UserInfo[] newArray(int size) {
            return new UserInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(appId);
        dest.writeString(unionid);
        dest.writeString(openid);
        dest.writeInt(platform);
        dest.writeString(nickName);
        dest.writeString(avatar);
        dest.writeString(idiograph);
        dest.writeInt(sex);
        dest.writeInt(coin);
        dest.writeString(mobile);
        dest.writeString(ip);
        dest.writeLong(createTime);
        dest.writeLong(finalLoginTime);
        dest.writeString(country);
        dest.writeString(city);
        dest.writeString(province);
        dest.writeInt(wealth);
        dest.writeString(birthday);
        // Parcel has no boolean writer used here, so each flag becomes a byte, 1 for true and 0
        // for false.
        dest.writeByte((byte) (firstRecharge ? 1 : 0));
        dest.writeByte((byte) (profile ? 1 : 0));
        dest.writeByte((byte) (privateAdDisplay ? 1 : 0));
        // Forwards the same flags to the nested object's writeToParcel; a null live2d is stored as
        // a null marker.
        dest.writeParcelable(live2d, flags);
    }
}
