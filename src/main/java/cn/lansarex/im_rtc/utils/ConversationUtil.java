/*
 * Turns a Tencent IM V2TIMConversation into the app's ConversationInfo for the conversation list,
 * or returns null when the conversation is not to be shown. TIMConversation2ConversationInfo hides
 * conversations that have no last message, whose last sender is one of two fixed ids, that are
 * neither C2C nor group, or that are groups. The rest get a time, a converted preview, an @ label,
 * a title, an avatar and an unread count. getAtInfoType folds the group @ list into a code from 0
 * to 3, and that code picks the label.
 */
package cn.lansarex.im_rtc.utils;

import android.text.TextUtils;

import cn.lansarex.commlib.utils.LogUtils;
import cn.lansarex.im_rtc.R;
import cn.lansarex.im_rtc.im.models.ConversationInfo;
import cn.lansarex.commlib.model.chat.ChatMessageInfo2;
import cn.lansarex.commlib.utils.chat.MessageInfoUtil;

import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMGroupAtInfo;
import com.tencent.imsdk.v2.V2TIMMessage;

import java.util.ArrayList;
import java.util.List;

public class ConversationUtil {
    private static final String TAG = "Conversation";
    public static ConversationInfo TIMConversation2ConversationInfo(V2TIMConversation conversation){
        if(conversation == null){
            return null;
        }
        LogUtils.i(TAG,"TIMConversation2ConversationInfo id:" + conversation.getConversationID()
                +"|name:" + conversation.getShowName()
                +"|unreadNum:" + conversation.getUnreadCount());

        V2TIMMessage lastMessageTIM = conversation.getLastMessage();
        // Without a last message there is no time or preview to fill in, so the conversation is
        // dropped.
        if(lastMessageTIM == null){
            return null;
        }

        // 过滤发送者为 2000 或 2010 的会话
        if (TextUtils.equals(lastMessageTIM.getSender(), "2000") || TextUtils.equals(lastMessageTIM.getSender(), "2010")) {
            return null;
        }

        final ConversationInfo info = new ConversationInfo();
        int type = conversation.getType();
        if(type != V2TIMConversation.V2TIM_C2C
                && type != V2TIMConversation.V2TIM_GROUP
        ){
            return null;
        }

        // Groups pass the type check above but are hidden here, so only C2C conversations produce
        // a result, and setGroup below always receives false.
        boolean isGroup = type == V2TIMConversation.V2TIM_GROUP;
        if(isGroup){
            // 暂时关闭群聊会话的显示
            return null;
        }

        info.setLastMessageTime(lastMessageTIM.getTimestamp());

        // The last message, converted, is the preview.
        ChatMessageInfo2 lastMessage = MessageInfoUtil.convertToMessageInfo(lastMessageTIM);
        // A failed conversion keeps ConversationInfo's own default last message instead of
        // dropping the conversation.
        if (lastMessage != null) {
            info.setLastMessage(lastMessage);
        }
        int atInfoType = getAtInfoType(conversation);
        // For example, a list holding both an @me entry and an @all entry gives 3, which shows
        // both labels together.
        if (atInfoType == 0) {
            info.setAtInfoText("");
        } else if (atInfoType == 1) {
            info.setAtInfoText("[有人@我]");
        } else if (atInfoType == 2) {
            info.setAtInfoText("[@所有人]");
        } else {
            info.setAtInfoText("[有人@我][@所有人]");
        }

        info.setTitle(conversation.getShowName());

        List<Object> iconUrlList = new ArrayList<>();
        // An empty or null face URL falls back to the bundled default avatar resource id, so the
        // list can hold either an Integer or a String.
        if(TextUtils.isEmpty(conversation.getFaceUrl())) {
            iconUrlList.add(R.mipmap.avatar_default);
        } else {
            iconUrlList.add(conversation.getFaceUrl());
        }
        info.setIconUrlList(iconUrlList);
        info.setId(conversation.getUserID());

        info.setConversationId(conversation.getConversationID());
        info.setGroup(isGroup);
        info.setUnRead(conversation.getUnreadCount());
        return info;
    }

    /**
     * Flags only switch on, so entry order and duplicates make no difference. A null or empty list
     * gives 0, and at types other than the two checked are ignored.
     */
    public static int getAtInfoType(V2TIMConversation conversation){
        //判断@信息
        boolean atMe = false;
        boolean atAll = false;
        List<V2TIMGroupAtInfo> atInfoList = conversation.getGroupAtInfoList();
        if (atInfoList != null && !atInfoList.isEmpty()) {
            for (int i = 0; i < atInfoList.size(); ++i) {
                V2TIMGroupAtInfo atInfo = atInfoList.get(i);
                if (atInfo.getAtType() == V2TIMGroupAtInfo.V2TIM_AT_ME) {
                    atMe = true;
                } else if (atInfo.getAtType() == V2TIMGroupAtInfo.V2TIM_AT_ALL) {
                    atAll = true;
                }
            }
        }
        // Both flags are tested first, so 3 takes priority over the single-flag codes 2 and 1.
        if (atAll && atMe) {
            return 3;
        } else if (atAll) {
            return 2;
        } else if (atMe) {
            return 1;
        } else {
            return 0;
        }
    }
}
