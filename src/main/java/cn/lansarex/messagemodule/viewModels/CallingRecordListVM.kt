/*
 * Wraps two repository calls for the call-record page: marking all records read with type "0", and
 * reading a per-type unread count. Each prints any Exception instead of rethrowing it, and the
 * count is null in that case.
 */
package cn.lansarex.messagemodule.viewModels

import cn.lansarex.commlib.retrofit.CheeseRepository
import com.quavivex.base.mvvm.BaseViewModel

/**
 * 通话记录总页：已读标记与各标签的未读数
 */
class CallingRecordListVM : BaseViewModel() {

    /**
     * 通话记录整体标为已读（type 0）
     */
    suspend fun setRecordStatus() {
        try {
            CheeseRepository.instance.markCallRecordRead("0")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 某类通话记录的未读数，失败时为 null
     */
    suspend fun fetchUnreadCount(type: String): Int? {
        return try {
            CheeseRepository.instance.fetchIntegerByText(type).body()
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
