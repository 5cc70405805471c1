/*
 * Holds an auth type, a token and an expiration that defaults to zero.
 */
package cn.lansarex.commlib.model.chatRoom

class FastJoinRoomModel {

    var authType: String? = null

    var expiration = 0
    var token: String? = null

}
