/*
 * Holds second counts for the home page and room tab; each stays -1 unless set.
 */
package cn.lansarex.commlib.model

class GuideJoinRoomRuleModel {

    var homeSecond:Int = -1
    var roomTabSecond:Int = -1
}
