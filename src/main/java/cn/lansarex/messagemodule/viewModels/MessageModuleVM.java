/*
 * Builds the message tab's four pages and keeps the ViewPager2 and the title view in step with
 * each other. It also jumps to a tab requested through a stored preference. initView must run
 * first: it fills fragments, which showRequestedTab uses for its range check, and it sets
 * conversationListFragment, which backToTop needs. The pager callback writes mCurrentPosition and
 * backToTop reads it, so scrolling to the top happens only on the conversation page. The title bar
 * action walks the IM conversation list page by page and marks unread one-to-one chats as read.
 */
package cn.lansarex.messagemodule.viewModels;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import cn.lansarex.baseproject.base.viewModels.BaseViewModel;
import cn.lansarex.commlib.adapters.BaseFragmentStatePagerAdapter;
import cn.lansarex.commlib.utils.LogUtils;
import cn.lansarex.commlib.utils.PrefsUtil;
import cn.lansarex.messagemodule.databinding.FragmentMessageModuleBinding;
import cn.lansarex.messagemodule.relation.MessageFansFragment;
import cn.lansarex.messagemodule.relation.MessageFollowsFragment;
import cn.lansarex.messagemodule.relation.MessageFriendsFragment;
import cn.lansarex.messagemodule.views.MessageConversationListFragment;

import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息页：顶部四个标签（消息、好友、关注、粉丝）与 ViewPager2 的四页一一对应。
 * 网页和推送要打开的标签写在 PrefsUtil 的 "messagePosition" 里，页面显示时取用一次。
 */
public class MessageModuleVM extends BaseViewModel<FragmentMessageModuleBinding> {
    private static final String TAG = "MessageModuleVM";
    /**
     * 要打开的标签位置，-1 表示没有
     */
    public static final String KEY_MESSAGE_POSITION = "messagePosition";

    /**
     * The order fixes positions 0 to 3 (conversations, friends, follows, fans), the same numbers
     * MessageModuleFragment.changeMessageTab maps tab names to.
     */
    private final List<Fragment> fragments = new ArrayList<>();
    private MessageConversationListFragment conversationListFragment;
    /**
     * Starts at 0 and is changed only by the pager's page-selected callback.
     */
    private int mCurrentPosition;

    @Override
    protected void initView() {
        super.initView();
        getViewBinding().setViewModel(this);
        // 作为首页的标签页时没有返回
        getViewBinding().btnBack.setVisibility(View.GONE);

        conversationListFragment = MessageConversationListFragment.newInstance();
        fragments.add(conversationListFragment);
        fragments.add(new MessageFriendsFragment());
        fragments.add(new MessageFollowsFragment());
        fragments.add(new MessageFansFragment());

        BaseFragmentStatePagerAdapter adapter = new BaseFragmentStatePagerAdapter(fragment);
        adapter.setFragmentList(fragments);
        getViewBinding().viewPager.setAdapter(adapter);
        // An offscreen limit equal to the page count, 4, keeps every page inside the offscreen
        // range, so all four stay created.
        getViewBinding().viewPager.setOffscreenPageLimit(fragments.size());
        // A swipe updates mCurrentPosition and the title. A title tap sets the pager item, which
        // fires this callback in turn, so both directions end in the same state.
        getViewBinding().viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                mCurrentPosition = position;
                getViewBinding().titleView.selectTitle(position);
            }
        });
        getViewBinding().titleView.addPageChangeListener(position -> getViewBinding().viewPager.setCurrentItem(position));
        // Highlights the starting tab before any page callback has fired.
        getViewBinding().titleView.selectTitle(mCurrentPosition);
        // Called last, after fragments is filled, so a pending request can pass the range check.
        showRequestedTab();
    }

    @Override
    protected View getAdapterRootLayout() {
        return getViewBinding().container;
    }

    /**
     * 打开 "messagePosition" 记下的标签，用过即清除
     */
    public void showRequestedTab() {
        // Returns early while there is no binding, leaving any stored position in place for a
        // later call.
        if (getViewBinding() == null) return;
        int position = PrefsUtil.get(context, KEY_MESSAGE_POSITION, -1).intValue();
        // An out-of-range value, such as the -1 default or 7, returns here without touching the
        // preference.
        if (position < 0 || position >= fragments.size()) return;
        // The request is cleared before switching, so it is used once; a later onResume reads -1
        // and leaves the current tab alone.
        PrefsUtil.put(context, KEY_MESSAGE_POSITION, -1);
        // false switches without the page animation; the title is also selected directly here.
        getViewBinding().viewPager.setCurrentItem(position, false);
        getViewBinding().titleView.selectTitle(position);
    }

    /**
     * 底部选项卡再次点击：回到会话列表顶部
     */
    public void backToTop() {
        // Acts only while position 0, the conversation list, is selected, and only once initView
        // has created that fragment.
        if (mCurrentPosition == 0 && conversationListFragment != null) {
            conversationListFragment.backToTop();
        }
    }

    public void onBackClicked() {
        finish();
    }

    /**
     * 标题栏右侧按钮：所有单聊会话标为已读
     */
    public void onActionClicked() {
        markAllC2CRead(0);
    }

    private void markAllC2CRead(long nextSeq) {
        // Fetches conversations 100 at a time from nextSeq; onActionClicked passes 0 for the first
        // page.
        V2TIMManager.getConversationManager().getConversationList(nextSeq, 100, new V2TIMValueCallback<V2TIMConversationResult>() {
            @Override
            public void onSuccess(V2TIMConversationResult result) {
                for (V2TIMConversation conversation : result.getConversationList()) {
                    // Marks only one-to-one conversations with unread messages; groups and chats
                    // already read are skipped, and the null callback means the outcome of each
                    // mark is not reported.
                    if (conversation.getType() == V2TIMConversation.V2TIM_C2C && conversation.getUnreadCount() > 0) {
                        V2TIMManager.getMessageManager().markC2CMessageAsRead(conversation.getUserID(), null);
                    }
                }
                // Recurses with the returned sequence until the result says the list is finished,
                // so pages are requested one after another rather than in parallel.
                if (!result.isFinished()) {
                    markAllC2CRead(result.getNextSeq());
                }
            }

            @Override
            public void onError(int code, String desc) {
                // An error ends the walk at this page, so conversations on later pages are left
                // unread.
                LogUtils.e(TAG, "getConversationList error code = " + code + ", desc = " + desc);
            }
        });
    }
}
