/*
 * Base for screens that use a view model of type V. In onCreate it registers the activity with
 * ActivityStack and rescales the display metrics to a 375dp-wide screen. It then either closes the
 * page in multi-window mode, or binds the view model, installs the shared activity_base layout,
 * hands the subclass layout id to the view model and calls initView and then initData. Later
 * lifecycle callbacks forward to the view model and to floating-view managers, which attach on
 * resume and detach on pause. Back key, back press and touch dispatch are intercepted to dismiss
 * loading, dialogs and the soft keyboard.
 */
package cn.lansarex.baseproject.base.views;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import cn.lansarex.baseproject.R;
import cn.lansarex.baseproject.viewmodel.ViewModelHolder;
import cn.lansarex.baseproject.base.viewModels.BaseViewModel;
import cn.lansarex.baseproject.databinding.ActivityBaseBinding;
import cn.lansarex.commlib.utils.LogUtils;
import cn.lansarex.commlib.utils.SoftInputUtils;
import cn.lansarex.commlib.utils.ToastUtils;
import cn.lansarex.commlib.widgets.floatview.FloatViewManager;
import cn.lansarex.commlib.widgets.matchingFate.FateViewManager;
import cn.lansarex.commlib.widgets.matchingGuideRoom.MatchingGuideRoomViewManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.immersionbar.ImmersionBar;
import com.quavivex.base.activity.ActivityStack;
import com.quavivex.base.ui.dialog.DialogUtilsKt;

/**
 * Base for activities whose view model type is V. Subclasses supply a layout and the init hooks.
 * Each instance is added to ActivityStack in onCreate and removed in finish() or onDestroy.
 */
public abstract class BaseActivity<V extends BaseViewModel> extends AppCompatActivity {

    private String tag = "BaseActivity";
    /**
     * Assigned only in initImmersionBar, so it stays null on the multi-window path of onCreate,
     * which never calls that method.
     */
    public ImmersionBar immersionBar;

    /**
     * Created with the activity; getViewModel reads from it, so it returns whatever bindViewModel
     * produced, and bindViewModel is skipped when onCreate takes the multi-window branch.
     */
    private final ViewModelHolder<V> viewModelHolder = new ViewModelHolder<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.getInstance().addActivity(this);  // 压入栈

        //按375dp的屏幕宽度重新计算density
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // Rescales only when the current width in dp is not exactly 375. Example: 1080px at
        // density 3.0 is 360dp, so targetDensity = 1080 / 375 = 2.88. scaledDensity keeps its
        // ratio to density, so 3.0 becomes 2.88, and densityDpi = (int) (160 * 2.88) = (int) 460.8
        // = 460. The metrics object is changed in place, so later dp conversions through these
        // Resources use the new values.
        if (metrics.widthPixels / metrics.density != 375f) {
            float targetDensity = metrics.widthPixels * 1.0f / 375;
            float targetScaledDensity = targetDensity * (metrics.scaledDensity * 1.0f / metrics.density);
            metrics.density = targetDensity;
            //目标dpi，即160*density
            metrics.densityDpi = (int) (160 * targetDensity);
            metrics.scaledDensity = targetScaledDensity;
        }

