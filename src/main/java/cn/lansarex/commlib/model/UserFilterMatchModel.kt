package cn.lansarex.commlib.model

/**
 *  Description : 心动速配-默认数据用户筛选项
 */
class UserFilterMatchModel {
    /**
     * Constant bounds, so every instance reports an age range of 18 to 30.
     */
    val minAge = 18
    val maxAge = 30
    /**
     * Private setters make these read-only outside; each defaults to 0.
     */
    var homeProvinceCode = 0 // 家乡省份 0
        private set
    var homeCityCode = 0 // 家乡城市 0
        private set
    var livingProvinceCode = 0 // 居住省份 0
        private set
    var livingCityCode = 0 // 居住城市 0
        private set
    var education = 0 // 教育程度 0
        private set
    var height = 0 // 身高 0
        private set
    var weight = 0 // 体重 0
        private set
    var houseAssetsType = 0 // 房产 0
        private set
    var carAssetsType = 0 // 车产 0
        private set
    var yearAssetsType = 0 // 年收入 0
        private set
    var gender = 0 // 0.全部 1.男 2.女
        private set
}
