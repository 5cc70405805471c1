package cn.lansarex.share.data

/**
 * 抖音授权结果，errorCode 为 0 时 authCode 有效
 */
class AuthResult(val authCode: String, val grantedPermissions: String, val errorCode: Int, val msg: String)
