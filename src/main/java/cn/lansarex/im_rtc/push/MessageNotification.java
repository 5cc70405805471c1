/*
 * A process-wide singleton that posts a system notification for an incoming one-to-one
 * V2TIMMessage. init must run first: it stores the context, obtains the NotificationManager and,
 * on API 26+, creates the notification channel. notify returns silently while the manager is
 * missing and ignores group messages. Every notification shares one tag and id, so each new one
 * replaces the last. Tapping it broadcasts to TencentReceiver with a PushModel carrying the shown
 * description.
 */
package cn.lansarex.im_rtc.push;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;

import cn.lansarex.commlib.utils.LogUtils;
import cn.lansarex.im_rtc.R;
import cn.lansarex.commlib.model.chat.ChatMessageInfo2;
import cn.lansarex.im_rtc.push.tencent.TencentReceiver;
import cn.lansarex.commlib.utils.chat.MessageInfoUtil;

import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMOfflinePushInfo;

public class MessageNotification {

    private static final String TAG = MessageNotification.class.getSimpleName();

    private static final int NOTIFICATION_ID_COMMON = 520;
    private static final String NOTIFICATION_CHANNEL_COMMON = "tuikit_common_msg";
    /**
     * 30 seconds, used on API 26+ as the timeout after which the shown notification is removed.
     */
    private static final int DIALING_DURATION = 30 * 1000;

    private Context mContext;
    private NotificationManager mManager;

    /**
     * Handler() binds to the Looper of the thread that builds the singleton, meaning the first
     * caller of getInstance. It throws if that thread has no Looper.
     */
    private Handler mHandler = new Handler();

    /**
     * Holder idiom: the instance is created on first access to this class, which the JVM's class
     * initialisation makes happen once.
     */
    private static class MessageNotificationInner {
        private static MessageNotification messageNotification = new MessageNotification();
    }

    private MessageNotification() {

    }

    public static MessageNotification getInstance() {
        return MessageNotificationInner.messageNotification;
    }

    public void init(Context context) {
        mContext = context;

        mManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (mManager == null) {
            LogUtils.e(TAG, "get NotificationManager failed");
            return;
        }
        createNotificationChannel();
    }

    private void createNotificationChannel() {
        if (mManager == null) {
            return;
        }
        // 创建 8.0 以上的通知渠道
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // High importance allows heads-up display. Creating a channel whose id already exists
            // does not reset a user's settings for it.
            NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_COMMON, "新普通消息通知", NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.setDescription("当程序处于后台时新消息会通过通知栏提醒用户");
            notificationChannel.enableVibration(true);
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.RED);
            mManager.createNotificationChannel(notificationChannel);
        }
    }



    public void notify(V2TIMMessage v2TIMMessage) {
        if (mManager == null) {
            return;
        }
        mHandler.removeCallbacksAndMessages(null);

        Notification.Builder notificationBuilder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationBuilder = new Notification.Builder(mContext, NOTIFICATION_CHANNEL_COMMON);
            notificationBuilder.setTimeoutAfter(DIALING_DURATION);
        } else {
            notificationBuilder = new Notification.Builder(mContext);
        }

        notificationBuilder.setTicker("收到一条新消息")
                .setWhen(System.currentTimeMillis());

        String title = null;
        String desc = null;
        V2TIMOfflinePushInfo offlinePushInfo = v2TIMMessage.getOfflinePushInfo();
        if (offlinePushInfo != null) {
            title = offlinePushInfo.getTitle();
            desc = offlinePushInfo.getDesc();
        }

        // Any message with a group id is dropped before building goes further.
        if (!TextUtils.isEmpty(v2TIMMessage.getGroupID())) {
            return;
        }
        // The title falls back in order: offline push title, friend remark, nickname, then user
        // id.
        if (TextUtils.isEmpty(title) && TextUtils.isEmpty(v2TIMMessage.getGroupID())) {
            if (!TextUtils.isEmpty(v2TIMMessage.getFriendRemark())) {
                title = v2TIMMessage.getFriendRemark();
            } else if (!TextUtils.isEmpty(v2TIMMessage.getNickName())) {
                title = v2TIMMessage.getNickName();
            } else {
                title = v2TIMMessage.getUserID();
            }
        }

        notificationBuilder.setContentTitle(title);
        // Without an offline-push description, the converted message's extra text becomes both the
        // shown text and the payload carried by the tap intent.
        if (TextUtils.isEmpty(desc)) {
            ChatMessageInfo2 messageInfo = MessageInfoUtil.convertToMessageInfo(v2TIMMessage);
            notificationBuilder.setContentText(messageInfo.getExtra().toString());
            desc = messageInfo.getExtra().toString();
        } else {
            notificationBuilder.setContentText(desc);
        }

        notificationBuilder.setSmallIcon(R.mipmap.ic_launcher_round);//设置通知小ICON
        PushModel pushModel = new PushModel(desc);
        Intent notificationIntent = new Intent(mContext, TencentReceiver.class);
        notificationIntent.putExtra("msg", pushModel);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and overwrites its
        // extras with the latest message. FLAG_IMMUTABLE is added on API 23+.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(mContext, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT
                | (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0));
        notificationBuilder.setContentIntent(pendingIntent);

        Notification notification = notificationBuilder.build();
        // Plain assignment replaces any flags the builder set, leaving only auto-cancel.
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            // Below API 26 there is no channel, so sound, vibration and lights come from the
            // notification's own defaults.
            notification.defaults = Notification.DEFAULT_ALL;
        }
        // The fixed tag and id make this call update the single existing notification rather than
        // add another.
        mManager.notify(NOTIFICATION_CHANNEL_COMMON, NOTIFICATION_ID_COMMON, notification);
    }


    /**
     * Drops every callback and message queued on mHandler.
     */
    public void cancelTimeout() {
        mHandler.removeCallbacksAndMessages(null);
    }
}
