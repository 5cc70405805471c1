/*
 * A header view that shows the other user's and own avatars, a match-rate text and up to three
 * description lines built from a MatchInfoModel. Callers fill it through setMatchInfo. That call
 * stores the ChatInfo, makes the rl_dialog container visible, sets the avatars and decides whether
 * tv_im_from is shown, then hands the label text to setLabel. Tapping the left avatar or the
 * look-home button opens the personal page for the stored chat id through ARouter. Before
 * setMatchInfo supplies a ChatInfo, both taps do nothing.
 */
package cn.lansarex.im_rtc.im.view;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.lansarex.commlib.model.ChatInfo;
import cn.lansarex.commlib.model.MatchInfoModel;
import cn.lansarex.commlib.utils.SamePointDesUtils;
import cn.lansarex.commlib.widgets.avatar.CheeseAvatarView;
import cn.lansarex.im_rtc.R;

import com.alibaba.android.arouter.launcher.ARouter;

import java.util.ArrayList;
import java.util.HashSet;

import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 * 介绍页头部
 */
public class HeaderMsgDetailView extends RelativeLayout implements View.OnClickListener {
    /**
     * Kept for string, colour and dp lookups in setMatchInfo and setLabel.
     */
    private Context mContext;

    CheeseAvatarView left_you_icon_view, right_me_icon_view;
    TextView tv_im_from, tv_match, tv_label1, tv_label2, tv_label3;
    Button btn_look_home;
    RelativeLayout rl_dialog;
    private ChatInfo chatInfo;
    /**
     * Written only by setLabel from the target user. The value 1 selects the his_lab prefix and
     * any other value selects her_lab.
     */
    private int gender;

    public HeaderMsgDetailView(Context context) {
        this(context, null);
    }

    public HeaderMsgDetailView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflating with this as root attaches the layout's children directly to the view, so each
     * findViewById below depends on ids in header_msg_detail_view. Only the left avatar and the
     * button get click handling.
     */
    public HeaderMsgDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        LayoutInflater.from(context).inflate(R.layout.header_msg_detail_view, this);
        left_you_icon_view = findViewById(R.id.iv_left_you_icon_view);
        right_me_icon_view = findViewById(R.id.iv_right_me_icon_view);
        tv_im_from = findViewById(R.id.tv_im_from);
        tv_match = findViewById(R.id.tv_match);

        btn_look_home = findViewById(R.id.btn_look_home);
        tv_label1 = findViewById(R.id.tv_label1);
        tv_label2 = findViewById(R.id.tv_label2);
        tv_label3 = findViewById(R.id.tv_label3);
        rl_dialog = findViewById(R.id.rl_dialog);

