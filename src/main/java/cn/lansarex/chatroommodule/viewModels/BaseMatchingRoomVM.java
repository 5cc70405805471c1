package cn.lansarex.chatroommodule.viewModels;

import android.app.Activity;

import androidx.databinding.ViewDataBinding;

import cn.lansarex.baseproject.base.viewModels.BaseViewModel;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Base of the matching screens. Before matching, each screen checks the user's profile
 * (ProfileCompletenessChecker): a complete profile starts the screen's own matching, an
 * incomplete one is sent to the editor through navigate.
 */
public abstract class BaseMatchingRoomVM<V extends ViewDataBinding> extends BaseViewModel<V> {

    /**
     * Opens the profile editor the check asked for and leaves the matching screen. isToEducation
     * is the checker's flag for the editor, source names the matching the user came from.
     */
    protected void navigate(Activity activity, String path, boolean isToEducation, String source) {
        ARouter.getInstance()
               .build(path)
               .withBoolean("isToEducation", isToEducation)
               .withString("fromPage", source)
               .navigation(activity);
        finish();
    }

    //假面匹配：资料完整后开始轮询匹配
    public void scheduleMatchPoll() {
    }

    //语音树洞：资料完整后开始倒计时匹配
    public void onMatchTimeout() {
    }

    //灵魂匹配：资料完整后查询剩余匹配次数
    public void checkRemainingMatches() {
    }
}
