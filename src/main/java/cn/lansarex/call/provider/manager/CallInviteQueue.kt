/*
 * Holds incoming call invites in first-in, first-out order and shows them one at a time in a
 * floating window. enqueueInvite appends an invite and tries to show one. showNextInvite takes the
 * head out of the queue once it is displayed, so the queue holds only invites still waiting.
 * dismissInvite notifies registered listeners before removing the invite.
 */
package cn.lansarex.call.provider.manager

import cn.lansarex.call.ui.floating.CallInviteQueueFloatViewHolder
import cn.lansarex.commlib.call.CallInviteSignal
import com.quavivex.base.ui.floating.FloatingWindowManager
import java.util.LinkedList

object CallInviteQueue {

    interface OnSignalQueueChangeListener {
        fun onInviteDismissed(inviteId: String, isAccepted: Boolean)
    }


    private val inviteQueue: LinkedList<PendingInvite> = LinkedList()
    /**
     * Because this is a list, a listener added twice is notified twice, and each remove call drops
     * only one entry.
     */
    private val signalQueueChangeListeners: MutableList<OnSignalQueueChangeListener> = LinkedList()

    fun addOnSignalQueueChangeListener(listener: OnSignalQueueChangeListener) {
        signalQueueChangeListeners.add(listener)
    }

    fun removeOnSignalQueueChangeListener(listener: OnSignalQueueChangeListener) {
        signalQueueChangeListeners.remove(listener)
    }

    fun clearQueue() {
        inviteQueue.clear()
    }

    fun enqueueInvite(inviteId: String, senderId: String, callInviteSignal: CallInviteSignal) {
        inviteQueue.addLast(PendingInvite(inviteId, senderId, callInviteSignal))
        showNextInvite()
    }




    /**
     * Listeners run first. The removal that follows has no effect on an invite already polled out
     * for display.
     */
    fun dismissInvite(inviteId: String, isAccepted: Boolean) {
        for (listener in signalQueueChangeListeners) {
            listener.onInviteDismissed(inviteId, isAccepted)
        }
        removeInviteFromQueue(inviteId)
    }

    /**
     * Removes only the first entry with a matching id; an unknown id leaves the queue unchanged.
     */
    private fun removeInviteFromQueue(inviteId: String) {
        val iterator = inviteQueue.iterator()
        while (iterator.hasNext()) {
            val pendingInvite = iterator.next()
            if (pendingInvite.inviteId == inviteId) {
                iterator.remove()
                break
            }
        }
    }

    fun showNextInvite() {
        // Only one invite window is shown at a time
        if (FloatingWindowManager.findWindow("floating_call_invite_queue") != null)return
        // poll returns null on an empty queue, so nothing is shown in that case.
        inviteQueue.poll()?.let {
            FloatingWindowManager.addWindow(
                CallInviteQueueFloatViewHolder(it.inviteId,it.senderId,it.callInviteSignal)
            )
        }
    }

    /**
     * Rejects the invite through CallSignalManager, then drops it from the waiting queue.
     */
    fun endInvite(inviteId: String) {
        CallSignalManager.rejectInvite(inviteId, true)
        removeInviteFromQueue(inviteId)
    }

    fun resetQueue() {
        inviteQueue.clear()
    }

    class PendingInvite(
        val inviteId: String,
        val senderId: String,
        val callInviteSignal: CallInviteSignal
    )
}
