package cn.lansarex.commlib.model

/**
   userSource 用户来源
   callType 拨打方式
   videoShow	视频背景
   videoShowPoster	视频封面
   avatar
   areaName 所在地
   id
   nickName
   age
   freeCardType 福利卡类型
   realChecked 是否真人认证
 */
class GuideCallUserDialogModel {
    /**
     * Fields with private setters cannot be assigned from outside this class.
     */
    var cardDuration:Int = 0 //免费卡片时长
    /**
     * userSource and callType are read-only and start at 1. age is a String, not a number.
     */
    val userSource:Int = 1
    val callType:Int = 1
    var msg:String? = null
    var welfareCardName:String? = null
    var videoShow:String? = null
        private set

    var videoShowPoster:String? = null
        private set

    var avatar:String? = null
        private set

    var areaName:String? = null
        private set

    var id:Long = 0L
        private set

    var nickName:String? = null
        private set

    var age:String? = null
        private set

    var callPrice:Int = 0
        private set

    var freeCardType:Int? = null
        private set

    var realChecked:Boolean = false
}
