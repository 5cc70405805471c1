/*
 * Drives a web page screen: initViews reads the title and optional right-hand title from the
 * launching intent, builds the title bar, restyles it when a right title exists, and loads the
 * given url into the web view. back walks the page history before closing the screen. A separate
 * avatar path uploads the first picked image, sends the returned url to the server, and keeps
 * progress shown until the server update succeeds or either step fails. An EventBus subscriber
 * reloads the page whenever a task status change is posted.
 */
package cn.lansarex.baseproject.base.viewModels;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;

import cn.lansarex.baseproject.R;
import cn.lansarex.baseproject.databinding.ActivityCheeseWebviewBinding;
import cn.lansarex.baseproject.ui.webview.CheeseWebViewActivity;
import cn.lansarex.commlib.event.TaskStatusChangeEvent;
import cn.lansarex.commlib.manager.UserManager;
import cn.lansarex.commlib.retrofit.CheeseBaseObserver;
import cn.lansarex.commlib.retrofit.CheeseRepository;
import cn.lansarex.commlib.retrofit.model.EmptyModel;
import cn.lansarex.commlib.utils.ToastUtils;
import cn.lansarex.commlib.utils.UploadUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CheeseWebViewVM extends BaseViewModel<ActivityCheeseWebviewBinding> {

    public void initViews(String url) {
        // context must be a CheeseWebViewActivity; any other context throws ClassCastException on
        // this cast.
        CheeseWebViewActivity activity = (CheeseWebViewActivity) context;
        Intent intent = activity.getIntent();
        String titleStr = intent.getStringExtra("webViewTitle");
        String rightTitleStr = intent.getStringExtra("webViewRightTitle");
        intent.getStringExtra("url");
        // No start listener is passed, so the back icon falls through to TopTitleViewModel's
        // default of finishing the activity, while taps on the end text go to rightContentClick.
        TopTitleViewModel topTitleViewModel = new TopTitleViewModel(activity, titleStr, null, v -> rightContentClick());
        getViewBinding().titleLayout.setTitle(topTitleViewModel);
        getViewBinding().webview.setListener(moduleListener);

        //有右侧标题时使用特殊标题样式
        if (!TextUtils.isEmpty(rightTitleStr)) {
            // This branch runs only for a non-null, non-empty right title; otherwise the title bar
            // keeps its defaults, including endEnable false and empty end text.
            getViewBinding().webviewLayout.setBackgroundResource(R.drawable.radis_0_fd3939_f76464);
            getViewBinding().titleLayout.rightText.setTextSize(12);
            getViewBinding().titleLayout.rightText.setTextColor(ContextCompat.getColor(context, R.color.white));
            topTitleViewModel.endEnable.set(true);
            topTitleViewModel.backgroundColor = 0;
            topTitleViewModel.titleColor = (R.color.color_white);
            topTitleViewModel.endText.set(rightTitleStr);
            topTitleViewModel.startIcon = (R.mipmap.setting_back_white);
        }

        // A colour int of 0 is fully transparent, so the container background set above shows
        // through wherever the page itself draws nothing.
        getViewBinding().webview.setBackgroundColor(0);
        getViewBinding().webview.setLayerType(View.LAYER_TYPE_SOFTWARE, null);    //使用软件绘制
        getViewBinding().webview.loadUrl(url);
    }

    public void onResume(String type) {
    }


    public void back() {
        // Back moves through the page's own history first and finishes the screen only when there
        // is nothing left to go back to.
        if (getViewBinding().webview.canGoBack()) {
            getViewBinding().webview.goBack();
        } else {
            finish();
        }
    }

    public void rightContentClick() {
        if (!canClick(500)) {
            return;
        }
        // Opens the wallet screen by ARouter path, so this string must match the route registered
        // for that activity.
        ARouter.getInstance().build("/mine/MyWalletActivity").navigation();
    }

    //上传头像
    public void onActivityResult(List<LocalMedia> selectList) {
        // Only the first selected item is uploaded, so an empty list throws
        // IndexOutOfBoundsException right after progress is shown.
        showProgress();
        UploadUtils.uploadPicture(selectList.get(0), 1, url -> updateAvatar(url), (code, msg) -> updateAvatarFailed(code, msg));
    }

    //更新头像到服务器
    private void updateAvatar(String imgUrl) {
        CheeseRepository.getInstance().updateAvator(imgUrl).subscribe(new CheeseBaseObserver<EmptyModel>() {
            @Override
            protected void onSuccess(EmptyModel model) {
                // Once the server accepts the new url, UserManager.update is called with a no-op
                // callback and then the progress dialog is closed.
                UserManager.ins().update(t -> {
                });
                dismissProgress();
            }

            @Override
            public void onSafeFailed(int code, String msg) {
                // A server failure reuses the upload-failure path, so both kinds of failure close
                // progress and show the same toast.
                updateAvatarFailed(code, msg);
            }
        });
    }

    //上传头像失败
    private void updateAvatarFailed(int msgId, String msg) {
        dismissProgress();
        // The code and message are ignored; every failure shows the same localized retry hint.
        ToastUtils.showToast(context, context.getResources().getString(R.string.hint_oss_failed_pl_try_again));
    }

    /**
     * Runs on the main thread because it touches the web view; events arrive only while this
     * object is registered with EventBus.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshTaskStatus(TaskStatusChangeEvent event) {
        getViewBinding().webview.reload();
    }



}
