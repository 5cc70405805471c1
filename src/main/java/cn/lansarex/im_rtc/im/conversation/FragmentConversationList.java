/*
 * Shows conversations from the Tencent IM SDK and keeps the list current. onCreateView sets up the
 * adapter, registers a conversation listener and a message listener, and starts a first load;
 * onDestroyView removes both listeners. A full load and each incremental update both end in
 * showConversations, which sorts the rows, publishes the unread total to ConversationMessage and
 * hands the rows to the adapter. The listener given to newInstance receives clicks, empty-state
 * changes and refresh completion.
 */
package cn.lansarex.im_rtc.im.conversation;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.lansarex.commlib.utils.LogUtils;
import cn.lansarex.im_rtc.R;
import cn.lansarex.im_rtc.configs.TencentConfig;
import cn.lansarex.im_rtc.im.models.ConversationInfo;
import cn.lansarex.im_rtc.im.view.IMBaseFragment;
import cn.lansarex.im_rtc.model.ContentModel;
import cn.lansarex.im_rtc.utils.ConversationUtil;
import cn.lansarex.im_rtc.viewModel.ConversationMessage;

import com.google.gson.Gson;
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationListener;
import com.tencent.imsdk.v2.V2TIMConversationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 单聊会话列表：载入 IM 会话，随会话变化更新，并把未读总数写到底部“消息”选项卡。
 * 透传系统消息（2010）里的 VIP 与任务事件交给 ConversationListListener。
 */
public class FragmentConversationList extends IMBaseFragment {
    private static final String TAG = FragmentConversationList.class.getSimpleName();
    /**
     * 每次载入的会话数
     */
    private static final int PAGE_COUNT = 100;

    private RecyclerView conversationList;
    private ConversationListAdapter adapter;
    /**
     * Set only by newInstance and not saved with the fragment, so a fragment the system recreates
     * has a null listener, and every callback through it is skipped.
     */
    private ConversationListListener listener;

    public interface ConversationListListener {
        void onConversationItemClick(ConversationInfo conversationInfo);

        void onConversationHeardItemClick(ConversationInfo conversationInfo);

        void hasNewMessage();

        void vipLevelChange(String openUid);

        void isOpenVip(boolean isOpen);

        void taskComplete(String taskTitle);

        void showEmptyView(boolean isShow);

        void onRefreshConversation();
    }

    /**
     * Both callbacks merge the changed conversations into the current rows instead of reloading.
     * Only a new conversation also signals hasNewMessage.
     */
    private final V2TIMConversationListener conversationListener = new V2TIMConversationListener() {
        @Override
        public void onNewConversation(List<V2TIMConversation> conversationList) {
            updateConversations(conversationList);
            if (listener != null) listener.hasNewMessage();
        }

        @Override
        public void onConversationChanged(List<V2TIMConversation> conversationList) {
            updateConversations(conversationList);
        }
    };

    /**
     * 透传系统消息：msgEvent 为 vipLevelChange（msgBody 为 VIP 等级）、openVip、taskComplete（msgBody 为任务名）
     */
    private final V2TIMAdvancedMsgListener systemMessageListener = new V2TIMAdvancedMsgListener() {
        @Override
        public void onRecvNewMessage(V2TIMMessage msg) {
            if (listener == null || !TextUtils.equals(TencentConfig.PUSH_SYSTEM_MESSAGE_ID, msg.getSender())
                    || msg.getElemType() != V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
                return;
            }
            ContentModel content;
            try {
                // The payload is read as UTF-8 JSON. A null payload or malformed JSON throws, and
                // the message is dropped after logging.
                content = new Gson().fromJson(new String(msg.getCustomElem().getData(), StandardCharsets.UTF_8), ContentModel.class);
            } catch (Exception e) {
                LogUtils.e(TAG, "system message parse failed: " + e.getMessage());
                return;
            }
            // A null model or a missing msgEvent is ignored, and an unknown msgEvent does nothing.
            if (content == null || content.msgEvent == null) return;
            switch (content.msgEvent) {
                case "vipLevelChange":
                    listener.vipLevelChange(content.msgBody);
                    break;
                case "openVip":
                    // openVip carries no body and reports true; nothing here ever reports false.
                    listener.isOpenVip(true);
                    break;
                case "taskComplete":
                    listener.taskComplete(content.msgBody);
                    break;
                default:
                    break;
            }
        }
    };

