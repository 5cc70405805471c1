/*
 * Binds each conversation-friend record to one row of the shared item layout, filling in the
 * avatar, the name, a gender-styled age badge, a relation label and an activity status. The bound
 * item and position are captured by click listeners. Tapping the avatar or the row opens the
 * profile screen through ARouter. Tapping the relation label may first show a bottom confirmation
 * dialog, and then reports through the registered MessageConversationFriendItemClick callback,
 * which the host must supply with setItemClick.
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

public class MessageConversationFollowAdapter extends ViewBindingAdapter<MessageConversationFriendModel> {
    /**
     * Optional host callback for relation taps; every call site checks it for null, so without one
     * a confirmed dialog only dismisses.
     */
    private MessageConversationFriendItemClick itemClick;

    public MessageConversationFollowAdapter(Context context, int mType) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        // The same row layout is used by the friend adapter, so the two adapters bind the same
        // view fields.
        return R.layout.item_message_conversation_friend;
    }

    @Override
    public void onBindItemHolder(ViewBindingViewHolder holder, int position) {
        ItemMessageConversationFriendBinding viewDataBinding = (ItemMessageConversationFriendBinding) holder.getViewDataBinding();
        // This item and this position are captured by the listeners below, so a tap reports the
        // position the row had when it was last bound.
        MessageConversationFriendModel item = getDataList().get(position);
        viewDataBinding.setMessageConversationFriendModel(item);

        // A null or empty avatar is sent on as an empty string, so the avatar view never receives
        // null.
        viewDataBinding.ivItemAvatar.setAvatarUrl(TextUtils.isEmpty(item.getAvatar()) ? "" : item.getAvatar());
        viewDataBinding.tvItemNickname.setText(item.getNickName());
        viewDataBinding.ivItemAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPersonViewClick(item.getId());
            }
        });
        // Only gender code 2 picks the first style; 0, 1 or any other value falls to the else
        // branch, so all three properties are set on every bind.
        if (item.getGender() == 2) {
            viewDataBinding.ivItemGender.setImageResource(R.mipmap.ic_female);
            viewDataBinding.infoBgLayout.setBackgroundResource(R.drawable.radis_50_solide_ff619e);
            viewDataBinding.tvItemAge.setTextColor(ContextCompat.getColor(mContext, R.color.color_F9537F));
        } else {
            viewDataBinding.ivItemGender.setImageResource(R.mipmap.ic_male);
            viewDataBinding.infoBgLayout.setBackgroundResource(R.drawable.radis_50_solide_507ef8);
            viewDataBinding.tvItemAge.setTextColor(ContextCompat.getColor(mContext, R.color.color_3593FC));
        }
        // Appending an empty string turns the age into text, e.g. 23 becomes "23".
        viewDataBinding.tvItemAge.setText(item.getAge() + "");

        // Visibility is reset here because a recycled row may still be INVISIBLE from an earlier
        // item whose relation was not 1, 2 or 3.
        viewDataBinding.tvItemRelation.setVisibility(View.VISIBLE);
        // Relation codes 1, 2 and 3 each get their own label, and 1 and 2 share the outlined
        // background; any other code hides the label but keeps its space in the layout.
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
                // The dialog needs a support FragmentManager, so taps do nothing when the adapter
                // was built with a context that is not an AppCompatActivity.
                if (mContext instanceof AppCompatActivity) {
                    // The relation is read again at tap time rather than at bind time, so a model
                    // changed since binding decides which branch runs.
                    if (item.getRelation() == 1) {
                        final AppCompatActivity activity = (AppCompatActivity) mContext;
                        BottomDialogConversationCancelFollow dialog = BottomDialogConversationCancelFollow.newInstance();
                        dialog.show(activity.getSupportFragmentManager(), "cancel_follow",activity);
                        //取消关注
                        dialog.setCancelFollow(new BottomDialogConversationCancelFollow.ConversationCancelFollowDialogListener(){
                            @Override
                            public void cancelFollow() {
                                // The callback runs before the dismiss, and it gets the relation
                                // the item holds at that moment, e.g. 1 when a code-1 row is
                                // confirmed.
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
                        // Code 3 skips the dialog and reports at once; other codes fall through
                        // and do nothing.
                        if (itemClick != null)
                            itemClick.itemConversationRelation(item.getId(), item.getRelation(), position);
                    }
                }
            }
        });

        //是否在房内
        if (item.getRoomInfo() != null) {
            // Room presence is checked first, so a user who is in a room and online shows only the
            // room text.
            viewDataBinding.tvItemUserStatus.setText("在房聊天中");
        } else if(item.getOnlineStatus() == 1){
            viewDataBinding.tvItemUserStatus.setText("在线");
        } else {
            // The status is cleared explicitly so a recycled row does not keep the text of a
            // previous item.
            viewDataBinding.tvItemUserStatus.setText("");
        }

        viewDataBinding.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPersonViewClick(item.getId());
            }
        });
    }

    public void showPersonViewClick(String uid) {
        // Opens the profile route with the user id under the key currentPersonId; the id is passed
        // as given, even if null.
        ARouter.getInstance().build("/minemodule/personal/PersonalActivity")
                .withString("currentPersonId", uid)
                .navigation();
    }

    public void notifyPositionChanged(int position){

    }

    public void setItemClick(MessageConversationFriendItemClick itemClick) {
        this.itemClick = itemClick;
    }

    public interface MessageConversationFriendItemClick {
        /**
         * targetId is the item id, relation is the code read when the action fired, and position
         * is the adapter position captured at bind time.
         */
        void itemConversationRelation(String targetId, int relation, int position);
    }
}
