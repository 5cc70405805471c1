/*
 * Describes one emoji by command, Chinese name, image and svg paths, with an optional list of dice
 * variants.
 */
package cn.lansarex.commlib.model

import com.quavivex.base.bean.NotProguard

class EmojiBean : NotProguard {
    var cmd: String? = null
    var chineseName: String? = null
    var imagePath: String? = null
    var svgPath: String? = null
    var diceList: List<DiceBean>? = null
}
