/*
 * Renders chat room messages as single styled text lines in a list. convert shows notices (type 0)
 * as plain coloured text, and initMsg builds one SpannableString for the other types from the
 * sender, the message and, for gifts, the recipient and count. Senders with a non-zero VIP level
 * get a two-character prefix whose first character becomes a level badge, which shifts every span
 * offset by 2. Gift lines go to setGiftMsg, which adds a gift image span; when that span reports
 * its picture, getGiftPicRefresh checks the row's tag and adds tappable names that open a user
 * info dialog.
 */
package cn.lansarex.chatroommodule.viewModels.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.Pair;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import cn.lansarex.chatroommodule.R;
import cn.lansarex.chatroommodule.viewModels.BaseChatRoomVM;
import cn.lansarex.commlib.manager.GiftResourcesManager;
import cn.lansarex.commlib.model.chatRoom.MsgModel;
import cn.lansarex.commlib.utils.SaveImageUtils;
import cn.lansarex.commlib.utils.VipTurnUtils;
import cn.lansarex.commlib.widgets.CustomImageSpan;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class ChatRoomMsgAdapterBefore extends BaseQuickAdapter<MsgModel, BaseViewHolder> implements CustomImageSpan.OnGiftPicRefreshListener {

    /**
     * Taken from getContext() on each bind, so the span helpers and NoUnderlineSpan, which all
     * read it, rely on convert having run first.
     */
    private Context mContext;
    private TextView tvMsg;
    /**
     * Used only to open the user info dialog when a name in a message is tapped.
     */
    private BaseChatRoomVM mChatRoomNormalVM;

    public ChatRoomMsgAdapterBefore(Context context, BaseChatRoomVM mChatRoomNormalVM) {
        super(R.layout.item_chat_room_msg);
        this.mChatRoomNormalVM = mChatRoomNormalVM;
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    protected void convert(BaseViewHolder holder, MsgModel item) {
        if (item == null || getContext() == null) {
            return;
        }
        mContext = getContext();
        tvMsg = (TextView) holder.getView(R.id.tv_msg);
        // Clearing the tag detaches the row from any gift line it showed before, so a late gift
        // picture callback for that earlier line is ignored in getGiftPicRefresh.
        tvMsg.setTag(R.id.tv_msg, null);
        int msgType = item.getMsgType();
        String notice = item.getNotice();
        // Type 0 is a notice: it is shown as-is in one colour, with no spans and no tap handling.
        if (msgType == 0) {
            tvMsg.setText(notice);
            tvMsg.setTextColor(ContextCompat.getColor(mContext, R.color.color_FFCD70));
        } else {
            // Blanking first means a message that initMsg cannot build (empty name or text,
            // unknown type, or a gift without a recipient) shows nothing rather than the recycled
            // row's old text.
            tvMsg.setText("");
            initMsg(tvMsg,item,holder.getAdapterPosition());
        }
    }

    /**
     * Only types 1, 2 and 3 produce text: type 1 joins name and message with a space, type 2 with
     * a full-width colon, and type 3 is a gift line handed to setGiftMsg.
     */
    private void initMsg(TextView tvMsg, MsgModel mMsgModel, int adapterPosition) {
        if (!TextUtils.isEmpty(mMsgModel.getName()) && !TextUtils.isEmpty(mMsgModel.getMsg())) {
            SpannableString spannableString = null;
            // The badge bitmap is drawn for every message but only attached when the sender has a
            // non-zero VIP level.
            int drawId = VipTurnUtils.vipPicId(mMsgModel.getVipLevel(), mMsgModel.getVipAlived());
            Bitmap bitmap = SaveImageUtils.drawText2Bitmap(mMsgModel.getVipLevel(), drawId, getContext());
            // With a VIP level the text starts with two spaces: the badge covers the first and the
            // second keeps a gap, which is why name spans in this case run from 2 to name length +
            // 3.
            if (!TextUtils.isEmpty(mMsgModel.getVipLevel()) && !"0".equals(mMsgModel.getVipLevel())) {
                if (mMsgModel.getMsgType() == 1) {
                    spannableString = new SpannableString("  " + mMsgModel.getName() + " " + mMsgModel.getMsg());
                } else if (mMsgModel.getMsgType() == 2) {
                    spannableString = new SpannableString("  " + mMsgModel.getName() + "：" + mMsgModel.getMsg());
                } else if (mMsgModel.getMsgType() == 3) {
                    spannableString = new SpannableString("  " + mMsgModel.getName() + " " + mMsgModel.getMsg() + mMsgModel.getToUserName() + "     X" + mMsgModel.getGiftCount());
                    setGiftMsg(tvMsg, bitmap, mMsgModel, adapterPosition, spannableString);
                    return;
                }
            } else {
                if (mMsgModel.getMsgType() == 1) {
                    spannableString = new SpannableString(mMsgModel.getName() + " " + mMsgModel.getMsg());
                } else if (mMsgModel.getMsgType() == 2) {
                    spannableString = new SpannableString(mMsgModel.getName() + "：" + mMsgModel.getMsg());
                } else if (mMsgModel.getMsgType() == 3) {
                    spannableString = new SpannableString(mMsgModel.getName() + " " + mMsgModel.getMsg() + mMsgModel.getToUserName() + "     X" + mMsgModel.getGiftCount());
                    setGiftMsg(tvMsg, bitmap, mMsgModel, adapterPosition, spannableString);
                    return;
                }
            }

            // An unknown type leaves spannableString null, which TextUtils.isEmpty treats as
            // empty.
            if (TextUtils.isEmpty(spannableString)) {
                return;
            }
            int length = spannableString.length();
            // Gender "1" picks one name colour; any other value, null included, picks the other.
            // For name "Amy" with no VIP level and type 1, the text "Amy hi" gets the name colour
            // on 0..4, covering the name and the following space.
            if ("1".equals(mMsgModel.getGender())) {
                if (isNoVip(mMsgModel)) {
                    spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.color_4FDED9)), 0, mMsgModel.getName().length() + 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                } else {
                    spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.color_4FDED9)), 2, mMsgModel.getName().length() + 3, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                }
            } else {
                if (isNoVip(mMsgModel)) {
                    spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.color_F772FF)), 0, mMsgModel.getName().length() + 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                } else {
                    spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.color_F772FF)), 2, mMsgModel.getName().length() + 3, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                }
            }
            // The message always ends the line, so its span is counted back from the end: 4..6 in
            // "Amy hi", and 6..8 in the VIP form "  Amy hi".
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.color_white)), length - mMsgModel.getMsg().length(), length, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

            if (!isNoVip(mMsgModel))
                spannableString.setSpan(levelIcon(bitmap), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            // Tapping the sender's name asks the view model to load that user's info dialog.
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    mChatRoomNormalVM.loadDialogUserInfo(mMsgModel.getUserId());
                }
            };
            if (isNoVip(mMsgModel)) {
                spannableString.setSpan(clickableSpan, 0, mMsgModel.getName().length() + 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            } else {
                spannableString.setSpan(clickableSpan, 2, mMsgModel.getName().length() + 3, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }
            // Added after the ClickableSpan, whose default drawing uses the link colour with an
            // underline; this span restores the gender colour and removes the underline.
            NoUnderlineSpan noUnderlineSpan = new NoUnderlineSpan(mMsgModel.getGender());
            if (isNoVip(mMsgModel)) {
                spannableString.setSpan(noUnderlineSpan, 0, mMsgModel.getName().length() + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            } else {
                spannableString.setSpan(noUnderlineSpan, 2, mMsgModel.getName().length() + 3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            // LinkMovementMethod is what delivers taps to the ClickableSpans, and the transparent
            // highlight hides the tap highlight on the pressed name.
            tvMsg.setMovementMethod(LinkMovementMethod.getInstance());
            tvMsg.setHighlightColor(ContextCompat.getColor(mContext, R.color.color_transparent));
            tvMsg.setText(spannableString);
        }
    }

    /**
     * Lays out "name msg toUser     X count", with the VIP prefix when present. For name "Amy",
     * msg "sent", recipient "Bob", count "5" and no VIP level, the text "Amy sentBob     X5" has
     * length 18: name 0..4, message 4..8, recipient 8..11, the five spaces 11..16 and "X5" 16..18.
     * With a VIP level every index moves up by 2 and the length is 20. Names are only coloured
     * here; their tap targets come later from getGiftPicRefresh.
     */
    private void setGiftMsg(TextView tvMsg, Bitmap bitmap, MsgModel mMsgModel, int adapterPosition, SpannableString spannableString) {
        // Also requires a recipient name. Without one, nothing is set and the view stays
        // empty.
        if (!TextUtils.isEmpty(spannableString) && !TextUtils.isEmpty(mMsgModel.getName()) && !TextUtils.isEmpty(mMsgModel.getMsg()) && !TextUtils.isEmpty(mMsgModel.getToUserName())) {

            tvMsg.setTag(R.id.tv_msg, new Pair<>(spannableString, mMsgModel));
            int length = spannableString.length();
            if ("1".equals(mMsgModel.getGender())) {
                if (isNoVip(mMsgModel)) {
                    spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.color_4FDED9)), 0, mMsgModel.getName().length() + 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                } else {
                    spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.color_4FDED9)), 2, mMsgModel.getName().length() + 3, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                }
            } else {
                if (isNoVip(mMsgModel)) {
                    spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.color_F772FF)), 0, mMsgModel.getName().length() + 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                } else {
                    spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.color_F772FF)), 2, mMsgModel.getName().length() + 3, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

                }
            }
            // The recipient's colour follows the recipient's gender and starts right after the
            // name, separator and message: 8..11 in the example.
            if ("1".equals(mMsgModel.getToUserGender())) {
                if (isNoVip(mMsgModel)) {
                    spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.color_4FDED9)), mMsgModel.getName().length() + mMsgModel.getMsg().length() + 1, mMsgModel.getName().length() + mMsgModel.getMsg().length() + mMsgModel.getToUserName().length() + 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                } else {
                    spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.color_4FDED9)), mMsgModel.getName().length() + mMsgModel.getMsg().length() + 3, mMsgModel.getName().length() + mMsgModel.getMsg().length() + mMsgModel.getToUserName().length() + 3, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                }
            } else {
                if (isNoVip(mMsgModel)) {
                    spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.color_F772FF)), mMsgModel.getName().length() + mMsgModel.getMsg().length() + 1, mMsgModel.getName().length() + mMsgModel.getMsg().length() + mMsgModel.getToUserName().length() + 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                } else {
                    spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.color_F772FF)), mMsgModel.getName().length() + mMsgModel.getMsg().length() + 3, mMsgModel.getName().length() + mMsgModel.getMsg().length() + mMsgModel.getToUserName().length() + 3, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

                }
            }
            // Counted from the end, where the 6 is the five spaces plus "X": in the example
            // 18-1-3-4-6 = 4 up to 18-1-6-3 = 8, which is the message.
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.color_white)), length - mMsgModel.getGiftCount().length() - mMsgModel.getToUserName().length() - mMsgModel.getMsg().length() - 6, length - mMsgModel.getGiftCount().length() - 6 - mMsgModel.getToUserName().length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

            if (!isNoVip(mMsgModel))
                spannableString.setSpan(levelIcon(bitmap), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            // Starts one character before the count so that the "X" shares its colour: 16..18 in
            // the example.
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.color_FFC653)), length - mMsgModel.getGiftCount().length() - 1, length, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            // The gift icon replaces the second and third of the five spaces, in the example
            // 11..13. The refresh callback finds the item again through the view's tag, which
            // also tells it whether the row still shows this line.
            spannableString.setSpan(levelIcon(mMsgModel.getGiftId(), tvMsg, spannableString, adapterPosition), length - mMsgModel.getGiftCount().length() - 5, length - mMsgModel.getGiftCount().length() - 3, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            tvMsg.setMovementMethod(LinkMovementMethod.getInstance());
            tvMsg.setHighlightColor(ContextCompat.getColor(mContext, R.color.color_transparent));
            tvMsg.setText(spannableString);
        }
    }

    /**
     * A missing or empty VIP level is treated like "0": the text is built without the prefix.
     */
    private boolean isNoVip(MsgModel mMsgModel) {
        return TextUtils.isEmpty(mMsgModel.getVipLevel()) || "0".equals(mMsgModel.getVipLevel());
    }

    /**
     * Wraps the VIP badge bitmap at its own intrinsic size, so the badge width comes from the
     * drawn bitmap.
     */
    private CustomImageSpan levelIcon(Bitmap bitmap) {
        BitmapDrawable bitDraw = new BitmapDrawable(mContext.getResources(), bitmap);
        bitDraw.setBounds(0, 0, bitDraw.getIntrinsicWidth(), bitDraw.getIntrinsicHeight());
        return new CustomImageSpan(mContext, bitDraw, 2);
    }

    /**
     * Looks up the gift image for the id passed as url and builds a span that keeps the text view,
     * the text and the row position, with this adapter registered for its refresh callback.
     */
    private CustomImageSpan levelIcon(String url, TextView tvMsg, SpannableString spannableString, int adapterPosition) {
        String giftImage = GiftResourcesManager.ins().getGiftImage(url);
        GiftResourcesManager.ins().getGiftImageLocalPngPath(url);
        CustomImageSpan customImageSpan = new CustomImageSpan(mContext, giftImage, 2, tvMsg, spannableString, adapterPosition);
        customImageSpan.setOnGiftPicRefreshListener(this);
        return customImageSpan;
    }

    /**
     * Runs when a gift image span reports its picture, and is the only place where gift lines get
     * tappable sender and recipient names.
     */
    @Override
    public void getGiftPicRefresh(SpannableString spannableString, TextView textView, int adapterPosition) {
        spannableString.length();
        Object tag = textView.getTag(R.id.tv_msg);
        // Identity check on the exact SpannableString: if the row has been rebound to another
        // message or a notice, its tag no longer holds this text and the callback is dropped.
        if (!(tag instanceof Pair) || ((Pair<?, ?>) tag).first != spannableString) {
            return;
        }
        MsgModel msgModel = (MsgModel) ((Pair<?, ?>) tag).second;
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                mChatRoomNormalVM.loadDialogUserInfo(msgModel.getUserId());
            }
        };
        if (isNoVip(msgModel)) {
            spannableString.setSpan(clickableSpan, 0, msgModel.getName().length() + 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        } else {
            spannableString.setSpan(clickableSpan, 2, msgModel.getName().length() + 3, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }
        NoUnderlineSpan noUnderlineSpan = new NoUnderlineSpan(msgModel.getGender());
        if (isNoVip(msgModel)) {
            spannableString.setSpan(noUnderlineSpan, 0, msgModel.getName().length() + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        } else {
            spannableString.setSpan(noUnderlineSpan, 2, msgModel.getName().length() + 3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        // The recipient's name opens the recipient's info dialog, over the same range that
        // setGiftMsg coloured.
        ClickableSpan toUserClickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                mChatRoomNormalVM.loadDialogUserInfo(msgModel.getToUserId());
            }
        };
        if (isNoVip(msgModel)) {
            spannableString.setSpan(toUserClickableSpan, msgModel.getName().length() + msgModel.getMsg().length() + 1, msgModel.getName().length() + msgModel.getMsg().length() + msgModel.getToUserName().length() + 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        } else {
            spannableString.setSpan(toUserClickableSpan, msgModel.getName().length() + msgModel.getMsg().length() + 3, msgModel.getName().length() + msgModel.getMsg().length() + msgModel.getToUserName().length() + 3, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }
        NoUnderlineSpan noUnderlineSpan1 = new NoUnderlineSpan(msgModel.getToUserGender());
        if (isNoVip(msgModel)) {
            spannableString.setSpan(noUnderlineSpan1, msgModel.getName().length() + msgModel.getMsg().length() + 1, msgModel.getName().length() + msgModel.getMsg().length() + msgModel.getToUserName().length() + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        } else {
            spannableString.setSpan(noUnderlineSpan1, msgModel.getName().length() + msgModel.getMsg().length() + 3, msgModel.getName().length() + msgModel.getMsg().length() + msgModel.getToUserName().length() + 3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        // Setting the text again puts the spans just added on screen.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setHighlightColor(ContextCompat.getColor(mContext, R.color.color_transparent));
        textView.setText(spannableString);
    }

    /**
     * UnderlineSpan subclass used only to colour tappable names by gender and switch the underline
     * off.
     */
    class NoUnderlineSpan extends UnderlineSpan {
        private String gender;

        public NoUnderlineSpan(String gender) {
            this.gender = gender;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            // Follows the same rule as the name colours: "1" gives one colour, and anything else
            // gives the other.
            if ("1".equals(gender)) {
                ds.setColor(ContextCompat.getColor(mContext, R.color.color_4FDED9));
            } else {
                ds.setColor(ContextCompat.getColor(mContext, R.color.color_F772FF));
            }
            ds.setUnderlineText(false);
        }
    }

}
