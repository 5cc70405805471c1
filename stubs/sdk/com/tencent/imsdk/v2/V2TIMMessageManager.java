// Stand-in for the Tencent IM SDK (com.tencent.imsdk:imsdk): the message manager of one client.
// Creates messages, sends them through IMStandIn (the in-process IM cloud), reads history from it,
// marks conversations read (the peer gets a read receipt), revokes and deletes. Results come back
// on the main thread.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class V2TIMMessageManager {
    private final V2TIMManager client;
    private final List<V2TIMAdvancedMsgListener> listeners = new CopyOnWriteArrayList<>();

    V2TIMMessageManager(V2TIMManager client) {
        this.client = client;
    }

    public void addAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        listeners.remove(listener);
    }

    public V2TIMMessage createTextMessage(String text) {
        V2TIMMessage message = V2TIMMessage.create(V2TIMMessage.V2TIM_ELEM_TYPE_TEXT);
        message.textElem = new V2TIMTextElem();
        message.textElem.setText(text);
        return message;
    }

    public V2TIMMessage createCustomMessage(byte[] data) {
        V2TIMMessage message = V2TIMMessage.create(V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM);
        message.customElem = new V2TIMCustomElem();
        message.customElem.setData(data);
        return message;
    }

    public V2TIMMessage createImageMessage(String imagePath) {
        V2TIMMessage message = V2TIMMessage.create(V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE);
        message.imageElem = V2TIMImageElem.of(imagePath);
        return message;
    }

    /** duration is in seconds. */
    public V2TIMMessage createSoundMessage(String soundPath, int duration) {
        V2TIMMessage message = V2TIMMessage.create(V2TIMMessage.V2TIM_ELEM_TYPE_SOUND);
        message.soundElem = V2TIMSoundElem.of(soundPath, duration);
        return message;
    }

    /**
     * The type argument is ignored here and the element records only the file, duration and
     * snapshot; the real SDK keeps the video type with the element.
     */
    public V2TIMMessage createVideoMessage(String videoFilePath, String type, int duration, String snapshotPath) {
        V2TIMMessage message = V2TIMMessage.create(V2TIMMessage.V2TIM_ELEM_TYPE_VIDEO);
        message.videoElem = V2TIMVideoElem.of(videoFilePath, duration, snapshotPath);
        return message;
    }

    /**
     * Sends to receiver (C2C) or groupID and returns the message id at once; the callback and the
     * receivers' listeners run later on the main thread. With onlineUserOnly the message is kept
     * nowhere and counts no unread.
     */
    public String sendMessage(V2TIMMessage message, String receiver, String groupID, int priority,
                              boolean onlineUserOnly, V2TIMOfflinePushInfo offlinePushInfo,
                              V2TIMSendCallback<V2TIMMessage> callback) {
        if (message.msgID == null) {
            message.msgID = client.getLoginUser() + "-" + IMStandIn.nextSeq();
        }
        message.status = V2TIMMessage.V2TIM_MSG_STATUS_SENDING;
        message.offlinePushInfo = offlinePushInfo;
        message.priority = priority;
        String fail;
        if (client.getLoginUser() == null) {
            fail = "6014:not logged in";
        } else if ((receiver == null || receiver.isEmpty()) && (groupID == null || groupID.isEmpty())) {
            fail = "6017:no receiver and no group";
        } else {
            fail = IMStandIn.deliver(client, message, receiver, groupID, onlineUserOnly);
        }
        if (fail != null) {
            message.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL;
            int split = fail.indexOf(':');
            if (callback != null) {
                int code = Integer.parseInt(fail.substring(0, split));
                String desc = fail.substring(split + 1);
                IMStandIn.post(() -> callback.onError(code, desc));
            }
        } else if (callback != null) {
            IMStandIn.post(() -> {
                // Progress is reported once, at 100, just before success; the real SDK reports
                // upload progress step by step for image, sound, video and file messages.
                callback.onProgress(100);
                callback.onSuccess(message);
            });
        }
        return message.msgID;
    }

    public void getC2CHistoryMessageList(String userID, int count, V2TIMMessage lastMsg,
                                         V2TIMValueCallback<List<V2TIMMessage>> callback) {
        IMStandIn.value(callback, older(false, userID, count, lastMsg));
    }

    /** Only the "older" kinds are kept here: messages before lastMsg, newest first. */
    public void getHistoryMessageList(V2TIMMessageListGetOption option, V2TIMValueCallback<List<V2TIMMessage>> callback) {
        boolean group = option.getGroupID() != null && !option.getGroupID().isEmpty();
        IMStandIn.value(callback, older(group, group ? option.getGroupID() : option.getUserID(), option.getCount(),
                option.getLastMsg()));
    }

    private List<V2TIMMessage> older(boolean group, String peer, int count, V2TIMMessage lastMsg) {
        List<V2TIMMessage> page = new ArrayList<>();
        String user = client.getLoginUser();
        if (user == null || peer == null) {
            return page;
        }
        synchronized (IMStandIn.LOCK) {
            Map<String, IMStandIn.Conversation> box = IMStandIn.box(user);
            IMStandIn.Conversation c = box.get((group ? V2TIMConversation.GROUP_PREFIX : V2TIMConversation.C2C_PREFIX) + peer);
            if (c == null) {
                return page;
            }
            int end = c.messages.size();
            if (lastMsg != null) {
                for (int i = 0; i < c.messages.size(); i++) {
                    if (c.messages.get(i).msgID.equals(lastMsg.msgID)) {
                        end = i;
                        break;
                    }
                }
            }
            for (int i = end - 1; i >= 0 && page.size() < count; i--) {
                V2TIMMessage m = c.messages.get(i);
                if (m.status != V2TIMMessage.V2TIM_MSG_STATUS_HAS_DELETED) {
                    page.add(m);
                }
            }
        }
        return page;
    }

    /** Revokes a message this user sent; every holder's clients hear onRecvMessageRevoked. */
    public void revokeMessage(V2TIMMessage msg, V2TIMCallback callback) {
        String user = client.getLoginUser();
        List<Runnable> notices = new ArrayList<>();
        synchronized (IMStandIn.LOCK) {
            // The only check is that the current user sent the message. Unlike the real SDK, which
            // refuses revokes after a set time has passed since sending, this stub applies no time
            // limit.
            if (user == null || msg == null || msg.msgID == null || !user.equals(msg.getSender())) {
                IMStandIn.error(callback, 6017, "only own messages can be revoked");
                return;
            }
            for (V2TIMMessage copy : IMStandIn.copiesOf(msg.msgID)) {
                copy.status = V2TIMMessage.V2TIM_MSG_STATUS_LOCAL_REVOKED;
            }
            msg.status = V2TIMMessage.V2TIM_MSG_STATUS_LOCAL_REVOKED;
            String msgID = msg.msgID;
            for (String holder : IMStandIn.holdersOf(msgID)) {
                for (V2TIMManager other : IMStandIn.clientsOf(holder)) {
                    if (other != client) {
                        notices.add(() -> other.messageManager.dispatchRevoked(msgID));
                    }
                }
            }
        }
        for (Runnable notice : notices) {
            IMStandIn.post(notice);
        }
        IMStandIn.success(callback);
    }

    /**
     * Clears the unread count of the C2C conversation with userID and marks its messages read; the
     * peer's messages to this user become peer-read and the peer's clients get a read receipt.
     */
    public void markC2CMessageAsRead(String userID, V2TIMCallback callback) {
        String user = client.getLoginUser();
        if (user == null || userID == null) {
            IMStandIn.error(callback, 6014, "not logged in");
            return;
        }
        List<Runnable> notices = new ArrayList<>();
        synchronized (IMStandIn.LOCK) {
            IMStandIn.Conversation mine = IMStandIn.box(user).get(V2TIMConversation.C2C_PREFIX + userID);
            if (mine != null) {
                boolean changed = mine.unread > 0;
                mine.unread = 0;
                for (V2TIMMessage m : mine.messages) {
                    m.read = true;
                }
                if (changed) {
                    notices.addAll(IMStandIn.conversationNotices(user, mine, null));
                }
            }
            long now = IMStandIn.now();
            IMStandIn.Conversation theirs = IMStandIn.box(userID).get(V2TIMConversation.C2C_PREFIX + user);
            if (theirs != null) {
                for (V2TIMMessage m : theirs.messages) {
                    if (m.self) {
                        m.peerRead = true;
                    }
                }
            }
            V2TIMMessageReceipt receipt = new V2TIMMessageReceipt(user, now);
            for (V2TIMManager peer : IMStandIn.clientsOf(userID)) {
                notices.add(() -> peer.messageManager.dispatchReceipt(receipt));
            }
        }
        for (Runnable notice : notices) {
            IMStandIn.post(notice);
        }
        IMStandIn.success(callback);
    }

    /** Deletes messages from this user's own store; the peer keeps its copies. */
    public void deleteMessages(List<V2TIMMessage> messages, V2TIMCallback callback) {
        String user = client.getLoginUser();
        List<Runnable> notices = new ArrayList<>();
        synchronized (IMStandIn.LOCK) {
            if (user != null && messages != null) {
                for (IMStandIn.Conversation c : IMStandIn.box(user).values()) {
                    boolean changed = false;
                    for (V2TIMMessage m : messages) {
                        for (int i = c.messages.size() - 1; i >= 0; i--) {
                            if (c.messages.get(i).msgID.equals(m.msgID)) {
                                c.messages.remove(i);
                                m.status = V2TIMMessage.V2TIM_MSG_STATUS_HAS_DELETED;
                                changed = true;
                            }
                        }
                    }
                    if (changed) {
                        notices.addAll(IMStandIn.conversationNotices(user, c, null));
                    }
                }
            }
        }
        for (Runnable notice : notices) {
            IMStandIn.post(notice);
        }
        IMStandIn.success(callback);
    }

    /** Keeps a message in this user's C2C conversation with userID; nothing is sent. */
    public String insertC2CMessageToLocalStorage(V2TIMMessage msg, String userID, String sender,
                                                 V2TIMValueCallback<V2TIMMessage> callback) {
        String user = client.getLoginUser();
        if (user == null) {
            IMStandIn.error(callback, 6014, "not logged in");
            return msg.msgID;
        }
        List<Runnable> notices;
        synchronized (IMStandIn.LOCK) {
            if (msg.msgID == null) {
                msg.msgID = user + "-" + IMStandIn.nextSeq();
            }
            msg.sender = sender;
            msg.userID = userID;
            msg.self = user.equals(sender);
            msg.read = true;
            msg.timestamp = IMStandIn.now();
            msg.seq = IMStandIn.nextSeq();
            msg.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC;
            IMStandIn.Conversation c = IMStandIn.conversation(user, false, userID);
            c.messages.add(msg);
            c.lastSeq = msg.seq;
            notices = IMStandIn.conversationNotices(user, c, null);
        }
        for (Runnable notice : notices) {
            IMStandIn.post(notice);
        }
        IMStandIn.value(callback, msg);
        return msg.msgID;
    }

    public void findMessages(List<String> messageIDList, V2TIMValueCallback<List<V2TIMMessage>> callback) {
        List<V2TIMMessage> found = new ArrayList<>();
        String user = client.getLoginUser();
        synchronized (IMStandIn.LOCK) {
            if (user != null && messageIDList != null) {
                Set<String> ids = new java.util.HashSet<>(messageIDList);
                for (IMStandIn.Conversation c : IMStandIn.box(user).values()) {
                    for (V2TIMMessage m : c.messages) {
                        if (ids.contains(m.msgID)) {
                            found.add(m);
                        }
                    }
                }
            }
        }
        IMStandIn.value(callback, found);
    }

    // ---------------------------------------------------------------- delivery (main thread)

    void dispatchNewMessage(V2TIMMessage message) {
        for (V2TIMAdvancedMsgListener listener : listeners) {
            listener.onRecvNewMessage(message);
        }
    }

    void dispatchReceipt(V2TIMMessageReceipt receipt) {
        List<V2TIMMessageReceipt> receipts = Collections.singletonList(receipt);
        for (V2TIMAdvancedMsgListener listener : listeners) {
            listener.onRecvC2CReadReceipt(receipts);
        }
    }

    void dispatchRevoked(String msgID) {
        for (V2TIMAdvancedMsgListener listener : listeners) {
            listener.onRecvMessageRevoked(msgID);
        }
    }
}
