/*
 * Defines the "JY:GiftMsg" chat message content, whose only wire field is a content string holding
 * a UserGiftData as JSON. The gift field is a parsed cache of that string. setGift serialises a
 * gift into content, and getGift parses content on first use. encode and writeToParcel send only
 * content, so the gift is always rebuilt on the receiving side. The byte[] constructor parses the
 * gift at once, while the Parcel constructor leaves the parsing to getGift.
 */
package com.drabetor.jieyu.utils.im.message;

import android.os.Parcel;
import android.os.Parcelable;

import com.drabetor.jieyu.utils.net.data.UserGiftData;

import app.json.JsonUtils;
import app.json.LogUtil;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

@MessageTag(value = "JY:GiftMsg", flag = MessageTag.ISPERSISTED | MessageTag.ISCOUNTED)
public class GiftMessageContent extends MessageContent {

	private final static String TAG = "GiftMessageContent";

	/**
	 * Content is the only form that is encoded or parcelled; gift is derived from it.
	 */
	private String content;
	private UserGiftData gift;

	private GiftMessageContent() {
	}

	/**
	 * Sets only content; gift stays null until getGift parses it.
	 */
	public static GiftMessageContent obtain(String content) {
		GiftMessageContent msg = new GiftMessageContent();
		msg.content = content;
		return msg;
	}

	@Override
	public byte[] encode() {
		JSONObject jsonObject = super.getBaseJsonObject();

		try {
			// Only content is written; the receiver rebuilds the gift from this string.
			jsonObject.put("content", content);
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

	public UserGiftData getGift() {
		// Parses only while the cache is empty, so later calls return the same object without
		// parsing again.
		if (gift == null)
			gift = JsonUtils.fromJson(content, UserGiftData.class);
		return gift;
	}

	public void setGift(UserGiftData gift) {
		this.gift = gift;
		// Re-serialising here keeps content, which is what encode and writeToParcel carry,
		// matching the gift just set.
		content = JsonUtils.toJson(gift);
	}

	@Override
	public void writeToParcel(Parcel parcel, int i) {
		super.writeToBaseInfoParcel(parcel);

		// Only content follows the base info; the Parcel constructor reads it back in the same
		// order.
		ParcelUtils.writeToParcel(parcel, content);
	}

	public GiftMessageContent(byte[] data) {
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

				// The gift is parsed eagerly here, so getGift after decoding returns it without
				// parsing.
				gift = JsonUtils.fromJson(content, UserGiftData.class);
			}

		} catch (JSONException e) {
			LogUtil.error(TAG, "JSONException " + e.getMessage());
		}
	}

	public GiftMessageContent(Parcel in) {

		// Only content is restored; gift stays null until the first getGift call parses it.
		super.readFromBaseInfoParcel(in);
		setContent(ParcelUtils.readFromParcel(in));
	}

	public static final Parcelable.Creator<GiftMessageContent> CREATOR = new Parcelable.Creator<GiftMessageContent>() {

		@Override
		public GiftMessageContent createFromParcel(Parcel source) {
			return new GiftMessageContent(source);
		}

		@Override
		public GiftMessageContent[] newArray(int size) {
			return new GiftMessageContent[size];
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
