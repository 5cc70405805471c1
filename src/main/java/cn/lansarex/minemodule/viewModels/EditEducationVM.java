/*
 * Lets the user pick one of nine education levels in a grid and saves the pick at once. Levels 1
 * to 9 map to grid positions 0 to 8. The current level from UserManager is pre-checked at level
 * minus one, and a tap saves position plus one. On success the level is stored in UserManager, a
 * PlayEvent is posted, RESULT_OK is set and the activity finishes.
 */
package cn.lansarex.minemodule.viewModels;

import android.app.Activity;
import android.widget.ArrayAdapter;

import cn.lansarex.baseproject.base.viewModels.BaseViewModel;
import cn.lansarex.commlib.event.PlayEvent;
import cn.lansarex.commlib.manager.UserManager;
import cn.lansarex.commlib.model.mineModel.PersonalBasicInfoModel;
import cn.lansarex.commlib.retrofit.ApiClient;
import cn.lansarex.commlib.retrofit.BaseResponseObserver;
import cn.lansarex.commlib.retrofit.model.EmptyModel;
import cn.lansarex.commlib.user.UserDataUtils;
import cn.lansarex.minemodule.R;
import cn.lansarex.minemodule.databinding.ActivityEditEducationBinding;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 编辑学历：1~9 级学历，点选即保存
 */
public class EditEducationVM extends BaseViewModel<ActivityEditEducationBinding> {

    @Override
    public void initView() {
        super.initView();
        List<String> names = new ArrayList<>();
        // Names are added in level order, so a level's list index is always the level minus one.
        for (int level = 1; level <= 9; level++) {
            names.add(UserDataUtils.getEducationName(level));
        }
        getViewBinding().gvEducation.setAdapter(new ArrayAdapter<>(context, R.layout.item_education, R.id.tv_type_education, names));
        int current = UserManager.getInstance().getEducation();
        // A value of 0 or below means no level is set, so nothing is checked.
        if (current > 0) {
            getViewBinding().gvEducation.setItemChecked(current - 1, true);
        }
        // For example, tapping the third cell (position 2) saves level 3.
        getViewBinding().gvEducation.setOnItemClickListener((parent, view, position, id) -> saveEducation(position + 1));
    }

    private void saveEducation(int education) {
        if (!canClick(500L)) {
            return;
        }
        PersonalBasicInfoModel param = new PersonalBasicInfoModel();
        param.education = education;
        ApiClient.getInstance().savePersonalBasicInfo(param).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseObserver<EmptyModel>() {
                    @Override
                    protected void onSuccess(EmptyModel model) {
                        // UserManager changes only after the server accepts the save.
                        UserManager.getInstance().setEducation(education);
                        EventBus.getDefault().post(new PlayEvent());
                        ((Activity) context).setResult(Activity.RESULT_OK);
                        finish();
                    }
                });
    }
}
