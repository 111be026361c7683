/* Stand-in engine behind the RongCloud SDK stand-in (io.rong.imlib / io.rong.imkit). The real SDK keeps a socket
 * to RongCloud's servers and a local database; here everything happens in this process and in memory:
 *  - connect(token): any non-empty token is accepted. The current user id is the token's text before its first
 *    '@' (RongCloud tokens look like "<opaque>@<host>;<host>"), or the whole token when it has no '@'. So a backend
 *    stand-in that wants the user "1001" issues a token such as "1001@local".
 *  - sent messages are stored per current user, reported to SentListeners and shown by the UI kit stand-in.
 *  - nothing arrives from a remote peer: a message from someone else arrives only through deliver(...), the public
 *    hook for the backend stand-in or a test. Delivered messages go through encode()/(byte[]) decoding as on the
 *    wire, are stored and counted as their @MessageTag says, and are handed to every receive listener.
 * The methods marked "stand-in internal" serve the other stand-in classes and are not SDK API. */
package io.rong.imlib;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import java.lang.reflect.Constructor;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import io.rong.imlib.RongIMClient.ConnectionStatusListener.ConnectionStatus;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.JoinChatRoomResponse;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.CommandMessage;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;

public final class LocalMessageHub {
    private static final String TAG = "LocalMessageHub";

    /** Told about every message the app sends successfully (e.g. so a backend stand-in can answer it). */
    public interface SentListener {
        void onSent(Message message);
    }

    /** Stand-in internal: told whenever stored messages, unread counts or conversations change. */
    public interface StoreListener {
        void onStoreChanged();
    }

    private static final Map<String, Class<? extends MessageContent>> TYPES = new ConcurrentHashMap<>();
    private static final List<RongIMClient.OnReceiveMessageWrapperListener> RECEIVE_LISTENERS = new CopyOnWriteArrayList<>();
    private static final List<RongIMClient.ConnectionStatusListener> STATUS_LISTENERS = new CopyOnWriteArrayList<>();
    private static final List<SentListener> SENT_LISTENERS = new CopyOnWriteArrayList<>();
    private static final List<StoreListener> STORE_LISTENERS = new CopyOnWriteArrayList<>();
    private static final Map<String, Store> STORES = new HashMap<>();
    private static final List<Message> PENDING = new ArrayList<>();
    private static final Map<String, Long> ROOM_CREATED = new HashMap<>();
    private static final List<String> JOINED_ROOMS = new ArrayList<>();
    private static final AtomicInteger IDS = new AtomicInteger();

    private static volatile Context context;
    private static volatile String appKey;
    private static volatile String currentUserId;
    private static volatile ConnectionStatus status = ConnectionStatus.UNCONNECTED;
    private static String openConversation;
    private static Handler mainHandler;

    static {
        registerType(TextMessage.class);
        registerType(ImageMessage.class);
        registerType(CommandMessage.class);
    }

    private LocalMessageHub() {
    }

    // ---------------------------------------------------------------- public hook

    /**
     * Delivers a message to the app as if it came from the server. Conversation type defaults to PRIVATE and the
     * sender to the target id; a sender equal to the current user makes it a SEND-direction message (a message the
     * user sent from elsewhere, e.g. through the backend). Before the app is connected the message waits and is
     * delivered as an offline message right after the next successful connect. A chat-room message for a room the
     * user has not joined is dropped, as the server would not route it.
     *
     * @return false when the message is unusable or dropped
     */
    public static boolean deliver(Message message) {
        if (message == null || message.getContent() == null || TextUtils.isEmpty(message.getTargetId())) {
            return false;
        }
        synchronized (LocalMessageHub.class) {
            if (status != ConnectionStatus.CONNECTED) {
                PENDING.add(message);
                return true;
            }
        }
        return receive(message, 0, false);
    }

