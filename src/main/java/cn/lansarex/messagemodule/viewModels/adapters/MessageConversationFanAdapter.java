/*
 * Binds user rows from MessageConversationFriendModel: avatar, nickname, an age badge styled by
 * gender, online status and a relation button. Taps on the avatar or the row open the personal
 * page through ARouter. A relation tap acts only when the context is an AppCompatActivity. For
 * relations 1 and 2 it asks for confirmation in a bottom dialog; for 3 it acts right away. The
 * action goes to the registered item-click callback with the user id, the current relation and the
 * row position, and the callback decides which request to send.
 */
package cn.lansarex.messagemodule.viewModels.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import cn.lansarex.commlib.adapters.ViewBindingAdapter;
import cn.lansarex.commlib.adapters.ViewBindingViewHolder;
import cn.lansarex.commlib.manager.PushPermissionManager;
import cn.lansarex.commlib.model.message.MessageConversationFriendModel;
import cn.lansarex.commlib.widgets.dialog.bgmusic.OpenPushDialog;
import cn.lansarex.messagemodule.R;
import cn.lansarex.messagemodule.databinding.ItemMessageConversationFriendBinding;
import cn.lansarex.messagemodule.widget.BottomDialogConversationCancelFollow;

import com.alibaba.android.arouter.launcher.ARouter;

public class MessageConversationFanAdapter extends ViewBindingAdapter<MessageConversationFriendModel> {
    /**
     * Set through setItemClick. If it is null, relation taps still show dialogs but report
     * nothing.
     */
    private MessageConversationFriendItemClick itemClick;

