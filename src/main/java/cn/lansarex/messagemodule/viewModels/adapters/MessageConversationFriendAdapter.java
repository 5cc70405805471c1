/*
 * Binds conversation-friend records to rows of the shared item layout, filling in the avatar, the
 * name, a gender-colored age badge, a relation label, and an activity status with its own color.
 * Each row's item and position are captured by click listeners. Tapping the avatar or the row
 * opens the profile page through ARouter. Tapping the relation label either shows a bottom
 * confirmation dialog or calls the host at once. Either way the event reaches the host only
 * through the callback registered with setItemClick, so the host must register it before the
 * events are needed.
 */
package cn.lansarex.messagemodule.viewModels.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import cn.lansarex.commlib.adapters.ViewBindingAdapter;
import cn.lansarex.commlib.adapters.ViewBindingViewHolder;
import cn.lansarex.commlib.model.message.MessageConversationFriendModel;
import cn.lansarex.messagemodule.R;
import cn.lansarex.messagemodule.databinding.ItemMessageConversationFriendBinding;
import cn.lansarex.messagemodule.widget.BottomDialogConversationCancelFollow;

import com.alibaba.android.arouter.launcher.ARouter;

public class MessageConversationFriendAdapter extends ViewBindingAdapter<MessageConversationFriendModel> {
    /**
     * Host listener for relation actions; it may stay null, and each use is guarded, so without it
     * only the dialog opens and closes.
     */
    private MessageConversationFriendItemClick itemClick;

