/*
 * Kotlin rule with an id, type and threshold, all Int and 0 by default.
 */
package cn.lansarex.commlib.model

/**
 * 引导弹窗的触发规则：type 对应触发场景，达到 triggerValue（次数或秒数）后请求弹窗
 */
class RuleModel {
    var id: Int = 0
    var type: Int = 0
    var triggerValue: Int = 0
}
