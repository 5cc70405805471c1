/*
 * Serializable online-status data: ringing, matchingSize and avatars, where ringing and avatars
 * may be null.
 */
package cn.lansarex.commlib.model.callMatch

import java.io.Serializable

/**
 *  Description : 上线状态
 */
class CheckJoinMatchModel : Serializable {
    var ringing: String? = null
    var matchingSize = 0
    var avatars: List<String>? = null
}