        //android7.0多分屏模式时，提示不支持分屏并关闭页面
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && isInMultiWindowMode()) {
            try {
                // Looks up a string by name in the system UI package's resources and shows it as a
                // toast. Any exception from the lookup is swallowed, so finish() below still runs.
                Context resourceContext = createPackageContext("com.android.systemui", CONTEXT_INCLUDE_CODE | CONTEXT_IGNORE_SECURITY);
                int resId = resourceContext.getResources().getIdentifier("dock_non_resizeble_failed_to_dock_text",
                        "string", resourceContext.getPackageName());
                ToastUtils.show(this, resourceContext.getResources().getString(resId));
            } catch (Exception e) {
            }
            // On this path setContentView, ARouter injection, initView and initData never run, so
            // subclass hooks must not assume they were called before later callbacks.
            finish();
        } else {
            //绑定ViewModel
            viewModelHolder.bindViewModel(this, getClass());
            initImmersionBar();

            ActivityBaseBinding baseBinding = DataBindingUtil.setContentView(this, R.layout.activity_base);
            // The view model must be bound first; it then receives the base binding before the
            // subclass layout id, and both of these calls go through getViewModel.
            getViewModel().setBaseViewBinding(baseBinding);
            getViewModel().initContentView(this, getLayoutId());
            //绑定ARouter，初始化@Autowired注解的变量
            ARouter.getInstance().inject(this);

            // ARouter injection has already run, so @Autowired fields are filled before initView
            // and initData read them.
            initView();
            initData();
        }
    }

    /**
     * 设置RootView背景图
     *
     * @param resid
     */
    protected void setRootBackground(int resid) {
        // Finds base_root_view in the activity_base layout, so this only works after onCreate has
        // set that content view.
        RelativeLayout root_view = findViewById(R.id.base_root_view);
        root_view.setBackgroundResource(resid);
    }


    @Override
    protected void onStart() {
        super.onStart();
        if (getViewModel() != null) {
            getViewModel().onStart();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtils.debug("activityLifeResume" + getLocalClassName());
        FateViewManager.getInstance().attachToActivity(this);
        MatchingGuideRoomViewManager.ins().attach(this);
    }

    @Override
    protected void onStop() {
        LogUtils.debug("activityLifeStop" + getLocalClassName());
        super.onStop();
    }

    protected V getViewModel() {
        return viewModelHolder.getViewModel();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back pressed while the view model reports loading only dismisses the progress and
        // consumes the key, so the page stays open. Other keys, and back when not loading, get the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && getViewModel().isLoading()) {
            getViewModel().dismissProgress();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    protected int getLayoutId() {
        // Subclasses override either this or getContentView; the default chain yields 0.
        return getContentView();
    }

    /**
     * 页面布局；子类覆盖 getLayoutId 或本方法之一
     */
    protected int getContentView() {
        return 0;
    }

    protected abstract void initView();

    protected abstract void initData();

    protected void initImmersionBar() {
        // The navigation bar is left out of immersion handling, and dark status-bar text is
        // applied only when a subclass returns true from isStatusBarDarkFont; init() applies the
        // settings.
        immersionBar = ImmersionBar.with(this).navigationBarEnable(false);
        if (isStatusBarDarkFont()) {
            immersionBar.statusBarDarkFont(true);
        }
        immersionBar.init();
    }

    /**
     * 状态栏字体颜色是否为深色；默认为false，子类返回true则状态栏字体为深色
     *
     * @return
     */
    protected boolean isStatusBarDarkFont() {
        return false;
    }

    @Override
    public void finish() {
        super.finish();
        LogUtils.info("onActivityFinish: " + this);
        // Removal from ActivityStack happens here and again in onDestroy.
        ActivityStack.getInstance().removeActivity(this);
    }

    @Override
    protected void onDestroy() {
        // The view model is told to destroy itself before the activity leaves ActivityStack and
        // before super.onDestroy.
        if (getViewModel() != null) {
            getViewModel().onDestroy();
        }
        LogUtils.debug("activityLifeDestroy" + getLocalClassName());
        ActivityStack.getInstance().removeActivity(this);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        LogUtils.debug("activityLifePause" + getLocalClassName());
        getViewModel().onPause();
        //聊天室页面不在此处理悬浮窗
        if (!TextUtils.equals(getLocalClassName(), "cn.lansarex.chatroommodule.views.ChatRoomActivity")) {
            FloatViewManager.getInstance().onActivityPaused(this);
        }
        MatchingGuideRoomViewManager.ins().detach(this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return this.dispatchTouch(ev, true);
    }

    /**
     * With swallow false this is plain Activity dispatch. With swallow true, ACTION_UP first hides
     * the keyboard when SoftInputUtils says the touch left the focused view, then dispatches
     * normally. Every other action goes straight to the window and then onTouchEvent, skipping the
     * onUserInteraction call that Activity.dispatchTouchEvent would make.
     */
    public boolean dispatchTouch(MotionEvent ev, boolean swallow) {
        if (swallow) {
            if (ev.getAction() == MotionEvent.ACTION_UP) {
                View v = getCurrentFocus();
                if (SoftInputUtils.shouldHideKeyboard(v, ev)) SoftInputUtils.hideKeyboard(this, v);
                return super.dispatchTouchEvent(ev);
            }

            try {
                // An exception thrown inside window dispatch is printed and the event falls
                // through to onTouchEvent instead of propagating.
                if (getWindow().superDispatchTouchEvent(ev)) {
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return onTouchEvent(ev);
        } else {
            return super.dispatchTouchEvent(ev);
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes the top dialog first; normal back handling runs only when dismissTopDialog
        // returns false.
        if (!DialogUtilsKt.dismissTopDialog(this)) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // When the intent carries FLAG_ACTIVITY_REORDER_TO_FRONT and this activity is not the task
        // root, the whole task is moved to the front without marking it as a user action.
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_REORDER_TO_FRONT) > 0
                && !isTaskRoot()) {
            ActivityManager mActivityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
            mActivityManager.moveTaskToFront(getTaskId(), ActivityManager.MOVE_TASK_NO_USER_ACTION);
        }
    }
}
