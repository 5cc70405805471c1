/*
 * Binds activity entries on the mine page: an icon, a title, and an optional tip badge. The
 * badge's visibility depends on tagsMode and on flags stored in preferences.
 */
package cn.lansarex.minemodule.views.adapters;

import android.text.TextUtils;

import cn.lansarex.commlib.model.MineTabActivityModel;
import cn.lansarex.commlib.utils.DateUtils;
import cn.lansarex.commlib.utils.PrefsUtil;
import cn.lansarex.minemodule.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quavivex.base.ext.ImageViewExtKt;

/**
 * 我的页活动入口；tagsMode 1 仅首次、2 每日首次显示角标，3 一直显示
 */
public class MineActivityListAdapter extends BaseQuickAdapter<MineTabActivityModel, BaseViewHolder> {
    public MineActivityListAdapter() {
        super(R.layout.item_mine_activity);
    }

    @Override
    protected void convert(BaseViewHolder helper, MineTabActivityModel item) {
        if (item == null) {
            return;
        }
        ImageViewExtKt.loadUrl(helper.getView(R.id.iv_config_icon), item.iconUrl);
        helper.setText(R.id.tv_config_title, item.title);
        helper.setText(R.id.tv_config_tip, item.tags);
        // Stays false for tagsMode 3, for null, and for any other value, so the badge then depends
        // only on whether tags is empty.
        boolean clicked = false;
        if (item.tagsMode != null && item.tagsMode == 1) {
            clicked = PrefsUtil.getBoolean(getContext(), "mineLink" + item.id, false);
        } else if (item.tagsMode != null && item.tagsMode == 2) {
            // The key includes the formatted current day: for id 7 it is "mineLink" plus the day
            // plus "7". Each new day therefore reads a fresh key that starts false, and the badge
            // returns.
            clicked = PrefsUtil.getBoolean(getContext(), "mineLink" + DateUtils.format(DateUtils.DAY_PATTERN) + item.id, false);
        }
        // The badge is hidden when there is no tag text or when the stored flag is true.
        helper.setGone(R.id.tv_config_tip, TextUtils.isEmpty(item.tags) || clicked);
    }
}
