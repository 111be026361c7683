/*
 * Defines the "JY:image:portray" chat message content, which carries a content string, a list of
 * image URLs, a portray id and an album id. encode writes all four into the base JSON object, with
 * the list as a JSON array. The byte[] constructor reads them back, parsing the array text into a
 * List<String> through JsonUtils. writeToParcel and the Parcel constructor, reached through
 * CREATOR, copy the same four values in the same fixed order. obtain sets only content, and
 * setters fill in the rest.
 */
package com.drabetor.jieyu.utils.im.message;

import android.os.Parcel;

import app.json.JsonUtils;
import app.json.LogUtil;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.util.List;

import com.google.gson.reflect.TypeToken;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@MessageTag(value = "JY:image:portray", flag = MessageTag.ISPERSISTED | MessageTag.ISCOUNTED)
public class PortrayMessageContent extends MessageContent {

    private final static String TAG = "PortrayMessage";

    /**
     * The ids default to 0 and the list to null until they are set or decoded.
     */
    private String content;
    private List<String> imageUrls;
    private int portrayId;
    private int albumId;

    private PortrayMessageContent() {
    }

    /**
     * Only content is set here; imageUrls stays null and both ids stay 0 until the setters run.
     */
    public static PortrayMessageContent obtain(String content) {
        PortrayMessageContent msg = new PortrayMessageContent();
        msg.content = content;
        return msg;
    }

    @Override
    public byte[] encode() {
        JSONObject jsonObject = super.getBaseJsonObject();

        try {
            jsonObject.put("content", content);
            // Ints are always written, so an unset id goes out as 0 and decodes as 0.
            jsonObject.put("albumId", albumId);
            jsonObject.put("portrayId", portrayId);
            // A null list leaves the key out, as a null value does for content.
            if (imageUrls != null) {
                JSONArray urls = new JSONArray();
                for (String url : imageUrls) {
                    urls.put(url);
                }
                jsonObject.put("imageUrls", urls);
            }
        } catch (JSONException e) {
            LogUtil.error(TAG, "JSONException " + e.getMessage());
        }

        try {
            return jsonObject.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            LogUtil.errorWithThrowable(TAG, "UnsupportedEncodingException ", e);
        }
        return null;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        super.writeToBaseInfoParcel(parcel);

        ParcelUtils.writeToParcel(parcel, content);
        // writeStringList marks a null list so that createStringArrayList in the Parcel
        // constructor gives null back instead of an empty list.
        parcel.writeStringList(imageUrls);
        // Ints go through ParcelUtils and are read back with readIntFromParcel, portrayId before
        // albumId; swapping either side swaps the ids.
        ParcelUtils.writeToParcel(parcel, portrayId);
        ParcelUtils.writeToParcel(parcel, albumId);
    }

    public PortrayMessageContent(byte[] data) {
        // Null data leaves content and the list null and both ids 0.
        if (data == null)
            return;
        String jsonStr = null;

        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            LogUtil.errorWithThrowable(TAG, "UnsupportedEncodingException ", e);
        }

        if (jsonStr == null) {
            LogUtil.error(TAG, "jsonStr is null ");
            return;
        }

        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            super.parseBaseJsonObject(jsonObject);
            if (jsonObject.has("content")) {
                content = jsonObject.optString("content");
            }
            // An absent id key keeps the field at 0.
            if (jsonObject.has("albumId")) {
                albumId = jsonObject.optInt("albumId");
            }
            if (jsonObject.has("portrayId")) {
                portrayId = jsonObject.optInt("portrayId");
            }
            if (jsonObject.has("imageUrls")) {
                // The anonymous TypeToken subclass captures the full List<String> type, which a
                // plain Class object cannot express because of erasure.
                Type type = new TypeToken<List<String>>() {
                }.getType();
                // optString on an array value returns its JSON text, for example ["a","b"], which
                // fromJsonType parses back into a two-element list.
                imageUrls = JsonUtils.fromJsonType(jsonObject.optString("imageUrls"),
                        type);
            }
        } catch (JSONException e) {
            // A parse failure is logged only; fields assigned before it keep their values.
            LogUtil.error(TAG, "JSONException " + e.getMessage());
        }
    }

    /**
     * The reads mirror writeToParcel: base info, then content, imageUrls, portrayId and albumId.
     */
    public PortrayMessageContent(Parcel in) {
        super.readFromBaseInfoParcel(in);
        setContent(ParcelUtils.readFromParcel(in));
        setImageUrls(in.createStringArrayList());
        setPortrayId(ParcelUtils.readIntFromParcel(in));
        setAlbumId(ParcelUtils.readIntFromParcel(in));
    }

    public static final Creator<PortrayMessageContent> CREATOR = new Creator<PortrayMessageContent>() {

        @Override
        public PortrayMessageContent createFromParcel(Parcel source) {
            return new PortrayMessageContent(source);
        }

        @Override
        public PortrayMessageContent[] newArray(int size) {
            return new PortrayMessageContent[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<String> getImageUrls() {
        return imageUrls;
    }

    public void setImageUrls(List<String> imageUrls) {
        this.imageUrls = imageUrls;
    }

    public int getPortrayId() {
        return portrayId;
    }

    public void setPortrayId(int portrayId) {
        this.portrayId = portrayId;
    }

    public int getAlbumId() {
        return albumId;
    }

    public void setAlbumId(int albumId) {
        this.albumId = albumId;
    }
}
