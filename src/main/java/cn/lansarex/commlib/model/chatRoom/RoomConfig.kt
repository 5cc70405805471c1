/*
 * Holds one flag, false by default, for opening room permission.
 */
package cn.lansarex.commlib.model.chatRoom

class RoomConfig {

    /**
     * 开放房间权限
     */
    var openRoomEnable: Boolean = false

}
