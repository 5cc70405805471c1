/*
 * Edits the user's free-text intro and saves it with `getPersonalDetail`. `initView` fills the
 * field from the cached memo, or from a string resource when none is cached, and wires a watcher
 * that keeps the length counter up to date. `saveMemo` trims the text, rejects empty text, and
 * closes without a request when the text equals the cache. On success it caches the memo, posts
 * `RoomEvent` and a `NoticeEvent` carrying the text, sets a flag on the cached user info, shows a
 * toast and finishes.
 */
package cn.lansarex.minemodule.viewModels;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import cn.lansarex.baseproject.base.viewModels.BaseViewModel;
import cn.lansarex.commlib.event.RoomEvent;
import cn.lansarex.commlib.event.NoticeEvent;
import cn.lansarex.commlib.manager.UserManager;
import cn.lansarex.commlib.retrofit.ApiClient;
import cn.lansarex.commlib.retrofit.BaseResponseObserver;
import cn.lansarex.commlib.retrofit.model.EmptyModel;
import cn.lansarex.commlib.tracking.Tracker;
import cn.lansarex.commlib.tracking.EventParams;
import cn.lansarex.commlib.user.Constants;
import cn.lansarex.commlib.utils.TaskRewardUtils;
import cn.lansarex.commlib.utils.ToastUtils;
import cn.lansarex.minemodule.R;
import cn.lansarex.minemodule.databinding.ActivityIntroductionBinding;
import cn.lansarex.minemodule.views.EditMemoActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

public class EditMemoVM extends BaseViewModel<ActivityIntroductionBinding> {

    /**
     * Set in `saveMemo` and read again in the async callback, so the cached value is the trimmed
     * text that was sent.
     */
    private String memo;

    public void initView() {
        String initMemo;
        if (TextUtils.isEmpty(UserManager.getInstance().getMemo())) {
            // The resource string is put into the field as real text, not as a hint, so it counts
            // in the length and is what `saveMemo` reads if left untouched.
            initMemo = context.getResources().getString(R.string.warn_memo_hint);
        } else {
            initMemo = UserManager.getInstance().getMemo();
        }
        getViewBinding().editMemo.setText(initMemo);
        getViewBinding().editMemo.requestFocus();
        // The cursor goes to the end of the preloaded text.
        getViewBinding().editMemo.setSelection(initMemo.length());
        getViewBinding().memoLength.setText(initMemo.length() + "");
        getViewBinding().editMemo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s == null) {
                    return;
                }
                // The watcher does not shorten the text; from 200 characters up it only shows a
                // toast and clears the counter, so 199 shows 199 and 200 shows nothing.
                if (s.length() >= 200) {
                    ToastUtils.show(context, "");
                    getViewBinding().memoLength.setText("");
                } else {
                    getViewBinding().memoLength.setText(s.length() + "");
                }

            }
        });
    }

    public void saveMemo() {
        if (!canClick(500L)) {
            return;
        }
        // Which event is logged depends on whether a task status exists for `MEMO_TASK_CODE`.
        if (TaskRewardUtils.hasTaskStatus(Constants.MEMO_TASK_CODE)) {
            Tracker.event("");
        } else {
            Tracker.eventWithParams("", new EventParams().put("", ""));
        }
        // Trimming means text made only of spaces fails the empty check below.
        memo = getViewBinding().editMemo.getText().toString().trim();
        if (TextUtils.isEmpty(memo)) {
            ToastUtils.show(context, "");
            return;
        }
        // Equal to the cache: the screen closes without a network call.
        if (TextUtils.equals(memo, UserManager.getInstance().getMemo())) {
            ((EditMemoActivity) context).finish();
            return;
        }
        ApiClient.getInstance().getPersonalDetail(memo).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseResponseObserver<EmptyModel>() {
            @Override
            protected void onSuccess(EmptyModel t) {
                UserManager.getInstance().setMemo(memo);
                EventBus.getDefault().post(new RoomEvent());
                EventBus.getDefault().post(new NoticeEvent(memo));
                // Sets a flag on the cached user info object; nothing else here reads it.
                UserManager.getInstance().getUserInfo().setHasMakeFriendThinking(true);
                ToastUtils.show(context, "");

                ((EditMemoActivity) context).finish();
            }

            @Override
            public void showMessage(int code, String message) {
                // Errors go to the base observer's `showMessage`; the cache is untouched and the
                // screen stays open.
                super.showMessage(code, message);

            }
        });

    }


}
