// Stand-in for the Tencent IM cloud behind the IM SDK (com.tencent.imsdk:imsdk). The SDK's native core
// and Tencent's servers can't be had here, so this class is the "server": an in-process message hub
// shared by every V2TIMManager client of this JVM. It keeps each user's conversations (C2C and
// group), messages, unread counts, read receipts, revokes, group members, profiles and call
// invitations, and calls the clients' listeners on the main thread, as the SDK does. A C2C message
// also reaches the sender's other logged-in devices (multi-device sync).
//
// Test hooks: the app's own client is V2TIMManager.getInstance(). A test simulates another device
// with IMStandIn.login("2002") (a second logged-in client, kept in this JVM) and sends from it:
//     IMStandIn.Client peer = IMStandIn.login("2002");
//     peer.sendText("1001", "hello");        // C2C text to the app's user 1001
//     shadowOf(Looper.getMainLooper()).idle(); // listeners run on the main looper
// Also sendCustom / sendImage / sendSound, group sends, markRead (a read receipt to the app),
// revoke, received(); setProfile gives users a nickname and avatar; reset() empties the hub.
package com.tencent.imsdk.v2;

import android.os.Handler;
import android.os.Looper;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

public final class IMStandIn {
    static final Object LOCK = new Object();
    private static final AtomicLong SEQ = new AtomicLong(1000);
    private static Handler mainHandler;

    /** Clients (devices) by the user logged in on them. */
    static final Map<String, List<V2TIMManager>> online = new HashMap<>();
    /** Each user's conversations, most recently created last; the list order is sorted on read. */
    static final Map<String, Map<String, Conversation>> boxes = new HashMap<>();
    static final Map<String, Set<String>> groups = new HashMap<>();
    static final Map<String, String[]> profiles = new HashMap<>();
    static final Map<String, Invite> invites = new HashMap<>();
    /** Members muted in a group (the group admin's mute): their sends there fail with 10017. */
    static final Map<String, Set<String>> muted = new HashMap<>();

    private IMStandIn() {
    }

    /** One user's view of one conversation. */
    static final class Conversation {
        final String id;
        final int type;
        final String peer;
        final List<V2TIMMessage> messages = new ArrayList<>();
        int unread;
        long lastSeq;

        Conversation(String id, int type, String peer) {
            this.id = id;
            this.type = type;
            this.peer = peer;
        }
    }

    static final class Invite {
        String inviter;
        List<String> invitees;
        String groupID;
        boolean open = true;
    }

    // ---------------------------------------------------------------- test hooks

    /** A second device of this JVM: a client logged in as userID (the SDK is inited for it). */
    public static Client login(String userID) {
        V2TIMManager manager = new V2TIMManager();
        manager.initSDK(null, 0, new V2TIMSDKConfig(), null);
        manager.loginNow(userID);
        return new Client(manager);
    }

    /** Empties the hub and logs every client out; the app's client keeps its SDK init. */
    public static void reset() {
        synchronized (LOCK) {
            for (List<V2TIMManager> clients : online.values()) {
                for (V2TIMManager client : clients) {
                    client.dropLogin();
                }
            }
            online.clear();
            boxes.clear();
            groups.clear();
            profiles.clear();
            invites.clear();
            muted.clear();
        }
    }

    /** Mutes or unmutes a member of a group, as the IM's group admin API does for a server. */
    public static void mute(String groupID, String userID, boolean on) {
        synchronized (LOCK) {
            Set<String> ids = muted.computeIfAbsent(groupID, k -> new LinkedHashSet<>());
            if (on) ids.add(userID); else ids.remove(userID);
        }
    }

    /** Sets the nickname and avatar the hub reports for a user (messages, conversations, profiles). */
    public static void setProfile(String userID, String nickName, String faceUrl) {
        synchronized (LOCK) {
            profiles.put(userID, new String[]{nickName, faceUrl});
        }
    }

    /** The messages kept for userID in the C2C conversation with peer, oldest first. */
    public static List<V2TIMMessage> history(String userID, String peer) {
        synchronized (LOCK) {
            Conversation c = box(userID).get(V2TIMConversation.C2C_PREFIX + peer);
            return c == null ? new ArrayList<>() : new ArrayList<>(c.messages);
        }
    }

    /** A test's device: the V2TIM client plus short ways to drive it. */
    public static final class Client {
        public final V2TIMManager manager;
        private final List<V2TIMMessage> received = new CopyOnWriteArrayList<>();
        private final List<V2TIMMessageReceipt> receipts = new CopyOnWriteArrayList<>();
        private final List<String> revoked = new CopyOnWriteArrayList<>();

        Client(V2TIMManager manager) {
            this.manager = manager;
            manager.messageManager.addAdvancedMsgListener(new V2TIMAdvancedMsgListener() {
                @Override
                public void onRecvNewMessage(V2TIMMessage msg) {
                    received.add(msg);
                }

                @Override
                public void onRecvC2CReadReceipt(List<V2TIMMessageReceipt> receiptList) {
                    receipts.addAll(receiptList);
                }

                @Override
                public void onRecvMessageRevoked(String msgID) {
                    revoked.add(msgID);
                }
            });
        }

