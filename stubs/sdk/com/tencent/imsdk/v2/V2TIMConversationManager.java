// Stand-in for the Tencent IM SDK (com.tencent.imsdk:imsdk): the conversation manager of one client.
// Conversations, their unread counts and last messages come from IMStandIn (the in-process IM
// cloud); listeners hear new and changed conversations, and the sync that follows a login.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class V2TIMConversationManager {
    private final V2TIMManager client;
    private final List<V2TIMConversationListener> listeners = new CopyOnWriteArrayList<>();

    V2TIMConversationManager(V2TIMManager client) {
        this.client = client;
    }

    public void addConversationListener(V2TIMConversationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeConversationListener(V2TIMConversationListener listener) {
        listeners.remove(listener);
    }

    /** Conversations newest first; nextSeq is the index to go on from (0 for the first page). */
    public void getConversationList(long nextSeq, int count, V2TIMValueCallback<V2TIMConversationResult> callback) {
        String user = client.getLoginUser();
        if (user == null) {
            IMStandIn.error(callback, 6014, "not logged in");
            return;
        }
        List<V2TIMConversation> all = new ArrayList<>();
        synchronized (IMStandIn.LOCK) {
            for (IMStandIn.Conversation c : IMStandIn.box(user).values()) {
                all.add(IMStandIn.snapshot(user, c));
            }
        }
        Collections.sort(all, (a, b) -> Long.compare(b.orderKey, a.orderKey));
        // Unlike the SDK, where nextSeq is an opaque cursor, here it is a plain index into the
        // newest-first list, clamped to 0..size. For example, with 5 conversations, nextSeq 3 and
        // count 10 give items 3 and 4, a next index of 5 and finished set.
        int from = (int) Math.min(Math.max(nextSeq, 0), all.size());
        int to = Math.min(from + Math.max(count, 0), all.size());
        List<V2TIMConversation> page = new ArrayList<>(all.subList(from, to));
        IMStandIn.value(callback, new V2TIMConversationResult(to, to >= all.size(), page));
    }

    /** The named conversations this user has, in the order asked; unknown ids are left out. */
    public void getConversationList(List<String> conversationIDList, V2TIMValueCallback<List<V2TIMConversation>> callback) {
        String user = client.getLoginUser();
        if (user == null) {
            IMStandIn.error(callback, 6014, "not logged in");
            return;
        }
        List<V2TIMConversation> found = new ArrayList<>();
        synchronized (IMStandIn.LOCK) {
            for (String id : conversationIDList) {
                IMStandIn.Conversation c = IMStandIn.box(user).get(id);
                if (c != null) {
                    found.add(IMStandIn.snapshot(user, c));
                }
            }
        }
        IMStandIn.value(callback, found);
    }

    public void getConversation(String conversationID, V2TIMValueCallback<V2TIMConversation> callback) {
        String user = client.getLoginUser();
        V2TIMConversation found = null;
        synchronized (IMStandIn.LOCK) {
            if (user != null) {
                IMStandIn.Conversation c = IMStandIn.box(user).get(conversationID);
                if (c != null) {
                    found = IMStandIn.snapshot(user, c);
                }
            }
        }
        if (found == null) {
            IMStandIn.error(callback, 6017, "no conversation " + conversationID);
        } else {
            IMStandIn.value(callback, found);
        }
    }

    // ---------------------------------------------------------------- delivery (main thread)

    void dispatch(V2TIMConversation conversation, boolean fresh) {
        List<V2TIMConversation> list = Collections.singletonList(conversation);
        for (V2TIMConversationListener listener : listeners) {
            if (fresh) {
                listener.onNewConversation(list);
            } else {
                listener.onConversationChanged(list);
            }
        }
    }

    /**
     * Start and finish are called back to back with nothing synced between them, whereas the SDK
     * fetches the server's conversations between the two.
     */
    void dispatchSynced() {
        for (V2TIMConversationListener listener : listeners) {
            listener.onSyncServerStart();
            listener.onSyncServerFinish();
        }
    }
}
