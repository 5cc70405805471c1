package com.quavivex.base.net

/**
 * 接口结果：code、msg 与数据
 *
 * 只带数据构造时 code 为 200；失败时用 (code, msg) 构造，data 为 null。
 */
class ResponseResult<T> {

    var code: Int = 200

    var msg: String? = null

    var data: T? = null

    constructor()

    constructor(data: T?) {
        this.data = data
    }

    constructor(code: Int, msg: String?) {
        this.code = code
        this.msg = msg
    }
}
