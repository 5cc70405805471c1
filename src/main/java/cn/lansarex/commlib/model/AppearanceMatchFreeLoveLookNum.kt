package cn.lansarex.commlib.model

/**
 * 颜值匹配：免费续看次数
 */
class AppearanceMatchFreeLoveLookNum {
    /**
     * 奖励次数 awardCount
     */
    var awardCount:Int = 0

    /**
     * 是否可续看
     */
    var watchable:Boolean = false

    /**
     * 总共可看的次数 maxWatchCount
     */
    var maxWatchCount:Int = 0

    /**
     * 已看过次数 watchedCount
     */
    var watchedCount:Int = 0

}
