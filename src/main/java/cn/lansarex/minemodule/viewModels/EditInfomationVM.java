/*
 * Backs the edit-profile screen: it fills each setting row from the user cached in UserManager,
 * adds a reward hint to rows whose task is still open, and opens an editor screen, dialog or
 * picker when a row is tapped. Birthday and avatar edits are sent through CheeseRepository, and
 * only on success are written to the cache and the row. An UpdateUserInfomationEvent, which the
 * birthday path posts itself, rebuilds every row through initItemData, while a
 * TaskStatusChangeEvent redraws only the three reward hints. Those hints reuse award strings that
 * initItemData fetches, so initItemData has to run first.
 */
package cn.lansarex.minemodule.viewModels;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import cn.lansarex.baseproject.base.viewModels.BaseViewModel;
import cn.lansarex.commlib.display.Gender;
import cn.lansarex.commlib.event.TaskStatusChangeEvent;
import cn.lansarex.commlib.event.UpdateUserInfomationEvent;
import cn.lansarex.commlib.manager.UserManager;
import cn.lansarex.commlib.retrofit.CheeseBaseObserver;
import cn.lansarex.commlib.retrofit.CheeseRepository;
import cn.lansarex.commlib.retrofit.model.EmptyModel;
import cn.lansarex.commlib.user.PersonalInfoUtils;
import cn.lansarex.commlib.user.UserInfoModel;
import cn.lansarex.commlib.utils.ShowPicUtils;
import cn.lansarex.commlib.utils.TaskUtils;
import cn.lansarex.commlib.utils.ToastUtils;
import cn.lansarex.commlib.utils.UploadUtils;
import cn.lansarex.commlib.utils.ViewUtils;
import cn.lansarex.commlib.widgets.dialog.RealAvatarDialog;
import cn.lansarex.minemodule.R;
import cn.lansarex.minemodule.databinding.ActivityEditinfomationBinding;
import cn.lansarex.minemodule.views.EditEducationActivity;
import cn.lansarex.minemodule.views.EditGenderActivity;
import cn.lansarex.minemodule.views.EditMemoActivity;
import cn.lansarex.minemodule.views.EditNickNameActivity;
import cn.lansarex.minemodule.views.SendRecordActivity;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.luck.picture.lib.entity.LocalMedia;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EditInfomationVM extends BaseViewModel<ActivityEditinfomationBinding> {
    /**
     * Last birthday picked, as yyyy-MM-dd; the request callback reads it back once the server
     * accepts the change.
     */
    private String mBirthday;
    /**
     * Reward texts for the avatar, memo and voice tasks, set by initItemData and reused by
     * refreshTaskTips; before initItemData runs they are null and would print as "null" after the
     * plus sign.
     */
    private String avatarAward, memoAward, voiceAward;
    private String avatarUrl;

    @Override
    public void initView() {
        // Exposes this object to the layout's data binding, names each row, then fills the rows.
        super.initView();
        getViewBinding().setEditInfomationVM(this);
        getViewBinding().settingItemViewAvatar.setTypeName("头像");
        getViewBinding().settingItemViewNickname.setTypeName("昵称");
        getViewBinding().settingItemViewSex.setTypeName("性别");
        getViewBinding().settingItemViewBirthday.setTypeName("生日");
        getViewBinding().settingItemViewEducation.setTypeName("学历");
        getViewBinding().settingItemViewIntroduction.setTypeName("简介");
        getViewBinding().settingItemViewVoiceIntroduction.setTypeName("语音签名");
        initItemData();
    }

    @Override
    protected View getAdapterRootLayout() {
        return getViewBinding().getRoot();
    }

    /**
     * Reads every value from UserManager's cache, so calling it again after the cache changes
     * redraws all rows; a row whose task is done gets an empty, hidden task hint, otherwise
     * "+award" is shown.
     */
    private void initItemData() {
        // Task ids 1002, 1003 and 1001 pick the avatar, memo and voice rewards respectively.
        avatarAward = TaskUtils.getAwardInfo(1002);//获取奖励信息
        memoAward = TaskUtils.getAwardInfo(1003);//获取奖励信息
        voiceAward = TaskUtils.getAwardInfo(1001);//获取奖励信息

        //初始化头像
        getViewBinding().settingItemViewAvatar.setImageAvatarUrl(UserManager.ins().getAvatar());
        if (UserManager.ins().getTaskCompleteModel().realAvatarTask) {
            getViewBinding().settingItemViewAvatar.setTaskDesc(false, "");
        } else {
            getViewBinding().settingItemViewAvatar.setTaskDesc(true, "上传正面照片+" + avatarAward);
        }
        getViewBinding().settingItemViewNickname.setContentName(UserManager.ins().getUserName());
        // Only gender code 1 shows 男; any other value, such as 0 or 2, shows 女.
        getViewBinding().settingItemViewSex.setContentName(UserManager.ins().getGender() == 1 ? "男" : "女");
        getViewBinding().settingItemViewBirthday.setContentName(PersonalInfoUtils.getAgeByBirth(
                UserManager.ins().getBirthday()));

        /*学历*/
        int education = UserManager.ins().getEducation();
        // Only codes 4 to 9 count as a chosen education: 5 shows PersonalInfoUtils.getEducation(5)
        // in black, while 3 or 10 show the 去选择学历 prompt in light gray.
        getViewBinding().settingItemViewEducation.setContentName(
                (education > 3 && education < 10) ? PersonalInfoUtils.getEducation(education) : "去选择学历",
                (education > 3 && education < 10) ? Color.BLACK : Color.rgb(0xbf, 0xbf, 0xbf)
        );
        // A null or empty memo shows the hint resource in gray; otherwise the memo itself is shown
        // in black.
        String warnTex = TextUtils.isEmpty(UserManager.ins().getMemo()) ?
                context.getResources().getString(R.string.warn_memo_hint) : UserManager.ins().getMemo();
        getViewBinding().settingItemViewIntroduction.setContentName(warnTex,
                TextUtils.isEmpty(UserManager.ins().getMemo()) ?
                        Color.rgb(0xbf, 0xbf, 0xbf) : Color.BLACK);
        if (UserManager.ins().getTaskCompleteModel().memoTask) {
            getViewBinding().settingItemViewIntroduction.setTaskDesc(false, "");
        } else {
            getViewBinding().settingItemViewIntroduction.setTaskDesc(true, "填写签名+" + memoAward);
        }
        // The voice row never shows the recording itself; it only switches between the record
        // prompt in gray when none is saved and the des_change text in black when one is.
        String voiceText = TextUtils.isEmpty(UserManager.ins().getVoice()) ?
                context.getResources().getString(R.string.record_voice) : context.getResources().getString(R.string.des_change);
        getViewBinding().settingItemViewVoiceIntroduction.setContentName(voiceText,
                TextUtils.isEmpty(UserManager.ins().getVoice()) ?
                        Color.rgb(0xbf, 0xbf, 0xbf) : Color.BLACK);
        if (UserManager.ins().getTaskCompleteModel().voiceTask) {
            getViewBinding().settingItemViewVoiceIntroduction.setTaskDesc(false, "");
        } else {
            getViewBinding().settingItemViewVoiceIntroduction.setTaskDesc(true, "录制语音+" + voiceAward);
        }
        // Tags come from the model passed to UserManager's update callback rather than from the
        // cached getters used above.
        UserManager.ins().update(model -> {
            getViewBinding().settingTag.setTagData(model.tagList);
        });
    }

    /**
     * Being sticky, an UpdateUserInfomationEvent posted before this object subscribes still
     * reaches it once it does, so rows are rebuilt even if the edit finished while this screen was
     * not registered.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void editInfomationEventBus(UpdateUserInfomationEvent event) {
        initItemData();
    }

    /**
     * With a real avatar already on file the tap opens the picture picker through ShowPicUtils;
     * without one, RealAvatarDialog is shown for the user's gender instead.
     */
    public void clickAvatar(View view) {
        if (!canClick(500)) return;
        UserInfoModel userInfo = UserManager.ins().getUserInfo();
        if (userInfo.realAvatar) {
            ShowPicUtils.showPic(ViewUtils.getActivity(view), 1, 1, true, true, 1, 1);
            return;
        }
        new RealAvatarDialog(Objects.requireNonNull(ViewUtils.getActivity(view)), Gender.Companion.fromGender(userInfo.getGender())).show();
    }

    public void clickNickName() {
        if (!canClick(500)) return;
        EditNickNameActivity.start(context);
    }

    public void clickSex() {
        if (!canClick(500)) return;
        // Gender can be edited only while this flag is the string "1"; any other value, null
        // included, shows a toast saying it was already changed once.
        if ("1".equals(UserManager.ins().getIsUpdateGender())) {
            EditGenderActivity.start(context);
        } else {
            ToastUtils.showToast(context, "已经修改过了，性别只能修改一次");
        }
    }

    public void clickBirthday() {
        if (!canClick(500)) return;
        showBirthdayWindow();
    }

    public void clickEducation() {
        if (!canClick(500)) return;
        EditEducationActivity.start(context);
    }

    public void clickIntroduction() {
        if (!canClick(500)) return;
        EditMemoActivity.start(context);
    }

    public void clickVoiceIntroduction() {
        if (!canClick(500)) return;
        Intent intent = new Intent(context, SendRecordActivity.class);
        context.startActivity(intent);
    }

    /**
     * Builds a year-month-day picker seeded with the stored birthday and limited to 1 January 1909
     * through 31 December 2009; a picked date is sent to the server before anything local changes.
     */
    private void showBirthdayWindow() {
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        selectedDate.set(PersonalInfoUtils.getBirthdayInfo(UserManager.ins().getBirthday(), 1),
                PersonalInfoUtils.getBirthdayInfo(UserManager.ins().getBirthday(), 2),
                PersonalInfoUtils.getBirthdayInfo(UserManager.ins().getBirthday(), 3));
        // Calendar months are zero-based, so 0 is January and 11 is December.
        startDate.set(1909, 0, 1);
        endDate.set(2009, 11, 31);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        format.format(new Date());
        TimePickerBuilder builder = new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                // A picked date of 7 March 1995 becomes "1995-03-07", which is both the request
                // value and what gets cached.
                mBirthday = format.format((date.getTime()));
                Map<String, Object> map = new HashMap<>();
                map.put("birthday", mBirthday);
                // The request runs on a new thread and its result comes back on the main thread,
                // so the callbacks below can touch views.
                CheeseRepository.getInstance().editUserInfo(map)
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new CheeseBaseObserver<EmptyModel>() {
                            @Override
                            protected void onSuccess(EmptyModel emptyModel) {
                                // The posted event reaches every registered subscriber,
                                // editInfomationEventBus included when this object is registered,
                                // and they redraw from the cache just updated.
                                UserManager.ins().setBirthday(mBirthday);
                                getViewBinding().settingItemViewBirthday.setContentName(PersonalInfoUtils.getAgeByBirth(mBirthday));
                                EventBus.getDefault().post(new UpdateUserInfomationEvent());
                            }

                            @Override
                            public void onSafeFailed(int code, String msg) {
                                // On failure the cache and the row keep their old values.
                                super.onSafeFailed(code, msg);
                            }
                        });

            }
        });
        // The three false entries hide the hour, minute and second columns.
        builder.setType(new boolean[]{true, true, true, false, false, false})
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setContentTextSize(22)
                .setSubmitColor(context.getResources().getColor(R.color.purple_ac78ef))
                .setCancelColor(context.getResources().getColor(R.color.purple_ac78ef))
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .isCenterLabel(false)
                .build().show();
    }

    /**
     * 选择头像图片后上传
     */
    public void onActivityResult(List<LocalMedia> images) {
        // Only the first image is uploaded, so the list must hold at least one; the progress shown
        // here is dismissed on the success path and on both failure paths.
        showProgress();
        UploadUtils.uploadPicture(images.get(0), 1, url -> updateAvatar(url), (code, msg) -> updateAvatarFailed(code, msg));
    }

    /**
     * Second step after the picture upload: sends the returned URL as the new avatar and, on
     * success, shows that same URL in the avatar row.
     */
    private void updateAvatar(String url) {
        CheeseRepository.getInstance().updateAvator(url).subscribe(new CheeseBaseObserver<EmptyModel>() {
            @Override
            protected void onSuccess(EmptyModel emptyModel) {
                UserManager.ins().update(userModel -> {
                    getViewBinding().settingItemViewAvatar.setImageAvatarUrl(url);
                });
                dismissProgress();
            }

            @Override
            public void onSafeFailed(int code, String msg) {
                // A rejected avatar update is reported the same way as a failed upload.
                updateAvatarFailed(code, msg);
            }
        });
    }

    /**
     * 上传失败回调
     */
    private void updateAvatarFailed(int code, String msg) {
        // Code and message are ignored; the user always sees the same retry toast.
        dismissProgress();
        ToastUtils.showToast(context, context.getResources().getString(R.string.hint_oss_failed_pl_try_again));
    }

    /**
     * Not sticky, so only events posted after subscription arrive; it redraws just the three task
     * hints by the same rules as initItemData and leaves row contents untouched.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshTaskTips(TaskStatusChangeEvent event) {
        if (UserManager.ins().getTaskCompleteModel().realAvatarTask) {
            getViewBinding().settingItemViewAvatar.setTaskDesc(false, "");
        } else {
            getViewBinding().settingItemViewAvatar.setTaskDesc(true, "上传正面照片+" + avatarAward);
        }
        if (UserManager.ins().getTaskCompleteModel().memoTask) {
            getViewBinding().settingItemViewIntroduction.setTaskDesc(false, "");
        } else {
            getViewBinding().settingItemViewIntroduction.setTaskDesc(true, "填写签名+" + memoAward);
        }
        if (UserManager.ins().getTaskCompleteModel().voiceTask) {
            getViewBinding().settingItemViewVoiceIntroduction.setTaskDesc(false, "");
        } else {
            getViewBinding().settingItemViewVoiceIntroduction.setTaskDesc(true, "录制语音+" + voiceAward);
        }
    }
}
