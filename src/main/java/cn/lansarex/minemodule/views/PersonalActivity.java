/*
 * Profile screen for the user id in the currentPersonId extra, normally started through launch.
 * The view model receives that id together with a displayBottomButton flag, which defaults to true
 * because launch never sets it. Tracking starts in onResume only when the profile belongs to
 * someone other than the current user. GuideCallUserTrackManager then times the stay until onPause
 * stops it.
 */
package cn.lansarex.minemodule.views;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.lansarex.baseproject.base.views.BaseActivity;
import cn.lansarex.baseproject.proxy.CreateViewModel;
import cn.lansarex.commlib.manager.GuideCallUserTrackManager;
import cn.lansarex.commlib.manager.UserManager;
import cn.lansarex.minemodule.R;
import cn.lansarex.minemodule.viewModels.PersonalVM;

/**
 * 个人主页（自己或他人），currentPersonId 为主页用户 id
 */
@CreateViewModel(PersonalVM.class)
public class PersonalActivity extends BaseActivity<PersonalVM> {

    public static void launch(Context context, String userId) {
        Intent intent = new Intent(context, PersonalActivity.class);
        intent.putExtra("currentPersonId", userId);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_personal;
    }

    @Override
    protected void initView() {
        // A missing currentPersonId extra reaches bindPerson as null.
        getViewModel().bindPerson(getIntent().getStringExtra("currentPersonId"),
                getIntent().getBooleanExtra("displayBottomButton", true));
    }

    @Override
    protected void initData() {
    }

    /**
     * The stay on another user's profile is timed for the call guide, which offers a call to that user.
     */
    @Override
    protected void onResume() {
        super.onResume();
        String userId = getIntent().getStringExtra("currentPersonId");
        if (!TextUtils.equals(userId, UserManager.getInstance().getId())) {
            GuideCallUserTrackManager.INSTANCE.startTimeTrack(GuideCallUserTrackManager.INSTANCE.getTYPE_PROFILE(), userId);
        }
    }

    @Override
    protected void onPause() {
        // Stopped without the id check and before super.onPause, so any timing started in onResume
        // ends whenever the screen leaves the foreground.
        GuideCallUserTrackManager.INSTANCE.stopTimeTrack();
        super.onPause();
    }
}
