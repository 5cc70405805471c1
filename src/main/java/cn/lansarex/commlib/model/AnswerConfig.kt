package cn.lansarex.commlib.model

/**
 * 任务树 - 【答疑】 - 配置项
 */
class AnswerConfig {
    //免费视频匹配
    var freeMatch : Boolean = false
    //免费试用
    var freeTry : Boolean = false
    //免费福利
    var freeWelfare : Boolean = false
}
