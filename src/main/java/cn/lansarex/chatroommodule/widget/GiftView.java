/*
 * A gift-sending panel, hidden at start, that shows the coin balance, the recipients and a pager
 * of gift pages. Callers fill it through one of two setGiftViewInfo overloads. One takes a single
 * user shown as one avatar; the other takes a list of seats shown in a horizontal list, where each
 * avatar toggles its selection and an all-mic button selects or clears every recipient but the
 * current user. On send, the gift chosen in the first pager fragment and the selected recipients
 * go to the registered listener. The all-mic on/off state is read back from which background
 * drawable the button holds, so setting that background also changes the state. The pager's
 * fragments are removed from the activity's fragment manager when the view detaches.
 */
package cn.lansarex.chatroommodule.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.lansarex.chatroommodule.R;
import cn.lansarex.chatroommodule.models.GiftAvatarModel;
import cn.lansarex.chatroommodule.viewModels.adapters.GiftAvatarAdapter;
import cn.lansarex.chatroommodule.views.gift.GiftMainFragment;
import cn.lansarex.commlib.adapters.BaseFragmentPagerAdapter;
import cn.lansarex.commlib.manager.UserManager;
import cn.lansarex.commlib.manager.WrapContentLinearLayoutManager;
import cn.lansarex.commlib.model.chatRoom.ChatRoomUserInfoModel;
import cn.lansarex.commlib.model.chatRoom.RoomMicModel;
import cn.lansarex.commlib.model.chatRoom.gift.GiftIconDetailModel;
import cn.lansarex.commlib.user.AppH5Information;
import cn.lansarex.commlib.utils.ToastUtils;
import cn.lansarex.commlib.widgets.GiftHorizontalTabView;
import cn.lansarex.commlib.widgets.avatar.CheeseAvatarView;
import cn.lansarex.commlib.widgets.roundedImage.RoundedImageView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * 礼物view
 */
public class GiftView extends ConstraintLayout implements View.OnClickListener, GiftViewInterface {
    //发送按钮
    private TextView tvSend;
    /**
     * tvAllMicDes is the all-mic toggle; its background doubles as its on/off state, see onClick.
     */
    private TextView tv_invest, tvAllMicDes;
    private TextView tvCheeseNum;
    /**
     * Recipient models behind both the avatar list and sending; each setGiftViewInfo call clears
     * and rebuilds it.
     */
    private ArrayList<GiftAvatarModel> sGiftUserList;
    private GiftAvatarAdapter avatarAdapter;
    private BaseFragmentPagerAdapter fragmentAdapter;
    /**
     * Last balance string passed to setCheeseCoinCount; only written, never read back here.
     */
    private String mCheeseCoin;
    /**
     * Time in milliseconds of the last click canClick accepted; it starts at 0, so the first call
     * passes.
     */
    private long currentTime;

    private Context mContext;

    /**
     * Both shorter constructors delegate to the three-argument one, so initView runs however the
     * view is created.
     */
    public GiftView(@NonNull Context context) {
        this(context, null);
    }

