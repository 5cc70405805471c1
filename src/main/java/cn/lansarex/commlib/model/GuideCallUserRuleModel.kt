/*
 * Holds a daily display count and a condition list, both read-only outside the class.
 */
package cn.lansarex.commlib.model

class GuideCallUserRuleModel
{
    /**
    每天展示X次
     */
    var countOfDay:Int = 0
        private set

    /**
     * 条件
     */
    var conditions:List<RuleModel>? = null
        private set
}
