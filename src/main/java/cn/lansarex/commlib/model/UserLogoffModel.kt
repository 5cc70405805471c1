/*
 * Data returned for a user logoff; other code can read its fields but not assign them.
 */
package cn.lansarex.commlib.model

/**
 *  Description : 用户注销返回数据
 */
class UserLogoffModel {
    var diff: String? = null
        private set
    var mobile: String? = null
        private set
    var status = 0
        private set
    var tip: String? = null
        private set
}
