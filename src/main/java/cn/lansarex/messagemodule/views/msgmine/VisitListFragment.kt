/*
 * Shows a paged list of visitors, backed by the view model's fetchVisitsList, with
 * swipe-to-refresh and automatic load-more. initView builds the adapter and listeners, then loads
 * the first page. loadVisitList is the single fetch path: offset and pageSize select the page, and
 * loadNext decides whether results replace or extend the adapter data. The visible flag from each
 * response decides two things: whether the VIP banner shows, and whether tapping a row opens the
 * visitor's profile or a VIP prompt.
 */
package cn.lansarex.messagemodule.views.msgmine

import android.view.View
import androidx.lifecycle.viewModelScope
import cn.lansarex.minemodule.views.adapters.VisitListAdapter
import cn.lansarex.commlib.dialog.OpenVipDialog
import cn.lansarex.commlib.manager.PushSettingsManager
import cn.lansarex.commlib.model.mineModel.VisitListModel
import cn.lansarex.commlib.user.WebUrls
import cn.lansarex.messagemodule.databinding.FragmentVisitListBinding
import cn.lansarex.messagemodule.viewModels.VisitListVM
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.quavivex.base.ext.hide
import com.quavivex.base.mvvm.BaseMvvmFragment
import kotlinx.coroutines.launch

class VisitListFragment : BaseMvvmFragment<FragmentVisitListBinding, VisitListVM>() {
    private var adapter: VisitListAdapter? = null
    /**
     * Start index of the page being requested; advanced by loadNextPage and reset to 0 on every
     * non-append load.
     */
    private var offset = 0
    private var pageSize = 0
    /**
     * Last visible flag from a response; gates item clicks, and stays false until a response
     * arrives.
     */
    private var visible = false
    override fun initView() {
        super.initView()
        if (adapter == null) {
            adapter = VisitListAdapter()
        }
        // Does nothing unless the view is ready; the explicit loadVisitList(false) below still
        // runs the first fetch.
        refreshData()
        getBinding().swipeRefresh.setOnRefreshListener { onRefresh() }
        getBinding().visitList.setAdapter(adapter)
        // load-more module setup
        adapter?.loadMoreModule?.isAutoLoadMore = true
        adapter?.loadMoreModule?.isEnableLoadMore = true
        adapter?.loadMoreModule?.setOnLoadMoreListener { onLoadMore() }
        adapter?.setOnItemClickListener { adapter, view, position ->
            onItemClick(adapter, view, position)
        }
        offset = 0
        pageSize = 10
        loadVisitList(false)
        // One-shot hook: the first push message reloads the list, clears the fallback flag, then
        // unregisters itself, so later messages do not reload.
        PushSettingsManager.setMsgListener(object: PushSettingsManager.MessageListener{
            override fun onMessage() {
                loadVisitList(false)
                PushSettingsManager.setMessageFallback(false)
                PushSettingsManager.setMsgListener(null)
            }
        })
    }
    private fun onRefresh() {
        loadVisitList(false)
    }

    private fun onLoadMore() {
        loadNextPage()
    }

    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The cast tolerates a null item, so a position with no item is ignored.
        val item = adapter.getItem(position) as VisitListModel.dataListModel?
        if (item != null) {
            if(visible) {
                ARouter.getInstance().build("/minemodule/personal/PersonalActivity")
                    .withString("currentPersonId", "" + item.id)
                    .navigation()
            }
            else {
                // Shown when the last response was not visible; confirming opens the VIP web page.
                val dlg = OpenVipDialog("开通VIP即可查看对方信息 \r是否立即开通VIP")
                dlg.setConfirm("") {
                    ARouter.getInstance().build("/module_web/cheesewebview/CheeseWebViewActivity")
                        .withString("url", WebUrls.vipUrl(""))
                        .withString("webViewTitle", "").navigation()
                }
                dlg.setCancel("") {
                }
                dlg.showInFragment(this)
            }
        }
    }
    /**
     * Public entry point; it shows the refresh spinner before fetching the first page.
     */
    fun refreshData() {
        if (isViewReady()) {
            getBinding().swipeRefresh.setRefreshing(true)
            loadVisitList(false)
        }
    }

    private fun loadNextPage() {
        // With pageSize 10, successive calls request offsets 10, 20, 30.
        offset += pageSize
        loadVisitList(true)
    }

    fun loadVisitList(loadNext: Boolean) {
        // A first-page load resets paging, so refresh and push reloads always restart at offset 0
        // with 10 items.
        if (loadNext === false) {
            offset = 0
            pageSize = 10
        }
        getViewModel().viewModelScope.launch {
            val visitModel = getViewModel().fetchVisitsList(offset, pageSize, true)
            // The spinners are stopped before any checks, so they clear even when the response is
            // null or empty.
            getBinding().swipeRefresh.setRefreshing(false)
            getBinding().loadingImage.hide()
            if (adapter == null) return@launch
            // A null response counts as visible, which hides the banner and lets clicks open
            // profiles.
            visible = if(visitModel != null) visitModel.visible else true
            if(visible) {
                getBinding().vipLayout.setVisibility(View.GONE)
            }
            else {
                getBinding().vipLayout.setVisibility(View.VISIBLE)
                // Before opening the VIP page it sets the message fallback flag, which the push
                // listener in initView clears again.
                getBinding().openVipText.setOnClickListener {
                    PushSettingsManager.setMessageFallback(true)
                    ARouter.getInstance().build("/module_web/cheesewebview/CheeseWebViewActivity")
                        .withString("url", WebUrls.vipUrl(""))
                        .withString("webViewTitle", "").navigation()
                }
            }
            if (visitModel != null && visitModel.list != null && visitModel.list!!.size > 0) {
                adapter!!.setVisible(visitModel.visible)
                getBinding().visitList.setVisibility(View.VISIBLE)
                getBinding().noDataText.setVisibility(View.GONE)
                if (loadNext === true) {
                    adapter?.addData(visitModel.list!!)
                } else {
                    // Load-more is re-enabled on a fresh first page, since a short page earlier
                    // may have ended it.
                    adapter?.loadMoreModule?.isAutoLoadMore = true
                    adapter?.loadMoreModule?.isEnableLoadMore = true
                    adapter?.data?.clear()
                    adapter?.addData(visitModel.list!!)
                }
                // A page shorter than pageSize marks the end; for example, 7 items against 10
                // stops further load-more, while exactly 10 allows another request.
                if (visitModel.list!!.size < pageSize) {
                    adapter!!.loadMoreModule.loadMoreEnd(false)
                } else {
                    adapter!!.loadMoreModule.loadMoreComplete()
                }
            } else {
                // getChildCount counts laid-out row views: with none, the empty text replaces the
                // list; otherwise an empty or failed page just ends load-more.
                if (getBinding().visitList.getChildCount() <= 0) {
                    getBinding().visitList.setVisibility(View.GONE)
                    getBinding().noDataText.setVisibility(View.VISIBLE)
                } else adapter!!.loadMoreModule.loadMoreEnd()
            }
        }
    }
}
