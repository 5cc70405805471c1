package cn.lansarex.testing

import cn.lansarex.call.provider.manager.CallRoomManager
import cn.lansarex.call.provider.manager.CallSignalManager
import cn.lansarex.commlib.call.ICallService
import cn.lansarex.stub.server.StubServer
import com.alibaba.android.arouter.launcher.ARouter
import com.quavivex.base.ui.floating.FloatingWindowManager
import com.tencent.imsdk.v2.IMStandIn
import com.tencent.imsdk.v2.V2TIMSignalingListener
import com.tencent.trtc.TRTCCloud
import com.tencent.trtc.TRTCCloudDef
import com.tencent.trtc.TRTCStandIn
import kotlinx.coroutines.runBlocking

/**
 * The other side of a one-to-one call, on its own IM client and TRTC engine (as on another phone); and the app's
 * side signed in to IM with its call service listening, as after the app's login. Sign the app's user in first: that
 * empties the IM hub.
 */
class CallPeer(server: StubServer, phone: String) {
    val id: String = synchronized(server.state) { server.state.userByPhone(phone).get("id").asString }
    val im: IMStandIn.Client = IMStandIn.login(id)
    /** Invitations this side received, as (inviteID, data); answers to its own invitations, as "accepted"/"rejected". */
    val invites = mutableListOf<Pair<String, String>>()
    val answers = mutableListOf<String>()
    private var engine: TRTCCloud? = null

    init {
        im.signalingManager().addSignalingListener(object : V2TIMSignalingListener() {
            override fun onReceiveNewInvitation(inviteID: String, inviter: String, groupID: String, inviteeList: List<String>?, data: String) {
                invites += inviteID to data
            }

            override fun onInviteeAccepted(inviteID: String, invitee: String, data: String) {
                answers += "accepted"
            }

            override fun onInviteeRejected(inviteID: String, invitee: String, data: String) {
                answers += "rejected:$data"
            }
        })
    }

    /** Invites the app's user to a call in roomId ("audioCall" / "videoCall"); returns the inviteID. */
    fun call(to: String, cmd: String, roomId: Int, forceNotice: Boolean = false): String =
        im.signalingManager().invite(to, """{"version":4,"businessID":"av_call","platform":"Android","data":{"roomID":$roomId,"cmd":"$cmd","senderName":"对方$id","senderAvatar":"","forceNotice":$forceNotice}}""", true, null, 60, null)

    fun accept(inviteID: String) = im.signalingManager().accept(inviteID, """{"businessID":"av_call"}""", null)

    fun enterRoom(roomId: Int) {
        engine = TRTCStandIn.newPeer().also { it.enterRoom(TRTCCloudDef.TRTCParams(0, id, "sig", roomId, "", ""), TRTCCloudDef.TRTC_APP_SCENE_AUDIOCALL) }
    }

    fun exitRoom() = engine?.exitRoom()

    companion object {
        /** Signs a user in to the app and to IM (as the app does after login), with the call service listening. */
        @JvmStatic
        fun signInApp(server: StubServer, phone: String): String {
            val id = TestIM.signIn(server, phone, online = true).id
            ARouter.getInstance().navigation(ICallService::class.java)
            return id
        }

        /** Ends what a test left of a call (state kept by the app's call managers, the IM and TRTC clouds). */
        @JvmStatic
        fun reset() {
            CallSignalManager.endCall()
            CallSignalManager.setCallStateListener(null)
            runBlocking { CallRoomManager.exitRoom() }
            FloatingWindowManager.release()
            IMStandIn.reset()
            TRTCStandIn.reset()
        }
    }
}
