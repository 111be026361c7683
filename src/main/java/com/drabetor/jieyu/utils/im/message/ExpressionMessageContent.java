/*
 * Defines a chat message content under the tag "JY:expression:gif" with the same
 * image-URI-and-remark payload and the same handling as ExpressionImageMessageContent. encode
 * writes the base JSON plus both keys as UTF-8, and the byte[] constructor reads them back.
 * writeToParcel and the Parcel constructor, used by CREATOR, carry the same data across a Parcel
 * in a fixed order. obtain is the only way to create a new message.
 */
package com.drabetor.jieyu.utils.im.message;

import android.os.Parcel;

import app.json.LogUtil;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

@MessageTag(value = "JY:expression:gif", flag = MessageTag.ISPERSISTED | MessageTag.ISCOUNTED)
public class ExpressionMessageContent extends MessageContent {

    private final static String TAG="ExpressionMessageContent";

    private String imageUri;
    private String remark;

    /**
     * Private, so a new message can only come from obtain.
     */
    private ExpressionMessageContent() {
    }

    public static ExpressionMessageContent obtain(String imageUri, String remark) {

        ExpressionMessageContent msg = new ExpressionMessageContent();
        msg.imageUri = imageUri;
        msg.remark =remark;
        return msg;
    }

    @Override
    public byte[] encode() {
        // Begins from the inherited base fields, so only imageUri and remark are added here.
        JSONObject jsonObject = super.getBaseJsonObject();

        try {
            // A null value removes the key instead of writing it, so an unset field simply
            // disappears from the JSON.
            jsonObject.put("imageUri", imageUri);
            jsonObject.put("remark",remark);
        } catch (JSONException e) {
            LogUtil.error(TAG, "JSONException " + e.getMessage());
        }

        try {
            // UTF-8 support is mandatory in Java, so the null below is reached only if the
            // platform breaks that guarantee.
            return jsonObject.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            LogUtil.errorWithThrowable(TAG, "UnsupportedEncodingException ", e);
        }
        return null;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The order base info, imageUri, remark must match the reads in the Parcel constructor
        // exactly.
        super.writeToBaseInfoParcel(parcel);

        ParcelUtils.writeToParcel(parcel, imageUri);
        ParcelUtils.writeToParcel(parcel, remark);
    }

    public ExpressionMessageContent(byte[] data) {
        // A null payload leaves imageUri and remark null.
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

            // Keys are read only when present, so an absent key leaves the field null instead of
            // becoming an empty string.
            if (jsonObject.has("imageUri")) {

                imageUri = jsonObject.optString("imageUri");
            }

            if (jsonObject.has("remark")) {

                remark = jsonObject.optString("remark");
            }

        } catch (JSONException e) {
            // A parse failure is logged and swallowed, leaving fields that were not reached as
            // null.
            LogUtil.error(TAG, "JSONException " + e.getMessage());
        }
    }

    /**
     * The reads mirror writeToParcel: base info, then imageUri and remark.
     */
    public ExpressionMessageContent(Parcel in) {

        super.readFromBaseInfoParcel(in);
        setImageUri(ParcelUtils.readFromParcel(in));
        setRemark(ParcelUtils.readFromParcel(in));
    }

    /**
     * Lets Parcel rebuild instances via the Parcel constructor.
     */
    public static final Creator<ExpressionMessageContent> CREATOR = new Creator<ExpressionMessageContent>() {

        @Override
        public ExpressionMessageContent createFromParcel(Parcel source) {
            return new ExpressionMessageContent(source);
        }

        @Override
        public ExpressionMessageContent[] newArray(int size) {
            return new ExpressionMessageContent[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public String getImageUri() {

        return imageUri;
    }

    public String getRemark(){
        return remark;
    }

    public void setImageUri(String imageUri) {
        this.imageUri = imageUri;
    }

    public void setRemark(String remark){
        this.remark = remark;
    }
}
