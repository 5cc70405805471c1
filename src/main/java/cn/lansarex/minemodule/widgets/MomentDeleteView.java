/*
 * Panel offering a single option to delete a moment. Choosing it sends a delete request on an io
 * thread for the id given to setMomentId, and the result is handled on the main thread. Only after
 * success is the panel hidden and the DeleteCallBack told.
 */
package cn.lansarex.minemodule.widgets;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;

import cn.lansarex.commlib.retrofit.CheeseBaseObserver;
import cn.lansarex.commlib.retrofit.CheeseRepository;
import cn.lansarex.commlib.retrofit.model.EmptyModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 删除动态确认面板
 */
public class MomentDeleteView extends BaseTopView {

    private String momentId;
    private DeleteCallBack callBack;
    private List<String> options;

    public MomentDeleteView(@NonNull Context context) {
        super(context);
    }

    public MomentDeleteView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MomentDeleteView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setupViews() {
        // The option list is built here; onItemSelected compares against options.get(0), so it
        // relies on this having run first.
        options = new ArrayList<>();
        options.add("确认删除");
        setItems(options);
    }

    public void setMomentId(String momentId) {
        this.momentId = momentId;
    }

    public void setCallBack(DeleteCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Shows the panel; a successful delete hides it again.
     */
    public void viewVisibility() {
        setVisibility(View.VISIBLE);
    }

    @Override
    protected void onItemSelected(String item) {
        super.onItemSelected(item);
        // No request is sent when momentId is null or empty, and the panel then stays visible.
        if (options.get(0).equals(item) && !TextUtils.isEmpty(momentId)) {
            CheeseRepository.getInstance().deleteMoment(momentId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CheeseBaseObserver<EmptyModel>() {
                        @Override
                        protected void onSuccess(EmptyModel emptyModel) {
                            setVisibility(View.GONE);
                            if (callBack != null) {
                                callBack.deleteSuccess();
                            }
                        }
                    });
        }
    }

    public interface DeleteCallBack {
        void deleteSuccess();
    }
}
