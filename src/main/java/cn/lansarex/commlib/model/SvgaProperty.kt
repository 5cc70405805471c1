package cn.lansarex.commlib.model

import java.io.Serializable

/**
 * 进房动画中的动态内容：key 为 svga 中的图层名，type 为内容类型（1 昵称，2 坐骑文案，3 昵称和文案，4 头像）
 */
class SvgaProperty : Serializable {
    var key: String? = null
    var type: Int = 0
}
