/* Stand-in for RongCloud IMLib's io.rong.imlib.model.MessageContent: base of every message body.
 * Subclasses carry @MessageTag, encode() to JSON bytes and decode in a (byte[]) constructor; this base keeps the
 * shared fields (sender user info, extra, burn-after-reading) and reads/writes them as JSON and Parcel. */
package io.rong.imlib.model;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.common.ParcelUtils;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class MessageContent implements Parcelable {
    private UserInfo userInfo;
    private String extra;
    private boolean destruct;
    private long destructTime;

    protected MessageContent() {
    }

    public abstract byte[] encode();

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public boolean isDestruct() {
        return destruct;
    }

    public void setDestruct(boolean destruct) {
        this.destruct = destruct;
    }

    public long getDestructTime() {
        return destructTime;
    }

    public void setDestructTime(long destructTime) {
        this.destructTime = destructTime;
    }

    /** The shared fields as a JSON object that a subclass adds its own keys to. */
    protected JSONObject getBaseJsonObject() {
        JSONObject json = new JSONObject();
        try {
            if (userInfo != null) {
                json.put("user", userInfo.toJson());
            }
            if (extra != null) {
                json.put("extra", extra);
            }
            if (destruct) {
                json.put("burnDuration", destructTime);
            }
        } catch (JSONException ignored) {
            // keys are plain strings
        }
        return json;
    }

    /** Restores the shared fields written by getBaseJsonObject. */
    protected void parseBaseJsonObject(JSONObject json) {
        if (json == null) {
            return;
        }
        if (json.has("user")) {
            userInfo = UserInfo.fromJson(json.optJSONObject("user"));
        }
        if (json.has("extra")) {
            extra = json.optString("extra");
        }
        if (json.has("burnDuration")) {
            destruct = true;
            destructTime = json.optLong("burnDuration");
        }
    }

    protected void writeToBaseInfoParcel(Parcel dest) {
        ParcelUtils.writeToParcel(dest, userInfo);
        ParcelUtils.writeToParcel(dest, extra);
        dest.writeInt(destruct ? 1 : 0);
        dest.writeLong(destructTime);
    }

    protected void readFromBaseInfoParcel(Parcel in) {
        userInfo = ParcelUtils.readFromParcel(in, UserInfo.class);
        extra = ParcelUtils.readFromParcel(in);
        destruct = in.readInt() == 1;
        destructTime = in.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
