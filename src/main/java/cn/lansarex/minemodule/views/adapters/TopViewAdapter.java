/*
 * Puts each string into the single TextView of an item_top_view row; BaseTopView uses this adapter
 * for its option menu.
 */
package cn.lansarex.minemodule.views.adapters;

import android.widget.TextView;

import cn.lansarex.minemodule.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class TopViewAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public TopViewAdapter(List<String> datas) {
        super(R.layout.item_top_view);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // A null string leaves the row untouched.
        if (item == null) {
            return;
        }
        //丢进去string，然后在里面塞字符串进去
        ((TextView) helper.getView(R.id.tv_top_view)).setText(item);
    }

}