    public MessageConversationFriendAdapter(Context context, int height) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        // The layout is shared with the follow adapter, which is why the binding class has a
        // friend-based name.
        return R.layout.item_message_conversation_friend;
    }

    @Override
    public void onBindItemHolder(ViewBindingViewHolder holder, int position) {
        ItemMessageConversationFriendBinding viewDataBinding = (ItemMessageConversationFriendBinding) holder.getViewDataBinding();
        // The item and position fetched here are closed over by every listener set below, so later
        // taps use these bound values.
        MessageConversationFriendModel item = getDataList().get(position);
        viewDataBinding.setMessageConversationFriendModel(item);

        // A null or empty avatar becomes an empty string before it reaches the avatar view.
        viewDataBinding.ivItemAvatar.setAvatarUrl(TextUtils.isEmpty(item.getAvatar()) ? "" : item.getAvatar());
        viewDataBinding.tvItemNickname.setText(item.getNickName());
        viewDataBinding.ivItemAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPersonViewClick(item.getId());
            }
        });
        // Gender code 2 selects the first icon, background and age color; every other value,
        // including 0 or an unknown code, gets the second set.
        if (item.getGender() == 2) {
            viewDataBinding.ivItemGender.setImageResource(R.mipmap.ic_female);
            viewDataBinding.infoBgLayout.setBackgroundResource(R.drawable.radis_50_solide_ff619e);
            viewDataBinding.tvItemAge.setTextColor(ContextCompat.getColor(mContext, R.color.color_F9537F));
        } else {
            viewDataBinding.ivItemGender.setImageResource(R.mipmap.ic_male);
            viewDataBinding.infoBgLayout.setBackgroundResource(R.drawable.radis_50_solide_507ef8);
            viewDataBinding.tvItemAge.setTextColor(ContextCompat.getColor(mContext, R.color.color_3593FC));
        }
        // Concatenation turns the age into a string, so 30 is shown as "30".
        viewDataBinding.tvItemAge.setText(item.getAge() + "");
        // The label must be made visible again first, because a recycled row may have been hidden
        // by an item with an unhandled relation code.
        viewDataBinding.tvItemRelation.setVisibility(View.VISIBLE);
        // Codes 1 and 2 share the outlined style and code 3 gets the filled style; any other code
        // leaves the label INVISIBLE, so it still takes up space.
        if (item.getRelation() == 1) {
            viewDataBinding.tvItemRelation.setText("已关注");
            viewDataBinding.tvItemRelation.setBackgroundResource(R.drawable.radis_50_stroke_ececec_solide_white);
        }else if(item.getRelation() == 2){
            viewDataBinding.tvItemRelation.setText("相互关注");
            viewDataBinding.tvItemRelation.setBackgroundResource(R.drawable.radis_50_stroke_ececec_solide_white);
        }else if(item.getRelation() == 3){
            viewDataBinding.tvItemRelation.setText("回粉");
            viewDataBinding.tvItemRelation.setBackgroundResource(R.drawable.radis_50_solide_purple_main2);
        }else {
            viewDataBinding.tvItemRelation.setVisibility(View.INVISIBLE);
        }
        viewDataBinding.tvItemRelation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A support FragmentManager is needed to show the dialog, so a tap is ignored when
                // mContext is not an AppCompatActivity.
                if (mContext instanceof AppCompatActivity) {
                    // The branch is chosen from the relation at tap time, not from the value that
                    // drew the label.
                    if (item.getRelation() == 1) {
                        final AppCompatActivity activity = (AppCompatActivity) mContext;
                        BottomDialogConversationCancelFollow dialog = BottomDialogConversationCancelFollow.newInstance();
                        dialog.show(activity.getSupportFragmentManager(), "cancel_follow",activity);
                        //取消关注
                        dialog.setCancelFollow(new BottomDialogConversationCancelFollow.ConversationCancelFollowDialogListener(){
                            @Override
                            public void cancelFollow() {
                                // The host is notified first and the dialog is dismissed
                                // afterwards; the relation sent is the item's current code, e.g. 2
                                // for a code-2 row.
                                if (itemClick != null)
                                    itemClick.itemConversationRelation(item.getId(), item.getRelation(), position);

                                dialog.dismiss();
                            }
                        });
                    } else if (item.getRelation() == 2) {
                        final AppCompatActivity activity = (AppCompatActivity) mContext;
                        BottomDialogConversationCancelFollow dialog = BottomDialogConversationCancelFollow.newInstance();
                        dialog.show(activity.getSupportFragmentManager(), "cancel_follow",activity);
                        //取消关注
                        dialog.setCancelFollow(new BottomDialogConversationCancelFollow.ConversationCancelFollowDialogListener(){
                            @Override
                            public void cancelFollow() {
                                if (itemClick != null)
                                    itemClick.itemConversationRelation(item.getId(), item.getRelation(), position);
                                dialog.dismiss();
                            }
                        });
                    } else if(item.getRelation() == 3){
                        // Code 3 goes straight to the callback with no confirmation, and unhandled
                        // codes do nothing.
                        if (itemClick != null)
                            itemClick.itemConversationRelation(item.getId(), item.getRelation(), position);
                    }
                }
            }
        });
        // Being in a room outranks online status, so a user with room info and online status 1
        // shows the room text.
        if (item.getRoomInfo() != null) {
            viewDataBinding.tvItemUserStatus.setText("在房聊天中");
            // The text color is set in each branch that shows text, because recycled rows
            // otherwise keep the color of the previous item.
            viewDataBinding.tvItemUserStatus.setTextColor(ContextCompat.getColor(mContext, R.color.color_FFB196D5));
        } else if(item.getOnlineStatus() == 1){
            viewDataBinding.tvItemUserStatus.setTextColor(ContextCompat.getColor(mContext, R.color.color_FF80FFFF));
            viewDataBinding.tvItemUserStatus.setText("在线");
        } else {
            // The text is blanked for offline users so that stale status text is not left on a
            // recycled row.
            viewDataBinding.tvItemUserStatus.setText("");
        }

        // The whole row also opens the profile, just like a tap on the avatar.
        viewDataBinding.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPersonViewClick(item.getId());
            }
        });
        viewDataBinding.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPersonViewClick(item.getId());
            }
        });
    }

    public void showPersonViewClick(String uid) {
        // Starts navigation to the personal page, putting the user id under the key
        // currentPersonId.
        ARouter.getInstance().build("/minemodule/personal/PersonalActivity")
                .withString("currentPersonId", uid)
                .navigation();
    }

    public void notifyPositionChanged(int position){

    }

    public void setItemClick(MessageConversationFriendItemClick itemClick) {
        // Replaces any earlier listener; passing null turns relation callbacks off.
        this.itemClick = itemClick;
    }

    public interface MessageConversationFriendItemClick {
        /**
         * Reports the item id, the relation code at the time of the action, and the position
         * captured at bind time.
         */
        void itemConversationRelation(String targetId, int relation, int position);
    }
}
