/*
 * Groups three privacy switches, each a nullable object holding three Boolean flags that default
 * to false.
 */
package cn.lansarex.commlib.model

class PrivacySettingModel {
    var hiddenRank:hiddenRankData? = null
    var hiddenVisit: hiddenVisitData? = null
    /**
     * vipCustomerService reuses hiddenVisitData rather than a type of its own.
     */
    var vipCustomerService: hiddenVisitData? = null

    class hiddenRankData {
        var getEnable:Boolean = false
        var rightEnable:Boolean = false
        var userEnable:Boolean = false
    }

    /**
     * Same three fields as hiddenRankData, kept as a separate class.
     */
    class hiddenVisitData {
        var getEnable:Boolean = false
        var rightEnable:Boolean = false
        var userEnable:Boolean = false
    }
}
