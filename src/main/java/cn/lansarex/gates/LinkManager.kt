package cn.lansarex.gates

/**
 * Links that CheeseLink handles itself instead of handing them to RouteUtil.
 */
object LinkManager {
    /*个人匹配*/
    const val PERSONAL_MATCH_LINK = "cheese://personalMatch"

    /*按用户状态发起通话邀请*/
    const val USER_STATUS_LINK = "cheese://userStatus"

    /*多人面具房匹配页*/
    const val ChatRoomMatchingMasqueradeActivity = "cheese://chatRoomMatchingMasquerade"
}
