/*
 * Holds the paged list for one kind of call record. An OffsetLimitViewModel tied to viewModelScope
 * loads each page from the url taken from the arguments. recordType is read only by getType and
 * when marking that kind as read. A failed mark is printed and not rethrown.
 */
package cn.lansarex.messagemodule.viewModels

import androidx.lifecycle.autoExtra
import androidx.lifecycle.viewModelScope
import cn.lansarex.commlib.retrofit.CheeseRepository
import com.quavivex.base.feature.load.OffsetLimitViewModel
import com.quavivex.base.mvvm.BaseViewModel

/**
 * 一类通话记录的分页列表；url 与 type 由 CallingRecordListFragment 放在参数里
 */
class CallLogListVM : BaseViewModel() {
    /** 列表接口地址 */
    private val url by autoExtra<String>()

    /** 记录类型：1 未接听，2 想要通话，3 已接通 */
    private val recordType by autoExtra<String>("type")

    /**
     * A null url is sent as an empty string instead of failing before the request.
     */
    private val recordPager = OffsetLimitViewModel(viewModelScope) { offset: Int, limit: Int ->
        CheeseRepository.instance.fetchCallingRecords(url.orEmpty(), offset, limit)
    }

    fun getType(): String? = recordType

    fun getRecordPager() = recordPager

    /**
     * 本类型的通话记录标为已读
     */
    suspend fun setRecordStatus() {
        try {
            CheeseRepository.instance.markCallRecordRead(recordType.orEmpty())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
