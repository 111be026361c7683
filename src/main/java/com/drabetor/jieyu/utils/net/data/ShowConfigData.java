/*
 * Holds boolean switches that decide whether each UI feature is shown. Gson fills it, using the
 * @SerializedName snake_case keys where given and the field names otherwise. It moves between
 * Android components as a Parcelable. Each flag travels as one byte in a fixed order:
 * writeToParcel writes the bytes and the Parcel constructor reads them back in that same order.
 */
package com.drabetor.jieyu.utils.net.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ShowConfigData implements Parcelable {
    /*礼物栏是否展示 */
    public boolean gift;
    /*历史消息是否展示 */
    @SerializedName("rong_cloud_history")
    public boolean rongCloudHistory;
    /*商城是否展示 */
    public boolean shop;
    /*“开始聊天“是否展示 */
    public boolean start;
    /*卸下形象是否展示 */
    public boolean portray;
    /*+加好友标签 */
    @SerializedName("input_plus")
    public boolean inputPlus;
    /*创建房间分类标签 */
    @SerializedName("classify_icon")
    public boolean classifyIcon;
    /*好友进房提示 */
    @SerializedName("join_message")
    public boolean joinMessage;
    /*聊天室内主播昵称右侧是否展示“审核中” */
    public boolean check;
    /*首页图文通知 */
    @SerializedName("home_text")
    public boolean homeText;
    /*主页送礼 */
    @SerializedName("private_gift")
    public boolean privateGift;
    /*聊天室是否展示2d骨骼形象（true：展示） */
    @SerializedName("live_2d")
    public boolean live2d;
    /* 塔罗牌入口 */
    public boolean tarot;
    /**
     * Bound to the JSON key "gift_wall"; like every flag here it stays false when the key is
     * absent.
     */
    @SerializedName("gift_wall")
    public boolean giftWall;

    /*私聊警告文本 */
    @SerializedName("private_warn_text")
    public boolean privateWarnText;

    /**
     * Reads the flags in exactly the order writeToParcel wrote them, and any nonzero byte counts
     * as true. Reordering one side only would shift every later flag, for example giving shop the
     * value of start.
     */
    public ShowConfigData(Parcel in) {
        gift = in.readByte() != 0;
        rongCloudHistory = in.readByte() != 0;
        shop = in.readByte() != 0;
        start = in.readByte() != 0;
        portray = in.readByte() != 0;
        inputPlus = in.readByte() != 0;
        classifyIcon = in.readByte() != 0;
        joinMessage = in.readByte() != 0;
        check = in.readByte() != 0;
        homeText = in.readByte() != 0;
        privateGift = in.readByte() != 0;
        live2d = in.readByte() != 0;
        tarot = in.readByte() != 0;
        giftWall = in.readByte() != 0;
        // Last byte of the record; a new flag must go at the same position here and in
        // writeToParcel.
        privateWarnText = in.readByte() != 0;
    }
    /**
     * Android uses this static CREATOR to rebuild instances from a Parcel; newArray gives the
     * typed array that Parcel needs for arrays of this class.
     */
    public static final Creator<ShowConfigData> CREATOR = new Creator<ShowConfigData>() {
        @Override
        public ShowConfigData createFromParcel(Parcel in) {
            return new ShowConfigData(in);
        }

        @Override
        public ShowConfigData[] newArray(int size) {
            return new ShowConfigData[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because the object holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each flag is one byte, 1 for true and 0 for false, so gift=true and
        // rongCloudHistory=false start the record with bytes 1, 0.
        dest.writeByte((byte) (gift ? 1 : 0));
        dest.writeByte((byte) (rongCloudHistory ? 1 : 0));
        dest.writeByte((byte) (shop ? 1 : 0));
        dest.writeByte((byte) (start ? 1 : 0));
        dest.writeByte((byte) (portray ? 1 : 0));
        dest.writeByte((byte) (inputPlus ? 1 : 0));
        dest.writeByte((byte) (classifyIcon ? 1 : 0));
        dest.writeByte((byte) (joinMessage ? 1 : 0));
        dest.writeByte((byte) (check ? 1 : 0));
        dest.writeByte((byte) (homeText ? 1 : 0));
        dest.writeByte((byte) (privateGift ? 1 : 0));
        dest.writeByte((byte) (live2d ? 1 : 0));
        dest.writeByte((byte) (tarot ? 1 : 0));
        dest.writeByte((byte) (giftWall ? 1 : 0));
        dest.writeByte((byte) (privateWarnText ? 1 : 0));
    }
}
