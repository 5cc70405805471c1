/*
 * Shows gift icons in a list, pulsing the selected gift and counting down gifts that have time
 * left. convert binds the model, starts the pulse and starts at most one one-second RxJava timer
 * per item key, and each tick writes the remaining seconds into the item's observableTime.
 * Detaching the adapter from its RecyclerView disposes every stored timer and empties the map.
 */
package cn.lansarex.commlib.gift;

import android.animation.ValueAnimator;
import android.util.SparseArray;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import cn.lansarex.commlib.R;
import cn.lansarex.commlib.databinding.AdapterGiftIconBinding;
import cn.lansarex.commlib.model.chatRoom.gift.GiftIconDetailModel;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class GiftIconAdapter extends BaseQuickAdapter<GiftIconDetailModel, BaseDataBindingHolder<AdapterGiftIconBinding>> {

    /**
     * Holds the running countdown for each bound item and is emptied only in
     * onDetachedFromRecyclerView.
     */
    private SparseArray<Disposable> countDownCounters;

    public GiftIconAdapter() {
        super(R.layout.adapter_gift_icon, null);
        countDownCounters = new SparseArray<>();
    }

    @Override
    protected void convert(BaseDataBindingHolder<AdapterGiftIconBinding> helper, GiftIconDetailModel item) {
        AdapterGiftIconBinding adapterGiftIconBinding = DataBindingUtil.bind(helper.itemView);
        if (adapterGiftIconBinding == null) {
            return;
        }

        adapterGiftIconBinding.setModel(item);
        // Applies the model now rather than on the next frame, so a recycled row doesn't briefly
        // show the previous item.
        adapterGiftIconBinding.executePendingBindings();

        if (item.isSelected()) {
            startValueAnimatorAnim(adapterGiftIconBinding.ivIcon);
        }

        // Timers are keyed by the identity hash of the bound item. If one already exists for the
        // item, it is kept and no second timer is started.
        Disposable disposable = countDownCounters.get(System.identityHashCode(item));

        // Returns before the put below, so an item with no time left gets no timer and nothing is
        // stored for it.
        if (item.getRemainingTime() == 0) {
            return;
        }

        // An observableTime of 0 is seeded from getRemainingTime, so the row shows the full count
        // before the first tick.
        if (item.observableTime != null && item.observableTime.get() == 0) {
            item.observableTime.set((int) item.getRemainingTime());
        }

        if (disposable == null) {
            // A timer disposed on detach starts again from the value shown. The first tick comes
            // after one second, and take() stops the timer after that many ticks.
            final long start = item.observableTime != null && item.observableTime.get() > 0 ? item.observableTime.get() : item.getRemainingTime();
            disposable = Observable.interval(1, TimeUnit.SECONDS)
                    .take(start)
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(aLong -> {
                        if (helper.getDataBinding() == null) return;
                        // aLong counts ticks from 0, so with start = 5 the row shows 4, 3, 2, 1,
                        // 0. At 0 the remaining time is also zeroed, so a later convert returns
                        // before reaching the timer code.
                        long countDown = start - aLong - 1;

                        item.observableTime.set((int) countDown);
                        if (countDown == 0)
                            item.setRemainingTime(0);
                    });
        }

        countDownCounters.put(System.identityHashCode(item), disposable);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // Disposes each stored timer so none keeps updating items after the list is gone, then
        // clears the map so that a reattached adapter starts new timers.
        for (int i = 0; i < countDownCounters.size(); i++) {
            Disposable d = countDownCounters.valueAt(i);
            if (d != null) d.dispose();
        }
        countDownCounters.clear();
    }

    public void startValueAnimatorAnim(final View v) {
        // The value runs 100 to 150 to 100 over 500 ms, and curValue / 200 + 0.5 maps this to a
        // scale of 1.0 to 1.25 to 1.0 on both axes, giving one pulse.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(100, 150, 100);
        valueAnimator.setDuration(500);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {

                float curValue = (Float) animation.getAnimatedValue();
                v.setScaleX(curValue / 200 + 0.5f);
                v.setScaleY(curValue / 200 + 0.5f);

            }
        });
        valueAnimator.start();
    }



}
