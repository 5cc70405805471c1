/*
 * As an Observer of LoadStatus values, turns each status into one LoadCallback call. The adapter
 * is read only on failure, to choose between an error page and a quiet finish. Example: a failure
 * while the adapter holds 20 rows calls onComplete(true), so the rows stay on screen.
 */
package com.quavivex.base.feature.observer

import androidx.lifecycle.Observer
import com.chad.library.adapter.base.BaseQuickAdapter
import com.quavivex.base.feature.load.LoadStatus
import com.quavivex.base.ui.load.LoadCallback

/**
 * 把加载状态转给 LoadCallback；失败时列表已有内容就按完成处理，只在空列表时显示失败
 */
class LoadingStatusObserver(
    private val callback: LoadCallback,
    private val quickAdapter: BaseQuickAdapter<*, *>
) : Observer<LoadStatus> {

    override fun onChanged(value: LoadStatus) {
        when (value) {
            LoadStatus.LOAD_STATUS_LOADING -> callback.onLoading()
            LoadStatus.LOAD_STATUS_LOAD_DATA -> callback.onComplete(true)
            LoadStatus.LOAD_STATUS_LOAD_EMPTY -> callback.onEmpty(null, null)
            LoadStatus.LOAD_STATUS_LOAD_FAIL -> {
                if (quickAdapter.data.isEmpty()) callback.onError(null, null) else callback.onComplete(true)
            }
        }
    }
}
