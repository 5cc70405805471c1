/*
 * Edits the user's school name. initSchoolInput fills the field from UserManager and keeps
 * schoolName in step with each edit while updating a character counter. onSaveClick checks the
 * name and sends it, then updates the cached user data and closes the screen on success.
 * initSchoolInput should run first; otherwise schoolName is null and saving reports it as empty.
 */
package cn.lansarex.minemodule.viewModels;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import cn.lansarex.baseproject.base.viewModels.BaseViewModel;
import cn.lansarex.commlib.event.PlayEvent;
import cn.lansarex.commlib.manager.UserManager;
import cn.lansarex.commlib.model.mineModel.PersonalBasicInfoModel;
import cn.lansarex.commlib.retrofit.ApiClient;
import cn.lansarex.commlib.retrofit.BaseResponseObserver;
import cn.lansarex.commlib.retrofit.model.EmptyModel;
import cn.lansarex.commlib.tracking.Tracker;
import cn.lansarex.commlib.utils.ToastUtils;
import cn.lansarex.minemodule.databinding.ActivityEditSchoolBinding;
import cn.lansarex.minemodule.views.EditSchoolActivity;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class EditSchoolVM extends BaseViewModel<ActivityEditSchoolBinding> {

    /**
     * Latest text of the field, set after each edit.
     */
    private String schoolName;

    public void initSchoolInput() {
        schoolName = UserManager.getInstance().getSchool();
        getViewBinding().etSchool.setText(schoolName);
        getViewBinding().etSchool.addTextChangedListener(new TextWatcher() {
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
                // The counter stops at 15/15, while schoolName still takes the whole text the
                // field holds.
                if (s.length() >= 15) {
                    ToastUtils.show(context, "");
                    getViewBinding().tvSchoolLength.setText("15/15");
                } else {
                    getViewBinding().tvSchoolLength.setText(s.length() + "/15");
                }
                schoolName = s.toString();

            }

        });
    }

    /**
     * 保存
     */
    public void onSaveClick() {
        if (!canClick(500L)) return;
        Tracker.event("");
        if (TextUtils.isEmpty(schoolName)) {
            ToastUtils.show(context, "学校不能为空");
            return;
        }
        // An unchanged name closes the screen without sending a request.
        if (TextUtils.equals(schoolName, UserManager.getInstance().getSchool())) {
            ((EditSchoolActivity) context).finish();
            return;
        }
        // 请求接口
        PersonalBasicInfoModel param = new PersonalBasicInfoModel();
        param.schoolName = schoolName;
        ApiClient.getInstance().savePersonalBasicInfo(param).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseResponseObserver<EmptyModel>() {
            @Override
            protected void onSuccess(EmptyModel model) {
                // On success the cached school is updated and its audit status set to 1, and a
                // PlayEvent is posted before the screen closes.
                UserManager.getInstance().setSchool(schoolName);
                UserManager.getInstance().getUserInfo().setSchoolAuditStatus(1);

                EventBus.getDefault().post(new PlayEvent());
                ((EditSchoolActivity) context).finish();
            }

            @Override
            public void showMessage(int code, String msg) {
                super.showMessage(code, msg);
            }
        });
    }
}
