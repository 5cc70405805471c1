/*
 * Edits the user's nickname and saves it to the server. `initView` installs a byte-length input
 * filter, preloads the cached name, focuses the field and places the cursor. `focusInput` makes
 * the field focusable again and refocuses it. `saveNickName` trims and validates the text, then
 * always sends a request. On success it caches the name, posts `PlayEvent` and finishes the
 * activity.
 */
package cn.lansarex.minemodule.viewModels;

import android.text.InputFilter;
import android.text.TextUtils;

import cn.lansarex.baseproject.base.viewModels.BaseViewModel;
import cn.lansarex.commlib.event.PlayEvent;
import cn.lansarex.commlib.manager.UserManager;
import cn.lansarex.commlib.model.mineModel.PersonalBasicInfoModel;
import cn.lansarex.commlib.retrofit.ApiClient;
import cn.lansarex.commlib.retrofit.BaseResponseObserver;
import cn.lansarex.commlib.retrofit.model.EmptyModel;
import cn.lansarex.commlib.tracking.Tracker;
import cn.lansarex.commlib.tracking.EventParams;
import cn.lansarex.commlib.utils.ByteLengthFilter;
import cn.lansarex.commlib.utils.PrefsUtil;
import cn.lansarex.commlib.utils.ToastUtils;
import cn.lansarex.minemodule.R;
import cn.lansarex.minemodule.databinding.ActivityEditNicknameBinding;
import cn.lansarex.minemodule.views.EditNickNameActivity;

import com.quavivex.base.activity.AppContextHolder;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

public class EditNickNameVM extends BaseViewModel<ActivityEditNicknameBinding> {

    /**
     * Set in `saveNickName` and read in the async callback, so the cached name is the trimmed text
     * that was sent.
     */
    private String nickName;

    public void initView() {
        // The filter is set before `setText`, so the preloaded name also passes through it.
        getViewBinding().editNickname.setFilters(new InputFilter[]{new ByteLengthFilter(18)});
        getViewBinding().editNickname.setText(UserManager.getInstance().getNickName());
        getViewBinding().editNickname.requestFocus();
        if(TextUtils.isEmpty(UserManager.getInstance().getNickName())){
            getViewBinding().editNickname.setSelection(0);
        }else{
            // The cursor position comes from the field's own text rather than the cached name, so
            // it never exceeds the field length even if the filter shortened the name.
            getViewBinding().editNickname.setSelection(getViewBinding().editNickname.getText().toString().length());
        }
    }

    /**
     * 让输入框可获取焦点并请求焦点
     */
    public void focusInput() {
        // Both focus flags are set before `requestFocus`, because a view that is not focusable
        // cannot take focus.
        getViewBinding().editNickname.setFocusable(true);
        getViewBinding().editNickname.setFocusableInTouchMode(true);
        getViewBinding().editNickname.requestFocus();
    }

    public void saveNickName() {
        if (!canClick(500L)) {
            return;
        }
        nickName = getViewBinding().editNickname.getText().toString().trim();
        // This event is logged before validation, even for an empty name.
        Tracker.event("");
        // An empty or whitespace-only name shows the nickname warning string and sends nothing.
        if (TextUtils.isEmpty(nickName)) {
            ToastUtils.show(context, context.getResources().getString(R.string.warn_pl_enter_nickname));
            return;
        }
        // This second event, which carries the login source, is logged only once the name has
        // passed validation.
        Tracker.eventWithParams("", new EventParams().put("logintype", PrefsUtil.getValue(AppContextHolder.getContext(), "login_From", "")));
        PersonalBasicInfoModel personalBasicInfoModel = new PersonalBasicInfoModel();
        // Unlike the other edit screens, there is no check against the cached name, so an
        // unchanged name still sends a request.
        personalBasicInfoModel.nickName = nickName;
        ApiClient.getInstance().savePersonalBasicInfo(personalBasicInfoModel).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseResponseObserver<EmptyModel>() {
            @Override
            protected void onSuccess(EmptyModel response) {
                UserManager.getInstance().setNickName(nickName);
                EventBus.getDefault().post(new PlayEvent());
                ((EditNickNameActivity) context).finish();
            }

            @Override
            protected void dispatchError(int type, String msg) {
                // Errors go to the base observer; the cache is unchanged and the screen stays
                // open.
                super.dispatchError(type, msg);
            }

        });

    }
}
