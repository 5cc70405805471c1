/*
 * Lets the user pick one of two gender options, redraws both options to show the pick, and saves
 * it to the server. The `gender` field holds the pick that is not yet saved. `initView` paints the
 * cached value, `chooseBoy` and `chooseGirl` log an event and repaint, and `saveGender` sends the
 * current value. Only after the server succeeds is the value written back to `UserManager`, a
 * `PlayEvent` posted and the activity finished. The view binding and `context` must be ready
 * before `initView` or either choose method runs.
 */
package cn.lansarex.minemodule.viewModels;

import android.app.Activity;

import androidx.core.content.res.ResourcesCompat;

import cn.lansarex.baseproject.base.viewModels.BaseViewModel;
import cn.lansarex.commlib.event.PlayEvent;
import cn.lansarex.commlib.manager.UserManager;
import cn.lansarex.commlib.model.mineModel.PersonalBasicInfoModel;
import cn.lansarex.commlib.retrofit.ApiClient;
import cn.lansarex.commlib.retrofit.BaseResponseObserver;
import cn.lansarex.commlib.retrofit.model.EmptyModel;
import cn.lansarex.commlib.tracking.EventParams;
import cn.lansarex.commlib.tracking.Tracker;
import cn.lansarex.commlib.utils.PrefsUtil;
import cn.lansarex.minemodule.R;
import cn.lansarex.minemodule.databinding.ActivityEditGenderBinding;

import com.quavivex.base.activity.AppContextHolder;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

public class EditGenderVM extends BaseViewModel<ActivityEditGenderBinding> {

    // 1 为男，2 为女
    public int gender = UserManager.getInstance().getGender();

    public void initView() {
        // Any value other than 1, such as 0 for an unset gender, paints the second option as
        // selected.
        boolean boy = (gender == 1);
        applyGenderSelection(boy);
    }

    public void chooseBoy() {
        // Attaches the login source from prefs to the event; `PrefsUtil` is given `""` as the
        // value to use when the key is missing.
        Tracker.eventWithParams("", new EventParams().put("logintype", PrefsUtil.getValue(AppContextHolder.getContext(), "login_From", "")));
        applyGenderSelection(true);
    }

    public void chooseGirl() {
        Tracker.eventWithParams("", new EventParams().put("logintype", PrefsUtil.getValue(AppContextHolder.getContext(), "login_From", "")));
        applyGenderSelection(false);
    }

    public void applyGenderSelection(boolean selectBoy) {
        // The field is updated before the views, so `saveGender` always sends what is on screen.
        gender = selectBoy ? 1 : 2;
        // The four views always get opposite states: with `selectBoy` true, the first image,
        // background and text color are the selected ones and the second set is the unselected
        // ones.
        getViewBinding().ivFirstOption.setImageResource(selectBoy ? R.mipmap.boy_selected : R.mipmap.boy_unselected);
        getViewBinding().ivSecondOption.setImageResource(selectBoy ? R.mipmap.girl_unselected : R.mipmap.girl_selected);
        getViewBinding().tvFirstLabel.setBackground(ResourcesCompat.getDrawable(
                context.getResources(),
                selectBoy ? R.drawable.radis_50_solide_green_00c0e8_76ffd0 : R.drawable.radis_50_solide_ffffffff,
                null
        ));
        getViewBinding().tvSecondLabel.setBackground(ResourcesCompat.getDrawable(
                context.getResources(),
                selectBoy ? R.drawable.radis_50_solide_ffffffff : R.drawable.radis_50_solide_pink_fd4091_ff86aa,
                null
        ));
        getViewBinding().tvFirstLabel.setTextColor(context.getResources().getColor(selectBoy ? R.color.color_white : R.color.purple_9C7EA0));
        getViewBinding().tvSecondLabel.setTextColor(context.getResources().getColor(selectBoy ? R.color.purple_9C7EA0 : R.color.color_white));
    }

    public void saveGender() {
        if (!canClick(500L)) {
            return;
        }
        Tracker.event("");
        // Only `gender` is filled in, so the request changes that field alone.
        PersonalBasicInfoModel personalBasicInfoModel = new PersonalBasicInfoModel();
        personalBasicInfoModel.gender = gender;
        // The work runs on the io scheduler and the callbacks on the main thread, so `onSuccess`
        // can finish the activity.
        ApiClient.getInstance().savePersonalBasicInfo(personalBasicInfoModel).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseResponseObserver<EmptyModel>() {
            @Override
            protected void onSuccess(EmptyModel response) {
                // The cache is written only here, so a failed request leaves the cached gender as
                // it was and the screen open.
                UserManager.getInstance().setGender(gender);
                EventBus.getDefault().post(new PlayEvent());
                ((Activity) context).finish();
            }

            @Override
            protected void dispatchError(int type, String msg) {
                // Errors are left to the base observer; nothing is rolled back because nothing was
                // cached yet.
                super.dispatchError(type, msg);

            }
        });

    }

}
