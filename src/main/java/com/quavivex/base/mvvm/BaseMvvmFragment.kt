/*
 * Fragment counterpart of the MVVM activity. The binding is inflated into the container in
 * onCreateView and released in onDestroyView. The view model lives in the fragment's own
 * ViewModelStore and outlives each view. setExtras, restoreState and onCreate run only the first
 * time this fragment object gets its view model, and the LiveData observers are tied to the view
 * lifecycle. Visibility is re-evaluated by FragmentVisibilityNotifier on resume, on pause and on
 * hidden changes; hidden changes are also passed to dispatchHiddenChanged.
 */
package com.quavivex.base.mvvm

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.quavivex.base.dialog.LoadingDialog
import com.quavivex.base.feature.FragmentVisibilityNotifier
import com.quavivex.base.feature.HiddenChangeListener

/**
 * MVVM Fragment 基类：按泛型参数创建 ViewBinding 和 ViewModel
 *
 * onViewCreated 中 ViewModel 收到 arguments 后调用初始化钩子。对用户可见性（resumed、未隐藏、父 Fragment
 * 可见）变化时回调 onVisibleToUserChanged / onUserVisibleChanged。
 */
abstract class BaseMvvmFragment<V : ViewBinding, VM : BaseViewModel> : Fragment(), HiddenChangeListener {

    /**
     * Set in onCreateView and cleared in onDestroyView, so binding throws outside that window, for
     * example in a callback that arrives after the view is gone; isViewReady checks for this.
     */
    private var _binding: V? = null
    private var _viewModel: VM? = null
    private var loadingDialog: LoadingDialog? = null
    /**
     * Created on the first visibility check, with this fragment as its subject.
     */
    private val visibilityNotifier by lazy { FragmentVisibilityNotifier(this) }

    /**
     * JvmName avoids a JVM clash with the explicit getBinding() function; the same holds for
     * viewModel below.
     */
    @get:JvmName("bindingValue")
    val binding: V get() = _binding!!

    val mBinding: V get() = _binding!!

    @get:JvmName("viewModelValue")
    val viewModel: VM get() = _viewModel!!

    val mViewModel: VM get() = _viewModel!!

    fun getBinding(): V = binding

    fun binding(): V = binding

    fun getViewModel(): VM = viewModel

    fun viewModel(): VM = viewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The container is passed so the root gets layout params from it; attachToParent is false
        // because the fragment manager adds the view itself.
        _binding = inflateBinding(this, inflater, container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (binding as? ViewDataBinding)?.lifecycleOwner = viewLifecycleOwner
        // _viewModel survives onDestroyView. For a view rebuilt from the back stack firstAttach is
        // false, so the view model setup is not repeated; a recreated fragment object starts with
        // null and runs it again.
        val firstAttach = _viewModel == null
        // Called on every view creation; the store hands back the same instance, so only the
        // reference is refreshed.
        _viewModel = obtainViewModel(this, this, arguments)
        if (firstAttach) {
            viewModel.setExtras(arguments)
            viewModel.restoreState(savedInstanceState ?: arguments)
            viewModel.onCreate(arguments)
        }
        // Observers tied to viewLifecycleOwner are removed in onDestroyView, so each new view
        // registers a fresh set without duplicates.
        viewModel.loadingLiveData.observe(viewLifecycleOwner) { showing ->
            if (showing) showLoadingDialog() else {
                hideLoadingDialog()
                // Every hide notifies onLoadComplete, always with false.
                onLoadComplete(false)
            }
        }
        viewModel.clickLiveData.observe(viewLifecycleOwner) { id -> onClick(id); onViewClick(id) }
        viewModel.eventLiveData.observe(viewLifecycleOwner) { (event, value) -> onEvent(event, value) }

        onViewCreated()
        initView()
        setupViews()
        setupWebView()
        initData()
        loadData()
        observeData()
        observeViewModel()
        initObserver()
        initListeners()
    }

