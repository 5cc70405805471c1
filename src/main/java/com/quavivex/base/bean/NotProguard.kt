package com.quavivex.base.bean

/**
 * 标记接口：实现它的类保持字段名不被混淆，用于 JSON 序列化的模型
 */
interface NotProguard
