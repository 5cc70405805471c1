/*
 * Edits the user's occupation as free text, with a server list of occupations offered as tappable
 * suggestions. Tapping a suggestion only writes its name into the text field. The text watcher
 * then updates the counter, copies the text into `occupation` and calls `updateChosenState`, which
 * highlights the item with the same name and sets `trackingSource`. `saveOccupation` logs
 * `trackingSource`, trims and validates the text, skips the request when it matches the cache, and
 * otherwise sends it as `jobName`. On success it caches the text, sets the cached audit status to
 * 1, posts `PlayEvent` and finishes.
 */
package cn.lansarex.minemodule.viewModels;

import android.app.Activity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import cn.lansarex.baseproject.base.viewModels.BaseViewModel;
import cn.lansarex.commlib.event.PlayEvent;
import cn.lansarex.commlib.manager.UserManager;
import cn.lansarex.commlib.model.OccupationModel;
import cn.lansarex.commlib.model.mineModel.PersonalBasicInfoModel;
import cn.lansarex.commlib.retrofit.ApiClient;
import cn.lansarex.commlib.retrofit.BaseListResponseObserver;
import cn.lansarex.commlib.retrofit.BaseResponseObserver;
import cn.lansarex.commlib.retrofit.model.EmptyModel;
import cn.lansarex.commlib.tracking.EventParams;
import cn.lansarex.commlib.tracking.Tracker;
import cn.lansarex.commlib.utils.ToastUtils;
import cn.lansarex.commlib.widgets.recycleItemSpace.MusicRoomItemDecoration;
import cn.lansarex.minemodule.databinding.ActivityEditOccupationBinding;
import cn.lansarex.minemodule.views.EditOccupationActivity;
import cn.lansarex.minemodule.views.adapters.OccupationAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.quavivex.base.ext.DimensionKt;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class EditOccupationVM extends BaseViewModel<ActivityEditOccupationBinding> {

    /**
     * Follows the raw field text while typing, through the watcher, and is set again to the
     * trimmed text on save; `updateChosenState` matches against it.
     */
    private String occupation;
    /**
     * Null until `updateChosenState` first runs, so a save before the list loads or the text
     * changes logs a null value.
     */
    private String trackingSource;
    private OccupationAdapter occupationAdapter;

    public void initView() {
        // The layout manager wraps items into left-aligned rows, so suggestions flow like chips
        // across the screen.
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(context);
        flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
        flexboxLayoutManager.setAlignItems(AlignItems.STRETCH);
        flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
        // A new adapter is created on every call, replacing any earlier one.
        occupationAdapter = new OccupationAdapter();

        getViewBinding().occupationList.setLayoutManager(flexboxLayoutManager);
        getViewBinding().occupationList.addItemDecoration(new MusicRoomItemDecoration(DimensionKt.dpToPx(12)));
        getViewBinding().occupationList.setAdapter(occupationAdapter);

        occupationAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {
                OccupationModel itemBean = (OccupationModel) baseQuickAdapter.getItem(i);
                // Only the field is set here; the watcher does the rest, so a tap and typing the
                // same name give the same state.
                getViewBinding().editOccupation.setText(itemBean.name);
            }
        });
        // The response is delivered on the main thread after `initView` returns, so `occupation`
        // below is already set when `onSuccess` calls `updateChosenState`.
        loadOccupations();
        occupation = UserManager.getInstance().getOccupation();
        // The watcher is added only afterwards, so this `setText` does not fire it; the initial
        // highlight comes from the list load.
        getViewBinding().editOccupation.setText(occupation);
        getViewBinding().occupationLength.setText(getViewBinding().editOccupation.length() + "");

        getViewBinding().editOccupation.addTextChangedListener(new TextWatcher() {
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
                // The watcher does not shorten the text; from 10 characters up it shows a toast
                // and clears the counter, so 9 shows 9 and 10 shows nothing.
                if (s.length() >= 10) {
                    ToastUtils.show(context, "");
                    getViewBinding().occupationLength.setText("");
                } else {
                    getViewBinding().occupationLength.setText(s.length() + "");
                }
                // Stored untrimmed, so `Chef ` with a trailing space does not highlight an item
                // named `Chef`.
                occupation = s.toString();
                updateChosenState();
            }
        });
    }

    public void saveOccupation() {
        if (!canClick(500L)) {
            return;
        }
        // The event is logged before the text is read or validated.
        Tracker.eventWithParams("", new EventParams().put("", trackingSource));
        occupation = getViewBinding().editOccupation.getText().toString().trim();
        if (TextUtils.isEmpty(occupation)) {
            ToastUtils.show(context, "");
            return;
        }
        // Equal to the cache: the screen closes without a network call.
        if (TextUtils.equals(occupation, UserManager.getInstance().getOccupation())) {
            ((Activity)context).finish();
            return;
        }
        PersonalBasicInfoModel personalBasicInfoModel = new PersonalBasicInfoModel();
        // Only `jobName` is set, so the request changes that field alone.
        personalBasicInfoModel.jobName = occupation;
        ApiClient.getInstance().savePersonalBasicInfo(personalBasicInfoModel).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                new BaseResponseObserver<EmptyModel>() {
                    @Override
                    protected void onSuccess(EmptyModel response) {
                        UserManager.getInstance().setOccupation(occupation);
                        // Sets the cached audit status to 1 together with the new occupation,
                        // after the server accepted it.
                        UserManager.getInstance().getUserInfo().setOccupationAuditStatus(1);
                        EventBus.getDefault().post(new PlayEvent());
                        ((EditOccupationActivity)context).finish();
                    }

                    @Override
                    public void showMessage(int code, String msg) {
                        // Errors go to the base observer's `showMessage`; the cache and screen are
                        // left as they were.
                        super.showMessage(code, msg);

                    }
                });
    }

    private void loadOccupations() {
        ApiClient.getInstance().getOccupations().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseListResponseObserver<OccupationModel>() {
            @Override
            protected void onSuccess(List<OccupationModel> data) {
                // A null or empty response leaves the suggestion list as it was.
                if (data != null && data.size() > 0) {
                    occupationAdapter.setList(data);
                    // The new items replace the old ones, so the highlight is applied again from
                    // the current text.
                    updateChosenState();
                }
            }

            @Override
            protected void dispatchError(int type, String msg) {
                super.dispatchError(type, msg);

            }
        });

    }

    // 将与当前输入同名的职业标记为选中
    private void updateChosenState() {
        if (occupationAdapter != null && occupationAdapter.getData() != null && occupationAdapter.getData().size() > 0) {
            List<OccupationModel> occupationModels = occupationAdapter.getData();
            for (OccupationModel item : occupationModels) {
                if (occupationModels != null) {
                    // Exact, case-sensitive match on the name: at most the items whose name equals
                    // the current text are marked, and all others are cleared.
                    if (TextUtils.equals(item.name, occupation)) {
                        item.isChosen = true;
                        trackingSource = "";
                    } else {
                        item.isChosen = false;
                        trackingSource = "";
                    }
                }
            }
            // Every item's flag may have changed, so the whole list is redrawn.
            occupationAdapter.notifyDataSetChanged();
        }
    }
}