    private fun showLoadingDialog() {
        // Skipped when the fragment is not added to a host.
        if (!isAdded) return
        val dialog = loadingDialog ?: LoadingDialog().also { loadingDialog = it }
        dialog.showLoading(childFragmentManager, "BaseMvvmFragment_loading")
    }

    private fun hideLoadingDialog() {
        loadingDialog?.dismissAllowingStateLoss()
        loadingDialog = null
    }

    private val viewClickListener = View.OnClickListener { v ->
        onClick(v.id)
        onViewClick(v.id)
    }

    /**
     * 这些视图的点击交给 onClick(id) / onViewClick(id)
     */
    fun setOnClickListeners(vararg views: View?) {
        views.forEach { it?.setOnClickListener(viewClickListener) }
    }

    fun setOnClickListeners(vararg ids: Int) {
        // Ids are looked up in the fragment's own view; before onCreateView or after onDestroyView
        // view is null and nothing is bound.
        ids.forEach { view?.findViewById<View>(it)?.setOnClickListener(viewClickListener) }
    }

    /**
     * 视图已创建、绑定可用
     */
    fun isViewReady(): Boolean = _binding != null && view != null

    fun isBindingReady(): Boolean = isViewReady()

    /**
     * 对用户可见，或已添加到宿主且视图存在
     */
    fun isVisibleOrAlive(): Boolean = isVisibleToUser() || (isAdded && view != null)

    open fun onViewCreated() {}

    open fun initView() {}

    open fun setupViews() {}

    open fun setupWebView() {}

    open fun initData() {}

    open fun loadData() {}

    open fun observeData() {}

    open fun observeViewModel() {}

    open fun initObserver() {}

    open fun initListeners() {}

    open fun refresh() {}

    /**
     * ViewModel 结束加载（hideLoading）后回调
     */
    open fun onLoadComplete(emptyInfo: Boolean) {}

    /**
     * ViewModel 转来的点击，id 为被点击 View 的 id
     */
    open fun onClick(viewId: Int) {}

    open fun onViewClick(viewId: Int) {}

    /**
     * ViewModel.sendEvent 发出的事件
     */
    open fun onEvent(event: String, value: Any?) {}

    /**
     * 对用户可见性变化
     */
    open fun onVisibleToUserChanged(isVisibleToUser: Boolean) {}

    open fun onUserVisibleChanged(isVisibleToUser: Boolean) {}

    /**
     * A fragment with no parent counts as having a visible parent: null?.isHidden is null, and
     * null != true.
     */
    fun isVisibleToUser(): Boolean = isResumed && !isHidden && view != null && (parentFragment?.isHidden != true)

    /**
     * Forwards the inverted hidden flag to both visibility hooks without checking the resumed
     * state.
     */
    override fun onHiddenChanged2(hidden: Boolean) {
        onVisibleToUserChanged(!hidden)
        onUserVisibleChanged(!hidden)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // The notifier runs before the dispatch, so subclasses receive both the computed
        // visibility and the raw hidden flag.
        visibilityNotifier.notifyIfChanged()
        dispatchHiddenChanged(hidden)
    }

    override fun onResume() {
        super.onResume()
        _viewModel?.onResume()
        // Re-checked after resume, because isResumed has changed and isVisibleToUser may have
        // changed with it.
        visibilityNotifier.notifyIfChanged()
    }

    override fun onPause() {
        super.onPause()
        // Re-checked on pause so that the notifier can report the fragment leaving the user's
        // view.
        visibilityNotifier.notifyIfChanged()
    }

    override fun onDestroyView() {
        // The dialog goes with the view. Binding is cleared after super so no views are held,
        // while the view model stays until onDestroy.
        hideLoadingDialog()
        super.onDestroyView()
        _binding = null
    }

    override fun onDestroy() {
        _viewModel?.onDestroy()
        super.onDestroy()
    }
}
