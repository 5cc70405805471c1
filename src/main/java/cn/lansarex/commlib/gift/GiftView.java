/*
 * Bottom-sheet style panel for choosing a gift and its recipients, then sending it; it starts
 * hidden and is inflated from view_gift. One of three setGiftViewInfo overloads fills the
 * recipient list sGiftUserList and picks a layout mode through setGiftStyle. Avatar taps and the
 * all-mic button then flip each GiftRecipient's isSelected flag. The gift itself comes from a
 * single GiftMainFragment paged inside a ViewPager, which reloads room gifts whenever the view
 * becomes visible. On send, clickSendBtn checks the selection, coin balance and gift rules before
 * passing the gift and the selected recipients to the registered OnGiftViewClickListener.
 */
package cn.lansarex.commlib.gift;

import android.content.Context;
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

import cn.lansarex.commlib.R;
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

import java.util.ArrayList;
import java.util.List;

/***
 *
 *  连麦房礼物控件
 *
 */
public class GiftView extends ConstraintLayout implements View.OnClickListener, GiftViewInterface {
    /**
     * Coin balance kept as text; it is parsed as a double only when sending, and an empty value
     * makes the send stop silently.
     */
    private String mCheeseCoin;
    /**
     * Scene handed to GiftMainFragment; only the int-scene constructor sets it, so the other
     * constructors pass null.
     */
    private Integer mCurrentScene;
    private BaseFragmentPagerAdapter fragmentAdapter;
    /*送礼候选用户，isSelected 表示是否选中*/
    private ArrayList<GiftRecipient> sGiftUserList;
    /**
     * Called after a tap on cl_gift closes the panel; it is not called when the recharge button
     * hides the panel.
     */
    private GiftHideListener hideListener;
    /**
     * Time of the last accepted canClick call in epoch millis; it starts at 0, so the first call
     * passes.
     */
    private long currentTime;

    /**
     * Created lazily by getListenerInfo; read it through that method, since the field may still be
     * null.
     */
    GiftViewListenerInfo mListenerInfo;

    private TextView tv_invest, tvCheeseNum, tvSend, tvAllMicDes;
    private GiftAvatarAdapter avatarAdapter;
    private Context mContext;

