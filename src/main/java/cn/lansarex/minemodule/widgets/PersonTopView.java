/*
 * Action panel for the user's own moment, offering pin or unpin plus delete. setMomentTopStatus
 * builds the options from the current pin state, and onItemSelected routes a choice. changeTop
 * sends the pin or unpin request on an io thread; on success it hides the panel, rebuilds the
 * options from the new state and notifies both callbacks. Delete makes no request here; it hides
 * the panel and hands the work to the callbacks.
 */
package cn.lansarex.minemodule.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import cn.lansarex.commlib.retrofit.CheeseBaseObserver;
import cn.lansarex.commlib.retrofit.CheeseRepository;
import cn.lansarex.commlib.retrofit.model.EmptyModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 自己动态的操作面板：置顶/取消置顶、删除
 */
public class PersonTopView extends BaseTopView {

    /**
     * Choices are matched by these exact labels, so the list built in setMomentTopStatus and the
     * checks in onItemSelected must use the same constants.
     */
    private static final String TOP = "置顶";
    private static final String CANCEL_TOP = "取消置顶";
    private static final String DELETE = "删除";

    private Integer momentId;
    private int topStatus;
    private CallBack callBack;
    private PersonTopCallBack personTopCallBack;

    /** Made in code (a profile's post): it covers the screen it is added to, its panel at the bottom over a dimmed page. */
    public PersonTopView(@NonNull Context context) {
        super(context);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public PersonTopView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PersonTopView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setMomentId(Integer momentId) {
        this.momentId = momentId;
    }

    /**
     * 1 已置顶，此时选项为"取消置顶"
     */
    public void setMomentTopStatus(int topStatus) {
        this.topStatus = topStatus;
        List<String> options = new ArrayList<>();
        // Status 1 gives CANCEL_TOP then DELETE; 0 or any other value gives TOP then DELETE.
        options.add(topStatus == 1 ? CANCEL_TOP : TOP);
        options.add(DELETE);
        setItems(options);
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Overloads setCallBack; both listeners may be set, and each is notified. A bare null argument
     * is ambiguous between the two overloads and needs a cast.
     */
    public void setCallBack(PersonTopCallBack callBack) {
        this.personTopCallBack = callBack;
    }

    public void show() {
        setVisibility(View.VISIBLE);
    }

    public void viewVisibility() {
        setVisibility(View.VISIBLE);
    }

    @Override
    protected void onItemSelected(String item) {
        super.onItemSelected(item);
        if (TOP.equals(item) || CANCEL_TOP.equals(item)) {
            // Picking TOP pins the moment, and picking CANCEL_TOP unpins it.
            changeTop(TOP.equals(item));
        } else if (DELETE.equals(item)) {
            setVisibility(View.GONE);
            if (callBack != null) {
                callBack.onDelete();
            }
            if (personTopCallBack != null) {
                personTopCallBack.deleteMoment();
            }
        }
    }

    private void changeTop(boolean top) {
        // Without an id, nothing is sent and the panel stays open.
        if (momentId == null) {
            return;
        }
        String id = String.valueOf(momentId);
        (top ? CheeseRepository.getInstance().topMoment(id) : CheeseRepository.getInstance().unTopMoment(id))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CheeseBaseObserver<EmptyModel>() {
                    @Override
                    protected void onSuccess(EmptyModel emptyModel) {
                        setVisibility(View.GONE);
                        // Rebuilding with the new state flips the options: after unpinning a
                        // moment at status 1, the next showing lists TOP then DELETE.
                        setMomentTopStatus(top ? 1 : 0);
                        if (callBack != null) {
                            callBack.onStatusChanged(top);
                        }
                        if (personTopCallBack != null) {
                            personTopCallBack.personTopSuccess(top);
                        }
                    }
                });
    }

    public interface CallBack {
        void onStatusChanged(boolean top);

        void onDelete();
    }

    public interface PersonTopCallBack {
        void personTopSuccess(boolean status);

        void deleteMoment();
    }
}
