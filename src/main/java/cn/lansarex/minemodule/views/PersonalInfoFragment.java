/*
 * Profile tab showing a user's details. newInstance puts the user id and a serializable
 * PersonalInfoModel into the arguments. initView binds the view model and passes both values to
 * bindData.
 */
package cn.lansarex.minemodule.views;

import android.os.Bundle;

import cn.lansarex.baseproject.base.views.BaseFragment;
import cn.lansarex.baseproject.proxy.CreateViewModel;
import cn.lansarex.commlib.model.mineModel.PersonalInfoModel;
import cn.lansarex.minemodule.R;
import cn.lansarex.minemodule.viewModels.PersonalInfoVM;

/**
 * 个人主页：资料页
 */
@CreateViewModel(PersonalInfoVM.class)
public class PersonalInfoFragment extends BaseFragment<PersonalInfoVM> {

    public static PersonalInfoFragment newInstance(String userId, PersonalInfoModel personalInfo) {
        PersonalInfoFragment fragment = new PersonalInfoFragment();
        Bundle args = new Bundle();
        args.putString("currentPersonId", userId);
        args.putSerializable("personalInfo", personalInfo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_personal_info;
    }

    @Override
    protected void initView() {
        getViewModel().getViewBinding().setPersonalInfoVM(getViewModel());
        Bundle args = getArguments();
        // When arguments are missing bindData is never called, so the view model gets neither an
        // id nor a model.
        if (args != null) {
            // The cast expects the stored value to be a PersonalInfoModel, as newInstance writes
            // it; a null model is passed through unchanged.
            getViewModel().bindData(args.getString("currentPersonId"), (PersonalInfoModel) args.getSerializable("personalInfo"));
        }
    }
}