    public static FragmentConversationList newInstance(ConversationListListener listener) {
        FragmentConversationList fragment = new FragmentConversationList();
        fragment.listener = listener;
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.im_fragment_conversation_list, container, false);
        conversationList = view.findViewById(R.id.conversation_list);
        conversationList.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new ConversationListAdapter();
        adapter.setOnConversationClickListener(new ConversationListAdapter.OnConversationClickListener() {
            @Override
            public void onItemClick(ConversationInfo conversationInfo) {
                if (listener != null) listener.onConversationItemClick(conversationInfo);
            }

            @Override
            public void onIconClick(ConversationInfo conversationInfo) {
                if (listener != null) listener.onConversationHeardItemClick(conversationInfo);
            }
        });
        conversationList.setAdapter(adapter);
        // Registered here and removed in onDestroyView, so the listeners live exactly as long as
        // the view.
        V2TIMManager.getConversationManager().addConversationListener(conversationListener);
        V2TIMManager.getMessageManager().addAdvancedMsgListener(systemMessageListener);
        loadConversationList();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        V2TIMManager.getConversationManager().removeConversationListener(conversationListener);
        V2TIMManager.getMessageManager().removeAdvancedMsgListener(systemMessageListener);
    }

    public ConversationListAdapter getAdapter() {
        return adapter;
    }

    /**
     * 重新载入会话，结束时回调 onRefreshConversation
     */
    public void loadConversationList() {
        // Reads one page only, from offset 0 and with at most PAGE_COUNT entries; conversations
        // past the first 100 are not shown.
        V2TIMManager.getConversationManager().getConversationList(0, PAGE_COUNT, new V2TIMValueCallback<V2TIMConversationResult>() {
            @Override
            public void onSuccess(V2TIMConversationResult result) {
                List<ConversationInfo> infos = new ArrayList<>();
                for (V2TIMConversation conversation : result.getConversationList()) {
                    // Conversations that map to null are left out.
                    ConversationInfo info = ConversationUtil.TIMConversation2ConversationInfo(conversation);
                    if (info != null) infos.add(info);
                }
                showConversations(infos);
                // Called on both success and error, so the caller learns that the load has
                // finished either way.
                if (listener != null) listener.onRefreshConversation();
            }

            @Override
            public void onError(int code, String desc) {
                LogUtils.e(TAG, "getConversationList error code = " + code + ", desc = " + desc);
                if (listener != null) listener.onRefreshConversation();
            }
        });
    }

    public void backToTop() {
        if (conversationList != null) {
            conversationList.scrollToPosition(0);
        }
    }

    /**
     * 新的或变化的会话替换同 id 的旧会话
     */
    private void updateConversations(List<V2TIMConversation> conversations) {
        if (adapter == null) return;
        // Works on a copy, so the adapter's list changes only through setData.
        List<ConversationInfo> infos = new ArrayList<>(adapter.getData());
        for (V2TIMConversation conversation : conversations) {
            // Scanning backward keeps removals from shifting the indexes still to be visited.
            // Every row with a matching id is removed, not just the first.
            for (int i = infos.size() - 1; i >= 0; i--) {
                if (TextUtils.equals(infos.get(i).getConversationId(), conversation.getConversationID())) {
                    infos.remove(i);
                }
            }
            ConversationInfo info = ConversationUtil.TIMConversation2ConversationInfo(conversation);
            // 放在最前：同一秒内的消息按时间排不出先后，最新变化的会话在前
            if (info != null) infos.add(0, info);
        }
        // Example: rows [A(t=100), B(t=90)] and a change for B at t=120. B is removed, the new B
        // is put first, and the sort gives [B(120), A(100)].
        showConversations(infos);
    }

    /**
     * 按最后一条消息时间由新到旧显示，并更新未读总数
     */
    private void showConversations(List<ConversationInfo> infos) {
        // Sorts newest first. Collections.sort is stable, so rows with equal times keep the order
        // updateConversations gave them, with the latest-changed conversation first.
        Collections.sort(infos, (o1, o2) -> Long.compare(o2.getLastMessageTime(), o1.getLastMessageTime()));
        int unread = 0;
        for (ConversationInfo info : infos) {
            unread += info.getUnRead();
        }
        // Published before the adapter check, so the count updates even when there is no adapter.
        ConversationMessage.getInstance().setUnreadCount(unread);
        if (adapter != null) adapter.setData(infos);
        if (listener != null) listener.showEmptyView(infos.isEmpty());
    }
}
