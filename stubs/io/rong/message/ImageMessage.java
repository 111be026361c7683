/* Stand-in for RongCloud IMLib's io.rong.message.ImageMessage ("RC:ImgMsg": a picture by local path and/or
 * remote URL). */
package io.rong.message;

import android.net.Uri;
import android.os.Parcel;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;

import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

@MessageTag(value = "RC:ImgMsg", flag = MessageTag.ISCOUNTED)
public class ImageMessage extends MediaMessageContent {
    private Uri thumUri;
    private boolean full;

    protected ImageMessage() {
    }

    /** A picture given by one URI: a local file/content URI becomes the local path, anything else the remote URL. */
    public static ImageMessage obtain(Uri uri) {
        ImageMessage message = new ImageMessage();
        message.thumUri = uri;
        String scheme = uri == null ? null : uri.getScheme();
        if ("file".equals(scheme) || "content".equals(scheme)) {
            message.setLocalPath(uri);
        } else {
            message.setMediaUrl(uri);
        }
        return message;
    }

    public ImageMessage(byte[] data) {
        try {
            JSONObject json = new JSONObject(new String(data, StandardCharsets.UTF_8));
            parseBaseJsonObject(json);
            String remote = json.optString("imageUri", "");
            if (!remote.isEmpty()) {
                setMediaUrl(Uri.parse(remote));
            }
            String local = json.optString("localPath", "");
            if (!local.isEmpty()) {
                setLocalPath(Uri.parse(local));
            }
            full = json.optBoolean("isFull", false);
        } catch (JSONException ignored) {
            // leaves an empty image
        }
    }

    @Override
    public byte[] encode() {
        JSONObject json = getBaseJsonObject();
        try {
            if (getMediaUrl() != null) {
                json.put("imageUri", getMediaUrl().toString());
            }
            if (getLocalPath() != null) {
                json.put("localPath", getLocalPath().toString());
            }
            json.put("isFull", full);
        } catch (JSONException ignored) {
            // plain keys
        }
        return json.toString().getBytes(StandardCharsets.UTF_8);
    }

    public Uri getThumUri() {
        return thumUri;
    }

    public Uri getRemoteUri() {
        return getMediaUrl();
    }

    public boolean isFull() {
        return full;
    }

    public void setIsFull(boolean full) {
        this.full = full;
    }

    protected ImageMessage(Parcel in) {
        readFromBaseInfoParcel(in);
        String thum = ParcelUtils.readFromParcel(in);
        String local = ParcelUtils.readFromParcel(in);
        String remote = ParcelUtils.readFromParcel(in);
        thumUri = thum == null ? null : Uri.parse(thum);
        setLocalPath(local == null ? null : Uri.parse(local));
        setMediaUrl(remote == null ? null : Uri.parse(remote));
        full = in.readInt() == 1;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        writeToBaseInfoParcel(dest);
        ParcelUtils.writeToParcel(dest, thumUri == null ? null : thumUri.toString());
        ParcelUtils.writeToParcel(dest, getLocalPath() == null ? null : getLocalPath().toString());
        ParcelUtils.writeToParcel(dest, getMediaUrl() == null ? null : getMediaUrl().toString());
        dest.writeInt(full ? 1 : 0);
    }

    public static final Creator<ImageMessage> CREATOR = new Creator<ImageMessage>() {
        @Override
        public ImageMessage createFromParcel(Parcel source) {
            return new ImageMessage(source);
        }

        @Override
        public ImageMessage[] newArray(int size) {
            return new ImageMessage[size];
        }
    };
}
