/*
 * Renders ChatMessageInfo2 entries as RecyclerView chat rows, picking a layout from each message's
 * numeric type and filling it from the attached V2TIMMessage. That message holds text, image,
 * video or sound elements, or custom elements whose JSON bytes Gson parses into per-event models.
 * Most binders put a row on the right when isRead() is true and on the left otherwise, and show a
 * time header after a 300-second gap. Media is downloaded while rows bind, with adapter-wide lists
 * and flags limiting repeat downloads and taps. Actions go out through
 * ChatConversationItemListener, which must be set before setDataList; one shared long-press popup
 * serves the text, media and audio rows.
 */
package cn.lansarex.im_rtc.im.ChatConversation;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.lansarex.commlib.manager.ChatRoomManager;
import cn.lansarex.commlib.manager.CheeseDownloadManager;
import cn.lansarex.commlib.manager.GiftResourcesManager;
import cn.lansarex.commlib.manager.UserManager;
import cn.lansarex.commlib.model.BeInviteMessageModel;
import cn.lansarex.commlib.model.CompanyLevelChangeMessageModel;
import cn.lansarex.commlib.model.CustomCupidMessageModel;
import cn.lansarex.commlib.model.CustomGiftMessageModel;
import cn.lansarex.commlib.model.CustomMessageModel;
import cn.lansarex.commlib.model.GiftProfitSystemMessageModel;
import cn.lansarex.commlib.model.InviteMessageModel;
import cn.lansarex.commlib.model.VoiceReply;
import cn.lansarex.commlib.model.chatRoom.CupidSettingModel;
import cn.lansarex.commlib.okhttps.HttpUtil;
import cn.lansarex.commlib.retrofit.CheeseBaseObserver;
import cn.lansarex.commlib.retrofit.CheeseRepository;
import cn.lansarex.commlib.retrofit.model.EmptyModel;
import cn.lansarex.commlib.user.AppContext;
import cn.lansarex.commlib.utils.DateTimeUtil;
import cn.lansarex.commlib.utils.GlideUtil;
import cn.lansarex.commlib.utils.LogUtils;
import cn.lansarex.commlib.utils.SVGAUtils;
import cn.lansarex.commlib.utils.ToastUtils;
import cn.lansarex.commlib.widgets.ClickableSpanNoUnderline;
import cn.lansarex.commlib.widgets.MiddleDialog;
import cn.lansarex.commlib.widgets.avatar.CheeseAvatarView;
import cn.lansarex.commlib.widgets.roundedImage.RoundedImageView;
import cn.lansarex.im_rtc.R;
import cn.lansarex.chat.im.emoji.FaceManager;
import cn.lansarex.commlib.model.chat.ChatMessageInfo2;
import cn.lansarex.commlib.utils.AudioPlayer;
import cn.lansarex.im_rtc.utils.BaseViewHolder;
import cn.lansarex.im_rtc.utils.ScreenUtil;
import cn.lansarex.chat.im.message.photo.PhotoViewActivity;
import cn.lansarex.commlib.utils.chat.ChatFileUtil;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.opensource.svgaplayer.SVGAImageView;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMDownloadCallback;
import com.tencent.imsdk.v2.V2TIMElem;
import com.tencent.imsdk.v2.V2TIMImageElem;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSoundElem;
import com.tencent.imsdk.v2.V2TIMVideoElem;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 * Binds one row per ChatMessageInfo2, with the view type taken from its msgType. The adapter owns a
 * single shared long-press menu and tracks at most one playing voice-reply row.
 */
