package com.dalsalia.huyusdk.bean

/**
 * 已安装的非系统应用，只记包名。
 */
data class AppBean(val packageName: String)
