/*
 * Binds visitor records into item_visit_list rows, with load-more support from LoadMoreModule.
 * Each row gets an avatar, nickname, date, age and visit count, plus a gender icon, badge
 * background and age color chosen by gender.
 */
package cn.lansarex.minemodule.views.adapters;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.core.content.ContextCompat;

import cn.lansarex.commlib.model.mineModel.VisitListModel;
import cn.lansarex.minemodule.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quavivex.base.ext.ImageViewExtKt;

public class VisitListAdapter extends BaseQuickAdapter<VisitListModel.dataListModel, BaseViewHolder> implements LoadMoreModule {
    public VisitListAdapter() {
        super(R.layout.item_visit_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, VisitListModel.dataListModel item) {
        // A null context ends binding before any view is touched, because the color lookups below
        // need it.
        if (item == null || getContext() == null) {
            return;
        }
        ImageFilterView headView = helper.getView(R.id.iv_item_avatar);
        TextView nicknameText = helper.getView(R.id.tv_item_nickname);
        RelativeLayout infoBackground = helper.getView(R.id.info_bg_layout);
        ImageView genderImg = helper.getView(R.id.iv_item_gender);
        TextView ageText = helper.getView(R.id.tv_item_age);
        TextView countText = helper.getView(R.id.tv_item_count);
        TextView dateText = helper.getView(R.id.tv_item_date);

        // avatar_default is passed as the error image for the avatar load.
        ImageViewExtKt.loadImageWithError(headView, item.avatar, R.mipmap.avatar_default);
        nicknameText.setText(item.nickName);
        dateText.setText(item.date);
        ageText.setText(item.age + "");
        // The visit count gets the 次 suffix, e.g. a count of 3 shows as "3次".
        countText.setText(item.count + "次");
        // Only gender 2 gets the female icon, the ff619e badge and the F9537F age color. Every
        // other value, including 0, falls to the male icon, the 507ef8 badge and the 3593FC age
        // color.
        if (item.gender == 2) {
            genderImg.setImageResource(R.mipmap.ic_female);
            infoBackground.setBackgroundResource(R.drawable.radis_50_solide_ff619e);
            ageText.setTextColor(ContextCompat.getColor(getContext(), R.color.color_F9537F));
        } else {
            genderImg.setImageResource(R.mipmap.ic_male);
            infoBackground.setBackgroundResource(R.drawable.radis_50_solide_507ef8);
            ageText.setTextColor(ContextCompat.getColor(getContext(), R.color.color_3593FC));
        }
    }
}
