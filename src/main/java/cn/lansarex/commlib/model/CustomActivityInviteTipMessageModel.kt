/*
 * Holds an activity invitation tip message as plain mutable fields: an event name, plus a body
 * with separate sender and receiver texts, both users, and activity and match ids that default to
 * 0.
 */
package cn.lansarex.commlib.model

class CustomActivityInviteTipMessageModel {
    var msgEvent: String? = null
    var msgBody: MsgBody? = null

    class MsgBody {
        var event: String? = null
        var receiverText: String? = null
        var senderText: String? = null
        var invitees: InviteUser? = null
        var inviter: InviteUser? = null
        var activityId: Int = 0
        var matchId: Int = 0
    }

    class InviteUser {
        var nickName: String? = null
        var userId: Int = 0
        var gender: Int = 0
        var avatar: String? = null
    }
}
