/*
 * Embeddable profile page that reuses PersonalVM and the activity_personal layout. newInstance
 * builds its arguments through PersonalVM.arguments. initView hands the user id, the
 * displayBottomButton flag and any back callback to the view model.
 */
package cn.lansarex.minemodule.views;

import android.os.Bundle;

import cn.lansarex.baseproject.base.views.BaseFragment;
import cn.lansarex.baseproject.proxy.CreateViewModel;
import cn.lansarex.minemodule.R;
import cn.lansarex.minemodule.viewModels.PersonalVM;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * 嵌在其它页面中的个人主页（如视频详情的第二页）
 */
@CreateViewModel(PersonalVM.class)
public class PersonalFragment extends BaseFragment<PersonalVM> {

    private Function1<Boolean, Unit> callback;

    public static PersonalFragment newInstance(String userId, boolean displayBottomButton) {
        PersonalFragment fragment = new PersonalFragment();
        fragment.setArguments(PersonalVM.Companion.arguments(userId, displayBottomButton));
        return fragment;
    }

    /**
     * 点击返回时回调（true），不设置时关闭所在页面
     */
    public void setCallback(Function1<Boolean, Unit> callback) {
        // The callback is kept so initView can pass it on. It also goes straight to the view model
        // when one already exists, so setCallback works before or after view setup.
        this.callback = callback;
        if (getViewModel() != null) {
            getViewModel().setBackCallback(callback);
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_personal;
    }

    @Override
    protected void initView() {
        Bundle args = getArguments();
        getViewModel().setBackCallback(callback);
        getViewModel().bindPerson(args == null ? null : args.getString("currentPersonId"),
                args == null || args.getBoolean("displayBottomButton", true));
    }
}
