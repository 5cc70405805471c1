package cn.lansarex.commlib.model.chatRoom

/**
 * Both statuses start at 0, the none or hidden state of each scale.
 */
class UserSettingModel {
    /**
     * 情侣空间 状态 0 - 没有情侣空间， 1 - 有情侣空间，未开启，2 - 有情侣空间，已开放
     */
    var cupidStatus: Int = 0

    /**
     * 位置展示状态 0 - 不展示位置，1 - 展示城市，2 - 展示详细地址
     */
    var locationStatus: Int = 0
}
