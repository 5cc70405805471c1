package cn.lansarex.commlib.model

/**
 * 活动页地址，后端返回链接+是否开启活动入口
 */
class ApolloMyLinkPageConfigModel(
    val myDiamondLink: String,
    val myDaysDiamondLink: String,
    val myDaysWealthRankLink: String,
    val myGoldCoinLink: String,
    val myDaysChatLink: String,
    val isOpenActivity: Boolean
)
