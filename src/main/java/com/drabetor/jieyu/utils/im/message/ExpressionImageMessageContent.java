/*
 * Defines a chat message content registered under the tag "JY:expression:normal" that carries an
 * image URI and a remark. It has two round trips. encode and the byte[] constructor convert it to
 * and from UTF-8 JSON, built on the base object that MessageContent supplies. writeToParcel and
 * the Parcel constructor, reached through CREATOR, copy it across a Parcel. Each pair must handle
 * the same fields in the same order, or a field is lost on that path. New messages come from
 * obtain because the no-argument constructor is private.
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

/**
 * The tag value is the type name this content is registered under, and the flags mark it as
 * persisted and counted.
 */
@MessageTag(value = "JY:expression:normal", flag = MessageTag.ISPERSISTED | MessageTag.ISCOUNTED)
public class ExpressionImageMessageContent extends MessageContent {

    private final static String TAG="ExpressionImageMessageContent";

    /**
     * Either field may be null: obtain stores whatever it is given, and decoding leaves a field
     * null when its key is absent.
     */
    private String imageUri;
    private String remark;

    private ExpressionImageMessageContent() {
    }

    public static ExpressionImageMessageContent obtain(String imageUri,String remark) {

        ExpressionImageMessageContent msg = new ExpressionImageMessageContent();
        msg.imageUri = imageUri;
        msg.remark =remark;
        return msg;
    }

    @Override
    public byte[] encode() {
        // Starting from the base JSON object means the subclass only adds its own two keys next to
        // the inherited ones.
        JSONObject jsonObject = super.getBaseJsonObject();

        try {
            // JSONObject.put with a null value removes the key, so a null imageUri or remark is
            // absent from the output and decodes back to null.
            jsonObject.put("imageUri", imageUri);
            jsonObject.put("remark",remark);
        } catch (JSONException e) {
            LogUtil.error(TAG, "JSONException " + e.getMessage());
        }

        try {
            // The Java platform must support UTF-8, so the catch only satisfies the checked
            // exception and the null return is not reached in practice.
            return jsonObject.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            LogUtil.errorWithThrowable(TAG, "UnsupportedEncodingException ", e);
        }
        return null;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Base info goes first, and the Parcel constructor reads in this exact order, so
        // reordering these writes or adding a field must change both methods.
        super.writeToBaseInfoParcel(parcel);

        ParcelUtils.writeToParcel(parcel, imageUri);
        ParcelUtils.writeToParcel(parcel, remark);
    }

    public ExpressionImageMessageContent(byte[] data) {
        // Null data yields an object whose base info is unset and whose two fields stay null.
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

            // Base fields are parsed from the same JSON object that encode built, before the
            // subclass keys are read.
            super.parseBaseJsonObject(jsonObject);

            // The has check keeps a missing key as null; optString alone would turn it into an
            // empty string.
            if (jsonObject.has("imageUri")) {

                imageUri = jsonObject.optString("imageUri");
            }

            if (jsonObject.has("remark")) {

                remark = jsonObject.optString("remark");
            }

        } catch (JSONException e) {
            // Malformed JSON is only logged, and the object keeps whatever was assigned before the
            // failure.
            LogUtil.error(TAG, "JSONException " + e.getMessage());
        }
    }

    /**
     * This must read in the same order that writeToParcel writes: base info first, then imageUri
     * and remark.
     */
    public ExpressionImageMessageContent(Parcel in) {

        super.readFromBaseInfoParcel(in);
        setImageUri(ParcelUtils.readFromParcel(in));
        setRemark(ParcelUtils.readFromParcel(in));
    }

    /**
     * Rebuilds instances from a Parcel through the Parcel constructor and sizes arrays of them.
     */
    public static final Parcelable.Creator<ExpressionImageMessageContent> CREATOR = new Parcelable.Creator<ExpressionImageMessageContent>() {

        @Override
        public ExpressionImageMessageContent createFromParcel(Parcel source) {
            return new ExpressionImageMessageContent(source);
        }

        @Override
        public ExpressionImageMessageContent[] newArray(int size) {
            return new ExpressionImageMessageContent[size];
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