    public GiftView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GiftView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }


    /**
     * 初始布局
     */
    private void initView() {
        inflate(mContext, R.layout.view_gift, this);
        sGiftUserList = new ArrayList<>();
        // The panel starts hidden; callers show it after filling it with setGiftViewInfo.
        setVisibility(View.GONE);
        // A tap on cl_gift closes the panel in onClick.
        findViewById(R.id.cl_gift).setOnClickListener(this);
        //发送
        tvSend = findViewById(R.id.tv_send);
        tvSend.setOnClickListener(this);
        tv_invest = findViewById(R.id.tv_gift_view_recharge);
        // Opens the recharge web page and then hides the panel, see onClick.
        tv_invest.setOnClickListener(this);

        // Its branch in onClick is empty, so the tap is consumed and does nothing.
        findViewById(R.id.v_gift_bg).setOnClickListener(this);//拦截背景点击

        tvCheeseNum = findViewById(R.id.tv_cheese_num);

        tvAllMicDes = findViewById(R.id.tv_all_mic_des);
        tvAllMicDes.setOnClickListener(this);//点击全麦事件

        RecyclerView recyclerGift = findViewById(R.id.recycle_gift);
        WrapContentLinearLayoutManager manager = new WrapContentLinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerGift.setLayoutManager(manager);
        avatarAdapter = new GiftAvatarAdapter();
        recyclerGift.setAdapter(avatarAdapter);
        // Registers the avatar image as a child click target; without it onItemChildClick never
        // fires for that id.
        avatarAdapter.addChildClickViewIds(R.id.iv_gift_avatar);
        avatarAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                if (view.getId() == R.id.iv_gift_avatar) {
                    List<?> data = adapter.getData();
                    // Toggles the model in place, redraws only that row, then refreshAllMicDes
                    // recomputes the all-mic background from the new selection.
                    GiftAvatarModel avatarModel = (GiftAvatarModel) data.get(position);
                    avatarModel.isSelected = !avatarModel.isSelected;
                    adapter.notifyItemChanged(position);
                    refreshAllMicDes();
                }
            }
        });


        //添加fragment
        List<Fragment> fragmentList = new ArrayList<>();
        // The pager holds only this fragment; clickSendBtn reads the chosen gift from item 0 by
        // casting it back to GiftMainFragment.
        GiftMainFragment giftMainFragment = GiftMainFragment.newInstance();
        fragmentList.add(giftMainFragment);

        // The context must be an AppCompatActivity, otherwise this cast throws.
        FragmentManager fragmentManager = ((AppCompatActivity) mContext).getSupportFragmentManager();
        fragmentAdapter = new BaseFragmentPagerAdapter(fragmentManager, fragmentList);
        ViewPager giftViewPager = findViewById(R.id.viewpager_gift);
        giftViewPager.setAdapter(fragmentAdapter);

        //设置viewpager与顶部tab切换联动
        GiftHorizontalTabView giftTopBar = findViewById(R.id.gift_top_bar);
        // A tab tap moves the pager, and a swipe in the pager selects the matching tab, keeping
        // the two in step.
        giftTopBar.addPageChangeListener(new GiftHorizontalTabView.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                giftViewPager.setCurrentItem(position);
            }
        });
        giftViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                giftTopBar.selectTitle(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Marks the first tab as selected, matching the pager's starting page.
        giftTopBar.selectTitle(0);
    }

    /**
     * 设置发送按钮点击状态
     */
    public void setSendClickStatus(boolean status) {
        // clickSendBtn turns the button off before notifying the listener and turns it back on
        // only when no gift is chosen; after a real send, re-enabling is up to the caller.
        tvSend.setClickable(status);
    }

    /**
     * 打开礼物页面 初始化参数（一个人的信息）
     **/
    public void setGiftViewInfo(String mCheeseCoin, ChatRoomUserInfoModel chatRoomUserInfoModel) {
        // Starts from an empty recipient list; with a null user it stays empty, so a later send
        // shows the must-choose warning.
        sGiftUserList.clear();
        setCheeseCoinCount(mCheeseCoin);
        onlyOneUser(true);
        CheeseAvatarView mOnlyHead = findViewById(R.id.iv_gift_avatar_only);
        RoundedImageView mOnlySelectBg = findViewById(R.id.round_selected_bg_only);
        if (chatRoomUserInfoModel != null) {
            if (chatRoomUserInfoModel.getPartyPersonInfo() != null) {
                // The shown avatar prefers the party profile's avatar, while the stored model
                // built in setGiftAvatarModel always takes getAvatar().
                mOnlyHead.setAvatarUrl(chatRoomUserInfoModel.getPartyPersonInfo().avatar);
            } else {
                mOnlyHead.setAvatarUrl(chatRoomUserInfoModel.getAvatar());
            }
            // Gender "1" gets the blue frame; any other value, including null, gets the pink one.
            mOnlySelectBg.setImageResource(TextUtils.equals(chatRoomUserInfoModel.getGender(), "1") ? R.mipmap.kuang_lan : R.mipmap.kuang_fen);
            // This single recipient is preselected but never pushed into avatarAdapter; it lives
            // only in sGiftUserList for sending.
            setGiftAvatarModel(chatRoomUserInfoModel, true);
        }
    }

    /**
     * 打开礼物页面 初始化参数（多个人的信息比如全麦）
     **/
    @Override
    public void setGiftViewInfo(String mCheeseCoin, String title, List<RoomMicModel> giftUserList) {
        // The list is cleared and the multi-user layout shown before the null check, so a null
        // list leaves no recipients.
        sGiftUserList.clear();
        setCheeseCoinCount(mCheeseCoin);
        onlyOneUser(false);
        if (giftUserList == null) {
            return;
        }
        for (RoomMicModel model : giftUserList) {
            // Seats without a user or with an empty id are skipped; the current user is added but
            // unselected.
            if (model.getUserInfo() != null && !TextUtils.isEmpty(model.getUserInfo().getId())) {
                //当前用户默认不选中，不能送给自己
                setGiftAvatarModel(model.getUserInfo(), !TextUtils.equals(model.getUserInfo().getId(), UserManager.ins().getId()));
            }
        }

        if (tvAllMicDes != null) {
            // The full background marks all-mic as on, which matches the state just built, where
            // every other user is selected; the first tap on it then clears all.
            tvAllMicDes.setBackground(ContextCompat.getDrawable(mContext, R.drawable.radis_50_stroke_solide_full_main));
        }
        if (sGiftUserList != null) {
            if (tvAllMicDes != null) {
                // The count includes the current user's own entry, so the current user plus one
                // other user already shows the button.
                tvAllMicDes.setVisibility(sGiftUserList.size() < 2 ? INVISIBLE : VISIBLE);// 人数2个展示全麦，2个以下不展示
            }
            if (avatarAdapter != null) {
                avatarAdapter.setList(sGiftUserList);
            }
        }


    }

    /**
     * 保存数据
     *
     * @param selected 默认是否选中
     */
    private void setGiftAvatarModel(ChatRoomUserInfoModel chatRoomUserInfoModel, boolean selected) {
        // Copies the profile fields into a new model and appends it, so recipients keep the order
        // they were passed in.
        GiftAvatarModel giftAvatarModel = new GiftAvatarModel();
        giftAvatarModel.avatar = chatRoomUserInfoModel.getAvatar();
        giftAvatarModel.id = chatRoomUserInfoModel.getId();
        giftAvatarModel.gender = chatRoomUserInfoModel.getGender();
        giftAvatarModel.isSelected = selected;
        giftAvatarModel.name = chatRoomUserInfoModel.getNickName();
        giftAvatarModel.setVipLevel(chatRoomUserInfoModel.getVipLevel());
        giftAvatarModel.setRoomRole(chatRoomUserInfoModel.getRoomRole());
        giftAvatarModel.setVipAlived(chatRoomUserInfoModel.getVipAlived());
        sGiftUserList.add(giftAvatarModel);
    }

    //分别展示
    private void onlyOneUser(boolean hasOne) {
        // Toggles between the single-avatar block and the list with the all-mic button; the multi
        // overload later refines the button's visibility by head count.
        findViewById(R.id.rl_only).setVisibility(hasOne ? VISIBLE : GONE);
        findViewById(R.id.recycle_gift).setVisibility(hasOne ? GONE : VISIBLE);
        findViewById(R.id.tv_all_mic_des).setVisibility(hasOne ? GONE : VISIBLE);

    }


    /**
     * 设置当前奶酪币数量
     */
    public void setCheeseCoinCount(String mCheeseCoin) {
        this.mCheeseCoin = mCheeseCoin;
        tvCheeseNum.setText(mCheeseCoin);
    }

    /**
     * Accepts a click only if strictly more than MIN_CLICK_DELAY_TIME ms have passed since the
     * last accepted one, and records the time only then. With the last accepted click at 1000, a
     * delay of 500 and a call at 1400, it returns false and keeps 1000; at 1600 it returns true
     * and records 1600.
     */
    public boolean canClick(long MIN_CLICK_DELAY_TIME) {
        long nowTime = System.currentTimeMillis();
        if (nowTime - currentTime > MIN_CLICK_DELAY_TIME) {
            currentTime = nowTime;
            return true;
        }
        return false;
    }

    /**
     * Selects everyone except the current user and leaves the current user's own flag as it was,
     * then gives the button the full background that onClick reads as "on".
     */
    private void setAllMicAction() {
        for (GiftAvatarModel cacheBean : sGiftUserList) {
            if (!TextUtils.equals(UserManager.ins().getId(), cacheBean.id)) {
                //当前用户不选中，不能送给自己
                cacheBean.isSelected = true;
            }
        }
        avatarAdapter.notifyDataSetChanged();
        if (tvAllMicDes != null) {
            tvAllMicDes.setTextColor(mContext.getResources().getColor(R.color.purple_C58FF3));
            tvAllMicDes.setBackground(ContextCompat.getDrawable(mContext, R.drawable.radis_50_stroke_solide_full_main));
        }
    }

    /**
     * Clears every flag, the current user's included, and gives the button the empty background
     * that onClick reads as "off".
     */
    private void cancelAllMicAction() {
        for (GiftAvatarModel cacheBean : sGiftUserList) {
            cacheBean.isSelected = false;
        }
        avatarAdapter.notifyDataSetChanged();
        if (tvAllMicDes != null) {
            tvAllMicDes.setTextColor(mContext.getResources().getColor(R.color.white));
            tvAllMicDes.setBackground(ContextCompat.getDrawable(mContext, R.drawable.radis_50_stroke_solide_empty_main));
        }
    }


    /**
     * 获取选中的麦上用户
     */
    public List<GiftAvatarModel> getMicUserIdList() {
        // Returns a new list of the selected models, in list order, on each call.
        ArrayList<GiftAvatarModel> mSendList = new ArrayList<>();
        for (GiftAvatarModel avatarModel : sGiftUserList) {
            if (avatarModel.isSelected) {
                mSendList.add(avatarModel);
            }
        }
        return mSendList;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.cl_gift) {
            setVisibility(GONE);

        } else if (id == R.id.v_gift_bg) {//背景，不处理

        } else if (id == R.id.tv_send) {//发送
            clickSendBtn();

        } else if (id == R.id.tv_all_mic_des) {//全麦
            // Compares the current background's constant state with a freshly loaded full
            // drawable; a match means all-mic is on, so the tap turns it off, and otherwise turns
            // it on.
            Drawable target = tvAllMicDes.getBackground();
            if (target.getConstantState().equals(ContextCompat.getDrawable(mContext, R.drawable.radis_50_stroke_solide_full_main).getConstantState())) {
                cancelAllMicAction();
            } else {
                setAllMicAction();
            }
        } else if (id == R.id.tv_gift_view_recharge) {//充值
            // Opens the recharge page by route with the gift recharge H5 URL, then hides the
            // panel.
            ARouter.getInstance().build("/mimemodule/invest/InvestWebViewActivity")
                    .withString("h5_url", AppH5Information.webUrlGiftRecharge)
                    .navigation();
            setVisibility(GONE);
        }
    }

    public interface OnGiftViewClickListener {

        void OnGiftViewSendBtnClick(GiftIconDetailModel giftIconDetailModel, List<GiftAvatarModel> list);
    }

    /**
     * Holds the single send listener; getListenerInfo creates it on first use.
     */
    static class GiftViewListenerInfo {

        protected OnGiftViewClickListener onGiftViewClickListener;
    }

    GiftViewListenerInfo mListenerInfo;

    /**
     * 发送 点击
     */
    @Override
    public void clickSendBtn() {
        // The chosen gift always comes from the first pager fragment.
        GiftMainFragment mainFragment = (GiftMainFragment) fragmentAdapter.getItem(0);
        GiftIconDetailModel giftIconDetailModel = mainFragment.getGiftModel();
        // No listener means the tap does nothing; with no one selected it only shows a toast; with
        // a null gift the button is turned off and straight back on and nothing is sent.
        if (getListenerInfo() != null) {
            if (getListenerInfo().onGiftViewClickListener != null) {
                if (getMicUserIdList().isEmpty()) {

                    ToastUtils.showToast(mContext.getString(R.string.warn_must_choose_one_more));
                } else {
                    setSendClickStatus(false);
                    if (giftIconDetailModel == null) {
                        setSendClickStatus(true);
                        return;
                    }
                    // The listener gets the gift and a freshly built list of the selected
                    // recipients.
                    getListenerInfo().onGiftViewClickListener.OnGiftViewSendBtnClick(giftIconDetailModel, getMicUserIdList());
                }
            }
        }
    }

    /**
     * Updates only the background, which is also the all-mic state; the text color set by the
     * all-mic actions stays as it was.
     */
    private void refreshAllMicDes() {
        if (tvAllMicDes != null) {
            tvAllMicDes.setBackground(ContextCompat.getDrawable(mContext, allMicUserHasSelected() ? R.drawable.radis_50_stroke_solide_full_main : R.drawable.radis_50_stroke_solide_empty_main));
        }
    }

    /**
     * 全麦是否已经全部选中
     */
    private boolean allMicUserHasSelected() {
        // An empty list is never "all selected". Otherwise every entry other than the current user
        // must be selected: with the current user unselected, A selected and B selected it returns
        // true; if B is unselected it returns false.
        if (sGiftUserList.isEmpty()) {
            return false;
        } else {
            for (GiftAvatarModel cacheBean : sGiftUserList) {
                if (!TextUtils.equals(cacheBean.id, UserManager.ins().getId()) && !cacheBean.isSelected) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public void setVisibility(int visibility) {
        // Skips the super call when the visibility is unchanged.
        if (getVisibility() != visibility) {
            super.setVisibility(visibility);
        }
    }

    /**
     * View Listeners
     */
    GiftViewListenerInfo getListenerInfo() {
        // Created lazily, so this never returns null and the listener field can be set at any
        // time.
        if (mListenerInfo != null) {
            return mListenerInfo;
        }
        mListenerInfo = new GiftViewListenerInfo();
        return mListenerInfo;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removes every pager fragment from the activity's fragment manager;
        // commitAllowingStateLoss avoids an exception if the activity has already saved its state.
        super.onDetachedFromWindow();
        //清除缓存页面
        if (fragmentAdapter != null) {
            FragmentManager fragmentManager = ((AppCompatActivity) mContext).getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            for (int position = 0; position < fragmentAdapter.getCount(); position++) {
                fragmentTransaction.remove(fragmentAdapter.getItem(position));
            }
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    /**
     * Only one listener is kept; a new call replaces the old one.
     */
    public void setOnGiftClickListener(OnGiftViewClickListener listener) {
        getListenerInfo().onGiftViewClickListener = listener;
    }


}
