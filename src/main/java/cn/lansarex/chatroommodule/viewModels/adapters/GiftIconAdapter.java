/*
 * Renders the gift grid: each cell shows an icon, a name and a price, and a selected cell gets a
 * visible mask plus a short scale pulse on its icon. A full bind loads the icon from a downloaded
 * PNG when one exists and otherwise from GiftResourcesManager. A partial refresh carrying
 * ITEM_GIFT_CHANGE only updates the mask and pulse, so a selection change does not reload images
 * or text.
 */
package cn.lansarex.chatroommodule.viewModels.adapters;

import android.animation.ValueAnimator;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.lansarex.chatroommodule.R;
import cn.lansarex.chatroommodule.viewModels.gift.GiftDownloadManager;
import cn.lansarex.commlib.manager.GiftResourcesManager;
import cn.lansarex.commlib.model.chatRoom.gift.GiftIconDetailModel;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.io.File;
import java.util.List;

public class GiftIconAdapter extends BaseQuickAdapter<GiftIconDetailModel, BaseViewHolder> {

    /**
     * Payload a caller passes with a partial item change to ask for the selection-only refresh in
     * the payload convert.
     */
    public static final int ITEM_GIFT_CHANGE = 216;

    public GiftIconAdapter() {
        super(R.layout.adpater_gift_icon, null);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, GiftIconDetailModel item, @NonNull List<?> payloads) {
        // Each payload is cast to int; integer payloads other than ITEM_GIFT_CHANGE are ignored.
        for (Object it : payloads) {
            if ((int) it == ITEM_GIFT_CHANGE) {
                ImageView giftIcon = helper.findView(R.id.iv_gift_icon);
                ImageView mask = helper.findView(R.id.iv_mask_bg);
                if (mask != null) {
                    // INVISIBLE rather than GONE keeps the mask's space in the layout.
                    mask.setVisibility(item.selected ? View.VISIBLE : View.INVISIBLE);
                    if (item.selected) {
                        startValueAnimatorAnim(giftIcon);
                    }
                }
            }
        }
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, GiftIconDetailModel item) {

        ImageView giftIcon = helper.findView(R.id.iv_gift_icon);
        TextView giftName = helper.findView(R.id.tv_gift_name);
        TextView giftPrice = helper.findView(R.id.tv_gift_price);
        ImageView mask = helper.findView(R.id.iv_mask_bg);
        if (mask != null) {
            mask.setVisibility(item.selected ? View.VISIBLE : View.INVISIBLE);
            if (item.selected) {
                startValueAnimatorAnim(giftIcon);
            }
        }
        // The cached icon path is GiftDownloadManager.PATH plus the gift id and ".png"; for
        // example id 12 gives PATH followed by "12.png".
        String savePath = GiftDownloadManager.PATH + item.id + ".png";
        File file = new File(savePath);
        if (file.exists()) {
            Uri uri = Uri.fromFile(file);
            if (giftIcon != null) {
                Glide.with(getContext()).load(uri).into(giftIcon);
            }
        } else {
            // With no local file, the image source comes from GiftResourcesManager for this gift
            // id.
            if (giftIcon != null) {
                Glide.with(getContext()).load(GiftResourcesManager.ins().getGiftImage(item.id)).into(giftIcon);
            }
        }
        if (giftName != null) {
            giftName.setText(item.name);
        }
        String price = "";
        // An empty price shows nothing, "0" shows "免费", and any other value gets "芝士" appended, so
        // "520" becomes "520芝士".
        if (TextUtils.isEmpty(item.price)) {
            price = "";
        } else if (TextUtils.equals("0", item.price)) {
            price = "免费";
        } else {
            price = item.price + "芝士";
        }
        if (giftPrice != null) {
            giftPrice.setText(price);
        }
    }

    /**
     * 选中礼物图标的缩放动画
     */
    public void startValueAnimatorAnim(View view) {
        // Animates 100 to 150 and back over 500 ms; each value v becomes scale 0.5 + v/200, so the
        // icon grows from 1.0 to 1.25 and returns to 1.0.
        final ValueAnimator animator = ValueAnimator.ofFloat(100, 150, 100);
        animator.setDuration(500);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float animatorValue = (float) valueAnimator.getAnimatedValue();
                Log.e("TAG", "onAnimationUpdate: " + animatorValue);
                view.setScaleX(0.5f + (animatorValue) / 200);
                view.setScaleY(0.5f + (animatorValue) / 200);
            }
        });
        animator.start();
    }

}
