/*
 * Defines the "JY:image:gif" chat message content, which carries a single image URI. encode puts
 * that URI into the base JSON object and returns it as UTF-8 bytes, and the byte[] constructor
 * parses it back. writeToParcel and the Parcel constructor, which CREATOR calls, copy base info
 * and then the URI in that order. obtain is the only way to create a new instance.
 */
package com.drabetor.jieyu.utils.im.message;

import android.os.Parcel;
import android.os.Parcelable;

import app.json.LogUtil;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

@MessageTag(value = "JY:image:gif", flag = MessageTag.ISPERSISTED | MessageTag.ISCOUNTED)
public class ImageGifMessageContent extends MessageContent {

    private final static String TAG="ImageGifMessageContent";

    private String imageUri;

    /**
     * Private, so new instances come only from obtain.
     */
    private ImageGifMessageContent() {
    }

    public static ImageGifMessageContent obtain(String imageUri) {

        ImageGifMessageContent msg = new ImageGifMessageContent();
        msg.imageUri = imageUri;
        return msg;
    }

    @Override
    public byte[] encode() {
        JSONObject jsonObject = super.getBaseJsonObject();

        try {
            // A null imageUri removes the key instead of writing a null, so decoding leaves the
            // field null.
            jsonObject.put("imageUri", imageUri);
        } catch (JSONException e) {
            LogUtil.error(TAG, "JSONException " + e.getMessage());
        }

        try {
            // UTF-8 is a required charset in Java, so this catch is effectively unreachable and
            // the method returns the bytes.
            return jsonObject.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            LogUtil.errorWithThrowable(TAG, "UnsupportedEncodingException ", e);
        }
        return null;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        super.writeToBaseInfoParcel(parcel);

        // Written after base info, matching the read order in the Parcel constructor.
        ParcelUtils.writeToParcel(parcel, imageUri);
    }

    public ImageGifMessageContent(byte[] data) {
        // Null data gives an object with imageUri null.
        if(data == null)
            return;
        String jsonStr = null;

        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            LogUtil.errorWithThrowable(TAG, "UnsupportedEncodingException ", e);
        }

        if(jsonStr == null)
        {
            LogUtil.error(TAG, "jsonStr is null ");
            return;
        }

        try {
            JSONObject jsonObject = new JSONObject(jsonStr);

            super.parseBaseJsonObject(jsonObject);

            // The has check keeps an absent key as null rather than the empty string optString
            // would return.
            if (jsonObject.has("imageUri")) {

                imageUri = jsonObject.optString("imageUri");
            }
        } catch (JSONException e) {
            // Malformed JSON is only logged; imageUri then keeps its default of null.
            LogUtil.error(TAG, "JSONException " + e.getMessage());
        }
    }

    public ImageGifMessageContent(Parcel in) {

        // Base info must be read first, mirroring writeToParcel, before the URI string.
        super.readFromBaseInfoParcel(in);
        setImageUri(ParcelUtils.readFromParcel(in));
    }

    public static final Parcelable.Creator<ImageGifMessageContent> CREATOR = new Parcelable.Creator<ImageGifMessageContent>() {

        @Override
        public ImageGifMessageContent createFromParcel(Parcel source) {
            return new ImageGifMessageContent(source);
        }

        @Override
        public ImageGifMessageContent[] newArray(int size) {
            return new ImageGifMessageContent[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public String getImageUri() {

        return imageUri;
    }

    public void setImageUri(String imageUri) {
        this.imageUri = imageUri;
    }

}