        public String userID() {
            return manager.getLoginUser();
        }

        public V2TIMMessageManager messageManager() {
            return manager.messageManager;
        }

        public V2TIMConversationManager conversationManager() {
            return manager.conversationManager;
        }

        public V2TIMSignalingManager signalingManager() {
            return manager.signalingManager;
        }

        public V2TIMMessage sendText(String toUser, String text) {
            return send(manager.messageManager.createTextMessage(text), toUser, null);
        }

        public V2TIMMessage sendCustom(String toUser, String data) {
            return send(manager.messageManager.createCustomMessage(data.getBytes(StandardCharsets.UTF_8)), toUser, null);
        }

        public V2TIMMessage sendImage(String toUser, String imagePath) {
            return send(manager.messageManager.createImageMessage(imagePath), toUser, null);
        }

        public V2TIMMessage sendSound(String toUser, String soundPath, int seconds) {
            return send(manager.messageManager.createSoundMessage(soundPath, seconds), toUser, null);
        }

        public V2TIMMessage sendGroupText(String groupID, String text) {
            return send(manager.messageManager.createTextMessage(text), null, groupID);
        }

        public V2TIMMessage sendGroupCustom(String groupID, String data) {
            return send(manager.messageManager.createCustomMessage(data.getBytes(StandardCharsets.UTF_8)), null, groupID);
        }

        public void joinGroup(String groupID) {
            manager.joinGroup(groupID, "", null);
        }

        /** Marks the C2C conversation with peer read: the peer's clients get a read receipt. */
        public void markRead(String peer) {
            manager.messageManager.markC2CMessageAsRead(peer, null);
        }

        public void revoke(V2TIMMessage message) {
            manager.messageManager.revokeMessage(message, null);
        }

        public void logout() {
            manager.logout(null);
        }

        /** Messages this device received, in arrival order (filled on the main thread). */
        public List<V2TIMMessage> received() {
            return new ArrayList<>(received);
        }

        public List<V2TIMMessageReceipt> readReceipts() {
            return new ArrayList<>(receipts);
        }

        public List<String> revokedMessageIDs() {
            return new ArrayList<>(revoked);
        }

        private V2TIMMessage send(V2TIMMessage message, String toUser, String groupID) {
            manager.messageManager.sendMessage(message, toUser, groupID, V2TIMMessage.V2TIM_PRIORITY_DEFAULT,
                    false, null, null);
            return message;
        }
    }

    // ---------------------------------------------------------------- the hub

    private static synchronized Handler handler() {
        if (mainHandler == null || mainHandler.getLooper() != Looper.getMainLooper()) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }

    static void post(Runnable runnable) {
        handler().post(runnable);
    }

    static void postDelayed(Runnable runnable, long delayMillis) {
        handler().postDelayed(runnable, delayMillis);
    }

    static void success(V2TIMCallback callback) {
        if (callback != null) {
            post(callback::onSuccess);
        }
    }

    static void error(V2TIMCallback callback, int code, String desc) {
        if (callback != null) {
            post(() -> callback.onError(code, desc));
        }
    }

    static <T> void value(V2TIMValueCallback<T> callback, T value) {
        if (callback != null) {
            post(() -> callback.onSuccess(value));
        }
    }

