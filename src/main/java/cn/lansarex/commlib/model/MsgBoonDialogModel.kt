/*
 * Holds dialog content: title, title icon, and an asset's name, icon, svg, count and description,
 * all with private setters.
 */
package cn.lansarex.commlib.model

class MsgBoonDialogModel {
    var title:String? = null
        private set

    var assetsSvg:String? = null
        private set

    var assetsName:String? = null
        private set

    var titleIcon:String? = null
        private set

    var assetsIcon:String? = null
        private set

    var assetsCount:Int? = null
        private set

    var assetsDesc:String? = null
        private set

}
