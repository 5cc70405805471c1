/*
 * Binds chat messages to one item layout that holds both a right-side and a left-side view. The
 * right side is shown for the user's own messages and the left side for others. In both cases the
 * avatar comes from the model's target user icon, loaded fit-center with the round launcher icon
 * as placeholder.
 */
package cn.lansarex.messagemodule.viewModels.adapters;

import android.content.Context;
import android.view.View;

import cn.lansarex.commlib.adapters.ViewBindingAdapter;
import cn.lansarex.commlib.adapters.ViewBindingViewHolder;
import cn.lansarex.commlib.utils.GlideUtil;
import cn.lansarex.messagemodule.R;
import cn.lansarex.messagemodule.databinding.ItemMessageConversationChatBinding;
import cn.lansarex.messagemodule.models.MessageConversationChatModel;

public class MessageConversationChatAdapter extends ViewBindingAdapter<MessageConversationChatModel> {


    public MessageConversationChatAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_message_conversation_chat;
    }

    @Override
    public void onBindItemHolder(ViewBindingViewHolder viewBindingHolder, int i) {
        ItemMessageConversationChatBinding itemBinding = viewBindingHolder.getViewDataBinding();

        MessageConversationChatModel model = getDataList().get(i);
        itemBinding.setMessageConversationChatModel(model);

        // Exactly one side is visible per row. Both visibilities are set on every bind, so a
        // recycled row does not keep the previous message's side.
        itemBinding.layoutRightView.setVisibility(model.isSelf() ? View.VISIBLE : View.GONE);
        itemBinding.layoutLeftView.setVisibility(model.isSelf() ? View.GONE : View.VISIBLE);

        if (model.isSelf()){
            GlideUtil.getInstance().displayFitCenter(mContext, model.getTargetUserIcon(), itemBinding.ivRightIcon,R.mipmap.ic_launcher_round);
        }else {
            GlideUtil.getInstance().displayFitCenter(mContext, model.getTargetUserIcon(), itemBinding.ivLeftIcon,R.mipmap.ic_launcher_round);
        }
        // Applies pending binding updates right away instead of on the next frame, so the row
        // shows the new model at once.
        itemBinding.executePendingBindings();
    }

}
