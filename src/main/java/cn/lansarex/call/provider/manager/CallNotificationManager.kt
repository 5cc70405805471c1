/*
 * Posts and withdraws the single incoming-call notification. On first use the object builds its
 * NotificationManagerCompat. On API 26 and up it also creates the high-importance
 * "audio_video_call" channel that the notification is posted to. Tapping the notification starts
 * LaunchForegroundActivity, which closes itself at once.
 */
package cn.lansarex.call.provider.manager

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Build
import android.os.Bundle
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import cn.lansarex.commlib.R
import com.quavivex.base.activity.AppContextHolder

object CallNotificationManager {

    /**
     * Finishes inside onCreate, so launching it from the notification shows no screen of its own.
     */
    class LaunchForegroundActivity : com.quavivex.base.mvp.BaseActivity() {
        override fun getLayoutId(): Int {
            return 0
        }

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            finish()
        }
    }

    /**
     * Read from AppContextHolder.context during object initialization, so that context must be set
     * before any method here is called.
     */
    private val notificationManager =
        NotificationManagerCompat.from(AppContextHolder.context)
    /**
     * One fixed id: a second notification replaces the first, and cancelIncomingCallNotification
     * removes whichever one is shown.
     */
    private const val AVChatNotifyId = 34522

    init {
        createNotificationChannel()
    }

    /**
     * Shows the incoming call notification, if notifications are enabled.
     */
    fun showIncomingCallNotification(senderName: String, isVideo: Boolean) {
        // When notifications are turned off for the app, the method returns quietly and posts
        // nothing.
        if (!notificationManager.areNotificationsEnabled()) {
            return
        }
        val intent = Intent(AppContextHolder.context, LaunchForegroundActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        // Request code 0 with the same intent resolves to the same PendingIntent on every call.
        // FLAG_IMMUTABLE is passed on API 23 and up, where the flag exists, and newer platforms
        // require a mutability flag.
        val pIntent = PendingIntent.getActivity(AppContextHolder.context, 0, intent, if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_IMMUTABLE else 0)


        // 构建通知
        val notification = NotificationCompat.Builder(AppContextHolder.context, "audio_video_call")
            .setSmallIcon(R.mipmap.ic_launcher_round) // 设置小图标
            .setContentTitle(AppContextHolder.getString(R.string.app_name)) // 设置通知标题
            .setLargeIcon(
                BitmapFactory.decodeResource(
                    AppContextHolder.context.resources,
                    R.mipmap.ic_launcher
                )
            )
            .setContentText(senderName+"邀请你"+if (isVideo) "视频聊天" else "语音聊天") // 设置通知内容
            .setPriority(NotificationCompat.PRIORITY_MAX) // 设置优先级为最高
            .setContentIntent(pIntent)
            .setWhen(System.currentTimeMillis()) // 设置通知时间为当前时间
            .setShowWhen(true) // 显示通知时间
            .setCategory(NotificationCompat.CATEGORY_CALL) // 设置通知分类为电话
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC) // 设置通知可见性为公开
            .setAutoCancel(true) // 设置点击通知后自动取消
            .build()

        // 显示通知
        notificationManager.notify(AVChatNotifyId, notification)
    }

    fun cancelIncomingCallNotification() {
        notificationManager.cancel(AVChatNotifyId)
    }

    /**
     * Create Notification  Channel
     */
    private fun createNotificationChannel() {
        // Channels exist only from API 26, so older versions skip this step. Re-creating a channel
        // with an existing id does not add a second one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val name: CharSequence = "音视频通话"
            val importance = NotificationManager.IMPORTANCE_HIGH
            val channel = NotificationChannel("audio_video_call", name, importance)
            notificationManager.createNotificationChannel(channel)
        }
    }
}