    static <T> void error(V2TIMValueCallback<T> callback, int code, String desc) {
        if (callback != null) {
            post(() -> callback.onError(code, desc));
        }
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    static long nextSeq() {
        return SEQ.incrementAndGet();
    }

    static String nickName(String userID) {
        String[] profile = profiles.get(userID);
        return profile == null || profile[0] == null ? "" : profile[0];
    }

    static String faceUrl(String userID) {
        String[] profile = profiles.get(userID);
        return profile == null || profile[1] == null ? "" : profile[1];
    }

    static Map<String, Conversation> box(String userID) {
        Map<String, Conversation> box = boxes.get(userID);
        if (box == null) {
            box = new LinkedHashMap<>();
            boxes.put(userID, box);
        }
        return box;
    }

    static Conversation conversation(String userID, boolean group, String peer) {
        String id = (group ? V2TIMConversation.GROUP_PREFIX : V2TIMConversation.C2C_PREFIX) + peer;
        Map<String, Conversation> box = box(userID);
        Conversation c = box.get(id);
        if (c == null) {
            c = new Conversation(id, group ? V2TIMConversation.V2TIM_GROUP : V2TIMConversation.V2TIM_C2C, peer);
            box.put(id, c);
        }
        return c;
    }

    static List<V2TIMManager> clientsOf(String userID) {
        List<V2TIMManager> clients = online.get(userID);
        return clients == null ? Collections.emptyList() : new ArrayList<>(clients);
    }

    static void addClient(String userID, V2TIMManager client) {
        List<V2TIMManager> clients = online.get(userID);
        if (clients == null) {
            clients = new ArrayList<>();
            online.put(userID, clients);
        }
        if (!clients.contains(client)) {
            clients.add(client);
        }
    }

    static void removeClient(String userID, V2TIMManager client) {
        List<V2TIMManager> clients = online.get(userID);
        if (clients != null) {
            clients.remove(client);
        }
    }

    /** A snapshot of one user's conversation, as the SDK hands out. */
    static V2TIMConversation snapshot(String userID, Conversation c) {
        V2TIMConversation conversation = new V2TIMConversation();
        conversation.conversationID = c.id;
        conversation.type = c.type;
        if (c.type == V2TIMConversation.V2TIM_GROUP) {
            conversation.groupID = c.peer;
            conversation.showName = c.peer;
        } else {
            conversation.userID = c.peer;
            String nick = nickName(c.peer);
            conversation.showName = nick.isEmpty() ? c.peer : nick;
            conversation.faceUrl = faceUrl(c.peer);
        }
        conversation.unreadCount = c.unread;
        conversation.lastMessage = c.messages.isEmpty() ? null : c.messages.get(c.messages.size() - 1);
        conversation.orderKey = c.lastSeq;
        return conversation;
    }

    /**
     * Stores a sent message for the sender and every receiver and calls the receivers' listeners.
     * Returns an error text, or null when delivered.
     */
    static String deliver(V2TIMManager from, V2TIMMessage message, String toUser, String groupID, boolean onlineOnly) {
        String sender = from.getLoginUser();
        boolean group = groupID != null && !groupID.isEmpty();
        List<String> receivers = new ArrayList<>();
        List<Runnable> notices = new ArrayList<>();
        synchronized (LOCK) {
            if (group) {
                Set<String> members = groups.get(groupID);
                if (members == null || !members.contains(sender)) {
                    return "10007:not a member of group " + groupID;
                }
                if (muted.getOrDefault(groupID, Collections.emptySet()).contains(sender)) {
                    return "10017:muted in group " + groupID;
                }
                for (String member : members) {
                    if (!member.equals(sender)) {
                        receivers.add(member);
                    }
                }
            } else {
                receivers.add(toUser);
            }
            message.sender = sender;
            message.nickName = nickName(sender);
            message.faceUrl = faceUrl(sender);
            message.groupID = group ? groupID : null;
            message.userID = group ? null : toUser;
            message.self = true;
            message.read = true;
            message.timestamp = now();
            message.seq = nextSeq();
            message.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC;
            if (!onlineOnly) {
                Conversation mine = conversation(sender, group, group ? groupID : toUser);
                mine.messages.add(message);
                mine.lastSeq = message.seq;
                notices.addAll(conversationNotices(sender, mine, from));
            }
            for (String receiver : receivers) {
                V2TIMMessage copy = message.copyForReceiver(group ? null : sender);
                if (!onlineOnly) {
                    Conversation theirs = conversation(receiver, group, group ? groupID : sender);
                    theirs.messages.add(copy);
                    theirs.unread++;
                    theirs.lastSeq = copy.seq;
                    notices.addAll(conversationNotices(receiver, theirs, null));
                }
                for (V2TIMManager client : clientsOf(receiver)) {
                    notices.add(() -> client.dispatchNewMessage(copy));
                }
            }
            if (!group && !onlineOnly) {
                // the sender's other devices get the sent message too (multi-device sync)
                for (V2TIMManager client : clientsOf(sender)) {
                    if (client != from) notices.add(() -> client.dispatchNewMessage(message));
                }
            }
        }
        for (Runnable notice : notices) {
            post(notice);
        }
        return null;
    }

    /** The conversation-changed calls for every client of userID except skip. */
    static List<Runnable> conversationNotices(String userID, Conversation c, V2TIMManager skip) {
        List<Runnable> notices = new ArrayList<>();
        boolean fresh = c.messages.size() == 1;
        for (V2TIMManager client : clientsOf(userID)) {
            if (client == skip) {
                continue;
            }
            V2TIMConversation snapshot = snapshot(userID, c);
            notices.add(() -> client.conversationManager.dispatch(snapshot, fresh));
        }
        return notices;
    }

    /** All copies of one message, across every user's conversations. */
    static List<V2TIMMessage> copiesOf(String msgID) {
        List<V2TIMMessage> copies = new ArrayList<>();
        for (Map<String, Conversation> box : boxes.values()) {
            for (Conversation c : box.values()) {
                for (V2TIMMessage m : c.messages) {
                    if (msgID.equals(m.msgID)) {
                        copies.add(m);
                    }
                }
            }
        }
        return copies;
    }

    /** The users that hold a copy of one message. */
    static Set<String> holdersOf(String msgID) {
        Set<String> holders = new LinkedHashSet<>();
        for (Map.Entry<String, Map<String, Conversation>> box : boxes.entrySet()) {
            for (Conversation c : box.getValue().values()) {
                for (V2TIMMessage m : c.messages) {
                    if (msgID.equals(m.msgID)) {
                        holders.add(box.getKey());
                    }
                }
            }
        }
        return holders;
    }
}
