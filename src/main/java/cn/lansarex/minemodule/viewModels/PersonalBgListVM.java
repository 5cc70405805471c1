/*
 * Lists selectable personal page backgrounds and submits the chosen one. initView sets up the
 * adapter and click handling, then loads the list from the API on an IO thread and handles the
 * result on the main thread. Each click stores the chosen id and url in fields. confirmSelection
 * later reads those fields to send the choice to the server and return the url to the calling
 * activity as its result.
 */
package cn.lansarex.minemodule.viewModels;

import android.content.Intent;
import android.view.View;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import cn.lansarex.baseproject.base.viewModels.BaseViewModel;
import cn.lansarex.commlib.model.mineModel.PersonalBgModel;
import cn.lansarex.commlib.retrofit.ApiClient;
import cn.lansarex.commlib.retrofit.BaseListResponseObserver;
import cn.lansarex.commlib.retrofit.BaseResponseObserver;
import cn.lansarex.commlib.retrofit.model.EmptyModel;
import cn.lansarex.commlib.tracking.EventParams;
import cn.lansarex.commlib.tracking.Tracker;
import cn.lansarex.commlib.utils.ToastUtils;
import cn.lansarex.commlib.widgets.recycleItemSpace.MusicRoomItemDecoration;
import cn.lansarex.minemodule.databinding.ActivityPersonalBgListBinding;
import cn.lansarex.minemodule.views.PersonalBgListActivity;
import cn.lansarex.minemodule.views.adapters.PersonalBgListAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.quavivex.base.activity.AppContextHolder;
import com.quavivex.base.ext.DimensionKt;

import java.util.Collection;
import java.util.List;

@Deprecated
public class PersonalBgListVM extends BaseViewModel<ActivityPersonalBgListBinding> {

    private PersonalBgListAdapter adapter;
    /**
     * Set by the item click handler. While it is false, confirmSelection just closes the screen
     * without a request. Until an item is clicked, selectedId stays 0 and selectedUrl stays null.
     */
    private boolean selectionChanged;
    private int selectedId;
    private String selectedUrl;

    @Override
    public void initView() {
        super.initView();
        // The adapter is created only once, so a repeated initView reuses the existing adapter and
        // the data it already holds.
        if (adapter == null) {
            adapter = new PersonalBgListAdapter();
        }
        getViewBinding().personalBgList.setAdapter(adapter);
        // Adds 20 dp of spacing between items, converted to pixels for the current display.
        getViewBinding().personalBgList.addItemDecoration(new MusicRoomItemDecoration(DimensionKt.dpToPx(20)));

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Single selection: every item is cleared before the clicked one is marked, so at
                // most one item stays selected. Because of this clearing, the check below always
                // finds the clicked item unselected, so any click sets selectionChanged.
                for (Object object : adapter.getData()) {
                    ((PersonalBgModel) object).selectedStatus = false;
                }
                PersonalBgModel personalBgModel = (PersonalBgModel) adapter.getItem(position);
                if (!personalBgModel.selectedStatus) {
                    selectionChanged = true;
                }
                personalBgModel.selectedStatus = true;
                selectedId = personalBgModel.id;
                selectedUrl = personalBgModel.url;
                // A full refresh is used so the previously selected row also redraws as
                // unselected.
                adapter.notifyDataSetChanged();
            }
        });

        loadBackgrounds();
    }

    private void loadBackgrounds() {
        ApiClient.getInstance()
                .getPersonalBgs()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseListResponseObserver<PersonalBgModel>() {
                    @Override
                    protected void onSuccess(List<PersonalBgModel> list) {
                        if (adapter == null) {
                            return;
                        }
                        // A null or empty list hides the list and shows the no-data layout.
                        // Otherwise the items are appended to whatever the adapter already holds
                        // rather than replacing it.
                        if (list != null && list.size() > 0) {
                            getViewBinding().personalBgList.setVisibility(View.VISIBLE);
                            getViewBinding().noDataLayout.setVisibility(View.GONE);
                            adapter.addData((Collection) list);
                        } else {
                            getViewBinding().personalBgList.setVisibility(View.GONE);
                            getViewBinding().noDataLayout.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void showMessage(int code, String errorMessage) {
                        super.showMessage(code, errorMessage);
                    }
                });
    }

    public void confirmSelection() {
        if (!canClick(500)) {
            return;
        }

        // Nothing has been picked, so the screen closes without tracking or a network call.
        if (!selectionChanged) {
            finish();
            return;
        }

        Tracker.eventWithParams("", new EventParams().put("Personalpagebg", selectedId));

        ApiClient.getInstance()
                .getLevelInfo(selectedId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseObserver<EmptyModel>() {
                    @Override
                    protected void onSuccess(EmptyModel emptyModel) {
                        // The url goes back on the activity's own intent as the personalBgUrl
                        // extra, with result code 102 for the caller to read.
                        Intent intent = ((PersonalBgListActivity) context).getIntent();
                        intent.putExtra("personalBgUrl", selectedUrl);
                        ((PersonalBgListActivity) context).setResult(102, intent);
                        ToastUtils.show(AppContextHolder.context, "");
                        finish();
                    }

                    @Override
                    protected void dispatchError(int errorCode, String errorMessage) {
                        // This handler adds nothing to the base error handling, and it neither
                        // calls finish nor sets a result.
                        super.dispatchError(errorCode, errorMessage);
                    }
                });
    }
}
