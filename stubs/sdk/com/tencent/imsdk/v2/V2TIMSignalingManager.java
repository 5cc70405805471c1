// Stand-in for the Tencent IM SDK (com.tencent.imsdk:imsdk): call invitations (signaling) between
// clients of this JVM, kept by IMStandIn (the in-process IM cloud). The invitee's clients hear
// onReceiveNewInvitation; accept, reject and cancel reach the other side; an invitation left
// unanswered for timeout seconds ends with onInvitationTimeout on both sides.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class V2TIMSignalingManager {
    private final V2TIMManager client;
    private final List<V2TIMSignalingListener> listeners = new CopyOnWriteArrayList<>();

    V2TIMSignalingManager(V2TIMManager client) {
        this.client = client;
    }

    public void addSignalingListener(V2TIMSignalingListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeSignalingListener(V2TIMSignalingListener listener) {
        listeners.remove(listener);
    }

    /** Returns the invitation id at once; timeout is in seconds (0: none). */
    public String invite(String invitee, String data, boolean onlineUserOnly, V2TIMOfflinePushInfo offlinePushInfo,
                         int timeout, V2TIMCallback callback) {
        // The onlineUserOnly and offlinePushInfo arguments are ignored in this stub, so only the
        // invitee's clients that are logged in now ever hear the invitation; in the Tencent IM
        // SDK, offlinePushInfo carries the push that an offline invitee gets.
        String inviter = client.getLoginUser();
        String inviteID = inviter + "-invite-" + IMStandIn.nextSeq();
        if (inviter == null) {
            IMStandIn.error(callback, 6014, "not logged in");
            return inviteID;
        }
        List<String> invitees = Collections.singletonList(invitee);
        List<Runnable> notices = new ArrayList<>();
        synchronized (IMStandIn.LOCK) {
            IMStandIn.Invite invite = new IMStandIn.Invite();
            invite.inviter = inviter;
            invite.invitees = invitees;
            IMStandIn.invites.put(inviteID, invite);
            for (V2TIMManager other : IMStandIn.clientsOf(invitee)) {
                notices.add(() -> other.signalingManager.dispatchInvitation(inviteID, inviter, invitees, data));
            }
        }
        for (Runnable notice : notices) {
            IMStandIn.post(notice);
        }
        IMStandIn.success(callback);
        if (timeout > 0) {
            IMStandIn.postDelayed(() -> expire(inviteID), timeout * 1000L);
        }
        return inviteID;
    }

    public void cancel(String inviteID, String data, V2TIMCallback callback) {
        IMStandIn.Invite invite = close(inviteID);
        if (invite == null) {
            IMStandIn.error(callback, 8010, "invitation is over: " + inviteID);
            return;
        }
        for (String invitee : invite.invitees) {
            for (V2TIMManager other : IMStandIn.clientsOf(invitee)) {
                IMStandIn.post(() -> other.signalingManager.dispatchCancelled(inviteID, invite.inviter, data));
            }
        }
        IMStandIn.success(callback);
    }

    public void accept(String inviteID, String data, V2TIMCallback callback) {
        answer(inviteID, data, true, callback);
    }

    public void reject(String inviteID, String data, V2TIMCallback callback) {
        answer(inviteID, data, false, callback);
    }

    private void answer(String inviteID, String data, boolean accepted, V2TIMCallback callback) {
        IMStandIn.Invite invite = close(inviteID);
        if (invite == null) {
            IMStandIn.error(callback, 8010, "invitation is over: " + inviteID);
            return;
        }
        String invitee = client.getLoginUser();
        for (V2TIMManager other : IMStandIn.clientsOf(invite.inviter)) {
            IMStandIn.post(() -> other.signalingManager.dispatchAnswer(inviteID, invitee, data, accepted));
        }
        IMStandIn.success(callback);
    }

    private static IMStandIn.Invite close(String inviteID) {
        synchronized (IMStandIn.LOCK) {
            IMStandIn.Invite invite = IMStandIn.invites.get(inviteID);
            if (invite == null || !invite.open) {
                return null;
            }
            invite.open = false;
            return invite;
        }
    }

    private static void expire(String inviteID) {
        IMStandIn.Invite invite = close(inviteID);
        if (invite == null) {
            return;
        }
        List<String> users = new ArrayList<>(invite.invitees);
        users.add(invite.inviter);
        for (String user : users) {
            for (V2TIMManager other : IMStandIn.clientsOf(user)) {
                other.signalingManager.dispatchTimeout(inviteID, invite.invitees);
            }
        }
    }

    // ---------------------------------------------------------------- delivery (main thread)

    void dispatchInvitation(String inviteID, String inviter, List<String> invitees, String data) {
        for (V2TIMSignalingListener listener : listeners) {
            listener.onReceiveNewInvitation(inviteID, inviter, "", invitees, data);
        }
    }

    void dispatchCancelled(String inviteID, String inviter, String data) {
        for (V2TIMSignalingListener listener : listeners) {
            listener.onInvitationCancelled(inviteID, inviter, data);
        }
    }

    void dispatchAnswer(String inviteID, String invitee, String data, boolean accepted) {
        for (V2TIMSignalingListener listener : listeners) {
            if (accepted) {
                listener.onInviteeAccepted(inviteID, invitee, data);
            } else {
                listener.onInviteeRejected(inviteID, invitee, data);
            }
        }
    }

    void dispatchTimeout(String inviteID, List<String> invitees) {
        for (V2TIMSignalingListener listener : listeners) {
            listener.onInvitationTimeout(inviteID, invitees);
        }
    }
}
