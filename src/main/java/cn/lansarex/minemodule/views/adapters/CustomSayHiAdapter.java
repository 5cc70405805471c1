/*
 * Lists the user's custom text greetings, each with its content and an audit status label.
 */
package cn.lansarex.minemodule.views.adapters;

import cn.lansarex.commlib.model.SayHelloModel;
import cn.lansarex.minemodule.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * 自定义文字招呼列表
 */
public class CustomSayHiAdapter extends BaseQuickAdapter<SayHelloModel, BaseViewHolder> {
    public CustomSayHiAdapter() {
        super(R.layout.item_custom_say_hi);
    }

    @Override
    protected void convert(BaseViewHolder helper, SayHelloModel item) {
        if (item == null) {
            return;
        }
        // The status label below is chosen from two string resource ids. Only status 9 shows the
        // passed label; 1 and every other value show the auditing one.
        helper.setText(R.id.tv_content, item.getContent());
        // 1 审核中，9 审核通过
        helper.setText(R.id.tv_status, item.getStatus() == 9 ? R.string.mine_audit_passed : R.string.auditing);
    }
}