    public MessageConversationFanAdapter(Context context,int type) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_message_conversation_friend;
    }

    @Override
    public void onBindItemHolder(ViewBindingViewHolder viewBindingHolder, int position) {
        ItemMessageConversationFriendBinding itemBinding = viewBindingHolder.getViewDataBinding();

        MessageConversationFriendModel model = getDataList().get(position);
        itemBinding.setMessageConversationFriendModel(model);
        // A null or empty avatar URL is replaced with an empty string.
        itemBinding.ivItemAvatar.setAvatarUrl(TextUtils.isEmpty(model.getAvatar())?"":model.getAvatar());
        itemBinding.tvItemNickname.setText(model.getNickName());
        itemBinding.ivItemAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPersonViewClick(model.getId());
            }
        });
        // Gender 2 gets the female icon and pink badge; every other value gets the male styling.
        if (model.getGender() == 2){
            itemBinding.ivItemGender.setImageResource(R.mipmap.ic_female);
            itemBinding.infoBgLayout.setBackgroundResource(R.drawable.radis_50_solide_ff619e);
            itemBinding.tvItemAge.setTextColor(ContextCompat.getColor(mContext, R.color.color_F9537F));
        }else {
            itemBinding.ivItemGender.setImageResource(R.mipmap.ic_male);
            itemBinding.infoBgLayout.setBackgroundResource(R.drawable.radis_50_solide_507ef8);
            itemBinding.tvItemAge.setTextColor(ContextCompat.getColor(mContext, R.color.color_3593FC));
        }
        itemBinding.tvItemAge.setText(model.getAge()+"");
        // Visibility is reset on each bind because unknown relations set it to INVISIBLE, which
        // would otherwise stay on a recycled row.
        itemBinding.tvItemRelation.setVisibility(View.VISIBLE);
        // Relations 1 and 2 show a grey outlined label and 3 shows a filled button; any other
        // value hides the label but keeps its space.
        if (model.getRelation() == 1){
            itemBinding.tvItemRelation.setText("已关注");
            itemBinding.tvItemRelation.setTextColor(ContextCompat.getColor(mContext, R.color.color_BABABA));
            itemBinding.tvItemRelation.setBackgroundResource(R.drawable.radis_50_stroke_ececec_solide_white);
        }else if (model.getRelation() == 2){
            itemBinding.tvItemRelation.setText("相互关注");
            itemBinding.tvItemRelation.setTextColor(ContextCompat.getColor(mContext, R.color.color_BABABA));
            itemBinding.tvItemRelation.setBackgroundResource(R.drawable.radis_50_stroke_ececec_solide_white);
        }else if (model.getRelation() == 3){
            itemBinding.tvItemRelation.setText("回粉");
            itemBinding.tvItemRelation.setTextColor(ContextCompat.getColor(mContext, R.color.color_white));
            itemBinding.tvItemRelation.setBackgroundResource(R.drawable.radis_50_solide_purple_main2);
        }else {
            itemBinding.tvItemRelation.setVisibility(View.INVISIBLE);
        }
        itemBinding.tvItemRelation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap does nothing unless the adapter's context is an AppCompatActivity, because
                // the dialog is shown through its support fragment manager.
                if (mContext instanceof  AppCompatActivity){
                    // For relations 1 and 2 the callback runs only after the user confirms in the
                    // bottom dialog, which is then dismissed.
                    if (model.getRelation() == 1 ){
                        AppCompatActivity activity = (AppCompatActivity) mContext;
                        BottomDialogConversationCancelFollow dialog = BottomDialogConversationCancelFollow.newInstance();
                        dialog.show(activity.getSupportFragmentManager(), "cancel_follow", activity);
                        dialog.setCancelFollow(new BottomDialogConversationCancelFollow.ConversationCancelFollowDialogListener() {
                            @Override
                            public void cancelFollow() {
                                if (itemClick != null){
                                    // The model and position are the ones captured when this row
                                    // was bound.
                                    itemClick.itemConversationRelation(model.getId(),model.getRelation(), position);
                                }
                                dialog.dismiss();
                            }
                        });
                    }else if (model.getRelation() == 2){
                        AppCompatActivity activity = (AppCompatActivity) mContext;
                        BottomDialogConversationCancelFollow dialog = BottomDialogConversationCancelFollow.newInstance();
                        dialog.show(activity.getSupportFragmentManager(), "cancel_follow", activity);
                        dialog.setCancelFollow(new BottomDialogConversationCancelFollow.ConversationCancelFollowDialogListener() {
                            @Override
                            public void cancelFollow() {
                                if (itemClick != null){
                                    itemClick.itemConversationRelation(model.getId(),model.getRelation(), position);
                                }
                                dialog.dismiss();
                            }
                        });
                    }else if (model.getRelation() == 3){
                        //开始关注
                        if (itemClick != null){
                            itemClick.itemConversationRelation(model.getId(),model.getRelation(), position);
                        }
                        // After the follow is reported, shows the push-permission dialog when the
                        // manager says it is needed.
                        if (PushPermissionManager.make(mContext).isNeedShowOpenPushDialog(false)) {
                            new OpenPushDialog(mContext).show();
                        }
                    }
                }
            }
        });
        // Being in a room takes priority over online status. Otherwise the text is cleared, so a
        // recycled row does not keep an old status.
        if (model.getRoomInfo() != null){
            itemBinding.tvItemUserStatus.setText("在房聊天中");
        }else if (model.getOnlineStatus() == 1){
            itemBinding.tvItemUserStatus.setText("在线");
        }else {
            itemBinding.tvItemUserStatus.setText("");
        }
        itemBinding.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPersonViewClick(model.getId());
            }
        });
    }
    /**
     * Opens the personal page route and passes the user id as currentPersonId.
     */
    public void showPersonViewClick(String currentPersonId){
        ARouter.getInstance()
                .build("/minemodule/personal/PersonalActivity")
                .withString("currentPersonId", currentPersonId)
                .navigation();
    }
    public void notifyPositionChanged(int position) {

    }

    /**
     * userId is the target user, changeRelation is the relation the row had when tapped (not the
     * new one), and position is the adapter position.
     */
    public interface MessageConversationFriendItemClick{
        void itemConversationRelation(String userId,int changeRelation, int position);
    }

    public void setItemClick(MessageConversationFriendItemClick itemClick) {
        this.itemClick = itemClick;
    }
}
