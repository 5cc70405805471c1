/*
 * Serializable join-room dress settings: a png animation value defaulting to 1 and a list of SVGA
 * animations, with two constants for whether an animation shows a name.
 */
package cn.lansarex.commlib.model

import java.io.Serializable

class DressProperties : Serializable {
    var joinRoomPngAnim = 1
    var joinRoomSvgaAnim: MutableList<SvgaProperty>? = null

    companion object {
        /**  动画里有名字 */
        const val TYPE_DESC_WITH_NAME: Int = 1

        /**  动画里仅有描述 */
        const val TYPE_DESC_WITHOUT_NAME: Int = 2
    }
}
