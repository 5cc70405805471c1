/*
 * Two flags, false by default, for whether voice and video apply.
 */
package cn.lansarex.commlib.model.callMatch

/**
 *  Description : 多线路相关
 */
class ShowMatchTabModel {
    var voice = false
    var video = false
}
