/*
 * Suspending user lookup that returns a SimpleUserInfo for a user ID, or null.
 */
package cn.lansarex.gates.im

import com.alibaba.android.arouter.facade.template.IProvider
import com.quavivex.base.bean.SimpleUserInfo

interface IIMUserService : IProvider {
    suspend fun getUserInfo(userId: String): SimpleUserInfo?
}
