/*
 * Shows a server list of love goals, keeps the chosen goal's code and name, and saves the code
 * when the name changed. `initView` wires the adapter and click listener, seeds code and name from
 * `UserManager`, then starts `loadLoveGoals`. `updateChosenState` is the one place that turns
 * `goalCode` into list highlights; clicks and the list load both go through it. `saveLoveGoal`
 * requires a code, compares names to decide whether a request is needed, and caches both values
 * only after the server succeeds.
 */
package cn.lansarex.minemodule.viewModels;

import android.text.TextUtils;
import android.view.View;

import cn.lansarex.baseproject.base.viewModels.BaseViewModel;
import cn.lansarex.commlib.event.PlayEvent;
import cn.lansarex.commlib.manager.UserManager;
import cn.lansarex.commlib.model.LoveGoalModel;
import cn.lansarex.commlib.model.mineModel.PersonalBasicInfoModel;
import cn.lansarex.commlib.retrofit.ApiClient;
import cn.lansarex.commlib.retrofit.BaseListResponseObserver;
import cn.lansarex.commlib.retrofit.BaseResponseObserver;
import cn.lansarex.commlib.retrofit.model.EmptyModel;
import cn.lansarex.commlib.tracking.EventParams;
import cn.lansarex.commlib.tracking.Tracker;
import cn.lansarex.commlib.utils.ToastUtils;
import cn.lansarex.commlib.widgets.recycleItemSpace.MusicRoomItemDecoration;
import cn.lansarex.minemodule.databinding.ActivityEditLoveGoalBinding;
import cn.lansarex.minemodule.views.adapters.LoveGoalAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.quavivex.base.ext.DimensionKt;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class EditLoveGoalVM extends BaseViewModel<ActivityEditLoveGoalBinding> {

    private String goalName;
    private String goalCode;
    /**
     * Created lazily in `initView` and kept for this view model's life; `updateChosenState` checks
     * it for null.
     */
    private LoveGoalAdapter goalAdapter;

    public void initView() {
        if (goalAdapter == null) {
            goalAdapter = new LoveGoalAdapter();
        }
        // The item decoration on the next line is added on every call, unlike the adapter, which
        // is created only once.
        getViewBinding().loveGoalList.setAdapter(goalAdapter);
        getViewBinding().loveGoalList.addItemDecoration(new MusicRoomItemDecoration(DimensionKt.dpToPx(20)));
        goalAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {
                // A click updates code and name together, so the pair always comes from the same
                // list item.
                LoveGoalModel itemBean = (LoveGoalModel) baseQuickAdapter.getItem(i);
                goalCode = itemBean.value;
                goalName = itemBean.name;
                updateChosenState();
            }
        });
        // The code is seeded before the list loads, so when `loadLoveGoals` calls
        // `updateChosenState` the saved goal is highlighted.
        goalCode = UserManager.getInstance().getLoveGoalCode();
        goalName = UserManager.getInstance().getLoveGoal();
        loadLoveGoals();
    }

    public void saveLoveGoal() {
        // The event fires before validation, so it is logged even when `goalCode` is empty.
        Tracker.eventWithParams("", new EventParams().put("Typeorder", goalCode));
        // With no goal chosen, a toast is shown and the screen stays open.
        if (TextUtils.isEmpty(goalCode)){
            ToastUtils.show(context, "");
            return;
        }
        // Change is detected by name, not code: if the cached goal is named A and the user taps an
        // item named A, no request is sent and the screen just finishes.
        if (!TextUtils.isEmpty(goalCode) && !TextUtils.equals(goalName, UserManager.getInstance().getLoveGoal())) {
            PersonalBasicInfoModel personalBasicInfoModel = new PersonalBasicInfoModel();
            // Only the code is sent; the name is kept locally.
            personalBasicInfoModel.loveGoalCode = goalCode;
            ApiClient.getInstance().savePersonalBasicInfo(personalBasicInfoModel).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseResponseObserver<EmptyModel>() {
                @Override
                protected void onSuccess(EmptyModel t) {
                    // Name and code are cached together only after success, so a failure leaves
                    // the previous pair.
                    UserManager.getInstance().setLoveGoal(goalName);
                    UserManager.getInstance().setLoveGoalCode(goalCode);
                    EventBus.getDefault().post(new PlayEvent());
                    finish();
                }

                @Override
                protected void dispatchError(int code, String message) {
                    super.dispatchError(code, message);

                }

            });
        } else {
            // An unchanged goal closes the screen without a network call.
            finish();
        }
    }

    private void loadLoveGoals() {
        ApiClient.getInstance().getLoveGoals().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseListResponseObserver<LoveGoalModel>() {
            @Override
            protected void onSuccess(List<LoveGoalModel> data) {
                // A null or empty response leaves the adapter's current items in place.
                if (data != null && data.size() > 0) {
                    goalAdapter.setList(data);
                    // The new items replace the old ones, so the highlight is applied again from
                    // `goalCode`.
                    updateChosenState();
                }
            }

            @Override
            protected void dispatchError(int type, String msg) {
                super.dispatchError(type, msg);

            }
        });
    }

    // 按当前选中的目的编码刷新列表选中状态
    private void updateChosenState() {
        if (goalAdapter != null && goalAdapter.getData() != null && goalAdapter.getData().size() > 0) {
            for (LoveGoalModel item : goalAdapter.getData()) {
                if (item != null) {
                    // `TextUtils.equals` is null-safe, so with a null `goalCode` only items whose
                    // value is also null are marked.
                    if (TextUtils.equals(item.value, goalCode)) {
                        item.isChosen = true;
                    } else {
                        item.isChosen = false;
                    }
                }
            }
            // Every item's flag may have changed, so the whole list is redrawn.
            goalAdapter.notifyDataSetChanged();
        }
    }
}
