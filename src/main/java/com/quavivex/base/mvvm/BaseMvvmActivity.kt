/*
 * Builds the activity's view binding and view model by reflection from its type arguments. It
 * routes the view model's loading, click and event LiveData to a dialog and to overridable hooks,
 * and sets window flags chosen by overridable booleans. binding and viewModel are only usable once
 * onCreate has assigned them, so hooks can read both but code running earlier cannot. The activity
 * is added to ActivityStack on create, and removed both in finish and in onDestroy. Where two
 * hooks do the same job under different names, both are called in turn, so a subclass may override
 * either one.
 */
package com.quavivex.base.mvvm

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.ViewDataBinding
import androidx.viewbinding.ViewBinding
import com.quavivex.base.activity.ActivityStack
import com.quavivex.base.dialog.LoadingDialog
import com.quavivex.base.ext.getStatusBarHeight

/**
 * MVVM 页面基类：按泛型参数创建 ViewBinding 和 ViewModel
 *
 * onCreate 中依次：窗口样式、setContentView、ViewModel 收到 extras 后 onCreate，然后调用初始化钩子
 * （initView 等视图类、initData 等数据类、observeData 等观察类、initListeners 等监听类）。ViewModel 的点击、
 * 事件和加载框在这里分发。
 */
abstract class BaseMvvmActivity<V : ViewBinding, VM : BaseViewModel> : AppCompatActivity() {

    /**
     * Null until onCreate assigns it; the public accessors use !!, so reading binding or viewModel
     * before onCreate throws NullPointerException.
     */
    private var _binding: V? = null
    private var _viewModel: VM? = null
    private var loadingDialog: LoadingDialog? = null

    /**
     * JvmName stops this property getter from clashing on the JVM with the explicit getBinding()
     * function below, which has the same signature.
     */
    @get:JvmName("bindingValue")
    val binding: V get() = _binding!!

    val mBinding: V get() = _binding!!

    val mDataBinding: V get() = _binding!!

    /**
     * Same JvmName reason as binding: it avoids a clash with the explicit getViewModel() function.
     */
    @get:JvmName("viewModelValue")
    val viewModel: VM get() = _viewModel!!

    val mViewModel: VM get() = _viewModel!!

    val vm: VM get() = _viewModel!!

    fun getBinding(): V = binding

    fun binding(): V = binding

    fun getViewModel(): VM = viewModel

    fun viewModel(): VM = viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityStack.getInstance().addActivity(this)
        applyWindowStyle()
        // inflateBinding finds the ViewBinding type argument in this class's hierarchy and calls
        // its static inflate with no parent.
        _binding = inflateBinding(this, layoutInflater, null)
        (binding as? ViewDataBinding)?.lifecycleOwner = this
        setContentView(binding.root)
        // Any immersive flag lets content draw under the status bar, and shouldFitStatusBar counts
        // as one; this padding moves the root's content below the status bar.
        if (shouldFitStatusBar()) {
            binding.root.setPadding(0, getStatusBarHeight(this), 0, 0)
        }
        // obtainViewModel reads an optional cache key from the extras and stores the result in
        // this activity's ViewModelStore, so a recreated activity gets the same instance back.
        _viewModel = obtainViewModel(this, this, intent?.extras)
        val extras = intent?.extras
        // Unlike in the fragment, setExtras, restoreState and onCreate run on every activity
        // creation, including recreation after a configuration change, on the view model instance
        // that was kept.
        viewModel.setExtras(extras)
        // Saved state wins; on a first launch savedInstanceState is null, so the extras are passed
        // instead.
        viewModel.restoreState(savedInstanceState ?: extras)
        viewModel.onCreate(extras)
        // These observers follow the activity lifecycle, so values set while the activity is
        // stopped are delivered when it starts again.
        viewModel.loadingLiveData.observe(this) { showing -> if (showing) showLoadingDialog() else hideLoadingDialog() }
        viewModel.clickLiveData.observe(this) { id -> onClick(id); onViewClick(id) }
        viewModel.eventLiveData.observe(this) { (event, value) -> onEvent(event, value) }

