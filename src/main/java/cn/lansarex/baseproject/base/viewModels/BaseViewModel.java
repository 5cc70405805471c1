/*
 * Gives each page's view model a shared lifecycle around the activity_base layout. The host calls
 * setContext and setBaseViewBinding, optionally initFragment, then initContentView.
 * initContentView inflates the page layout, picks a lifecycle owner, registers with the IM manager
 * and EventBus, and finally calls the subclass's initView. onDestroy hides the mask and undoes
 * both registrations. The loading flag is bindable and changes together with the mask's
 * visibility.
 */
package cn.lansarex.baseproject.base.viewModels;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import cn.lansarex.baseproject.BR;
import cn.lansarex.baseproject.R;
import cn.lansarex.baseproject.config.ARouterConfig;
import cn.lansarex.baseproject.databinding.ActivityBaseBinding;
import cn.lansarex.commlib.utils.StatusBarUtil;
import cn.lansarex.im_rtc.im.TenCentIMManager;

import com.alibaba.android.arouter.launcher.ARouter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;

/**
 * 页面ViewModel基类：持有页面的DataBinding，页面布局填充在 activity_base 的内容区里，
 * 加载中遮罩也在 activity_base 里。
 */
public class BaseViewModel<B extends ViewDataBinding> extends BaseObservable implements TenCentIMManager.TencentIMManagerCheeseListener {

    protected Context context;
    protected BaseModuleListener moduleListener;

    private ActivityBaseBinding baseViewBinding;
    private B viewBinding;
    protected Fragment fragment;
    private boolean loading;
    private long lastClickTime;

    public void setContext(Context context) {
        this.context = context;
        moduleListener = (BaseModuleListener) ARouter.getInstance().build(ARouterConfig.LISTENER_BASE_MODULE).navigation();
    }

    public void setBaseViewBinding(ActivityBaseBinding baseViewBinding) {
        this.baseViewBinding = baseViewBinding;
        // Makes this object the base layout's viewModel variable.
        baseViewBinding.setViewModel(this);
    }

    public void initFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    /**
     * 把页面布局填充到内容区，然后初始化页面
     */
    public void initContentView(Context context, int layoutId) {
        // Needs setBaseViewBinding first; attachToParent true puts the page layout inside
        // baseContentView.
        viewBinding = DataBindingUtil.inflate(LayoutInflater.from(context), layoutId, baseViewBinding.baseContentView, true);
        // A fragment set by initFragment wins over the context; with neither, no lifecycle owner
        // is set.
        if (fragment != null) {
            viewBinding.setLifecycleOwner(fragment);
        } else if (context instanceof androidx.lifecycle.LifecycleOwner) {
            viewBinding.setLifecycleOwner((androidx.lifecycle.LifecycleOwner) context);
        }
        View adapterRoot = getAdapterRootLayout();
        if (adapterRoot != null) {
            // Adds the status bar height to whatever top padding already exists, so calling
            // initContentView twice would add it twice.
            adapterRoot.setPadding(adapterRoot.getPaddingLeft(), adapterRoot.getPaddingTop() + StatusBarUtil.getStatusBarHeight(context),
                    adapterRoot.getPaddingRight(), adapterRoot.getPaddingBottom());
        }
        // onDestroy removes the listener with the same toString() key, so that key must stay
        // stable for the object's life.
        TenCentIMManager.getInstance().addIMCheeseListener(toString(), this);
        try {
            // The check keeps a second initContentView from registering twice.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        } catch (EventBusException e) {
            // 没有 @Subscribe 方法的 ViewModel 不接收事件
        }
        // Runs last, so subclasses find the binding, lifecycle owner and padding already in place.
        initView();
    }

    /**
     * 子类在此初始化页面
     */
    protected void initView() {
    }

    /**
     * 需要让出状态栏高度的顶部布局，默认没有
     */
    protected View getAdapterRootLayout() {
        return null;
    }

    public B getViewBinding() {
        return viewBinding;
    }

    /**
     * 页面底图，铺在整页（含标题栏）之下
     */
    public void setBaseRootViewBackground(int resId) {
        baseViewBinding.baseRootView.setBackgroundResource(resId);
    }

    public void onStart() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        dismissProgress();
        TenCentIMManager.getInstance().removeIMCheeseListener(toString());
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Bindable
    public boolean isLoading() {
        return loading;
    }

    public void showProgress() {
        showProgress("");
    }

    /**
     * 显示加载中遮罩，message 为空时只显示进度
     */
    public void showProgress(String message) {
        loading = true;
        // Without a base binding, only the flag changes.
        if (baseViewBinding != null) {
            baseViewBinding.loadingView.setVisibility(View.VISIBLE);
            TextView text = baseViewBinding.loadingView.findViewById(R.id.loading_text);
            if (text != null) {
                text.setText(message);
                // TextUtils.isEmpty also treats null as empty, which hides the text line.
                text.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
            }
        }
        notifyPropertyChanged(BR.loading);
    }

    public void dismissProgress() {
        loading = false;
        if (baseViewBinding != null) {
            baseViewBinding.loadingView.setVisibility(View.GONE);
        }
        notifyPropertyChanged(BR.loading);
    }

    /**
     * 防止连续点击：距上次放行不足 period 毫秒时返回 false
     */
    public boolean canClick(long period) {
        long now = SystemClock.elapsedRealtime();
        // The first call always passes because lastClickTime starts at 0. Rejected clicks don't
        // move lastClickTime. With period 500, clicks at 1000, 1300 and 1600 ms give true, false,
        // true: 1600 is 600 ms after the last allowed click.
        if (lastClickTime != 0 && now - lastClickTime < period) {
            return false;
        }
        lastClickTime = now;
        return true;
    }

    public void finish() {
        // Only an Activity context is finished; any other context is ignored.
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    @Override
    public void IMCheeseKickedOffline() {
    }

    @Override
    public void IMCheeseConnectFailed() {
    }
}