public class ChatConversationAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    private static final String TAG = ChatConversationAdapter.class.getSimpleName();
    public static final int MSG_TYPE_HEADER_VIEW = -99; //表示头部View
    /**
     * Receives every row action. The binders check it for null before calling it, but setDataList
     * calls hasMessage on it unconditionally, so setChatConversationListener has to run before the
     * first setDataList or that call throws a NullPointerException.
     */
    private ChatConversationItemListener listener;
    /**
     * Stored into a message through setCustomInt when the user taps its voice bubble to play it,
     * in performAudio.
     */
    private static final int READ = 1;
    private static final int UNREAD = 0;
    protected static final int REVOKE_TIME_OUT = 20016;
    // 最长不要超过540像素
    private static final int DEFAULT_MAX_SIZE = 540;
    /**
     * Created on the first showCupidDialog call and reused for every later opening. Because it is
     * kept, its close button, switch and label are looked up and their listeners replaced each
     * time the dialog is requested.
     */
    private Dialog dialog;

    /**
     * The rows shown by the adapter. setDataList stores the caller's reference as it is, and the
     * add, remove and replace methods below change that same list in place without notifying the
     * RecyclerView themselves.
     */
    private List<ChatMessageInfo2> infoList;
    // 当消息是系统消息时，长按不弹出菜单
    private boolean isSystemMessage;
    // 长按弹出菜单相关的控件
    private PopupWindow mPopWindow;
    /**
     * Inflated once in initPopWindows and shared by every row that gets long-press handling. Its
     * copy, delete and recall buttons are given fresh click listeners each time such a row binds,
     * through messageLongClick.
     */
    private View mPopView;
    /**
     * Set together with selectMessage by showPopup at the moment of a long press, and read by the
     * popup buttons when tapped. A menu action therefore acts on the row that opened the popup
     * most recently, not on the row that last bound.
     */
    private int selectPosition;
    private ChatMessageInfo2 selectMessage;
    /**
     * Two-element buffer, allocated once, that getLocationOnScreen fills with the pressed view's x
     * and y in screen pixels before the popup is placed.
     */
    private int[] location;
    /**
     * UUIDs of thumbnail and snapshot downloads that are under way. performImage stops its loop
     * when a thumbnail's UUID is already listed, so rebinding a row does not start a second
     * download. performVideo only avoids adding a duplicate entry and still starts the snapshot
     * download.
     */
    private final List<String> downloadEles = new ArrayList<>();
    /**
     * Holds the UUIDs of videos whose download failed, so binding does not start them again.
     */
    private final List<String> failedVideos = new ArrayList<>();
    /**
     * One flag shared by all image rows, not one per row. It turns true on any thumbnail's
     * progress callback and false when a download ends or a cached file is found; while it is
     * true, a tap on any image only shows the loading toast.
     */
    private boolean imageClicking;
    /**
     * One flag shared by all video rows. It is true while a video downloads and for 200 ms after a
     * play tap or a finished download. While it is set, taps on any video only show the loading
     * toast.
     */
    private boolean videoClicking;
    /*声音消息进度条最小长度*/
    private static int AUDIO_MIN_WIDTH;
    /*声音消息进度条最大长度*/
    private static int AUDIO_MAX_WIDTH;
    /**
     * Used for inflation, resources, toasts and starting activities. The photo viewer opens only
     * when this is an Activity, while the video viewer is started with FLAG_ACTIVITY_NEW_TASK and
     * so works from any context.
     */
    private Context context;
    /**
     * One Gson instance reused by every custom-message binder to parse the custom element
     * payloads.
     */
    private final Gson gson;

    /**
     * The voice-reply row whose play icon and wave animation currently show playback. play sets
     * it, and stop resets that row's icon and animation and then clears it, so at most one row is
     * drawn as playing.
     */
    private BaseViewHolder playingHolder;

    /**
     * Builds the shared popup at once, so the context must be able to inflate layouts.
     * AUDIO_MIN_WIDTH and AUDIO_MAX_WIDTH are static, so every new adapter overwrites them with 60
     * dp and 240 dp converted to pixels for its own context.
     */
    public ChatConversationAdapter(Context context) {
        this.isSystemMessage = false;
        this.context = context;
        gson = new Gson();
        initPopWindows();
        AUDIO_MIN_WIDTH = ScreenUtil.getPxByDp(context, 60);
        AUDIO_MAX_WIDTH = ScreenUtil.getPxByDp(context, 240);
    }

    /**
     * The popup is created focusable (the last constructor argument is true) with a fully
     * transparent ColorDrawable as its background. Measuring with UNSPECIFIED gives the view its
     * natural size before the first show.
     */
    private void initPopWindows() {
        mPopView = LayoutInflater.from(context).inflate(R.layout.popup, null);
        mPopWindow = new PopupWindow(mPopView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopWindow.setBackgroundDrawable(new ColorDrawable(0));
        mPopView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        location = new int[2];
    }

    /**
     * Replaces the whole list and redraws every row. A null or empty list reports
     * hasMessage(false) and a non-empty one hasMessage(true); with null, getItemCount returns 0.
     */
    public void setDataList(List<ChatMessageInfo2> infoList) {
        this.infoList = infoList;
        if (infoList != null && infoList.size() > 0) {//判断是否有消息数据
            listener.hasMessage(true);
        } else {
            listener.hasMessage(false);
        }
        notifyDataSetChanged();
    }

    /**
     * Prepends older history at index 0 and redraws everything, because every existing row moves
     * down by the size of the batch. infoList must already be set; an empty batch makes addAll
     * return false, so nothing is redrawn.
     */
    public void loadDataList(List<ChatMessageInfo2> list) {
        list.size();
        if (infoList.addAll(0, list)) {
            notifyDataSetChanged();
        }
    }

    /**
     * Appends newer messages. When rows already exist only the new range is announced: 10 rows
     * plus 3 new gives notifyItemRangeInserted(10, 3). Starting from an empty list it redraws
     * everything instead, and an empty batch notifies nothing. infoList must already be set.
     */
    public void addDataList(List<ChatMessageInfo2> list) {
        int size = infoList.size();
        if (infoList.addAll(list)) {
            if (size > 0) {
                notifyItemRangeInserted(size, list.size());
            } else {
                notifyDataSetChanged();
            }
        }
    }

    public void setChatConversationListener(ChatConversationItemListener listener) {
        this.listener = listener;
    }

    /**
     * Returns the live list, so a caller that changes it has to notify the adapter itself.
     */
    public List<ChatMessageInfo2> getDataList() {
        return infoList;
    }

    /**
     * Maps each type code to a layout. Codes 32, 64 and 112 share the image layout, and 131, 132,
     * 136 and 144 share the system layout. Any code not listed falls back to the text layout. The
     * same codes must appear in onBindViewHolder, or the row is bound with a binder that expects
     * other view ids.
     */
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view;
        LayoutInflater inflater = LayoutInflater.from(context);
        switch (viewType) {
            case 0:
                view = inflater.inflate(R.layout.item_chat_conversation_text, viewGroup, false);
                break;
            case 275:
                view = inflater.inflate(R.layout.message_adapter_item_empty, viewGroup, false);
                break;
            case 32:
            case 64:
            case 112:
                view = inflater.inflate(R.layout.item_chat_conversation_image, viewGroup, false);
                break;
            case 131:
            case 132:
            case 136:
            case 144:
                view = inflater.inflate(R.layout.item_chat_conversation_system_gift_profit, viewGroup, false);
                break;
            case 129:
                view = inflater.inflate(R.layout.item_chat_conversation_custom, viewGroup, false);
                break;
            case 133:
                view = inflater.inflate(R.layout.item_chat_conversation_company_relation_change, viewGroup, false);
                break;
            case 130:
                view = inflater.inflate(R.layout.item_chat_conversation_gift, viewGroup, false);
                break;
            case 145:
                view = inflater.inflate(R.layout.item_chat_conversation_cupid, viewGroup, false);
                break;
            case 48:
                view = inflater.inflate(R.layout.item_chat_conversation_audio, viewGroup, false);
                break;
            case 147:
                view = inflater.inflate(R.layout.item_chat_conversation_beinvite_room, viewGroup, false);
                break;
            case 146:
                view = inflater.inflate(R.layout.item_chat_conversation_invite_room, viewGroup, false);
                break;
            case 137:
                view = inflater.inflate(R.layout.item_voice_reply, viewGroup, false);
                break;
            default:
                view = inflater.inflate(R.layout.item_chat_conversation_text, viewGroup, false);
                break;
        }
        return new BaseViewHolder(view);
    }

    /**
     * A null entry returns early, so a recycled holder keeps whatever it showed before. Only text,
     * image and video, and audio rows call messageLongClick; custom-message rows get no popup
     * wiring here.
     */
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        final ChatMessageInfo2 messageInfo = infoList.get(position);
        if (messageInfo == null) {
            return;
        }
        switch (getItemViewType(position)) {
            case 0:
                bindMessageTextView(holder, messageInfo, position);
                messageLongClick(holder, position);
                break;
            case 275:
                bindRevokeMessageView(holder, messageInfo, position);
                break;
            case 32: //图片
            case 64: // 短视频
            case 112:
                // Type 112 comes through here too, but bindMessageImageView loads content only for
                // 64 and 32. A 112 row therefore gets its avatar, time and long press, and no
                // image or video load starts.
                bindMessageImageView(holder, messageInfo, getItemViewType(position), position);
                messageLongClick(holder, position);
                break;
            case 48:
                bindMessageAudioView(holder, messageInfo, position);
                messageLongClick(holder, position);
                break;
            case 131:
            case 132:
            case 136:
            case 144:
                bindSystemMessageCustomView(holder, messageInfo, position);
                break;
            case 129:
                bindMessageCustomView(holder, messageInfo, position);
                break;
            case 133:
                bindSystemMessageCompanyCustomView(holder, messageInfo, position);
                break;
            case 130:
                bindMessageCustomGiftView(holder, messageInfo, position);
                break;
            case 145:
                bindMessageCustomCupidView(holder, messageInfo, position);
                break;
            case 147:
                bindMessageCustomBeInviteRoomView(holder, messageInfo, position);
                break;
            case 146:
                bindMessageCustomInviteRoomView(holder, messageInfo, position);
                break;
            case 137:
                bindMessageToVoiceReplyView(holder, messageInfo, position);
                break;
            default:
                // The message itself is rewritten to type 0 with a fallback notice as its extra
                // text. getItemViewType reads the type from the model, so this row takes the text
                // case on later binds; its holder already uses the text layout through the default
                // case in onCreateViewHolder.
                messageInfo.setMessageType(0);
                messageInfo.setExtra("[当前版本暂不支持查看此消息，请更新版本后查看]");
                bindMessageTextView(holder, messageInfo, position);
                break;
        }
    }

    /**
     * Wires the three popup buttons. They are shared by all rows, so every bind replaces their
     * listeners with ones that do the same thing. Each listener reads selectMessage and
     * selectPosition at click time, calls the matching listener method and then dismisses the
     * popup. Nothing is wired while listener is null.
     */
    private void messageLongClick(BaseViewHolder holder, int position) {
        if (mPopView != null && mPopWindow != null && listener != null) {
            TextView tv_copy_txt = mPopView.findViewById(R.id.tv_copy_txt);
            TextView tv_delete_txt = mPopView.findViewById(R.id.tv_delete_txt);
            TextView tv_recall_txt = mPopView.findViewById(R.id.tv_recall_txt);
            tv_copy_txt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.copyText(selectMessage);
                    mPopWindow.dismiss();
                }
            });
            tv_delete_txt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.deleteText(selectMessage, selectPosition);
                    mPopWindow.dismiss();
                }
            });
            tv_recall_txt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.recallText(selectMessage, selectPosition);
                    mPopWindow.dismiss();
                }
            });
        }

    }

    private void bindMessageHeaderView(BaseViewHolder holder, ChatMessageInfo2 messageInfo) {

    }

    private void bindRevokeMessageView(BaseViewHolder holder, ChatMessageInfo2 messageInfo, int position) {

        TextView timeTv = holder.getView(R.id.chat_time_tv);
        TextView revokeTv = holder.getView(R.id.chat_revoke_message);

        //展示消息时间
        if (position > 1) {
            // Positions 0 and 1 always show the time header. From position 2 on it shows only when
            // this message is at least 300 seconds after the previous entry. Timestamps are
            // seconds, hence the ×1000 for Date: with a previous message at 1000 and this one at
            // 1299 the header is hidden, and at 1300 it shows. The other binders repeat this rule.
            ChatMessageInfo2 lastMessageInfo = infoList.get(position - 1);
            if ((messageInfo.getTimestamp() - lastMessageInfo.getTimestamp()) >= 300) {//两次消息时间间隔大于五分钟
                timeTv.setVisibility(View.VISIBLE);
                timeTv.setText(DateTimeUtil.getTimeFormatText(new Date(messageInfo.getTimestamp() * 1000L)));
            } else {
                timeTv.setVisibility(View.GONE);
            }
        } else {
            timeTv.setVisibility(View.VISIBLE);
            timeTv.setText(DateTimeUtil.getTimeFormatText(new Date(messageInfo.getTimestamp() * 1000L)));
        }
        //展示提示语
        if (messageInfo.isRead()) {
            revokeTv.setText("您撤回了一条消息");
        } else {
            revokeTv.setText("对方撤回了一条消息");
        }
    }

    /**
     * isRead() picks the right-hand layout, which alone carries the send-status spinner and
     * badges, or the left-hand one. The avatar URL gets the "!square_mini" suffix only when the
     * message has a face URL. Otherwise an empty string goes to GlideUtil with avatar_default as
     * the fallback image.
     */
    private void bindMessageTextView(BaseViewHolder holder, ChatMessageInfo2 messageInfo, int position) {
        V2TIMMessage v2TIMMessage = messageInfo.getTimMessage();

        String avatarUrl = "";
        if (v2TIMMessage != null && !TextUtils.isEmpty(v2TIMMessage.getFaceUrl())) {
            avatarUrl = v2TIMMessage.getFaceUrl() + "!square_mini";
        }

        TextView timeTv = holder.getView(R.id.chat_time_tv);
        //展示消息时间
        if (position > 1) {
            ChatMessageInfo2 lastMessageInfo = infoList.get(position - 1);
            if ((messageInfo.getTimestamp() - lastMessageInfo.getTimestamp()) >= 300) {//两次消息时间间隔大于五分钟
                timeTv.setVisibility(View.VISIBLE);
                timeTv.setText(DateTimeUtil.getTimeFormatText(new Date(messageInfo.getTimestamp() * 1000L)));
            } else {
                timeTv.setVisibility(View.GONE);
            }
        } else {
            timeTv.setVisibility(View.VISIBLE);
            timeTv.setText(DateTimeUtil.getTimeFormatText(new Date(messageInfo.getTimestamp() * 1000L)));
        }


        if (messageInfo.isRead()) {
            holder.getView(R.id.left_view).setVisibility(View.GONE);
            holder.getView(R.id.right_view).setVisibility(View.VISIBLE);

            RoundedImageView imageView = holder.getView(R.id.right_user_icon_view);
            GlideUtil.getInstance().displayFitCenter(context, avatarUrl, imageView, R.mipmap.avatar_default);
            //头像点击事件
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // Passes messageInfo.getText() to onConversationHeardItemClick. The other
                        // avatar taps in this adapter pass the same value.
                        listener.onConversationHeardItemClick(messageInfo.getText());
                    }
                }
            });
            TextView TextView = holder.getView(R.id.right_message);
            showPopupByMessage(TextView, position);
            // When getExtra() is null the text view is left untouched, so a recycled holder keeps
            // its earlier text.
            if (messageInfo.getExtra() != null) {
                // The exact marker string is replaced by an HTML-formatted notice. Any other extra
                // text is handed to FaceManager.setTextWithFaces for display.
                if (TextUtils.equals("[自定义消息]", messageInfo.getExtra().toString())) {
                    TextView.setText(Html.fromHtml(ChatFileUtil.formatText("[不支持的自定义消息]")));
                } else {
                    FaceManager.setTextWithFaces(context, TextView, messageInfo.getExtra().toString(), false);
                }
            }
            //消息发送状态设置
            if (messageInfo.getSendStatus() != 3 && messageInfo.getSendStatus() != 2 && !messageInfo.isSelected()) {
                // The spinner shows for any send status other than 2 or 3, unless the message is
                // selected. Status 7, for example, shows the spinner together with the success
                // badge.
                holder.getView(R.id.right_message_loading).setVisibility(View.VISIBLE);
            } else {
                holder.getView(R.id.right_message_loading).setVisibility(View.GONE);
            }
            // Status 3 shows the fail badge, and a tap on it opens a confirm dialog whose OK
            // button calls reSendMessage. Status 7 shows the success badge, and every other value
            // hides both badges.
            if (messageInfo.getSendStatus() == 3) {//设置消息失败状态
                holder.getView(R.id.right_message_send_fail).setVisibility(View.VISIBLE);
                holder.getView(R.id.right_message_send_success).setVisibility(View.GONE);
                holder.getView(R.id.right_message_send_fail).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A new MiddleDialog is built on each tap of the fail badge. Its cancel
                        // handler has no action of its own.
                        MiddleDialog alertDialog = new MiddleDialog(context).builder();
                        alertDialog.setCancelable(true)
                                .setCancelButton("取消", "#cccccc", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        //取消重发
                                    }
                                }).setOKButton("确认", "#8ed2d8", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //重新发送
                                holder.getView(R.id.right_message_loading).setVisibility(View.VISIBLE);
                                //消息重发
                                if (listener != null) {
                                    // The spinner is shown before the listener gets the same
                                    // ChatMessageInfo2 to resend. The badge changes only when the row
                                    // is bound again with the new status.
                                    listener.reSendMessage(messageInfo);
                                }
                            }
                        });
                        alertDialog.setTitle("是否重新发送？", "");
                        alertDialog.setCanceledOnTouchOutside(true);
                        alertDialog.show();
                    }
                });
            } else if (messageInfo.getSendStatus() == 7) {
                holder.getView(R.id.right_message_send_success).setVisibility(View.VISIBLE);
                holder.getView(R.id.right_message_send_fail).setVisibility(View.GONE);
            } else {
                holder.getView(R.id.right_message_send_success).setVisibility(View.GONE);
                holder.getView(R.id.right_message_send_fail).setVisibility(View.GONE);
            }
        } else {
            holder.getView(R.id.left_view).setVisibility(View.VISIBLE);
            holder.getView(R.id.right_view).setVisibility(View.GONE);

            RoundedImageView imageView = holder.getView(R.id.left_user_icon_view);
            GlideUtil.getInstance().displayFitCenter(context, avatarUrl, imageView, R.mipmap.avatar_default);
            //头像点击事件
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onConversationHeardItemClick(messageInfo.getText());
                    }
                }
            });
            TextView TextView = holder.getView(R.id.left_message);
            if (messageInfo.getExtra() != null) {
                if (TextUtils.equals("[自定义消息]", messageInfo.getExtra().toString())) {
                    TextView.setText(Html.fromHtml(ChatFileUtil.formatText("[不支持的自定义消息]")));
                } else {
                    FaceManager.setTextWithFaces(context, TextView, messageInfo.getExtra().toString(), false);
                }
            }
            showPopupByMessage(TextView, position);
        }
    }

    /**
     * Records which row was long-pressed, then places the popup relative to the pressed view. x is
     * the view's left edge plus half its width plus 30 dp, and y is its top minus 50 dp. For
     * example, at 3 px per dp a view at x 100 and width 200 puts the popup at 100 + 100 + 90 =
     * 290.
     */
    private void showPopup(View hover, int position) {
        this.selectPosition = position;
        this.selectMessage = infoList.get(position);
        hover.getLocationOnScreen(location);
        mPopWindow.showAtLocation(hover, Gravity.NO_GRAVITY, location[0] + hover.getWidth() / 2 + AutoSizeUtils.dp2px(context, 30), location[1] - AutoSizeUtils.dp2px(context, 50));
        mPopWindow.update();
    }

    /**
     * Fits the media box into DEFAULT_MAX_SIZE pixels, with getUploadProgress() in the width role
     * and getDownloadProgress() in the height role. If either is 0 the params are returned
     * unchanged. Otherwise the larger side becomes 540 and the other is scaled with integer
     * division: 1080 and 720 give width 540 and height 720 × 540 / 1080 = 360.
     */
    private ViewGroup.LayoutParams getImageParams(ViewGroup.LayoutParams params, ChatMessageInfo2 messageInfo) {
        if (messageInfo.getUploadProgress() == 0 || messageInfo.getDownloadProgress() == 0) {
            return params;
        }
        if (messageInfo.getUploadProgress() > messageInfo.getDownloadProgress()) {
            params.width = DEFAULT_MAX_SIZE;
            params.height = messageInfo.getDownloadProgress() * DEFAULT_MAX_SIZE / messageInfo.getUploadProgress();
        } else {
            params.width = messageInfo.getUploadProgress() * DEFAULT_MAX_SIZE / messageInfo.getDownloadProgress();
            params.height = DEFAULT_MAX_SIZE;
        }
        return params;
    }

    /**
     * Binds a video row in two parts: the snapshot image and the video file. A non-video element
     * returns after only the layout params are set. The snapshot is shown from a local file when
     * one exists and downloaded otherwise. The video is downloaded when it is missing and has not
     * failed before; otherwise the play button and tap handler are set up.
     */
    private void performVideo(final ChatMessageInfo2 msg, final ImageView imageView, final int position, final View loadingView, final View playButton) {
        imageView.setLayoutParams(getImageParams(imageView.getLayoutParams(), msg));
        final V2TIMMessage message = msg.getTimMessage();
        if (message.getElemType() != V2TIMMessage.V2TIM_ELEM_TYPE_VIDEO) {
            return;
        }
        final V2TIMVideoElem videoElem = message.getVideoElem();
        File file = null;
        if (!TextUtils.isEmpty(msg.getFileName())) {
            file = new File(msg.getFileName());
        }
        // A non-empty file name pointing to an existing file is loaded straight away with 10 px
        // rounded corners, and no download starts.
        if (file != null && file.exists()) {
            GlideUtil.getInstance().disRadiusPlay(context, imageView, msg.getFileName(), 10);
        } else {
            synchronized (downloadEles) {
                if (!downloadEles.contains(videoElem.getSnapshotUUID())) {
                    downloadEles.add(videoElem.getSnapshotUUID());
                }
            }
            // The snapshot is saved under IMAGE_DOWNLOAD_DIR named by its UUID. On success the
            // path is stored with setDataPath, and the view then loads whatever getFileName
            // returns.
            final String path = ChatFileUtil.IMAGE_DOWNLOAD_DIR + videoElem.getSnapshotUUID();
            videoElem.downloadSnapshot(path, new V2TIMDownloadCallback() {
                @Override
                public void onProgress(V2TIMElem.V2ProgressInfo progressInfo) {
                    loadingView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onError(int code, String desc) {
                    loadingView.setVisibility(View.GONE);
                    downloadEles.remove(videoElem.getSnapshotUUID());
                }

                @Override
                public void onSuccess() {
                    loadingView.setVisibility(View.GONE);
                    downloadEles.remove(videoElem.getSnapshotUUID());
                    msg.setDataPath(path);
                    GlideUtil.getInstance().disRadiusPlay(context, imageView, msg.getFileName(), 10);
                }
            });
        }
        final String videoPath = ChatFileUtil.VIDEO_DOWNLOAD_DIR + videoElem.getVideoUUID();
        // Until a local copy exists, the data URI points at the element's own video path. getVideo
        // replaces it with the local path when the download succeeds.
        if (msg.getDataUri() == null) {
            msg.setDataUri(Uri.parse(videoElem.getVideoPath()));
        }
        File video = new File(videoPath);
        // A missing video that has not failed starts a download and hides the play button. No tap
        // handler is set on this path; the rebind requested by getVideo takes the other branch and
        // adds it. After a failure the UUID is in failedVideos, so later binds show the play
        // button and the viewer opens with the URI already stored.
        if (!video.exists() && !failedVideos.contains(videoElem.getVideoUUID())) {
            videoClicking = true;
            playButton.setVisibility(View.GONE);
            getVideo(videoElem, videoPath, msg, true, position, loadingView, playButton);
        } else {
            playButton.setVisibility(View.VISIBLE);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (videoClicking) {
                        ToastUtils.showToast(context, "正在加载视频，请稍后...");
                        return;
                    }
                    videoClicking = true;
                    notifyItemChanged(position);
                    Intent intent = new Intent(context, IMVideoViewActivity.class);
                    intent.putExtra("camera_image_path", msg.getFileName());
                    intent.putExtra("camera_video_path", msg.getDataUri().toString());
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    // The flag is cleared 200 ms later on the main looper, which limits repeated
                    // taps right after the viewer is launched.
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            videoClicking = false;
                        }
                    }, 200);
                }
            });
        }
    }

    /**
     * Downloads the video to videoPath. Each progress tick keeps the loading view shown, the play
     * button hidden and videoClicking set. On error the UUID goes into failedVideos, the send
     * status becomes 6 and the row rebinds. On success the row rebinds and the data URI is
     * switched to the local file, and videoClicking clears after 200 ms.
     */
    private void getVideo(final V2TIMVideoElem videoElem, final String videoPath, final ChatMessageInfo2 msg, final boolean autoPlay, final int position, final View loadingView, final View playButton) {
        videoElem.downloadVideo(videoPath, new V2TIMDownloadCallback() {
            @Override
            public void onProgress(V2TIMElem.V2ProgressInfo progressInfo) {
                loadingView.setVisibility(View.VISIBLE);
                playButton.setVisibility(View.GONE);
                videoClicking = true;
            }

            @Override
            public void onError(int code, String desc) {
                loadingView.setVisibility(View.GONE);
                playButton.setVisibility(View.VISIBLE);
                ToastUtils.showToast(context, "下载视频失败");
                failedVideos.add(videoElem.getVideoUUID());
                LogUtils.e(TAG, "下载视频失败:" + code + "=" + desc);
                msg.setSendStatus(6);
                notifyItemChanged(position);
                videoClicking = false;
            }

            @Override
            public void onSuccess() {
                loadingView.setVisibility(View.GONE);
                playButton.setVisibility(View.VISIBLE);
                notifyItemChanged(position);
                msg.setDataUri(Uri.parse(videoPath));
                Handler handler = new Handler(Looper.getMainLooper());
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        videoClicking = false;
                    }
                }, 200);
            }
        });
    }

    /**
     * Binds an image row. A non-image element returns after only the layout params are set. An
     * existing local file is shown directly; otherwise only the thumbnail entries of the image
     * list are downloaded. The tap handler is set in either case and opens the photo viewer.
     */
    private void performImage(final ChatMessageInfo2 msg, final ImageView imageView, final View loadingView) {
        imageView.setLayoutParams(getImageParams(imageView.getLayoutParams(), msg));
        V2TIMMessage message = msg.getTimMessage();
        if (message.getElemType() != V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE) {
            return;
        }
        V2TIMImageElem v2Image = message.getImageElem();
        final List<V2TIMImageElem.V2TIMImage> images = v2Image.getImageList();
        File file = null;
        if (!TextUtils.isEmpty(msg.getFileName())) {
            file = new File(msg.getFileName());
        }
        if (file != null && file.exists()) {//图片已经存在，不需要在加载
            GlideUtil.getInstance().disRadiusPlay(context, imageView, msg.getFileName(), 10);
            imageClicking = false;
        } else {
            // Entries that are not thumbnails are skipped with continue. A thumbnail whose UUID is
            // already listed ends the whole loop with break, because another bind has started it.
            for (int i = 0; i < images.size(); i++) {
                final V2TIMImageElem.V2TIMImage img = images.get(i);
                if (img.getType() != V2TIMImageElem.V2TIM_IMAGE_TYPE_THUMB) {
                    continue;
                }
                synchronized (downloadEles) {
                    if (downloadEles.contains(img.getUUID())) {
                        break;
                    }
                    downloadEles.add(img.getUUID());
                }
                if (img.getType() == V2TIMImageElem.V2TIM_IMAGE_TYPE_THUMB) {
                    final String path = ChatFileUtil.IMAGE_DOWNLOAD_DIR + img.getUUID();
                    img.downloadImage(path, new V2TIMDownloadCallback() {
                        @Override
                        public void onProgress(V2TIMElem.V2ProgressInfo progressInfo) {
                            imageClicking = true;
                            loadingView.setVisibility(View.VISIBLE);
                            // The UUID is added again on every progress tick, so the list may hold
                            // it several times. removeAll with a one-element list clears every
                            // copy, where remove(Object) would drop only one.
                            downloadEles.add(img.getUUID());
                        }

                        @Override
                        public void onError(int code, String desc) {
                            imageClicking = false;
                            loadingView.setVisibility(View.GONE);
                            downloadEles.removeAll(Collections.singletonList(img.getUUID()));
                        }

                        @Override
                        public void onSuccess() {
                            imageClicking = false;
                            loadingView.setVisibility(View.GONE);
                            downloadEles.removeAll(Collections.singletonList(img.getUUID()));
                            msg.setDataPath(path);
                            // Loads from the download path itself rather than from getFileName, so
                            // the fresh thumbnail appears at once.
                            GlideUtil.getInstance().disRadiusPlay(context, imageView, path, 10);
                        }
                    });
                }
            }
        }
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (imageClicking) {
                    ToastUtils.showToast(context, "正在加载图片，请稍后...");
                    return;
                }
                // The viewer loads the original-size image itself, from the message's image
                // element.
                // The viewer is only started from an Activity context. With any other context, the
                // tap does nothing.
                if (context instanceof Activity) {
                    Activity activity = (Activity) context;
                    PhotoViewActivity.Companion.start(activity, msg.getTimMessage().getUserID(),
                            Collections.singletonList(msg.getTimMessage().getImageElem()), 0);
                }
            }
        });
    }

    /**
     * Handles codes 32, 64 and 112 with one layout. The play button is hidden before performVideo
     * or performImage runs, and performVideo shows it again once a video is ready. On the
     * right-hand side the send status is set the same way as in bindMessageTextView; the left-hand
     * side has no status views.
     */
    private void bindMessageImageView(BaseViewHolder holder, ChatMessageInfo2 messageInfo, int viewType, int position) {
        V2TIMMessage v2TIMMessage = messageInfo.getTimMessage();

        String avatarUrl = "";
        if (v2TIMMessage != null && !TextUtils.isEmpty(v2TIMMessage.getFaceUrl())) {
            avatarUrl = v2TIMMessage.getFaceUrl() + "!square_mini";
        }

        TextView timeTv = holder.getView(R.id.chat_time_tv);
        //展示消息时间
        if (position > 1) {
            ChatMessageInfo2 lastMessageInfo = infoList.get(position - 1);
            if ((messageInfo.getTimestamp() - lastMessageInfo.getTimestamp()) >= 300) {//两次消息时间间隔大于五分钟
                timeTv.setVisibility(View.VISIBLE);
                timeTv.setText(DateTimeUtil.getTimeFormatText(new Date(messageInfo.getTimestamp() * 1000L)));
            } else {
                timeTv.setVisibility(View.GONE);
            }
        } else {
            timeTv.setVisibility(View.VISIBLE);
            timeTv.setText(DateTimeUtil.getTimeFormatText(new Date(messageInfo.getTimestamp() * 1000L)));
        }

        if (messageInfo.isRead()) {
            holder.getView(R.id.left_view).setVisibility(View.GONE);
            holder.getView(R.id.right_view).setVisibility(View.VISIBLE);

            RoundedImageView imageView = holder.getView(R.id.right_user_icon_view);
            GlideUtil.getInstance().displayFitCenter(context, avatarUrl, imageView, R.mipmap.avatar_default);
            //头像点击事件
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onConversationHeardItemClick(messageInfo.getText());
                    }
                }
            });
            ImageView imageContent = holder.getView(R.id.right_message);

            if (viewType == 64) {
                holder.getView(R.id.right_video_play_btn).setVisibility(View.GONE);
                performVideo(messageInfo, imageContent, position, holder.getView(R.id.right_loading_content), holder.getView(R.id.right_video_play_btn));
            } else if (viewType == 32) {
                holder.getView(R.id.right_video_play_btn).setVisibility(View.GONE);
                performImage(messageInfo, imageContent, holder.getView(R.id.right_loading_content));
            }
            showPopupByMessage(imageContent, position);

            //消息发送状态设置
            if (messageInfo.getSendStatus() != 3 && messageInfo.getSendStatus() != 2 && !messageInfo.isSelected()) {
                holder.getView(R.id.right_message_loading).setVisibility(View.VISIBLE);
            } else {
                holder.getView(R.id.right_message_loading).setVisibility(View.GONE);
            }

            if (messageInfo.getSendStatus() == 3) {//设置消息失败状态
                holder.getView(R.id.right_message_send_fail).setVisibility(View.VISIBLE);
                holder.getView(R.id.right_message_send_success).setVisibility(View.GONE);
                holder.getView(R.id.right_message_send_fail).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MiddleDialog alertDialog = new MiddleDialog(context).builder();
                        alertDialog.setCancelable(true)
                                .setCancelButton("取消", "#cccccc", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        //取消重发
                                    }
                                }).setOKButton("确认", "#8ed2d8", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //重新发送
                                holder.getView(R.id.right_message_loading).setVisibility(View.VISIBLE);
                                //消息重发
                                if (listener != null) {
                                    listener.reSendMessage(messageInfo);
                                }
                            }
                        });
                        alertDialog.setTitle("是否重新发送？", "");
                        alertDialog.setCanceledOnTouchOutside(true);
                        alertDialog.show();
                    }
                });
            } else if (messageInfo.getSendStatus() == 7) {
                holder.getView(R.id.right_message_send_success).setVisibility(View.VISIBLE);
                holder.getView(R.id.right_message_send_fail).setVisibility(View.GONE);
            } else {
                holder.getView(R.id.right_message_send_success).setVisibility(View.GONE);
                holder.getView(R.id.right_message_send_fail).setVisibility(View.GONE);
            }
        } else {
            holder.getView(R.id.left_view).setVisibility(View.VISIBLE);
            holder.getView(R.id.right_view).setVisibility(View.GONE);
            RoundedImageView imageView = holder.getView(R.id.left_user_icon_view);
            GlideUtil.getInstance().displayFitCenter(context, avatarUrl, imageView, R.mipmap.avatar_default);
            //头像点击事件
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onConversationHeardItemClick(messageInfo.getText());
                    }
                }
            });
            ImageView imageContent = holder.getView(R.id.left_message);
            showPopupByMessage(imageContent, position);
            if (viewType == 64) {
                holder.getView(R.id.left_video_play_btn).setVisibility(View.GONE);
                performVideo(messageInfo, imageContent, position, holder.getView(R.id.left_loading_content), holder.getView(R.id.left_video_play_btn));
            } else if (viewType == 32) {
                holder.getView(R.id.left_video_play_btn).setVisibility(View.GONE);
                performImage(messageInfo, imageContent, holder.getView(R.id.left_loading_content));
            }
        }
    }

    /**
     * Installs the long-press handler with the position captured at bind time. It opens the popup
     * only when no popup is showing and isSystemMessage is false. It returns true either way, so
     * the long press never goes on to a click.
     */
    private void showPopupByMessage(View view, final int position) {
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (!mPopWindow.isShowing() && !isSystemMessage) {
                    showPopup(v, position);
                }
                return true;
            }
        });
    }

    private void bindMessageFileView(BaseViewHolder holder, ChatMessageInfo2 messageInfo) {

    }

    /**
     * Points the message at its sound file under SOUND_DOWNLOAD_DIR, named by the element's UUID.
     * A file already on disk is used at once; otherwise it is downloaded, and setDataPath runs
     * only on success. On error the failure is logged and nothing is stored.
     */
    private void getSound(final ChatMessageInfo2 messageInfo, final V2TIMSoundElem soundElem) {
        final String path = ChatFileUtil.SOUND_DOWNLOAD_DIR + soundElem.getUUID();
        File file = new File(path);
        if (!file.exists()) {
            soundElem.downloadSound(path, new V2TIMDownloadCallback() {
                @Override
                public void onProgress(V2TIMElem.V2ProgressInfo progressInfo) {
                    LogUtils.i("downloadSound progress current:", progressInfo.getCurrentSize() + ", total:" + progressInfo.getTotalSize());
                }

                @Override
                public void onError(int code, String desc) {
                    LogUtils.e("getSoundToFile failed code = ", code + ", info = " + desc);
                }

                @Override
                public void onSuccess() {
                    messageInfo.setDataPath(path);
                }
            });
        } else {
            messageInfo.setDataPath(path);
        }
    }

    /**
     * Sizes the bubble at 60 dp plus 6 dp per second, capped at 240 dp. For example, 10 s gives 60
     * + 60 = 120 dp, and anything over 30 s reaches the cap, so 40 s would give 300 dp and is cut
     * to 240 dp.
     */
    private void performAudio(final ChatMessageInfo2 msg, final LinearLayout contentLayout, final TextView audioTime, final ImageView audioIcon, int duration) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) contentLayout.getLayoutParams();
        params.width = AUDIO_MIN_WIDTH + ScreenUtil.getPxByDp(context, duration * 6);
        if (params.width > AUDIO_MAX_WIDTH) {
            params.width = AUDIO_MAX_WIDTH;
        }

        contentLayout.setLayoutParams(params);
        audioTime.setText(duration + "''");

        contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // AudioPlayer is a single shared player, also used by voice-reply rows. While
                // anything is playing, a tap on any bubble only stops it and starts nothing new.
                if (AudioPlayer.getInstance().isPlaying()) {//当前正在播放音频
                    AudioPlayer.getInstance().stop();
                    return;
                }
                // An empty file name means the sound has not arrived yet; the tap shows a toast
                // and playback does not start.
                if (TextUtils.isEmpty(msg.getFileName())) {//音频还未下载完成
                    ToastUtils.showToast(context, "语音文件还未下载完成");
                    return;
                }
                if (msg.isRead()) {
                    audioIcon.setImageResource(R.drawable.play_right_audio_message);
                } else {
                    audioIcon.setImageResource(R.drawable.play_left_audio_message);
                }
                // The resources set just above must be animation drawables; the cast relies on
                // that to start the frame animation.
                final AnimationDrawable animationDrawable = (AnimationDrawable) audioIcon.getDrawable();
                animationDrawable.start();
                // The message is marked READ when the tap starts playback, before playback
                // finishes or reports success.
                msg.setCustomInt(READ);
                AudioPlayer.getInstance().play(context, msg.getFileName(), new AudioPlayer.Callback() {
                    @Override
                    public void onCompletion(boolean success) {
                        // The completion work is posted to the icon view, so stopping the
                        // animation and setting the final frame image happen through the view's
                        // message queue. The frame image again depends on isRead().
                        audioIcon.post(new Runnable() {
                            @Override
                            public void run() {
                                animationDrawable.stop();
                                if (msg.isRead()) {
                                    GlideUtil.getInstance().disPlay(context, R.mipmap.right_voice_msg_playing_3, audioIcon);
                                } else {
                                    GlideUtil.getInstance().disPlay(context, R.mipmap.left_voice_msg_playing_3, audioIcon);
                                }
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * A message whose element is not sound returns before any view is touched. A duration of 0 is
     * shown as 1 second, so the bubble gets at least 66 dp and a label of 1''. The sound file is
     * fetched only while getFileName is empty.
     */
    private void bindMessageAudioView(BaseViewHolder holder, ChatMessageInfo2 messageInfo, int position) {
        V2TIMMessage v2TIMMessage = messageInfo.getTimMessage();

        if (v2TIMMessage.getElemType() != V2TIMMessage.V2TIM_ELEM_TYPE_SOUND) {
            return;
        }
        String avatarUrl = "";
        if (v2TIMMessage != null && !TextUtils.isEmpty(v2TIMMessage.getFaceUrl())) {
            avatarUrl = v2TIMMessage.getFaceUrl() + "!square_mini";
        }

        V2TIMSoundElem soundElem = v2TIMMessage.getSoundElem();
        int duration = soundElem.getDuration();
        if (duration == 0) {
            duration = 1;
        }

        if (TextUtils.isEmpty(messageInfo.getFileName())) {//已经下载过就不用重复下载
            getSound(messageInfo, soundElem);
        }
        TextView timeTv = holder.getView(R.id.chat_time_tv);
        //展示消息时间
        if (position > 1) {
            ChatMessageInfo2 lastMessageInfo = infoList.get(position - 1);
            if ((messageInfo.getTimestamp() - lastMessageInfo.getTimestamp()) >= 300) {//两次消息时间间隔大于五分钟
                timeTv.setVisibility(View.VISIBLE);
                timeTv.setText(DateTimeUtil.getTimeFormatText(new Date(messageInfo.getTimestamp() * 1000L)));
            } else {
                timeTv.setVisibility(View.GONE);
            }
        } else {
            timeTv.setVisibility(View.VISIBLE);
            timeTv.setText(DateTimeUtil.getTimeFormatText(new Date(messageInfo.getTimestamp() * 1000L)));
        }

        if (messageInfo.isRead()) {
            holder.getView(R.id.left_view).setVisibility(View.GONE);
            holder.getView(R.id.right_view).setVisibility(View.VISIBLE);

            RoundedImageView imageView = holder.getView(R.id.right_user_icon_view);
            GlideUtil.getInstance().displayFitCenter(context, avatarUrl, imageView, R.mipmap.avatar_default);
            //头像点击事件
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onConversationHeardItemClick(messageInfo.getText());
                    }
                }
            });
            LinearLayout audioLinear = holder.getView(R.id.right_audio);
            showPopupByMessage(audioLinear, position);
            performAudio(messageInfo, audioLinear, (TextView) holder.getView(R.id.right_audio_time), (ImageView) holder.getView(R.id.right_audio_icon), duration);

            //消息发送状态设置
            if (messageInfo.getSendStatus() != 3 && messageInfo.getSendStatus() != 2 && !messageInfo.isSelected()) {
                holder.getView(R.id.right_message_loading).setVisibility(View.VISIBLE);
            } else {
                holder.getView(R.id.right_message_loading).setVisibility(View.GONE);
            }
            if (messageInfo.getSendStatus() == 3) {//设置消息失败状态
                holder.getView(R.id.right_message_send_fail).setVisibility(View.VISIBLE);
                holder.getView(R.id.right_message_send_success).setVisibility(View.GONE);
                holder.getView(R.id.right_message_send_fail).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MiddleDialog alertDialog = new MiddleDialog(context).builder();
                        alertDialog.setCancelable(true)
                                .setCancelButton("取消", "#cccccc", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        //取消重发
                                    }
                                }).setOKButton("确认", "#8ed2d8", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //重新发送
                                holder.getView(R.id.right_message_loading).setVisibility(View.VISIBLE);
                                //消息重发
                                if (listener != null) {
                                    listener.reSendMessage(messageInfo);
                                }
                            }
                        });
                        alertDialog.setTitle("是否重新发送？", "");
                        alertDialog.setCanceledOnTouchOutside(true);
                        alertDialog.show();
                    }
                });
            } else if (messageInfo.getSendStatus() == 7) {
                holder.getView(R.id.right_message_send_success).setVisibility(View.VISIBLE);
                holder.getView(R.id.right_message_send_fail).setVisibility(View.GONE);
            } else {
                holder.getView(R.id.right_message_send_success).setVisibility(View.GONE);
                holder.getView(R.id.right_message_send_fail).setVisibility(View.GONE);
            }

        } else {
            holder.getView(R.id.left_view).setVisibility(View.VISIBLE);
            holder.getView(R.id.right_view).setVisibility(View.GONE);
            RoundedImageView imageView = holder.getView(R.id.left_user_icon_view);
            GlideUtil.getInstance().displayFitCenter(context, avatarUrl, imageView, R.mipmap.avatar_default);
            //头像点击事件
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onConversationHeardItemClick(messageInfo.getText());
                    }
                }
            });
            LinearLayout audioLinear = holder.getView(R.id.left_audio);
            showPopupByMessage(audioLinear, position);
            performAudio(messageInfo, audioLinear, (TextView) holder.getView(R.id.left_audio_time), (ImageView) holder.getView(R.id.left_audio_icon), duration);
        }
    }

    /**
     * Binds the companion-level change card from a custom element. The payload must parse to a
     * model with a message body and both users; otherwise the method returns after only the time
     * header is set.
     */
    private void bindSystemMessageCompanyCustomView(BaseViewHolder holder, ChatMessageInfo2 messageInfo, int position) {
        V2TIMMessage v2TIMMessage = messageInfo.getTimMessage();

        if (v2TIMMessage != null && !TextUtils.isEmpty(v2TIMMessage.getFaceUrl())) {
            v2TIMMessage.getFaceUrl();
        }

        TextView timeTv = holder.getView(R.id.chat_time_tv);
        //展示消息时间
        if (position > 1) {
            ChatMessageInfo2 lastMessageInfo = infoList.get(position - 1);
            if ((messageInfo.getTimestamp() - lastMessageInfo.getTimestamp()) >= 300) {//两次消息时间间隔大于五分钟
                timeTv.setVisibility(View.VISIBLE);
                timeTv.setText(DateTimeUtil.getTimeFormatText(new Date(messageInfo.getTimestamp() * 1000L)));
            } else {
                timeTv.setVisibility(View.GONE);
            }
        } else {
            timeTv.setVisibility(View.VISIBLE);
            timeTv.setText(DateTimeUtil.getTimeFormatText(new Date(messageInfo.getTimestamp() * 1000L)));
        }

        V2TIMCustomElem v2TIMCustomElem = v2TIMMessage.getCustomElem();
        // The bytes are decoded with the platform default charset, every backslash is removed and
        // the result is trimmed before Gson parses it, so an escaped payload such as {\"a\":1}
        // becomes {"a":1}. The same parsing is used by every custom binder below.
        String customContent = new String(v2TIMCustomElem.getData()).replace("\\","").trim();
        LogUtils.d("陪伴关系等级变化--------：" + customContent);

        CompanyLevelChangeMessageModel customMessageModel = gson.fromJson(customContent, CompanyLevelChangeMessageModel.class);
        if (customMessageModel == null) return;

        CompanyLevelChangeMessageModel.MsgBody msgBody = customMessageModel.getMsgBody();
        if (msgBody == null) return;
        CompanyLevelChangeMessageModel.MsgBody.FromUser fromUser = msgBody.getFromUser();
        CompanyLevelChangeMessageModel.MsgBody.ToUser toUser = msgBody.getToUser();
        if (fromUser == null || toUser == null) return;
        RelativeLayout llToFollow = holder.getView(R.id.to_follow_layout);
        RelativeLayout llSendGift = holder.getView(R.id.to_send_gift_layout);
        TextView tvSendGift = holder.getView(R.id.tv_send_gift);
        // When isPromotion is 0, the follow row is hidden and the send-gift row is shown with the
        // interact wording. For any other value the send-gift row is hidden, its text is set to
        // the speed-up wording anyway, and the follow row depends on attention.
        if (msgBody.getIsPromotion() == 0) {
            llToFollow.setVisibility(View.GONE);
            llSendGift.setVisibility(View.VISIBLE);
            tvSendGift.setText(context.getResources().getString(R.string.send_gift_to_interact));
        } else {
            // When the current user's id equals fromUser's id, fromUser.isAttention() decides the
            // follow row; otherwise toUser.isAttention() does. A true value hides the row.
            if (TextUtils.equals(UserManager.ins().getId(), fromUser.getUserId() + "")) {
                if (fromUser.isAttention()) {
                    llToFollow.setVisibility(View.GONE);
                } else {
                    llToFollow.setVisibility(View.VISIBLE);
                }
            } else {
                if (toUser.isAttention()) {
                    llToFollow.setVisibility(View.GONE);
                } else {
                    llToFollow.setVisibility(View.VISIBLE);
                }
            }
            llSendGift.setVisibility(View.GONE);
            tvSendGift.setText(context.getResources().getString(R.string.send_gift_to_speed));
        }

        TextView tvFollow = holder.getView(R.id.tv_to_follow2);
        tvFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.follow();
                }
            }
        });

        tvSendGift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.sendGift();
                }
            }
        });

        // The left avatar is always the current user's own. The other party is chosen by comparing
        // avatar URLs, not ids: if fromUser's avatar matches the current user's, toUser is shown,
        // otherwise fromUser. customId keeps that party's id for the profile jump.
        CheeseAvatarView cavMe = holder.getView(R.id.cav_me);
        CheeseAvatarView cavTa = holder.getView(R.id.cav_ta);
        int customId;
        cavMe.setAvatarUrl(UserManager.ins().getAvatar());
        if (TextUtils.equals(UserManager.ins().getAvatar(), fromUser.getAvatar())) {
            cavTa.setAvatarUrl(toUser.getAvatar());
            customId = toUser.getUserId();
        } else {
            cavTa.setAvatarUrl(fromUser.getAvatar());
            customId = fromUser.getUserId();
        }

        // 跳转
        cavMe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/minemodule/personal/PersonalActivity").withString("currentPersonId", UserManager.ins().getId()).navigation();
            }
        });
        cavTa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/minemodule/personal/PersonalActivity").withString("currentPersonId", customId + "").navigation();
            }
        });

        TextView tvUpdateTitle = holder.getView(R.id.tv_relation_title);
        TextView tvUpdateContent = holder.getView(R.id.tv_relation_content);
        tvUpdateTitle.setText(msgBody.getGradeTitle());
        tvUpdateContent.setText(msgBody.getGradeContent());

        TextView tvRule = holder.getView(R.id.tv_rule);
        tvRule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the description page with position 1 as its only argument.
                ARouter.getInstance().build("/base/CompanyDescActivity").withInt("position",1).navigation();
            }
        });

    }

    /**
     * Binds a voice-reply card from a VoiceReply payload: avatar, text and the voice length taken
     * from msgBody. A tap on the voice area toggles playback through play and stop, and a tap on
     * the avatar opens the sender's profile by user id.
     */
    private void bindMessageToVoiceReplyView(BaseViewHolder holder, ChatMessageInfo2 messageInfo, int pos) {
        ImageView avatar = holder.getView(R.id.avatar);
        TextView content = holder.getView(R.id.content);
        TextView time = holder.getView(R.id.time);
        ViewGroup voice = holder.getView(R.id.voice);
        SVGAImageView wave = holder.getView(R.id.wave);
        ImageView play = holder.getView(R.id.play);

        V2TIMMessage v2TIMMessage = messageInfo.getTimMessage();
        V2TIMCustomElem v2TIMCustomElem = v2TIMMessage.getCustomElem();
        String customContent = new String(v2TIMCustomElem.getData()).replace("\\","").trim();

        VoiceReply voiceReply = gson.fromJson(customContent, VoiceReply.class);
        Glide.with(context).load(voiceReply.msgBody.avataUrl).into(avatar);
        content.setText(voiceReply.msgBody.messageContent);
        time.setText(String.valueOf(voiceReply.msgBody.voiceTime));
        // 动画开始后立即暂停，停在第一帧
        wave.setCallback((SVGAUtils.StepSVGACallback) (i, v) -> {
            // This callback is attached fresh on each bind. On the first step it fires, the wave
            // is paused 10 ms later and the callback removes itself, so the wave rests on its
            // opening frame until played.
            wave.postDelayed(wave::pauseAnimation,10);
            wave.setCallback(null);
        });

        // A tap on a different row first stops the row that is playing, which stops the shared
        // player. The check that follows then finds nothing playing and starts this row; a second
        // tap on the same row stops it.
        voice.setOnClickListener(v->{
            if (playingHolder!=null&&playingHolder!=holder){
                stop();
            }
            if (AudioPlayer.getInstance().isPlaying()){
                stop();
            }else {
                play(holder,voiceReply);
            }
        });

        avatar.setOnClickListener(v->{
            ARouter.getInstance().build("/minemodule/personal/PersonalActivity").withString("currentPersonId", messageInfo.getTimMessage().getUserID()).navigation();
        });
    }

    /**
     * Records the row before starting, so stop can reset it. Completion of the audio, whether or
     * not it succeeded, calls stop, which restores the play icon and pauses the wave.
     */
    private void play(BaseViewHolder holder, VoiceReply voiceReply){
        this.playingHolder = holder;
        ImageView play = playingHolder.getView(R.id.play);
        SVGAImageView wave = playingHolder.getView(R.id.wave);
        AudioPlayer.getInstance().play(context, voiceReply.msgBody.url, completed->{
            stop();
        });
        wave.startAnimation();
        play.setImageResource(R.mipmap.icon_pause);
    }

    /**
     * Stops the shared player only if it is playing, then resets and clears the recorded row. It
     * is safe to call with no row recorded.
     */
    private void stop(){
        if (AudioPlayer.getInstance().isPlaying()){
            AudioPlayer.getInstance().stop();
        }
        if (playingHolder!=null){
            ImageView play = playingHolder.getView(R.id.play);
            SVGAImageView wave = playingHolder.getView(R.id.wave);
            play.setImageResource(R.mipmap.icon_play);
            wave.pauseAnimation();
            playingHolder = null;
        }
    }

    /**
     * Only the giftRewardIm event is drawn; for any other event the row shows just its time
     * header.
     */
    private void bindMessageCustomGiftView(BaseViewHolder holder, ChatMessageInfo2 messageInfo, int position) {
        V2TIMMessage v2TIMMessage = messageInfo.getTimMessage();

        String avatarUrl = "";
        if (v2TIMMessage != null && !TextUtils.isEmpty(v2TIMMessage.getFaceUrl())) {
            avatarUrl = v2TIMMessage.getFaceUrl() + "!square_mini";
        }

        TextView timeTv = holder.getView(R.id.chat_time_tv);
        //展示消息时间
        if (position > 1) {
            ChatMessageInfo2 lastMessageInfo = infoList.get(position - 1);
            if ((messageInfo.getTimestamp() - lastMessageInfo.getTimestamp()) >= 300) {//两次消息时间间隔大于五分钟
                timeTv.setVisibility(View.VISIBLE);
                timeTv.setText(DateTimeUtil.getTimeFormatText(new Date(messageInfo.getTimestamp() * 1000L)));
            } else {
                timeTv.setVisibility(View.GONE);
            }
        } else {
            timeTv.setVisibility(View.VISIBLE);
            timeTv.setText(DateTimeUtil.getTimeFormatText(new Date(messageInfo.getTimestamp() * 1000L)));
        }

        V2TIMCustomElem v2TIMCustomElem = v2TIMMessage.getCustomElem();
        String customContent = new String(v2TIMCustomElem.getData()).replace("\\","").trim();
        LogUtils.d("礼物--------：" + customContent);

        CustomGiftMessageModel customMessageModel = gson.fromJson(customContent, CustomGiftMessageModel.class);
        if (customMessageModel == null) return;

        if(TextUtils.equals("giftRewardIm",customMessageModel.getMsgEvent())){
            sendNormalGift(holder, messageInfo, avatarUrl, customMessageModel);
        }
    }

    /**
     * Only the sendCardiacGift event is drawn; any other event leaves the row with just its time
     * header.
     */
    private void bindMessageCustomView(BaseViewHolder holder, ChatMessageInfo2 messageInfo, int position) {
        V2TIMMessage v2TIMMessage = messageInfo.getTimMessage();

        String avatarUrl = "";
        if (v2TIMMessage != null && !TextUtils.isEmpty(v2TIMMessage.getFaceUrl())) {
            avatarUrl = v2TIMMessage.getFaceUrl() + "!square_mini";
        }

        TextView timeTv = holder.getView(R.id.chat_time_tv);
        //展示消息时间
        if (position > 1) {
            ChatMessageInfo2 lastMessageInfo = infoList.get(position - 1);
            if ((messageInfo.getTimestamp() - lastMessageInfo.getTimestamp()) >= 300) {//两次消息时间间隔大于五分钟
                timeTv.setVisibility(View.VISIBLE);
                timeTv.setText(DateTimeUtil.getTimeFormatText(new Date(messageInfo.getTimestamp() * 1000L)));
            } else {
                timeTv.setVisibility(View.GONE);
            }
        } else {
            timeTv.setVisibility(View.VISIBLE);
            timeTv.setText(DateTimeUtil.getTimeFormatText(new Date(messageInfo.getTimestamp() * 1000L)));
        }

        V2TIMCustomElem v2TIMCustomElem = v2TIMMessage.getCustomElem();
        String customContent = new String(v2TIMCustomElem.getData()).replace("\\","").trim();
        LogUtils.d("心动礼物--------：" + customContent);

        CustomMessageModel customMessageModel = gson.fromJson(customContent, CustomMessageModel.class);
        if (customMessageModel == null) return;

        if(TextUtils.equals("sendCardiacGift",customMessageModel.getMsgEvent())){
            sendCardiacGift(holder, messageInfo, avatarUrl, customMessageModel);
        }


    }

    /**
     * Unlike the other custom binders, this passes every parsed model to sendCupidGift without
     * checking the event name; sendCupidGift picks among the events itself.
     */
    private void bindMessageCustomCupidView(BaseViewHolder holder, ChatMessageInfo2 messageInfo, int position) {
        V2TIMMessage v2TIMMessage = messageInfo.getTimMessage();

        String avatarUrl = "";
        if (v2TIMMessage != null && !TextUtils.isEmpty(v2TIMMessage.getFaceUrl())) {
            avatarUrl = v2TIMMessage.getFaceUrl() + "!square_mini";
        }

        TextView timeTv = holder.getView(R.id.chat_time_tv);
        //展示消息时间
        if (position > 1) {
            ChatMessageInfo2 lastMessageInfo = infoList.get(position - 1);
            if ((messageInfo.getTimestamp() - lastMessageInfo.getTimestamp()) >= 300) {//两次消息时间间隔大于五分钟
                timeTv.setVisibility(View.VISIBLE);
                timeTv.setText(DateTimeUtil.getTimeFormatText(new Date(messageInfo.getTimestamp() * 1000L)));
            } else {
                timeTv.setVisibility(View.GONE);
            }
        } else {
            timeTv.setVisibility(View.VISIBLE);
            timeTv.setText(DateTimeUtil.getTimeFormatText(new Date(messageInfo.getTimestamp() * 1000L)));
        }

        V2TIMCustomElem v2TIMCustomElem = v2TIMMessage.getCustomElem();
        String customContent = new String(v2TIMCustomElem.getData()).replace("\\","").trim();
        LogUtils.d("丘比特礼物--------：" + customContent);

        CustomCupidMessageModel customMessageModel = gson.fromJson(customContent, CustomCupidMessageModel.class);
        if (customMessageModel == null) return;

        sendCupidGift(holder, messageInfo, avatarUrl, customMessageModel);
    }

    /**
     * Fills the system-notice row. For the two profit events the text is the body text followed by
     * its link text, and a tap opens the wallet screen. For the two upgrade events the body text
     * is shown as it is, and no tap handler is set here.
     */
    private void sendGiftProfitSystemMessage(BaseViewHolder holder, ChatMessageInfo2 messageInfo, String avatarUrl, GiftProfitSystemMessageModel customMessageModel) {
            RoundedImageView imageView = holder.getView(R.id.left_user_icon_view);
            imageView.setVisibility(View.VISIBLE);
            GlideUtil.getInstance().displayFitCenter(context, avatarUrl, imageView, R.mipmap.avatar_default);
            TextView textView = holder.getView(R.id.left_message);
            // 礼物分成、房主分成、魅力等级、财富等级
            if (TextUtils.equals("giftProfit", customMessageModel.getMsgEvent())|| TextUtils.equals("roomOwnerGiftProfit",customMessageModel.getMsgEvent())) {
                String moneyProfit = customMessageModel.getMsgBody().getText()+customMessageModel.getMsgBody().getLinkText();
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ARouter.getInstance().build("/mine/MyWalletActivity").navigation();
                    }
                });
                SpannableString spannableString = new SpannableString(moneyProfit);
                ForegroundColorSpan span = new ForegroundColorSpan(context.getResources().getColor(R.color.blue_008DFB));
                int length = moneyProfit.length();
                // Colours the last eight characters blue: a 20-character string gets a span from
                // 12 to 20. The combined text must be at least eight characters long, or setSpan
                // throws.
                spannableString.setSpan(span, length - 8, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                textView.setText(spannableString);
            }else if (TextUtils.equals("charmUpgrade", customMessageModel.getMsgEvent()) ||TextUtils.equals("richesUpgrade",customMessageModel.getMsgEvent())){
                textView.setText(customMessageModel.getMsgBody().getText());
            }

    }

    /**
     * Binds the cardiac gift card on either side. The model's own send status chooses which parts
     * show: 1, 2 or 3 each give a fixed visibility set, and any other value hides them all and
     * shows an error toast. The body entries then fill the gift icon and name, the line text and
     * the side's caption.
     */
    private void sendCardiacGift(BaseViewHolder holder, ChatMessageInfo2 messageInfo, String avatarUrl, CustomMessageModel customMessageModel) {

        if (messageInfo.isRead()) {
            holder.getView(R.id.left_view).setVisibility(View.GONE);
            holder.getView(R.id.right_view).setVisibility(View.VISIBLE);

            RoundedImageView imageView = holder.getView(R.id.right_user_icon_view);
            RoundedImageView imageViewHi = holder.getView(R.id.right_user_icon_view_hi);
            GlideUtil.getInstance().displayFitCenter(context, avatarUrl, imageView, R.mipmap.avatar_default);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onConversationHeardItemClick(messageInfo.getText());
                    }
                }
            });
            GlideUtil.getInstance().displayFitCenter(context, avatarUrl, imageViewHi, R.mipmap.avatar_default);
            imageViewHi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onConversationHeardItemClick(messageInfo.getText());
                    }
                }
            });
            // 消息发送状态设置
            messageSuccessState(messageInfo,holder,R.id.right_message_loading,R.id.right_message_send_success,R.id.right_message_send_fail);
            // The sent card has two bubbles, each with its own status views, and both show the
            // same message's status.
            messageSuccessState(messageInfo,holder,R.id.right_message_loading_hi,R.id.right_message_send_success_hi,R.id.right_message_send_fail_hi);

            TextView isUnderstand = holder.getView(R.id.tv_send_gift_count);
            ImageView imageIcon = holder.getView(R.id.iv_send_gift);
            TextView ifLike = holder.getView(R.id.tv_right_message);
            TextView likeText = holder.getView(R.id.tv_send_message_hi);
            LinearLayout llHi = holder.getView(R.id.ll_right_send_gift_hi);
            LinearLayout llGift = holder.getView(R.id.ll_right_send_gift);
            // 使用可见不可见进行判断
            if (customMessageModel.getSendStatus() == 1) {
                llHi.setVisibility(View.VISIBLE);
                llGift.setVisibility(View.VISIBLE);
                ifLike.setVisibility(View.VISIBLE);
            }else if (customMessageModel.getSendStatus() == 2){
                llHi.setVisibility(View.GONE);
                llGift.setVisibility(View.GONE);
                ifLike.setVisibility(View.VISIBLE);
            }else if(customMessageModel.getSendStatus() == 3){
                llHi.setVisibility(View.GONE);
                llGift.setVisibility(View.GONE);
                ifLike.setVisibility(View.GONE);
            }else {
                llHi.setVisibility(View.GONE);
                llGift.setVisibility(View.GONE);
                ifLike.setVisibility(View.GONE);
                ToastUtils.showToast("数据有误，请稍后再试！");
            }

            for (CustomMessageModel.MsgBodyDTO msgBodyDTO : customMessageModel.getMsgBody()) {
                if ("cardiacGift".equals(msgBodyDTO.getMsgType())) {// 心动礼物
                    GlideUtil.getInstance().displayFitCenter(context, msgBodyDTO.getBody().getUrl(), imageIcon, R.mipmap.avatar_default);
                    // The count is written as " x1" whatever the body holds.
                    String giftText = msgBodyDTO.getBody().getGiftName() + " x1";
                    isUnderstand.setText(giftText);
                } else if ("privateChat".equals(msgBodyDTO.getMsgType())) {// 心动台词
                    FaceManager.setTextWithFaces(context, likeText, msgBodyDTO.getBody().getMessageContent(), false);
                } else if ("unilateralUser".equals(msgBodyDTO.getMsgType())) {// 单向用户展示的联系文字
                    ifLike.setText(msgBodyDTO.getBody().getSenderText());
                }
            }
        } else {// 其余的都是接收
            // The received side has no send-status views. Its 1, 2 and 3 states choose among the
            // have-gift block, the receive block and the plain caption.
            holder.getView(R.id.left_view).setVisibility(View.VISIBLE);
            holder.getView(R.id.right_view).setVisibility(View.GONE);

            TextView textView = holder.getView(R.id.tv_receive_gift_message);
            ImageView imageIcon = holder.getView(R.id.iv_receive_gift);
            TextView isUnderstand = holder.getView(R.id.tv_receive_gift_count);
            TextView ifLike = holder.getView(R.id.tv_left_message);
            RelativeLayout rlReceive = holder.getView(R.id.rl_receive_gift);
            RelativeLayout rlHave = holder.getView(R.id.rl_have_gift);
            LinearLayout llLeftReceive = holder.getView(R.id.ll_left_receive_gift);

            RoundedImageView imageView = holder.getView(R.id.left_user_icon_view);
            TextView likeText = holder.getView(R.id.tv_left_message_hi);
            GlideUtil.getInstance().displayFitCenter(context, avatarUrl, imageView, R.mipmap.avatar_default);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onConversationHeardItemClick(messageInfo.getText());
                    }
                }
            });
            // 判断接收到的显示状态
            if (customMessageModel.getSendStatus() == 1) {
                rlHave.setVisibility(View.VISIBLE);
                rlReceive.setVisibility(View.GONE);
                ifLike.setVisibility(View.GONE);
                llLeftReceive.setVisibility(View.VISIBLE);
            }else if (customMessageModel.getSendStatus() == 2){
                rlHave.setVisibility(View.GONE);
                rlReceive.setVisibility(View.GONE);
                ifLike.setVisibility(View.VISIBLE);
                llLeftReceive.setVisibility(View.GONE);
            }else if (customMessageModel.getSendStatus() == 3){
                rlHave.setVisibility(View.GONE);
                rlReceive.setVisibility(View.VISIBLE);
                ifLike.setVisibility(View.GONE);
                llLeftReceive.setVisibility(View.GONE);
            }else {// 数据有误
                rlHave.setVisibility(View.GONE);
                rlReceive.setVisibility(View.GONE);
                ifLike.setVisibility(View.GONE);
                llLeftReceive.setVisibility(View.GONE);
                ToastUtils.showToast("数据有误，请稍后再试！");
            }

            for (CustomMessageModel.MsgBodyDTO msgBodyDTO : customMessageModel.getMsgBody()) {
                if ("cardiacGift".equals(msgBodyDTO.getMsgType())) {// 心动礼物
                    GlideUtil.getInstance().displayFitCenter(context, msgBodyDTO.getBody().getUrl(), imageIcon, R.mipmap.avatar_default);
                    String giftText = msgBodyDTO.getBody().getGiftName() + " x1";
                    isUnderstand.setText(giftText);
                } else if ("privateChat".equals(msgBodyDTO.getMsgType())) {// 心动台词
                    FaceManager.setTextWithFaces(context, likeText, msgBodyDTO.getBody().getMessageContent(), false);
                } else if ("unilateralUser".equals(msgBodyDTO.getMsgType())) {// 单向用户展示的联系文字
                    // The receiver text is written both into the receive-block message and into
                    // the caption, so whichever block the status shows carries it.
                    FaceManager.setTextWithFaces(context, textView, msgBodyDTO.getBody().getReceiverText(), false);
                    ifLike.setText(msgBodyDTO.getBody().getReceiverText());
                }
            }
        }

    }

    /**
     * Only received messages are drawn; for a sent one nothing in the row is changed. Each of the
     * three events shows its own block and hides the other two. The push event needs the title and
     * content to add up to at least nine characters, because the clickable span covers indexes 0
     * to 9.
     */
    private void sendCupidGift(BaseViewHolder holder, ChatMessageInfo2 messageInfo, String avatarUrl, CustomCupidMessageModel customMessageModel) {
        if (!messageInfo.isRead()) {
            holder.getView(R.id.left_view).setVisibility(View.VISIBLE);
            TextView push = holder.getView(R.id.tv_left_message_push);
            RoundedImageView imageView = holder.getView(R.id.left_user_icon_view);
            TextView receiveGiftMessage = holder.getView(R.id.tv_receive_gift_message);
            ImageView iconReceive = holder.getView(R.id.iv_receive_gift);
            TextView receiveMessage = holder.getView(R.id.tv_receive_message);
            TextView receiveGiftCount = holder.getView(R.id.tv_receive_gift_count);
            TextView left_message_due = holder.getView(R.id.tv_left_message_due);

            if (TextUtils.equals(customMessageModel.getMsgEvent(), "cupidPushMessageIm")) {
                holder.getView(R.id.ll_left_push_gift).setVisibility(View.VISIBLE);
                holder.getView(R.id.rl_have_gift).setVisibility(View.VISIBLE);
                holder.getView(R.id.rl_receive_gift).setVisibility(View.GONE);
                holder.getView(R.id.tv_left_message_due).setVisibility(View.GONE);
                // 丘比特推送
                GlideUtil.getInstance().displayFitCenter(context, avatarUrl, imageView, R.mipmap.avatar_default);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onConversationHeardItemClick(messageInfo.getText());
                        }
                    }
                });
                SpannableStringBuilder builder = new SpannableStringBuilder();
                builder.append(customMessageModel.getBody().getTitle());
                builder.append(customMessageModel.getBody().getContent());
                // 跳转的文字内容
                push.setMovementMethod(LinkMovementMethod.getInstance());
                receiveGiftMessage.setText(customMessageModel.getBody().getMessageContent());
                builder.setSpan(new ClickableSpanNoUnderline(Color.parseColor("#FF3597"), new ClickableSpanNoUnderline.OnClickListener() {
                    @Override
                    public void onClick(View widget, ClickableSpanNoUnderline span) {
                        showCupidDialog();// 显示丘比特设置弹窗
                    }
                }), 0, 9, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                push.setText(builder);
            }else if (TextUtils.equals(customMessageModel.getMsgEvent(), "cupidSignForMessageIm")) {
                // 丘比特签收的信件信息
                holder.getView(R.id.ll_left_push_gift).setVisibility(View.GONE);
                holder.getView(R.id.rl_have_gift).setVisibility(View.GONE);
                holder.getView(R.id.rl_receive_gift).setVisibility(View.VISIBLE);
                holder.getView(R.id.tv_left_message_due).setVisibility(View.GONE);
                GlideUtil.getInstance().displayFitCenter(context, customMessageModel.getBody().getIconUrl(), iconReceive, R.mipmap.avatar_default);
                receiveGiftCount.setText(customMessageModel.getBody().getName()+"*"+customMessageModel.getBody().getCount());
                // An empty title falls back to the receive_cupid_gift string resource.
                if (TextUtils.isEmpty(customMessageModel.getBody().getTitle())){
                    receiveMessage.setText(R.string.receive_cupid_gift);
                }else {
                    receiveMessage.setText(customMessageModel.getBody().getTitle());
                }
            }else if (TextUtils.equals(customMessageModel.getMsgEvent(), "cupidOverdueMessageIm")) {// 此条信件已经逾期
                holder.getView(R.id.ll_left_push_gift).setVisibility(View.GONE);
                holder.getView(R.id.rl_have_gift).setVisibility(View.GONE);
                holder.getView(R.id.rl_receive_gift).setVisibility(View.GONE);
                holder.getView(R.id.tv_left_message_due).setVisibility(View.VISIBLE);
                left_message_due.setText(customMessageModel.getBody().getMessageContent());
            }

        }
    }

    /**
     * Builds or reuses the settings dialog, then asks the server for the current cupidStatus. The
     * dialog is shown from that request's callback, not here.
     */
    private void showCupidDialog() {
        if (dialog==null){
            dialog = new Dialog(context, R.style.Dialog);
            dialog.setContentView(R.layout.dialog_cupid_gift_hint);
            dialog.setCancelable(true);
        }
        ImageView close = dialog.findViewById(R.id.iv_dialog_close);
        Switch switchStatus = dialog.findViewById(R.id.swh_status);
        TextView tv_switch = dialog.findViewById(R.id.tv_switch);
        close.setOnClickListener(v -> {
            if (dialog!=null&&dialog.isShowing()){
                dialog.dismiss();
            }
        });

        // The result arrives later on the main thread, after the switch listener below is
        // installed. If the fetched value differs from the switch's current state, setChecked
        // therefore fires the listener, which sends the same value back through
        // updateUserSettings.
        getCupidSetting(tv_switch,switchStatus,dialog);

        switchStatus.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    tv_switch.setText(context.getResources().getString(R.string.open));
                }else {
                    tv_switch.setText(context.getResources().getString(R.string.close));
                }
                updateUserSettings(isChecked);
            }
        });
    }

    /**
     * Sends 1 when the switch is on and 0 when it is off. Success does nothing more. On failure
     * the toast says whether the network is down or the operation failed.
     */
    private void updateUserSettings(boolean isChecked) {
        CheeseRepository.getInstance().updateUserSettings(isChecked?1:0)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CheeseBaseObserver<EmptyModel>() {
                    @Override
                    protected void onSuccess(EmptyModel emptyModel) {
                    }
                    @Override
                    protected void onFailed(int code, String message) {
                        super.onFailed(code, message);
                        if (!HttpUtil.getInstance().isNetworkConnected(context)){
                            ToastUtils.showToast("当前网络异常，请检查网络连接");
                        }else {
                            ToastUtils.showToast("操作失败，请稍后重试");
                        }
                    }
                });
    }

    /**
     * Fetches the cupidStatus setting off the main thread and handles it on the main thread. Only
     * 1 counts as on; any other value shows off. A null result returns without showing the dialog,
     * while a failed request still shows it with the switch as it was.
     */
    private void getCupidSetting(TextView tv_switch, Switch swhStatus, Dialog dialog) {

        CheeseRepository.getInstance().getUserSettings("cupidStatus")
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CheeseBaseObserver<CupidSettingModel>() {
                    @Override
                    protected void onSuccess(CupidSettingModel t) {
                        if (t==null)return;
                        if (t.getCupidStatus()==1) {
                            swhStatus.setChecked(true);
                            tv_switch.setText(context.getResources().getString(R.string.open));
                        }else {
                            swhStatus.setChecked(false);
                            tv_switch.setText(context.getResources().getString(R.string.close));
                        }
                        dialog.show();// 有返回数据后展示
                    }
                    @Override
                    protected void onFailed(int code, String message) {
                        super.onFailed(code, message);
                        dialog.show();// 展示
                    }
                });
    }

    /**
     * A sent gift goes on the right with status views and the "gift sent" caption; a received one
     * goes on the left with the "gift received" caption. Both look up the gift image by its id and
     * label the gift with its name plus " x1".
     */
    private void sendNormalGift(BaseViewHolder holder, ChatMessageInfo2 messageInfo, String avatarUrl, CustomGiftMessageModel customMessageModel) {
        if (messageInfo.isRead()) {
            holder.getView(R.id.left_view).setVisibility(View.GONE);
            holder.getView(R.id.right_view).setVisibility(View.VISIBLE);
            RoundedImageView imageView = holder.getView(R.id.right_user_icon_view);
            GlideUtil.getInstance().displayFitCenter(context, avatarUrl, imageView, R.mipmap.avatar_default);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onConversationHeardItemClick(messageInfo.getText());
                    }
                }
            });

            messageSuccessState(messageInfo, holder, R.id.right_message_loading, R.id.right_message_send_success, R.id.right_message_send_fail);

            TextView isUnderstand = holder.getView(R.id.tv_send_gift_count);
            ImageView imageIcon = holder.getView(R.id.iv_send_gift);
            TextView ifLike = holder.getView(R.id.tv_send_message);
            loadGiftUrl(imageIcon, String.valueOf(customMessageModel.getMsgGiftBean().gift.giftId));
            String giftText = (customMessageModel.getMsgGiftBean().gift.name + " x1");
            isUnderstand.setText(giftText);
            ifLike.setText("送出礼物");
        } else {
            holder.getView(R.id.left_view).setVisibility(View.VISIBLE);
            holder.getView(R.id.right_view).setVisibility(View.GONE);
            RoundedImageView imageView = holder.getView(R.id.left_user_icon_view);
            GlideUtil.getInstance().displayFitCenter(context, avatarUrl, imageView, R.mipmap.avatar_default);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onConversationHeardItemClick(messageInfo.getText());
                    }
                }
            });
            TextView isUnderstand = holder.getView(R.id.left_tv_send_gift_count);
            ImageView imageIcon = holder.getView(R.id.left_iv_send_gift);
            TextView ifLike = holder.getView(R.id.left_tv_send_message);

            loadGiftUrl(imageIcon, String.valueOf(customMessageModel.getMsgGiftBean().gift.giftId));
            String giftText = (customMessageModel.getMsgGiftBean().gift.name + " x1");
            isUnderstand.setText(giftText);
            ifLike.setText("收到礼物");
        }
    }

    /**
     * Prefers a local PNG named by the gift id under CheeseDownloadManager.PATH; id 12 looks for
     * PATH + "12.png". When that file is missing, it loads whatever GiftResourcesManager returns
     * for the id. A null view loads nothing.
     */
    public static void loadGiftUrl(ImageView giftIconView, String giftId) {
        String giftFilePath = CheeseDownloadManager.PATH + giftId + ".png";
        File giftFile = new File(giftFilePath);
        if (giftFile.exists()) {
            Uri uri = Uri.fromFile(giftFile);
            if (giftIconView != null)
                Glide.with(giftIconView.getContext()).load(uri).into(giftIconView);
        } else {
            if (giftIconView != null) {
                Glide
                        .with(giftIconView.getContext())
                        .load(GiftResourcesManager.ins().getGiftImage(giftId))
                        .into(giftIconView);
            }
        }
    }

    /**
     * Same badge rules as the inline status code in the text binder, with one difference: status 0
     * also hides the spinner here. It takes view ids, so the cardiac card can apply it to each of
     * its two bubbles.
     */
    private void messageSuccessState(ChatMessageInfo2 messageInfo, BaseViewHolder holder, int mLoading, int mMessageSendSuccess, int mMessageSendFail) {
        //消息发送状态设置
        if (messageInfo.getSendStatus() != 3 && messageInfo.getSendStatus() != 2 && messageInfo.getSendStatus() != 0 && !messageInfo.isSelected()) {
            holder.getView(mLoading).setVisibility(View.VISIBLE);
        } else {
            holder.getView(mLoading).setVisibility(View.GONE);
        }

        if (messageInfo.getSendStatus() == 3) {//设置消息失败状态
            holder.getView(mMessageSendFail).setVisibility(View.VISIBLE);
            holder.getView(mMessageSendSuccess).setVisibility(View.GONE);
            holder.getView(mMessageSendFail).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MiddleDialog alertDialog = new MiddleDialog(context).builder();
                    alertDialog.setCancelable(true)
                            .setCancelButton("取消", "#cccccc", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    //取消重发
                                }
                            }).setOKButton("确认", "#8ed2d8", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //重新发送
                            holder.getView(mLoading).setVisibility(View.VISIBLE);
                            //消息重发
                            if (listener != null) {
                                listener.reSendMessage(messageInfo);
                            }
                        }
                    });
                    alertDialog.setTitle("是否重新发送？", "");
                    alertDialog.setCanceledOnTouchOutside(true);
                    alertDialog.show();
                }
            });
        } else if (messageInfo.getSendStatus() == 7) {
            holder.getView(mMessageSendSuccess).setVisibility(View.VISIBLE);
            holder.getView(mMessageSendFail).setVisibility(View.GONE);
        } else {
            holder.getView(mMessageSendSuccess).setVisibility(View.GONE);
            holder.getView(mMessageSendFail).setVisibility(View.GONE);
        }
    }

    /**
     * Draws the row only for the four events named below; the row's avatar and text are filled by
     * sendGiftProfitSystemMessage. Any other event leaves just the time header.
     */
    private void bindSystemMessageCustomView(BaseViewHolder holder, ChatMessageInfo2 messageInfo, int position) {
        V2TIMMessage v2TIMMessage = messageInfo.getTimMessage();

        String avatarUrl = "";
        if (v2TIMMessage != null && !TextUtils.isEmpty(v2TIMMessage.getFaceUrl())) {
            avatarUrl = v2TIMMessage.getFaceUrl() + "!square_mini";
        }

        TextView timeTv = holder.getView(R.id.chat_time_tv);
        //展示消息时间
        if (position > 1) {
            ChatMessageInfo2 lastMessageInfo = infoList.get(position - 1);
            if ((messageInfo.getTimestamp() - lastMessageInfo.getTimestamp()) >= 300) {//两次消息时间间隔大于五分钟
                timeTv.setVisibility(View.VISIBLE);
                timeTv.setText(DateTimeUtil.getTimeFormatText(new Date(messageInfo.getTimestamp() * 1000L)));
            } else {
                timeTv.setVisibility(View.GONE);
            }
        } else {
            timeTv.setVisibility(View.VISIBLE);
            timeTv.setText(DateTimeUtil.getTimeFormatText(new Date(messageInfo.getTimestamp() * 1000L)));
        }

        V2TIMCustomElem v2TIMCustomElem = v2TIMMessage.getCustomElem();
        String customContent = new String(v2TIMCustomElem.getData()).replace("\\","").trim();

        GiftProfitSystemMessageModel customMessageModel = gson.fromJson(customContent, GiftProfitSystemMessageModel.class);
        if (customMessageModel == null) return;
        // 满足以下条件的都是系统消息的展示
        if (TextUtils.equals("giftProfit", customMessageModel.getMsgEvent()) || TextUtils.equals("charmUpgrade", customMessageModel.getMsgEvent()) || TextUtils.equals("richesUpgrade",customMessageModel.getMsgEvent()) || TextUtils.equals("roomOwnerGiftProfit",customMessageModel.getMsgEvent())) {
            sendGiftProfitSystemMessage(holder, messageInfo, avatarUrl, customMessageModel);
        }
    }

    /**
     * Draws only the inviteCreateRoom event, on the right with the current user's own avatar. The
     * description is fixed text with colour spans, and the title comes from the message body.
     */
    private void bindMessageCustomInviteRoomView(BaseViewHolder holder, ChatMessageInfo2 messageInfo, int position) {
        V2TIMMessage v2TIMMessage = messageInfo.getTimMessage();

        if (v2TIMMessage != null && !TextUtils.isEmpty(v2TIMMessage.getFaceUrl())) {
            v2TIMMessage.getFaceUrl();
        }

        TextView timeTv = holder.getView(R.id.chat_time_tv);
        //展示消息时间
        if (position > 1) {
            ChatMessageInfo2 lastMessageInfo = infoList.get(position - 1);
            if ((messageInfo.getTimestamp() - lastMessageInfo.getTimestamp()) >= 300) {//两次消息时间间隔大于五分钟
                timeTv.setVisibility(View.VISIBLE);
                timeTv.setText(DateTimeUtil.getTimeFormatText(new Date(messageInfo.getTimestamp() * 1000L)));
            } else {
                timeTv.setVisibility(View.GONE);
            }
        } else {
            timeTv.setVisibility(View.VISIBLE);
            timeTv.setText(DateTimeUtil.getTimeFormatText(new Date(messageInfo.getTimestamp() * 1000L)));
        }

        V2TIMCustomElem v2TIMCustomElem = v2TIMMessage.getCustomElem();
        String customContent = new String(v2TIMCustomElem.getData()).replace("\\","").trim();

        InviteMessageModel customMessageModel = gson.fromJson(customContent, InviteMessageModel.class);
        if (customMessageModel == null) return;
        // 创建房间
        if (TextUtils.equals("inviteCreateRoom", customMessageModel.getMsgEvent()) ) {

            holder.getView(R.id.right_view).setVisibility(View.VISIBLE);

            TextView title = holder.getView(R.id.right_tv_send_message_title);
            TextView des = holder.getView(R.id.tv_chat_invite_des);
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            spannableStringBuilder.append("邀请发送后，若对方120秒内未接受此次邀将超时失效哦");
            // The spans colour characters 0 to 10 and 13 to 26 grey and 10 to 13 purple. The end
            // index 26 equals the length of the fixed text, so changing the text means changing
            // these indexes too.
            spannableStringBuilder.setSpan(new ForegroundColorSpan(AppContext.getResources().getColor(R.color.color_797979)), 0, 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(new ForegroundColorSpan(AppContext.getResources().getColor(R.color.purple_9369D2)), 10, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(new ForegroundColorSpan(AppContext.getResources().getColor(R.color.color_797979)), 13, 26, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            des.setText(spannableStringBuilder);

            RoundedImageView imageView = holder.getView(R.id.right_user_icon_view);
            GlideUtil.getInstance().displayFitCenter(context, "" + UserManager.ins().getAvatar(), imageView, R.mipmap.avatar_default);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onConversationHeardItemClick(messageInfo.getText());
                    }
                }
            });
            title.setText(customMessageModel.getMsgBody().getTitle());
        }
    }

    // 对方邀请你去房间
    private void bindMessageCustomBeInviteRoomView(BaseViewHolder holder, ChatMessageInfo2 messageInfo, int position) {
        // Draws the room invitation only when the event is beInviteCreateRoom. The sender's avatar
        // is shown, and a tap on the card asks ChatRoomManager to join using the room token from
        // the message body.
        V2TIMMessage v2TIMMessage = messageInfo.getTimMessage();

        String avatarUrl = "";
        if (v2TIMMessage != null && !TextUtils.isEmpty(v2TIMMessage.getFaceUrl())) {
            avatarUrl = v2TIMMessage.getFaceUrl() + "!square_mini";
        }

        TextView timeTv = holder.getView(R.id.chat_time_tv);
        //展示消息时间
        if (position > 1) {
            ChatMessageInfo2 lastMessageInfo = infoList.get(position - 1);
            if ((messageInfo.getTimestamp() - lastMessageInfo.getTimestamp()) >= 300) {//两次消息时间间隔大于五分钟
                timeTv.setVisibility(View.VISIBLE);
                timeTv.setText(DateTimeUtil.getTimeFormatText(new Date(messageInfo.getTimestamp() * 1000L)));
            } else {
                timeTv.setVisibility(View.GONE);
            }
        } else {
            timeTv.setVisibility(View.VISIBLE);
            timeTv.setText(DateTimeUtil.getTimeFormatText(new Date(messageInfo.getTimestamp() * 1000L)));
        }

        V2TIMCustomElem v2TIMCustomElem = v2TIMMessage.getCustomElem();
        String customContent = new String(v2TIMCustomElem.getData()).replace("\\","").trim();

        BeInviteMessageModel customMessageModel = gson.fromJson(customContent, BeInviteMessageModel.class);
        if (customMessageModel == null) return;
        // 对方邀请你去房间
        if (TextUtils.equals("beInviteCreateRoom", customMessageModel.getMsgEvent())) {

            // 此布局的卡片点击
            RelativeLayout cardView = holder.getView(R.id.left_card);
            TextView textView = holder.getView(R.id.left_tv_send_message);
            RoundedImageView imageIcon = holder.getView(R.id.left_user_icon_view);
            TextView des = holder.getView(R.id.tv_chat_invite_des);
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            spannableStringBuilder.append("120秒内未接受此次邀请将超时失效哦～");
            // Characters 0 to 4 are purple and 4 to 19 grey; 19 is the full length of the fixed
            // text.
            spannableStringBuilder.setSpan(new ForegroundColorSpan(AppContext.getResources().getColor(R.color.purple_9369D2)), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(new ForegroundColorSpan(AppContext.getResources().getColor(R.color.color_797979)), 4, 19, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            des.setText(spannableStringBuilder);

            GlideUtil.getInstance().displayFitCenter(context, avatarUrl, imageIcon, R.mipmap.avatar_default);
            imageIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onConversationHeardItemClick(messageInfo.getText());
                    }
                }
            });
            cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Joining is refused with a toast while a room model is already present, so
                    // the user has to leave the current room first.
                    if (ChatRoomManager.newInstance().getChatRoomModel()!=null){
                        ToastUtils.showToast("请先关闭当前房间");
                    }else {
                        ChatRoomManager.newInstance().joinRoomCore(customMessageModel.getMsgBody().getRoomToken(), "2","", "", false, false,"message", null, null);
                    }
                }
            });
            textView.setText(customMessageModel.getMsgBody().getTitle());
        }
    }

    @Override
    public int getItemCount() {
        return (infoList == null ? 0 : infoList.size());
    }

    @Override
    public int getItemViewType(int position) {
        if (infoList != null) {
            // The view type is taken straight from the model, so changing a ChatMessageInfo2's msgType
            // changes which layout its row uses on the next bind.
            return infoList.get(position).getMessageType();
        }
        return super.getItemViewType(position);
    }

    /**
     * 更新一个消息的状态
     */
    public boolean updateMessageInfo(ChatMessageInfo2 messageInfo) {
        if (infoList == null) {
            return false;
        }
        // Replaces the first entry with the same message id at its own index, so the row keeps its
        // place. It does not notify the RecyclerView. It returns false when the list is null or no
        // id matches, and every listed message needs a non-null id.
        for (int i = 0; i < infoList.size(); i++) {
            if (infoList.get(i).getMsgId().equals(messageInfo.getMsgId())) {
                infoList.remove(i);
                infoList.add(i, messageInfo);
                return true;
            }
        }
        return false;
    }

    /**
     * Scans from the newest entry back and counts a match only when message id, sequence and extra
     * text are all equal. A null argument counts as absent; the entry or argument must have a
     * non-null extra, or toString throws.
     */
    private boolean checkExist(ChatMessageInfo2 messageInfo) {
        if (messageInfo == null) {
            return false;
        }
        String id = messageInfo.getMsgId();
        if (infoList != null) {
            for (int i = infoList.size() - 1; i >= 0; i--) {
                if (infoList.get(i).getMsgId().equals(id) && infoList.get(i).getSequence() == messageInfo.getSequence() && TextUtils.equals(infoList.get(i).getExtra().toString(), messageInfo.getExtra().toString())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * A duplicate reports true without adding anything. A new message is appended at the end with
     * no notify, and false comes back only when the list is null.
     */
    public boolean addMessageInfo(ChatMessageInfo2 messageInfo) {
        if (checkExist(messageInfo)) {
            return true;
        }
        if (infoList != null) {
            return infoList.add(messageInfo);
        }
        return false;
    }

    /**
     * Removes the first entry with the same id and appends the message again at the end, so a
     * resent message moves to the bottom. If no id matches, nothing is added and false is
     * returned; infoList must be non-null.
     */
    public boolean resendMessageInfo(ChatMessageInfo2 msg) {

        boolean found = false;
        for (int i = 0; i < infoList.size(); i++) {
            if (infoList.get(i).getMsgId().equals(msg.getMsgId())) {
                infoList.remove(i);
                found = true;
                break;
            }
        }
        if (!found) {
            return false;
        }
        return addMessageInfo(msg);
    }

    /**
     * When true, long presses on any row no longer open the popup; showPopupByMessage checks this
     * flag on every press.
     */
    public void isSystemMessage(boolean isSystemMessage) {
        this.isSystemMessage = isSystemMessage;
    }


    /**
     * Callbacks the adapter invokes on its owner: popup actions with the selected message and
     * position, resends from the fail badge, avatar taps with the message's getText() value, and
     * the follow and send-gift buttons on the companion-level card.
     */
    public interface ChatConversationItemListener {

        /**
         * 复制指定消息数据
         *
         * @param messageInfo 需要复制消息
         */
        void copyText(ChatMessageInfo2 messageInfo);

        /**
         * 删除指定消息内容
         *
         * @param messageInfo 需要删除消息
         * @param position    消息位置(可作为标识符)
         */
        void deleteText(ChatMessageInfo2 messageInfo, int position);

        /**
         * 撤回指定消息内容
         *
         * @param messageInfo 需要撤回消息
         * @param position    消息位置(可作为标识符)
         */
        void recallText(ChatMessageInfo2 messageInfo, int position);

        /**
         * 是否有消息
         */
        void hasMessage(boolean hasMessage);

        /**
         * 消息重发
         *
         * @param messageInfo 需要重发的消息
         */
        void reSendMessage(ChatMessageInfo2 messageInfo);

        void refreshMessage();

        /**
         * Receives the sender's user id from ChatMessageInfo2.getFromUser().
         */
        void onConversationHeardItemClick(String userID);

        // 去关注
        void follow();

        // 去赠送礼物
        void sendGift();
    }
}