        // Hooks run only after the view model and its observers exist, and in this order, so data
        // and listener hooks can rely on views prepared in initView.
        initView()
        initViews()
        initWebView()
        setupWebView()
        initData()
        observeData()
        observeViewModel()
        initObserver()
        initListeners()
        bindListeners()
    }

    private fun applyWindowStyle() {
        if (isFullScreen()) {
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }
        if (isTransparent()) {
            window.setBackgroundDrawableResource(android.R.color.transparent)
        }
        // Any one of these overridable flags switches on layout behind the status bar with a
        // transparent status bar colour.
        val immersive = isTransparentStatusBar() || isStatusBarTransparent() || isImmersive() ||
            usesImmersiveMode() || shouldUseImmersive() || useImmersiveStatusBar() || shouldFitStatusBar()
        // Flags are read from the decor view and OR-ed in, so flags that were already set are
        // kept.
        var flags = window.decorView.systemUiVisibility
        if (immersive) {
            flags = flags or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            window.statusBarColor = Color.TRANSPARENT
        }
        // Dark status bar icons are applied whether or not immersive mode is on.
        if (isStatusBarDarkFont()) {
            flags = flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
        window.decorView.systemUiVisibility = flags
    }

    private fun showLoadingDialog() {
        // A loading request that arrives while the activity is finishing or destroyed is ignored.
        if (isFinishing || isDestroyed) return
        // The dialog is created on first use and reused until hideLoadingDialog clears the field.
        val dialog = loadingDialog ?: LoadingDialog().also { loadingDialog = it }
        dialog.showLoading(supportFragmentManager, "BaseMvvmActivity_loading")
    }

    private fun hideLoadingDialog() {
        // dismissAllowingStateLoss lets this run after state has been saved, as it does from
        // onDestroy; clearing the field makes the next show create a new dialog.
        loadingDialog?.dismissAllowingStateLoss()
        loadingDialog = null
    }

    /**
     * One shared listener sends each click to both hooks with the clicked view's id, the same path
     * that clicks from the view model take.
     */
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
        // Ids not found in the current content view are skipped without error.
        ids.forEach { findViewById<View>(it)?.setOnClickListener(viewClickListener) }
    }

    open fun initView() {}

    open fun initViews() {}

    open fun initWebView() {}

    open fun setupWebView() {}

    open fun initData() {}

    open fun observeData() {}

    open fun observeViewModel() {}

    open fun initObserver() {}

    open fun initListeners() {}

    open fun bindListeners() {}

    /**
     * ViewModel 转来的点击，id 为被点击 View 的 id
     */
    open fun onClick(id: Int) {}

    open fun onViewClick(viewId: Int) {}

    /**
     * ViewModel.sendEvent 发出的事件
     */
    open fun onEvent(event: String, value: Any?) {}

    open fun isFullScreen(): Boolean = false

    open fun isTransparent(): Boolean = false

    open fun isTransparentStatusBar(): Boolean = false

    open fun isStatusBarTransparent(): Boolean = false

    open fun usesImmersiveMode(): Boolean = false

    open fun shouldUseImmersive(): Boolean = false

    open fun useImmersiveStatusBar(): Boolean = false

    /**
     * 沉浸式状态栏下为根布局留出状态栏高度
     */
    open fun shouldFitStatusBar(): Boolean = false

    open fun isStatusBarDarkFont(): Boolean = false

    open fun isToolbarEnabled(): Boolean = false

    open fun isSwipeBackEnabled(): Boolean = true

    /**
     * false 时忽略返回键
     */
    open fun isBackEnabled(): Boolean = true

    /**
     * 返回 true 表示返回键已被处理
     */
    open fun onBackIntercept(): Boolean = false

    open fun interceptBack(): Boolean = false

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Back is swallowed when it is disabled or when either intercept hook returns true;
        // interceptBack is only asked if onBackIntercept returned false.
        if (!isBackEnabled() || onBackIntercept() || interceptBack()) return
        super.onBackPressed()
    }

    override fun onResume() {
        super.onResume()
        // Forwards every return to the foreground to the view model.
        _viewModel?.onResume()
    }

    /** ActivityStack.finishAll waits for each finish() to take its activity off the stack. */
    override fun finish() {
        super.finish()
        ActivityStack.getInstance().removeActivity(this)
    }

    override fun onDestroy() {
        hideLoadingDialog()
        // The view model's onDestroy runs on every activity destruction, including recreation
        // where the same instance is kept in the store and reused.
        _viewModel?.onDestroy()
        // Removal is repeated here to cover activities that are destroyed without going through
        // finish(), such as on a configuration change.
        ActivityStack.getInstance().removeActivity(this)
        super.onDestroy()
    }
}
