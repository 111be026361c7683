/* Stand-in for RongCloud IMLib's io.rong.imlib.model.Message: one message (conversation, sender, direction,
 * times, status) around a MessageContent. As a Parcelable the content travels encoded (objectName + encode()
 * bytes) and is rebuilt through its (byte[]) constructor, as the SDK does between processes. */
package io.rong.imlib.model;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.common.ParcelUtils;
import io.rong.imlib.LocalMessageHub;

public class Message implements Parcelable {
    private int messageId;
    private Conversation.ConversationType conversationType;
    private String targetId;
    private String senderUserId;
    private MessageDirection messageDirection;
    private SentStatus sentStatus;
    private long sentTime;
    private long receivedTime;
    private String objectName;
    private MessageContent content;
    private String extra;
    private String uId;

    public Message() {
    }

    public static Message obtain(String targetId, Conversation.ConversationType type, MessageContent content) {
        Message message = new Message();
        message.targetId = targetId;
        message.conversationType = type;
        message.setContent(content);
        return message;
    }

    public static Message obtain(ConversationIdentifier identifier, MessageContent content) {
        return obtain(identifier.getTargetId(), identifier.getType(), content);
    }

    public int getMessageId() {
        return messageId;
    }

    public void setMessageId(int messageId) {
        this.messageId = messageId;
    }

    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }

    public void setConversationType(Conversation.ConversationType conversationType) {
        this.conversationType = conversationType;
    }

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public String getSenderUserId() {
        return senderUserId;
    }

    public void setSenderUserId(String senderUserId) {
        this.senderUserId = senderUserId;
    }

    public MessageDirection getMessageDirection() {
        return messageDirection;
    }

    public void setMessageDirection(MessageDirection messageDirection) {
        this.messageDirection = messageDirection;
    }

    public SentStatus getSentStatus() {
        return sentStatus;
    }

    public void setSentStatus(SentStatus sentStatus) {
        this.sentStatus = sentStatus;
    }

    public long getSentTime() {
        return sentTime;
    }

    public void setSentTime(long sentTime) {
        this.sentTime = sentTime;
    }

    public long getReceivedTime() {
        return receivedTime;
    }

    public void setReceivedTime(long receivedTime) {
        this.receivedTime = receivedTime;
    }

    public String getObjectName() {
        return objectName;
    }

    public void setObjectName(String objectName) {
        this.objectName = objectName;
    }

    public MessageContent getContent() {
        return content;
    }

    /** Also sets objectName from the content's @MessageTag. */
    public void setContent(MessageContent content) {
        this.content = content;
        String name = LocalMessageHub.objectNameOf(content);
        if (name != null) {
            objectName = name;
        }
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getUId() {
        return uId;
    }

    public void setUId(String uId) {
        this.uId = uId;
    }

    protected Message(Parcel in) {
        messageId = in.readInt();
        int type = in.readInt();
        conversationType = type < 0 ? null : Conversation.ConversationType.setValue(type);
        targetId = ParcelUtils.readFromParcel(in);
        senderUserId = ParcelUtils.readFromParcel(in);
        int direction = in.readInt();
        messageDirection = direction < 0 ? null : MessageDirection.values()[direction];
        int status = in.readInt();
        sentStatus = status < 0 ? null : SentStatus.values()[status];
        sentTime = in.readLong();
        receivedTime = in.readLong();
        objectName = ParcelUtils.readFromParcel(in);
        extra = ParcelUtils.readFromParcel(in);
        uId = ParcelUtils.readFromParcel(in);
        String contentClass = ParcelUtils.readFromParcel(in);
        byte[] data = in.createByteArray();
        content = LocalMessageHub.decodeContent(objectName, contentClass, data);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(messageId);
        dest.writeInt(conversationType == null ? -1 : conversationType.getValue());
        ParcelUtils.writeToParcel(dest, targetId);
        ParcelUtils.writeToParcel(dest, senderUserId);
        dest.writeInt(messageDirection == null ? -1 : messageDirection.ordinal());
        dest.writeInt(sentStatus == null ? -1 : sentStatus.ordinal());
        dest.writeLong(sentTime);
        dest.writeLong(receivedTime);
        ParcelUtils.writeToParcel(dest, objectName);
        ParcelUtils.writeToParcel(dest, extra);
        ParcelUtils.writeToParcel(dest, uId);
        ParcelUtils.writeToParcel(dest, content == null ? null : content.getClass().getName());
        dest.writeByteArray(content == null ? null : content.encode());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Message> CREATOR = new Creator<Message>() {
        @Override
        public Message createFromParcel(Parcel source) {
            return new Message(source);
        }

        @Override
        public Message[] newArray(int size) {
            return new Message[size];
        }
    };

    public enum MessageDirection {
        SEND(1),
        RECEIVE(2);

        private final int value;

        MessageDirection(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum SentStatus {
        SENDING(10),
        FAILED(20),
        SENT(30),
        RECEIVED(40),
        READ(50);

        private final int value;

        SentStatus(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    @Override
    public String toString() {
        return "Message{" + messageId + ", " + conversationType + ":" + targetId + ", from " + senderUserId
                + ", " + messageDirection + ", " + objectName + "}";
    }
}