        left_you_icon_view.setOnClickListener(this);
        btn_look_home.setOnClickListener(this);
    }

    /**
     * The flag is inverted relative to its name: true hides tv_hint_message and false shows it.
     */
    public void setHintMessage(boolean isShow) {
        if (isShow) {
            findViewById(R.id.tv_hint_message).setVisibility(GONE);
        } else {
            findViewById(R.id.tv_hint_message).setVisibility(VISIBLE);
        }
    }

    /**
     * matchInfoModel is dereferenced without a check, so it must be non-null. chatInfo and hashSet
     * may be null, which hides tv_im_from. isShowSameInfo false leaves the match text and all
     * label lines untouched.
     */
    public void setMatchInfo(MatchInfoModel matchInfoModel, ChatInfo chatInfo, HashSet<String> hashSet, boolean isShowSameInfo) {
        this.chatInfo = chatInfo;
        isShow(true);
        if (matchInfoModel.getTargetUser() != null) {
            left_you_icon_view.setAvatarUrl(matchInfoModel.getTargetUser().getAvatar());
        }
        if (matchInfoModel.getSourceUser() != null) {
            right_me_icon_view.setAvatarUrl(matchInfoModel.getSourceUser().getAvatar());
        }

        // tv_im_from appears only when a chat id is present and that id is in the given set.
        if (chatInfo != null && hashSet != null && hashSet.contains(chatInfo.getId())) {
            tv_im_from.setVisibility(VISIBLE);
        } else {
            tv_im_from.setVisibility(GONE);
            // With tv_im_from gone, tv_match gets new layout params of 82×22 dp. They centre it
            // vertically on the right avatar and place it 10 dp to that avatar's right. This
            // replaces any params tv_match had before.
            ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(AutoSizeUtils.dp2px(mContext, 82f), AutoSizeUtils.dp2px(mContext, 22f));
            layoutParams.topToTop = R.id.iv_right_me_icon_view;
            layoutParams.bottomToBottom = R.id.iv_right_me_icon_view;
            layoutParams.leftToRight = R.id.iv_right_me_icon_view;
            layoutParams.leftMargin = AutoSizeUtils.dp2px(mContext, 10);
            tv_match.setLayoutParams(layoutParams);
        }


        if (getContext() != null) {
            if (isShowSameInfo) {
                // The score is cast to int, which truncates toward zero, so a score of 87.9 is
                // shown as 87 in the match_rate format.
                tv_match.setText(String.format(getContext().getResources().getString(R.string.match_rate), (int) matchInfoModel.getScore()));
            }
        }
        setLabel(matchInfoModel, isShowSameInfo);
    }

    /**
     * Builds a list in a fixed order: the shared-labels line, the target's tags line, the era
     * description, the astro description, then any contents. Only the first three entries reach
     * tv_label1..3 and later entries are dropped. A label whose index is not reached keeps
     * whatever text it had.
     */
    private void setLabel(MatchInfoModel matchInfoModel, boolean isShowSameInfo) {
        if (!isShowSameInfo) {
            return;
        }
        ArrayList<String> arrayList = new ArrayList<>();
        // Every shared-labels line starts with the same_lab prefix. The prefix's length later
        // bounds the grey span.
        StringBuilder sameStr = new StringBuilder(mContext.getString(R.string.same_lab));
        StringBuilder targetStr = new StringBuilder();

        if (matchInfoModel.getTargetUser() != null) {
            gender = matchInfoModel.getTargetUser().getGender();

            if (gender == 1) {
                targetStr.append(mContext.getString(R.string.his_lab));
            } else {
                targetStr.append(mContext.getString(R.string.her_lab));
            }
        }
        if (matchInfoModel.getSame() != null && matchInfoModel.getSame().getSameLabels() != null && matchInfoModel.getSame().getSameLabels().size() > 0) {

            for (String sameLabels : matchInfoModel.getSame().getSameLabels()) {
                // Each label gets a full-width comma unless it equals the list's last element. So
                // [A, B, C] becomes the prefix followed by "A，B，C".
                if (matchInfoModel.getSame().getSameLabels().get(matchInfoModel.getSame().getSameLabels().size() - 1).equals(sameLabels)) {
                    sameStr.append(sameLabels);
                } else {
                    sameStr.append(sameLabels).append("，");
                }
            }
            arrayList.add(String.valueOf(sameStr));
        }
        // Tags follow the same joining rule, behind the his/her prefix chosen above. With no tags
        // this line is not added, so later entries shift up one slot.
        if (matchInfoModel.getTargetUser() != null) {
            if (matchInfoModel.getTargetUser().getTags() != null && matchInfoModel.getTargetUser().getTags().size() > 0) {
                for (String s : matchInfoModel.getTargetUser().getTags()) {
                    if (matchInfoModel.getTargetUser().getTags().get(matchInfoModel.getTargetUser().getTags().size() - 1).equals(s)) {
                        targetStr.append(s);
                    } else {
                        targetStr.append(s).append("，");
                    }
                }
                arrayList.add(String.valueOf(targetStr));
            }
        }

        if (matchInfoModel.getSame() != null && matchInfoModel.getSame().getEra() != null) {
            arrayList.add(SamePointDesUtils.buildAgeSamePointDes(getContext(), matchInfoModel.getSame().getEra()));
        }

        // The astro description is built twice: once to test it and once to add it. It is added
        // only when it is non-empty.
        if (matchInfoModel.getSame() != null && !TextUtils.isEmpty(SamePointDesUtils.buildAstroSamePointDes(getContext(), matchInfoModel.getSame().getAstro(), matchInfoModel.getAstroScore()))) {
            arrayList.add(SamePointDesUtils.buildAstroSamePointDes(getContext(), matchInfoModel.getSame().getAstro(), matchInfoModel.getAstroScore()));
        }

        if (matchInfoModel.getContents() != null) {
            arrayList.addAll(matchInfoModel.getContents());
        }

        // For the first entry, a same_lab line greys just the prefix characters. A his/her line
        // greys the first his_lab.length() characters, even for the her_lab prefix. Any other text
        // is greyed whole. The span runs over the trimmed text while the tests use the untrimmed
        // entry.
        if (arrayList.size() > 0 && isShowSameInfo) {
            SpannableString spannableString = new SpannableString(arrayList.get(0).trim());
            if (arrayList.get(0).contains(mContext.getString(R.string.same_lab))) {
                spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_666666)), 0, mContext.getString(R.string.same_lab).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv_label1.setText(spannableString);
            } else if (arrayList.get(0).contains(mContext.getString(R.string.his_lab)) || arrayList.get(0).contains(mContext.getString(R.string.her_lab))) {
                spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_666666)), 0, mContext.getString(R.string.his_lab).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv_label1.setText(spannableString);
            } else {
                tv_label1.setTextColor(mContext.getResources().getColor(R.color.color_666666));
                tv_label1.setText(arrayList.get(0).trim());
            }
        }
        if (arrayList.size() > 1 && isShowSameInfo) {
            SpannableString spannableString = new SpannableString(arrayList.get(1).trim());

            // The second slot uses startsWith rather than contains, so only a his/her tags line
            // gets the partial grey span here.
            if (arrayList.get(1).startsWith(mContext.getString(R.string.his_lab)) || arrayList.get(1).startsWith(mContext.getString(R.string.her_lab))) {
                spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_666666)), 0, mContext.getString(R.string.his_lab).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv_label2.setText(spannableString);
            } else {
                tv_label2.setTextColor(getResources().getColor(R.color.color_666666));
                tv_label2.setText(arrayList.get(1).trim());
            }
        }
        // The third slot never gets a span. It is always plain grey text.
        if (arrayList.size() > 2 && isShowSameInfo) {
            tv_label3.setTextColor(getResources().getColor(R.color.color_666666));
            tv_label3.setText(arrayList.get(2).trim());
        }
    }

    /**
     * Setting true shows rl_dialog and false removes it from layout.
     */
    public void isShow(boolean isShow) {
        rl_dialog.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    /**
     * Both clickable targets lead to the same navigation. Each returns early while chatInfo is
     * still null.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_left_you_icon_view) {
            if (chatInfo == null) return;
            onConversationHeardItemClick(chatInfo.getId());
        } else if (view.getId() == R.id.btn_look_home) {
            if (chatInfo == null) return;
            onConversationHeardItemClick(chatInfo.getId());
        }
    }

    /**
     * Opens the personal page by route path, passing the chat id as currentPersonId.
     */
    private void onConversationHeardItemClick(String friendId) {
        ARouter.getInstance().build("/minemodule/personal/PersonalActivity")
                .withString("currentPersonId", friendId)
                .navigation();
    }
}
