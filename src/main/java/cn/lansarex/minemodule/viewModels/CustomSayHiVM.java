/*
 * Manages the user's custom text greetings. initView reads the maximum count from the launching
 * intent, wires the delete button on each row and loads the list. Each load fills the adapter,
 * switches between the list and the empty layout, and sets an activity result carrying showNotify.
 * Deleting calls the server and reloads on success. Adding opens EditCustomSayHiActivity under
 * REQUEST_EDIT unless the loaded list already holds the maximum.
 */
package cn.lansarex.minemodule.viewModels;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import cn.lansarex.baseproject.base.viewModels.BaseViewModel;
import cn.lansarex.commlib.model.SayHelloModel;
import cn.lansarex.commlib.retrofit.ApiClient;
import cn.lansarex.commlib.retrofit.BaseListResponseObserver;
import cn.lansarex.commlib.retrofit.BaseResponseObserver;
import cn.lansarex.commlib.retrofit.model.EmptyModel;
import cn.lansarex.commlib.utils.ToastUtils;
import cn.lansarex.minemodule.R;
import cn.lansarex.minemodule.databinding.ActivityCustomSayHiBinding;
import cn.lansarex.minemodule.views.EditCustomSayHiActivity;
import cn.lansarex.minemodule.views.adapters.CustomSayHiAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * 自定义文字招呼：列表、删除，添加时打开编辑页（最多 customSayHiMaxCount 条）
 */
public class CustomSayHiVM extends BaseViewModel<ActivityCustomSayHiBinding> {

    /**
     * Request code for the edit screen; no result handling for it appears in this class.
     */
    public static final int REQUEST_EDIT = 101;

    private CustomSayHiAdapter adapter;
    private int maxCount;

    @Override
    public void initView() {
        super.initView();
        getViewBinding().setViewModel(this);
        // A missing extra gives 0, which onCustomSayHiClick treats as no limit.
        maxCount = ((Activity) context).getIntent().getIntExtra("customSayHiMaxCount", 0);
        adapter = new CustomSayHiAdapter();
        // Only taps on tv_delete reach the child-click listener below.
        adapter.addChildClickViewIds(R.id.tv_delete);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                SayHelloModel item = (SayHelloModel) adapter.getItem(position);
                // A null item is skipped, so no delete request is sent.
                if (item != null) {
                    deleteSayHi(item.getId());
                }
            }
        });
        getViewBinding().customSayHiList.setAdapter(adapter);
        loadSayHiList();
    }

    public void loadSayHiList() {
        ApiClient.getInstance().getSayHelloList("3")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseListResponseObserver<SayHelloModel>() {
                    @Override
                    protected void onSuccess(List<SayHelloModel> list) {
                        adapter.setList(list);
                        // Null and empty responses both count as empty; an empty list hides
                        // customSayHiList and shows noDataLayout.
                        boolean empty = list == null || list.isEmpty();
                        getViewBinding().customSayHiList.setVisibility(empty ? View.GONE : View.VISIBLE);
                        getViewBinding().noDataLayout.setVisibility(empty ? View.VISIBLE : View.GONE);
                        // 有审核通过的招呼时不再提醒
                        Intent data = new Intent();
                        // showNotify is true exactly when the list is empty, and the result is set
                        // again on every reload, including the one after a delete.
                        data.putExtra("showNotify", empty);
                        ((Activity) context).setResult(Activity.RESULT_OK, data);
                    }
                });
    }

    private void deleteSayHi(long id) {
        ApiClient.getInstance().deleteSayHello(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseObserver<EmptyModel>() {
                    @Override
                    protected void onSuccess(EmptyModel emptyModel) {
                        // Reloads instead of removing the row locally, so the list, the empty
                        // state and the activity result all follow the server's current data.
                        loadSayHiList();
                    }
                });
    }

    /**
     * 添加自定义招呼
     */
    public void onCustomSayHiClick() {
        // Uses the count currently in the adapter: with maxCount 5 and 5 loaded items the toast is
        // shown and the editor does not open, while maxCount 0 skips the check.
        if (maxCount > 0 && adapter != null && adapter.getData().size() >= maxCount) {
            ToastUtils.show(context, context.getString(R.string.mine_custom_say_hi_max, maxCount));
            return;
        }
        ((Activity) context).startActivityForResult(new Intent(context, EditCustomSayHiActivity.class), REQUEST_EDIT);
    }
}