    /**
     * Delivers a message given the way the server API takes it: the message type's objectName (e.g. "RC:TxtMsg",
     * "RC:CmdMsg", or an app type such as "JY:GiftMsg") and its JSON content.
     *
     * @return false when the objectName is not a registered message type
     */
    public static boolean deliver(Conversation.ConversationType type, String targetId, String senderUserId,
                                  String objectName, String contentJson) {
        if (objectName == null || !TYPES.containsKey(objectName)) {
            Log.w(TAG, "deliver: message type not registered: " + objectName);
            return false;
        }
        MessageContent content = decodeContent(objectName, null,
                contentJson == null ? new byte[0] : contentJson.getBytes(StandardCharsets.UTF_8));
        if (content == null) {
            return false;
        }
        Message message = Message.obtain(targetId, type, content);
        message.setSenderUserId(senderUserId);
        return deliver(message);
    }

    public static void addSentListener(SentListener listener) {
        if (listener != null && !SENT_LISTENERS.contains(listener)) {
            SENT_LISTENERS.add(listener);
        }
    }

    public static void removeSentListener(SentListener listener) {
        SENT_LISTENERS.remove(listener);
    }

    /** Forgets users, messages, listeners and the connection, as a fresh process would (registered types stay). */
    public static synchronized void reset() {
        RECEIVE_LISTENERS.clear();
        STATUS_LISTENERS.clear();
        SENT_LISTENERS.clear();
        STORE_LISTENERS.clear();
        STORES.clear();
        PENDING.clear();
        ROOM_CREATED.clear();
        JOINED_ROOMS.clear();
        currentUserId = null;
        status = ConnectionStatus.UNCONNECTED;
        openConversation = null;
    }

    // ---------------------------------------------------------------- message types (stand-in internal)

    public static void registerType(Class<? extends MessageContent> type) {
        MessageTag tag = type == null ? null : type.getAnnotation(MessageTag.class);
        if (tag == null) {
            Log.w(TAG, "registerMessageType: no @MessageTag on " + type);
            return;
        }
        TYPES.put(tag.value(), type);
    }

    public static String objectNameOf(MessageContent content) {
        MessageTag tag = content == null ? null : content.getClass().getAnnotation(MessageTag.class);
        return tag == null ? null : tag.value();
    }

    private static int flagOf(MessageContent content) {
        MessageTag tag = content.getClass().getAnnotation(MessageTag.class);
        return tag == null ? MessageTag.NONE : tag.flag();
    }

    /** Rebuilds a content through its type's (byte[]) constructor; null when the type is unknown or fails. */
    public static MessageContent decodeContent(String objectName, String className, byte[] data) {
        if (data == null) {
            return null;
        }
        Class<? extends MessageContent> type = objectName == null ? null : TYPES.get(objectName);
        try {
            if (type == null && className != null) {
                type = Class.forName(className).asSubclass(MessageContent.class);
            }
            if (type == null) {
                return null;
            }
            Constructor<? extends MessageContent> constructor = type.getDeclaredConstructor(byte[].class);
            constructor.setAccessible(true);
            return constructor.newInstance(data);
        } catch (ReflectiveOperationException | ClassCastException e) {
            Log.w(TAG, "cannot decode " + objectName + " / " + className, e);
            return null;
        }
    }

    // ---------------------------------------------------------------- connection (stand-in internal)

    public static void init(Context appContext, String key) {
        context = appContext == null ? null : appContext.getApplicationContext();
        if (context == null) {
            context = appContext;
        }
        appKey = key;
    }

    public static Context getContext() {
        return context;
    }

    public static String getAppKey() {
        return appKey;
    }

    public static String getCurrentUserId() {
        return currentUserId;
    }

    public static ConnectionStatus getStatus() {
        return status;
    }

    public static void connect(final String token, final RongIMClient.ConnectCallback callback) {
        post(new Runnable() {
            @Override
            public void run() {
                if (context == null) {
                    if (callback != null) {
                        callback.onError(RongIMClient.ConnectionErrorCode.RC_CLIENT_NOT_INIT);
                    }
                    return;
                }
                if (TextUtils.isEmpty(token)) {
                    if (callback != null) {
                        callback.onError(RongIMClient.ConnectionErrorCode.RC_CONN_TOKEN_INCORRECT);
                    }
                    return;
                }
                String userId = userIdFromToken(token);
                if (status == ConnectionStatus.CONNECTED && userId.equals(currentUserId)) {
                    if (callback != null) {
                        callback.onError(RongIMClient.ConnectionErrorCode.RC_CONNECTION_EXIST);
                    }
                    return;
                }
                currentUserId = userId;
                setStatus(ConnectionStatus.CONNECTING);
                if (callback != null) {
                    callback.onDatabaseOpened(RongIMClient.DatabaseOpenStatus.DATABASE_OPEN_SUCCESS);
                }
                setStatus(ConnectionStatus.CONNECTED);
                if (callback != null) {
                    callback.onSuccess(userId);
                }
                flushPending();
            }
        });
    }

