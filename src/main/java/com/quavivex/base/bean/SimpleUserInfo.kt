/*
 * Plain mutable model whose three fields start as null and stay null until assigned.
 */
package com.quavivex.base.bean

/**
 * 用户的基本展示信息：id、昵称、头像
 */
class SimpleUserInfo : NotProguard {
    var id: String? = null
    var name: String? = null
    var avatar: String? = null
}
