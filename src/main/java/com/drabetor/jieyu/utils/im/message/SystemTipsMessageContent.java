/*
 * Defines the "JY:SystemTipsMsg" chat message content, whose wire payload is one content string.
 * encode writes that string into the base JSON object as UTF-8. The byte[] constructor reads it
 * back and also parses it as a UserGiftData into the gift field. writeToParcel and the Parcel
 * constructor, used by CREATOR, carry only base info and content, so gift stays null on that path.
 * New messages come from obtain.
 */
package com.drabetor.jieyu.utils.im.message;

import android.os.Parcel;

import com.drabetor.jieyu.utils.net.data.UserGiftData;

import app.json.JsonUtils;
import app.json.LogUtil;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

@MessageTag(value = "JY:SystemTipsMsg", flag = MessageTag.ISPERSISTED | MessageTag.ISCOUNTED)
public class SystemTipsMessageContent extends MessageContent {

	private final static String TAG = "SystemTipsMessageContent";

	/**
	 * Filled only by the byte[] constructor; obtain and the Parcel path leave it null.
	 */
	private String content;
	private UserGiftData gift;

	private SystemTipsMessageContent() {
	}

	public static SystemTipsMessageContent obtain(String content) {
		SystemTipsMessageContent msg = new SystemTipsMessageContent();
		// Only content is set; gift stays null for messages built here.
		msg.content = content;
		return msg;
	}

	@Override
	public byte[] encode() {
		JSONObject jsonObject = super.getBaseJsonObject();

		try {
			// Only content is encoded; a null content removes the key.
			jsonObject.put("content", content);
		} catch (JSONException e) {
			LogUtil.error(TAG, "JSONException " + e.getMessage());
		}

		try {
			// UTF-8 is a guaranteed charset, so the null return is not reached in practice.
			return jsonObject.toString().getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {
			LogUtil.errorWithThrowable(TAG, "UnsupportedEncodingException ", e);
		}
		return null;
	}

	@Override
	public void writeToParcel(Parcel parcel, int i) {
		super.writeToBaseInfoParcel(parcel);

		// Written after base info, which is the order the Parcel constructor reads in.
		ParcelUtils.writeToParcel(parcel, content);
	}

	public SystemTipsMessageContent(byte[] data) {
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
				// The same string is parsed a second time as a UserGiftData; content keeps the raw
				// JSON text.
				gift = JsonUtils.fromJson(content, UserGiftData.class);
			}

		} catch (JSONException e) {
			LogUtil.error(TAG, "JSONException " + e.getMessage());
		}
	}

	public SystemTipsMessageContent(Parcel in) {

		super.readFromBaseInfoParcel(in);
		// Restores content only; gift is not parsed on this path.
		setContent(ParcelUtils.readFromParcel(in));
	}

	public static final Creator<SystemTipsMessageContent> CREATOR = new Creator<SystemTipsMessageContent>() {

		@Override
		public SystemTipsMessageContent createFromParcel(Parcel source) {
			return new SystemTipsMessageContent(source);
		}

		@Override
		public SystemTipsMessageContent[] newArray(int size) {
			return new SystemTipsMessageContent[size];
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
}
