package cn.lansarex.share.data

/**
 * 抖音分享结果，errorCode 为 0 表示成功
 */
class ShareResult(val errorCode: Int, val errorMsg: String)