    private static String userIdFromToken(String token) {
        int at = token.indexOf('@');
        return at > 0 ? token.substring(0, at) : token;
    }

    public static void disconnect(boolean logout) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                synchronized (LocalMessageHub.class) {
                    JOINED_ROOMS.clear();
                    if (logout) {
                        currentUserId = null;
                    }
                }
                if (status != ConnectionStatus.SIGN_OUT) {
                    setStatus(ConnectionStatus.SIGN_OUT);
                }
            }
        });
    }

    private static void setStatus(ConnectionStatus newStatus) {
        status = newStatus;
        for (RongIMClient.ConnectionStatusListener listener : STATUS_LISTENERS) {
            listener.onChanged(newStatus);
        }
    }

    private static void flushPending() {
        List<Message> waiting;
        synchronized (LocalMessageHub.class) {
            waiting = new ArrayList<>(PENDING);
            PENDING.clear();
        }
        for (int i = 0; i < waiting.size(); i++) {
            receive(waiting.get(i), waiting.size() - 1 - i, true);
        }
    }

    public static void addStatusListener(RongIMClient.ConnectionStatusListener listener) {
        if (listener != null && !STATUS_LISTENERS.contains(listener)) {
            STATUS_LISTENERS.add(listener);
        }
    }

    public static void addReceiveListener(RongIMClient.OnReceiveMessageWrapperListener listener) {
        if (listener != null && !RECEIVE_LISTENERS.contains(listener)) {
            RECEIVE_LISTENERS.add(listener);
        }
    }

    public static void removeReceiveListener(RongIMClient.OnReceiveMessageWrapperListener listener) {
        RECEIVE_LISTENERS.remove(listener);
    }

    public static void addStoreListener(StoreListener listener) {
        if (listener != null && !STORE_LISTENERS.contains(listener)) {
            STORE_LISTENERS.add(listener);
        }
    }

    public static void removeStoreListener(StoreListener listener) {
        STORE_LISTENERS.remove(listener);
    }

    // ---------------------------------------------------------------- receiving and sending

    private static boolean receive(final Message message, final int left, final boolean offline) {
        if (message.getConversationType() == null) {
            message.setConversationType(Conversation.ConversationType.PRIVATE);
        }
        MessageContent original = message.getContent();
        String objectName = objectNameOf(original);
        if (objectName != null && TYPES.containsKey(objectName)) {
            MessageContent decoded = decodeContent(objectName, null, original.encode());
            if (decoded != null) {
                message.setContent(decoded);
            }
        } else {
            Log.w(TAG, "received a message type that was never registered: " + original.getClass().getName());
        }
        if (TextUtils.isEmpty(message.getSenderUserId())) {
            message.setSenderUserId(message.getTargetId());
        }
        boolean fromSelf = message.getSenderUserId().equals(currentUserId);
        message.setMessageDirection(fromSelf ? Message.MessageDirection.SEND : Message.MessageDirection.RECEIVE);
        message.setSentStatus(fromSelf ? Message.SentStatus.SENT : Message.SentStatus.RECEIVED);
        long now = System.currentTimeMillis();
        if (message.getSentTime() == 0) {
            message.setSentTime(now);
        }
        message.setReceivedTime(now);

        boolean chatRoom = message.getConversationType() == Conversation.ConversationType.CHATROOM;
        synchronized (LocalMessageHub.class) {
            if (chatRoom && !JOINED_ROOMS.contains(message.getTargetId())) {
                Log.w(TAG, "dropped a message for chat room " + message.getTargetId() + ", which is not joined");
                return false;
            }
            int flag = flagOf(message.getContent());
            if (!chatRoom && (flag & MessageTag.ISPERSISTED) != 0) {
                message.setMessageId(IDS.incrementAndGet());
                Conv conv = store().conv(message.getConversationType(), message.getTargetId());
                conv.messages.add(message);
                if ((flag & MessageTag.ISCOUNTED) == MessageTag.ISCOUNTED && !fromSelf
                        && !conv.key.equals(openConversation)) {
                    conv.unread++;
                }
            }
        }
        runOnMain(new Runnable() {
            @Override
            public void run() {
                for (RongIMClient.OnReceiveMessageWrapperListener listener : RECEIVE_LISTENERS) {
                    listener.onReceived(message, left, false, offline);
                }
                notifyStore();
            }
        });
        return true;
    }

    /** Stand-in internal: sends a message (IMCenter.sendMessage). */
    public static void send(final Message message, final IRongCallback.ISendMessageCallback callback) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                if (message == null || message.getContent() == null || TextUtils.isEmpty(message.getTargetId())) {
                    if (callback != null) {
                        callback.onError(message, RongIMClient.ErrorCode.PARAMETER_ERROR);
                    }
                    return;
                }
                if (message.getConversationType() == null) {
                    message.setConversationType(Conversation.ConversationType.PRIVATE);
                }
                message.setContent(message.getContent());
                message.getContent().encode(); // the SDK serialises before sending; a failing encode fails here
                message.setSenderUserId(currentUserId);
                message.setMessageDirection(Message.MessageDirection.SEND);
                message.setSentStatus(Message.SentStatus.SENDING);
                message.setSentTime(System.currentTimeMillis());
                boolean chatRoom = message.getConversationType() == Conversation.ConversationType.CHATROOM;
                RongIMClient.ErrorCode error = null;
                synchronized (LocalMessageHub.class) {
                    if (!chatRoom && (flagOf(message.getContent()) & MessageTag.ISPERSISTED) != 0
                            && currentUserId != null) {
                        message.setMessageId(IDS.incrementAndGet());
                        store().conv(message.getConversationType(), message.getTargetId()).messages.add(message);
                    }
                    if (status != ConnectionStatus.CONNECTED) {
                        error = RongIMClient.ErrorCode.RC_NET_UNAVAILABLE;
                    } else if (chatRoom && !JOINED_ROOMS.contains(message.getTargetId())) {
                        error = RongIMClient.ErrorCode.NOT_IN_CHATROOM;
                    }
                    message.setSentStatus(error == null ? Message.SentStatus.SENT : Message.SentStatus.FAILED);
                }
                if (callback != null) {
                    callback.onAttached(message);
                }
                notifyStore();
                if (error != null) {
                    if (callback != null) {
                        callback.onError(message, error);
                    }
                    return;
                }
                if (callback != null) {
                    callback.onSuccess(message);
                }
                for (SentListener listener : SENT_LISTENERS) {
                    listener.onSent(message);
                }
            }
        });
    }

    // ---------------------------------------------------------------- store queries (stand-in internal)

    public static synchronized List<Message> getMessages(Conversation.ConversationType type, String targetId) {
        if (currentUserId == null) {
            return new ArrayList<>();
        }
        Conv conv = store().convs.get(key(type, targetId));
        return conv == null ? new ArrayList<Message>() : new ArrayList<>(conv.messages);
    }

    /** Conversations that hold at least one stored message, latest first. */
    public static synchronized List<Conversation> getConversations() {
        List<Conversation> result = new ArrayList<>();
        if (currentUserId == null) {
            return result;
        }
        for (Conv conv : store().convs.values()) {
            if (conv.messages.isEmpty()) {
                continue;
            }
            Message latest = conv.messages.get(conv.messages.size() - 1);
            Conversation conversation = new Conversation();
            conversation.setConversationType(conv.type);
            conversation.setTargetId(conv.targetId);
            conversation.setUnreadMessageCount(conv.unread);
            conversation.setLatestMessage(latest.getContent());
            conversation.setLatestMessageId(latest.getMessageId());
            conversation.setObjectName(latest.getObjectName());
            conversation.setSenderUserId(latest.getSenderUserId());
            conversation.setSentTime(latest.getSentTime());
            conversation.setReceivedTime(latest.getReceivedTime());
            result.add(conversation);
        }
        Collections.sort(result, (a, b) -> Long.compare(b.getSentTime(), a.getSentTime()));
        return result;
    }

    public static synchronized int getUnreadCount(Conversation.ConversationType... types) {
        int total = 0;
        if (currentUserId == null) {
            return 0;
        }
        for (Conv conv : store().convs.values()) {
            if (types == null || types.length == 0) {
                total += conv.unread;
                continue;
            }
            for (Conversation.ConversationType type : types) {
                if (conv.type == type) {
                    total += conv.unread;
                }
            }
        }
        return total;
    }

    public static void clearUnread(Conversation.ConversationType type, String targetId) {
        boolean changed = false;
        synchronized (LocalMessageHub.class) {
            if (currentUserId != null) {
                Conv conv = store().convs.get(key(type, targetId));
                if (conv != null && conv.unread != 0) {
                    conv.unread = 0;
                    changed = true;
                }
            }
        }
        if (changed) {
            runOnMain(LocalMessageHub::notifyStore);
        }
    }

    /** The conversation on screen gets no unread count; null when none is shown. */
    public static void setOpenConversation(Conversation.ConversationType type, String targetId) {
        synchronized (LocalMessageHub.class) {
            openConversation = type == null || targetId == null ? null : key(type, targetId);
        }
        if (type != null && targetId != null) {
            clearUnread(type, targetId);
        }
    }

    // ---------------------------------------------------------------- chat rooms (stand-in internal)

    /** Joins a room; null when not connected. Only this user is known to be in it. */
    public static synchronized JoinChatRoomResponse joinChatRoom(String roomId) {
        if (status != ConnectionStatus.CONNECTED || TextUtils.isEmpty(roomId)) {
            return null;
        }
        Long created = ROOM_CREATED.get(roomId);
        if (created == null) {
            created = System.currentTimeMillis();
            ROOM_CREATED.put(roomId, created);
        }
        if (!JOINED_ROOMS.contains(roomId)) {
            JOINED_ROOMS.add(roomId);
        }
        return new JoinChatRoomResponse(created, 1, false, false, false, false);
    }

    public static synchronized boolean quitChatRoom(String roomId) {
        return JOINED_ROOMS.remove(roomId);
    }

    // ---------------------------------------------------------------- helpers

    private static void notifyStore() {
        for (StoreListener listener : STORE_LISTENERS) {
            listener.onStoreChanged();
        }
    }

    private static synchronized Handler mainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }

    /** Stand-in internal: runs on the main thread, at once when already there. */
    public static void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler().post(runnable);
        }
    }

    /** Stand-in internal: runs later on the main thread, as the SDK answers asynchronously. */
    public static void post(Runnable runnable) {
        mainHandler().post(runnable);
    }

    private static String key(Conversation.ConversationType type, String targetId) {
        return (type == null ? Conversation.ConversationType.PRIVATE : type).getValue() + ":" + targetId;
    }

    private static Store store() {
        Store store = STORES.get(currentUserId);
        if (store == null) {
            store = new Store();
            STORES.put(currentUserId, store);
        }
        return store;
    }

    private static final class Store {
        final Map<String, Conv> convs = new LinkedHashMap<>();

        Conv conv(Conversation.ConversationType type, String targetId) {
            String key = key(type, targetId);
            Conv conv = convs.get(key);
            if (conv == null) {
                conv = new Conv(key, type, targetId);
                convs.put(key, conv);
            }
            return conv;
        }
    }

    private static final class Conv {
        final String key;
        final Conversation.ConversationType type;
        final String targetId;
        final List<Message> messages = new ArrayList<>();
        int unread;

        Conv(String key, Conversation.ConversationType type, String targetId) {
            this.key = key;
            this.type = type;
            this.targetId = targetId;
        }
    }
}
