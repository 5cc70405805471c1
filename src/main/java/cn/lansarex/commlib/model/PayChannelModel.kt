/*
 * Mutable holder for one payment channel's identifiers, names and mode.
 */
package cn.lansarex.commlib.model

import com.google.gson.annotations.Expose

class PayChannelModel {
    var id : Int?= null
    var platformType: String?= null
    var channelCode: String?= null
    var channelName: String?= null
    var platformMode: String?= null
    var option: Int = 0

    /**
     * With both flags false, Gson neither reads nor writes drawableRes when it is set to honour
     * Expose annotations.
     */
    @Expose(serialize = false, deserialize = false)
    var drawableRes = 0
}
