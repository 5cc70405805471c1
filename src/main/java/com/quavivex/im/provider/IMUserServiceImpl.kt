package com.quavivex.im.provider

import android.content.Context
import cn.lansarex.gates.im.IIMUserService
import com.quavivex.base.bean.SimpleUserInfo
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMUserFullInfo
import com.tencent.imsdk.v2.V2TIMValueCallback
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * IM user profiles: id, nickname and avatar as the IM SDK holds them.
 */
class IMUserServiceImpl : IIMUserService {

    override fun init(context: Context?) {
    }

    /**
     * Resumes with null when the SDK reports an error or knows no such user.
     */
    override suspend fun getUserInfo(userId: String): SimpleUserInfo? = suspendCancellableCoroutine { cancellable ->
        V2TIMManager.getInstance().getUsersInfo(listOf(userId), object : V2TIMValueCallback<List<V2TIMUserFullInfo>> {
            override fun onSuccess(infos: List<V2TIMUserFullInfo>?) {
                val info = infos?.firstOrNull()
                cancellable.resume(info?.let {
                    SimpleUserInfo().apply {
                        id = it.userID
                        name = it.nickName
                        avatar = it.faceUrl
                    }
                })
            }

            override fun onError(code: Int, desc: String?) {
                cancellable.resume(null)
            }
        })
    }
}