    /**
     * Only page of the ViewPager; clickSendBtn reads it again from fragmentAdapter index 0.
     */
    private GiftMainFragment giftMainFragment;



    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Fires when this view or an ancestor becomes visible and reloads the room's gifts,
        // skipping the reload while the fragment or its view model is null.
        if (visibility == View.VISIBLE) {
            if (giftMainFragment!=null&&giftMainFragment.getGiftViewModel()!=null) {
                giftMainFragment.getGiftViewModel().getRoomGift();
            }
        }
    }

    public GiftView(Context context) {
        this(context, null);
    }

    public GiftView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GiftView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initView();
    }

    /**
     * Only constructor that sets mCurrentScene, and it must set it before initView so that
     * GiftMainFragment.newInstance receives it.
     */
    public GiftView(Context context, int currentScene) {
        super(context, null);
        this.mContext = context;
        this.mCurrentScene = currentScene;
        initView();
    }
    /**
     * The context must be an AppCompatActivity, because its support FragmentManager hosts the gift
     * page; the panel starts GONE until a caller shows it.
     */
    private void initView() {
        inflate(mContext, R.layout.view_gift, this);
        sGiftUserList = new ArrayList<>();
        this.setVisibility(View.GONE);
        findViewById(R.id.cl_gift).setOnClickListener(this);
        tvSend = findViewById(R.id.tv_send);
        tvSend.setOnClickListener(this);
        tv_invest = findViewById(R.id.tv_gift_view_recharge);
        tv_invest.setOnClickListener(this);
        findViewById(R.id.v_gift_bg).setOnClickListener(this);
        tvCheeseNum = findViewById(R.id.tv_cheese_num);

        tvAllMicDes = findViewById(R.id.tv_all_mic_des);
        tvAllMicDes.setOnClickListener(this);

        RecyclerView recycleView = findViewById(R.id.recycle_gift);
        WrapContentLinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycleView.setLayoutManager(linearLayoutManager);
        avatarAdapter = new GiftAvatarAdapter();
        recycleView.setAdapter(avatarAdapter);
        avatarAdapter.addChildClickViewIds(R.id.iv_gift_avatar);
        // Toggles one recipient, then works out the all-mic button state again from the whole
        // list.
        avatarAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.iv_gift_avatar) {
                GiftRecipient item = (GiftRecipient) adapter.getData().get(position);
                item.isSelected = !item.isSelected;
                adapter.notifyItemChanged(position);
                refreshAllMicDes();
            }
        });

        ArrayList<Fragment> fragmentList = new ArrayList<>();
        giftMainFragment = GiftMainFragment.newInstance(mCurrentScene);
        fragmentList.add(giftMainFragment);
        // The cast throws ClassCastException if the view was created with a context that is not an
        // AppCompatActivity.
        FragmentManager supportFragmentManager = ((AppCompatActivity) mContext).getSupportFragmentManager();
        fragmentAdapter = new BaseFragmentPagerAdapter(supportFragmentManager, fragmentList);
        ViewPager viewPager = findViewById(R.id.viewpager_gift);
        viewPager.setAdapter(fragmentAdapter);
        GiftHorizontalTabView giftTopBar = findViewById(R.id.gift_top_bar);
        // Tab bar and ViewPager keep each other in sync: a tab click moves the pager, and
        // selecting a page highlights its tab.
        giftTopBar.addPageChangeListener((int position) -> viewPager.setCurrentItem(position));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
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
        giftTopBar.selectTitle(0);
    }

    /**
     * clickSendBtn disables send before notifying its listener; callers pass true here to enable
     * it again.
     */
    public void setSendClickStatus(boolean status) {
        tvSend.setClickable(status);
    }

    /**
     * Direct send to one user: a single pre-selected recipient carrying only the id, with style 2
     * hiding both the single avatar and the list.
     */
    public void setGiftViewInfo(String cheeseCoin,String uid) {
        sGiftUserList.clear();
        GiftRecipient avatarModel = new GiftRecipient();
        avatarModel.isSelected=true;
        avatarModel.id=uid;
        sGiftUserList.add(avatarModel);
        setCheeseCoinCount(cheeseCoin);
        setGiftStyle(2);
    }



    /**
     * Single-recipient mode (style 0) shows one avatar, preferring the party-person avatar, framed
     * by gender "1" versus any other value. A null model leaves no recipient, so sending shows the
     * must-choose warning.
     */
    public void setGiftViewInfo(String cheeseCoin, ChatRoomUserInfoModel model) {
        sGiftUserList.clear();
        setCheeseCoinCount(cheeseCoin);
        setGiftStyle(0);
        CheeseAvatarView ivGiftAvatarOnly = findViewById(R.id.iv_gift_avatar_only);
        RoundedImageView roundSelectedBgOnly = findViewById(R.id.round_selected_bg_only);
        if (model != null) {
            if (model.getPartyPersonInfo() != null) {
                ivGiftAvatarOnly.setAvatarUrl(model.getPartyPersonInfo().avatar);
            } else {
                ivGiftAvatarOnly.setAvatarUrl(model.getAvatar());
            }
            roundSelectedBgOnly.setImageResource(TextUtils.equals(model.getGender(), "1") ? R.mipmap.kuang_lan : R.mipmap.kuang_fen);
            setGiftAvatarModel(model, true);
        }
    }

    /**
     * Mic-seat mode (style 1): each occupied seat with a non-empty user id becomes a recipient,
     * and only seat 0 starts selected. uesrs counts occupied seats, including seats skipped for an
     * empty id.
     */
    @Override
    public void setGiftViewInfo(String cheeseCoin,String giftId, List<RoomMicModel> data) {
        sGiftUserList.clear();
        setCheeseCoinCount(cheeseCoin);
        setGiftStyle(1);
        if (data == null)return;
        int uesrs = 0;
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getUserInfo() != null) {
                uesrs++;
                if (TextUtils.isEmpty(data.get(i).getUserInfo().getId()))continue;
                setGiftAvatarModel(data.get(i).getUserInfo(), i == 0); // 第一个麦位默认选中
            }
        }
        if (tvAllMicDes != null) {
            // The all-mic button looks filled only when seat 0 is not the current user and exactly
            // two seats are occupied; otherwise it looks empty. Example: seats [A, B] give filled,
            // while [me, A] give empty.
            if (!data.isEmpty() && data.get(0).getUserInfo() != null && TextUtils.equals(data.get(0).getUserInfo().getId(), UserManager.ins().getId())) {
                tvAllMicDes.setBackground(ContextCompat.getDrawable(mContext, R.drawable.radis_50_stroke_solide_empty_main));
            } else {
                if (uesrs == 2) {
                    tvAllMicDes.setBackground(ContextCompat.getDrawable(mContext, R.drawable.radis_50_stroke_solide_full_main));
                } else {
                    tvAllMicDes.setBackground(ContextCompat.getDrawable(mContext, R.drawable.radis_50_stroke_solide_empty_main));
                }
            }
        }
        if (sGiftUserList != null && tvAllMicDes != null) {
            // With fewer than two recipients the button becomes INVISIBLE, keeping its space,
            // which overrides the VISIBLE that setGiftStyle(1) set.
            tvAllMicDes.setVisibility(sGiftUserList.size() < 2 ? View.INVISIBLE : View.VISIBLE);
        }
        if (sGiftUserList != null) {
            if (avatarAdapter != null) {
                avatarAdapter.setList(sGiftUserList);
            }
        }
    }

    /**
     * Copies the display and role fields of a seat user into a new GiftRecipient appended to
     * sGiftUserList; callers clear the list before the first call.
     */
    private void setGiftAvatarModel(ChatRoomUserInfoModel model, boolean selected) {
        GiftRecipient avatarModel = new GiftRecipient();
        avatarModel.avatar = model.getAvatar();
        avatarModel.id = model.getId();
        avatarModel.gender = model.getGender();
        avatarModel.isSelected = selected;
        avatarModel.name = model.getNickName();
        avatarModel.setVipLevel(model.getVipLevel());
        avatarModel.setRoomRole(model.getRoomRole());
        avatarModel.setVipAlived(model.getVipAlived());

        sGiftUserList.add(avatarModel);
    }

    /**
     * config only type / select all type
     *
     * @param type
     */
    private void setGiftStyle(int type) {
        // Type 0 shows only the single avatar, type 1 shows the list and the all-mic button, and
        // any other value, such as 2, hides all three.
        findViewById(R.id.rl_only).setVisibility(type == 0 ? View.VISIBLE : View.GONE);
        findViewById(R.id.recycle_gift).setVisibility(type == 1 ? View.VISIBLE : View.GONE);
        findViewById(R.id.tv_all_mic_des).setVisibility(type == 1 ? View.VISIBLE : View.GONE);
    }

    public void setCheeseCoinCount(String cheeseCoin) {
        mCheeseCoin = cheeseCoin;
        tvCheeseNum.setText(cheeseCoin);
    }

    /**
     * Throttle that returns true at most once per period millis, measured from the last accepted
     * call; rejected calls do not move the window. Example: with period 500 and a call accepted at
     * 1000, a call at 1300 fails and one at 1501 passes.
     */
    public boolean canClick(long period) {
        if (System.currentTimeMillis() - currentTime > period) {
            currentTime = System.currentTimeMillis();
            return true;
        }
        return false;
    }

    /**
     * Selects every recipient except the current user and marks the button filled; onClick later
     * reads that filled background to toggle back.
     */
    private void setAllMicAction() {
        for (GiftRecipient item : sGiftUserList) {
            // 自己不参与全选
            if (!TextUtils.equals(UserManager.ins().getId(), item.id)) {
                item.isSelected = true;
            }
        }
        avatarAdapter.notifyDataSetChanged();
        if (tvAllMicDes != null) {
            tvAllMicDes.setTextColor(mContext.getResources().getColor(R.color.purple_C58FF3));
            tvAllMicDes.setBackground(ContextCompat.getDrawable(mContext, R.drawable.radis_50_stroke_solide_full_main));

        }
    }

    /**
     * Clears every selection, including the current user's, and resets the button to the empty
     * look.
     */
    private void cancelAllMicAction() {
        for (GiftRecipient item : sGiftUserList) {
            item.isSelected = false;
        }
        avatarAdapter.notifyDataSetChanged();
        if (tvAllMicDes != null) {
            tvAllMicDes.setTextColor(mContext.getResources().getColor(R.color.white));
            tvAllMicDes.setBackground(ContextCompat.getDrawable(mContext, R.drawable.radis_50_stroke_solide_empty_main));
        }
    }

    /**
     * Builds a new list of the selected GiftRecipient objects on each call, in list order;
     * clickSendBtn calls it several times against the same state.
     */
    public List<GiftRecipient> getMicUserIdList() {
        List<GiftRecipient> idList = new ArrayList<>();
        for (GiftRecipient item : sGiftUserList) {
            if (item.isSelected) {
                idList.add(item);
            }
        }
        return idList;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // A tap on cl_gift hides the panel and notifies hideListener.
        if (id == R.id.cl_gift) {
            this.setVisibility(View.GONE);
            if (hideListener != null) hideListener.hideGiftView();
        } else if (id == R.id.v_gift_bg) {

        } else if (id == R.id.tv_send) {
            clickSendBtn();
        } else if (id == R.id.tv_all_mic_des) {
            // The button's background doubles as its state: if it matches the filled drawable,
            // everything is deselected; otherwise all other recipients are selected.
            if(tvAllMicDes.getBackground().getConstantState().equals(ContextCompat.getDrawable(mContext, R.drawable.radis_50_stroke_solide_full_main).getConstantState())){
                cancelAllMicAction();
            }else{
                setAllMicAction();
            }
        } else if (id == R.id.tv_gift_view_recharge) {
            // Opens the recharge page through ARouter with the H5 recharge URL, then hides the
            // panel without calling hideListener.
            ARouter.getInstance().build("/mimemodule/invest/InvestWebViewActivity").withString("url", AppH5Information.recharge).navigation();
            this.setVisibility(View.GONE);
        }
    }


    @Override
    public void clickSendBtn() {
        // Reads the chosen gift from the fragment page; if no listener is registered, nothing else
        // happens.
        GiftMainFragment giftMainFragment = (GiftMainFragment) fragmentAdapter.getItem(0);
        GiftIconDetailModel model = giftMainFragment.getGiftModel();
        if (getListenerInfo() != null && getListenerInfo().onGiftViewClickListener != null) {
            // Checks run in order: at least one recipient, then a chosen gift, then balance, then
            // the type-1 rules. Each failing check returns before the send button is disabled.
            if (getMicUserIdList().isEmpty()) {
                ToastUtils.showToast(mContext.getString(R.string.warn_must_choose_one_more));
            } else {
                if (model == null) return;
                if (!TextUtils.isEmpty(mCheeseCoin) && !TextUtils.isEmpty(model.getPrice())) {
                    // Total cost is the unit price times the number of selected recipients.
                    // Example: balance 100, price 30 and four recipients cost 120, so the
                    // insufficient-coins toast shows. Non-numeric text makes parseDouble throw
                    // NumberFormatException.
                    if (Double.parseDouble(mCheeseCoin) < Double.parseDouble(model.getPrice()) * getMicUserIdList().size()) {
                        ToastUtils.showToast("芝士币不足,请充值");
                        return;
                    }
                    // A type 1 gift may only be sent once its remaining time reaches zero, and
                    // only to exactly one recipient.
                    if(model.getType()==1){
                        if(model.getRemainingTime()>0){
                            ToastUtils.showToast("您的" + model.getName() + "还没有长成，请耐心等待哦~");
                            return;
                        }
                        if (getMicUserIdList().size() > 1){
                            ToastUtils.showToast("该礼物只能送给1个人哦");
                            return;
                        }

                    }
                    // Disabled before notifying so that repeated taps cannot send again; enabling
                    // it again is left to the caller through setSendClickStatus.
                    setSendClickStatus(false);
                    getListenerInfo().onGiftViewClickListener.OnGiftViewSendBtnClick(model, getMicUserIdList());
                }
            }
        }

    }

    /**
     * Sets a filled background when every recipient other than the current user is selected, and
     * an empty one otherwise.
     */
    private void refreshAllMicDes() {
        if (tvAllMicDes != null) {
            tvAllMicDes.setBackground(allMicUserHasSelected() ? ContextCompat.getDrawable(mContext,R.drawable.radis_50_stroke_solide_full_main)
                    : ContextCompat.getDrawable(mContext, R.drawable.radis_50_stroke_solide_empty_main) );
        }
    }

    /**
     * Ignores the current user's own flag, and an empty list counts as not all selected. Example:
     * [me unselected, A selected] gives true.
     */
    private boolean allMicUserHasSelected(){
        if ( sGiftUserList.isEmpty()) return false;
        boolean isAllSelected = true ;
        for (GiftRecipient model: sGiftUserList){
            if ( !TextUtils.equals(model.id, UserManager.ins().getId()) && !model.isSelected){
                isAllSelected = false;
                break;
            }
        }
        return isAllSelected;
    }

    public interface OnGiftViewClickListener {
        void OnGiftViewSendBtnClick(GiftIconDetailModel GiftIconDetailModel, List<GiftRecipient> usersIds);
    }

    public interface GiftHideListener{
        void hideGiftView();
    }


    /**
     * Stores the listener in the lazily created GiftViewListenerInfo; without a listener,
     * clickSendBtn does nothing.
     */
    public void setOnGiftClickListener(OnGiftViewClickListener listener) {
        getListenerInfo().onGiftViewClickListener = listener;
    }

    public void setGiftHideListener(GiftHideListener listener) {
        hideListener = listener;
    }


    /**
     * Forwards only real changes, so setting VISIBLE again does not trigger onVisibilityChanged
     * and its gift reload a second time.
     */
    @Override
    public void setVisibility(int visibility) {
        if (getVisibility() != visibility) {
            super.setVisibility(visibility);
        }
    }

    GiftViewListenerInfo getListenerInfo() {
        if (mListenerInfo != null) {
            return mListenerInfo;
        }
        mListenerInfo = new GiftViewListenerInfo();
        return mListenerInfo;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removes the pager's fragments from the activity's FragmentManager when the view leaves
        // the window. commitAllowingStateLoss avoids the exception a plain commit throws after the
        // activity has saved its state.
        if (fragmentAdapter != null) {
            FragmentTransaction fragmentTransaction = ((AppCompatActivity) mContext).getSupportFragmentManager().beginTransaction();
            for (int i = 0; i < fragmentAdapter.getCount(); i++) {
                fragmentTransaction.remove(fragmentAdapter.getItem(i));
            }
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    /**
     * Holds the send-click listener set through setOnGiftClickListener.
     */
    static class GiftViewListenerInfo {
        protected OnGiftViewClickListener onGiftViewClickListener;
    }

}
