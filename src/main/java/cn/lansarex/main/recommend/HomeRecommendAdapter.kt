/*
 * Binds HomePageLikeModel items into a two-type list: type 1 is a recommended user card, and any
 * other type is a guide card that prompts the current user to complete their profile. For user
 * cards, the two styled text blocks are built once from spans and cached on the item in
 * formattedContent and formattedContentBottom, so later binds reuse them. The payload overload
 * only refreshes the corner greet icon. Gender and verification icons are created lazily once per
 * adapter, with bounds set, so they can be drawn inside spans. Span building and holder inflation
 * times are logged through AppLogger.
 */
package cn.lansarex.main.recommend

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.SystemClock
import android.text.SpannableStringBuilder
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import cn.lansarex.commlib.display.Gender
import cn.lansarex.commlib.manager.UserManager
import cn.lansarex.commlib.model.chatRoom.HomePageLikeModel
import cn.lansarex.commlib.user.toSquareMiniUrl
import cn.lansarex.main.R
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavivex.base.activity.AppContextHolder
import com.quavivex.base.log.AppLogger
import com.quavivex.base.ext.appendColor
import com.quavivex.base.ext.appendSpanIfNotEmpty
import com.quavivex.base.ext.dpToPxFloatAlt
import com.quavivex.base.ext.dpToPxRounded
import com.quavivex.base.ext.getPlaceholderDrawable
import com.quavivex.base.ext.getScreenWidth
import com.quavivex.base.ext.hideView
import com.quavivex.base.ext.loadImageRes
import com.quavivex.base.ext.loadImageUrl
import com.quavivex.base.ext.loadResourceToView
import com.quavivex.base.ext.showView
import com.quavivex.base.ext.spToPx
import com.quavivex.base.ext.spToPxFloat
import com.quavivex.base.ui.span.CompositeSpan
import com.quavivex.base.ui.span.TagSpan
import com.quavivex.base.ui.span.TextSpan

/**
 * 猜你喜欢
 * <p>猜你喜欢适配器</p>
 */
class HomeRecommendAdapter :
    BaseMultiItemQuickAdapter<HomePageLikeModel, BaseViewHolder>(null),
    LoadMoreModule {

    private var lastPosition = -1

    companion object

    /**
     * 已认证的img
     */
    private val realCheckDrawable: Drawable? by lazy(LazyThreadSafetyMode.NONE) {
        // Bounds are set to the intrinsic size once here, so spans drawing the icon get a sized
        // drawable, and a missing resource leaves the value null. LazyThreadSafetyMode.NONE takes
        // no lock, so these are read only from the binding thread.
        return@lazy AppContextHolder.getDrawable(R.mipmap.comm_list_real_check)?.let {
            it.setBounds(0, 0, it.intrinsicWidth, it.intrinsicHeight)
            it
        }
    }

    /**
     * 未认证的img
     */
    private val notRealCheckDrawable: Drawable? by lazy(LazyThreadSafetyMode.NONE) {
        return@lazy AppContextHolder.getDrawable(R.mipmap.comm_list_not_real_check)?.let {
            it.setBounds(0, 0, it.intrinsicWidth, it.intrinsicHeight)
            it
        }
    }

    /**
     * 女生img
     */
    private val girlIconDrawable: Drawable? by lazy(LazyThreadSafetyMode.NONE) {
        return@lazy AppContextHolder.getDrawable(R.mipmap.icon_girl)?.let {
            it.setBounds(0, 0, it.intrinsicWidth, it.intrinsicHeight)
            it
        }
    }

    /**
     * 男生img
     */
    private val boyIconDrawable: Drawable? by lazy(LazyThreadSafetyMode.NONE) {
        return@lazy AppContextHolder.getDrawable(R.mipmap.icon_boy)?.let {
            it.setBounds(0, 0, it.intrinsicWidth, it.intrinsicHeight)
            it
        }
    }

    /**
     * Item types 1 and 2 map to the two layouts, and no other value gets a layout here. The four
     * child ids route their clicks to the adapter's child click listener.
     */
    init {
        addItemType(1, R.layout.main_item_recommend)
        addItemType(2, R.layout.main_item_real_guide)
        addChildClickViewIds(R.id.ivAvatar, R.id.ivOperate, R.id.ivClose, R.id.vShimmer)
    }

    protected override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder{
        // Times only inflation of the holder; it shares the guessLike cost log prefix with the
        // span timing in convert.
        val start = SystemClock.elapsedRealtime()
        val viewHolder = super.onCreateDefViewHolder(parent, viewType)
        AppLogger.log("guessLike cost = ${SystemClock.elapsedRealtime() - start}")
        return viewHolder
    }

    protected override fun convert(
        holder: BaseViewHolder,
        item: HomePageLikeModel,
        payloads: List<Any>
    ) {
        super.convert(holder, item, payloads)
        // Payloads 1 and 2 both reload the greet icon from the item's current greetType, leaving
        // the cached text and avatar untouched, and other payloads are ignored. Example: after
        // greetType changes from 1 to 3, notifying with payload 2 swaps the heart for the chat
        // icon.
        for (payload in payloads) {
            when (payload) {
                1 -> {
                    holder.loadImageRes(
                        R.id.ivOperate, when (item.greetType) {
                            1 -> R.mipmap.room_guess_like_heart // 心动
                            2 -> R.mipmap.room_guess_like_hello // 打招呼
                            3 -> R.mipmap.room_guess_like_chat // 聊天
                            4 -> R.mipmap.room_guess_like_audio_call // 语音通话
                            5 -> R.mipmap.room_guess_like_video_call // 视频通话
                            else -> R.mipmap.room_guess_like_heart
                        }
                    )
                }
                2 -> {
                    // 刷新头像右下角显示内容
                    holder.loadImageRes(
                        R.id.ivOperate, when (item.greetType) {
                            1 -> R.mipmap.room_guess_like_heart // 心动
                            2 -> R.mipmap.room_guess_like_hello // 打招呼
                            3 -> R.mipmap.room_guess_like_chat // 聊天
                            4 -> R.mipmap.room_guess_like_audio_call // 语音通话
                            5 -> R.mipmap.room_guess_like_video_call // 视频通话
                            else -> R.mipmap.room_guess_like_heart
                        }
                    )
                }
            }
        }
    }

    protected override fun convert(holder: BaseViewHolder, item: HomePageLikeModel) {
        // Any itemType other than 1 is drawn as the profile guide card in the else branch.
        if (item.itemType == 1) {
            //房间语音
            val vHoppingAni = holder.getView<View>(R.id.vHopping)
            //在线状态
            val vOnlineStatus = holder.getView<View>(R.id.vOnlineStatus)

            // 昵称和认证
            val tvContent = holder.getView<TextView>(R.id.tvContent)
            // 标签、性别年龄和星座地址
            val tvContentBottom = holder.getView<TextView>(R.id.tvContentBottom)
            // The cache is filled on first bind and never cleared here, so a later change to
            // nickName or realChecked on the same item object is not shown until formattedContent
            // is set back to null.
            if (item.formattedContent != null) {
                tvContent.setText(item.formattedContent)
            } else {
                val start = SystemClock.elapsedRealtime()
                val builder = SpannableStringBuilder()
                // 拼接nickName
                val nickBuilder = CompositeSpan(
                    spToPxFloat(14),
                    maxWidth = getScreenWidth(holder.itemView.context) - dpToPxRounded(150)
                )
                nickBuilder
                    .addText(
                        item.nickName.replace("\n", ""),
                        TextSpan(AppContextHolder.getColor(R.color.color_333333), spToPxFloat(14), bold = true),
                        true
                    )
                    .addDrawable(
                        if (item.realChecked) realCheckDrawable else notRealCheckDrawable,
                        dpToPxRounded(7)
                    )
                builder.appendSpanIfNotEmpty(nickBuilder.getText(), nickBuilder)
                item.formattedContent = builder
                tvContent.setText(builder)

                AppLogger.log("guessLike cost = ${SystemClock.elapsedRealtime() - start}")
            }


            if (item.formattedContentBottom != null) {
                tvContentBottom.setText(item.formattedContentBottom)
            } else {
                val start = SystemClock.elapsedRealtime()
                val builder = SpannableStringBuilder()
                // 拼接标签或userMemo
                val memoSpan = TextSpan(
                    Color.parseColor(""),
                    spToPxFloat(12),
                    dpToPxRounded(9)
                )
                // Caps the tag or memo line at the screen width minus 240 dp. On the same 1080 px,
                // density-3 screen that is 1080 - 720 = 360 px.
                memoSpan.setMaxWidth(getScreenWidth(holder.itemView.context) - dpToPxRounded(240))
                // Tag names are joined with no separator when the list has at least one entry, so
                // tags A and B read AB. A null or empty list falls back to memo.
                builder.appendSpanIfNotEmpty(
                    item.tagList?.takeIf { it.isNotEmpty() }?.let { it.joinToString("") { userTagModel -> userTagModel.name } }
                        ?: run {
                            item.memo
                        }, memoSpan
                )
                // The newline is appended on every build, so the gender and age block always
                // starts on the second line of tvContentBottom.
                builder.append("\n")
                // 拼接性别年龄星座地址
                val bottomBuilder = CompositeSpan(spToPxFloat(15), dpToPxRounded(9))
                // gender is compared as a string against the Man value, so any other value, null
                // included, takes the female styling below.
                val isMale = item.gender == Gender.Man.gender.toString()
                val genderSpan = TagSpan(
                    Color.parseColor(if (isMale) "" else ""),
                    spToPxFloat(10)
                )
                // Padding is given in sp, so the tag's inner spacing follows the text scale.
                genderSpan.setPadding(spToPx(4.5f), spToPx(2.5f), spToPx(4.5f), spToPx(2.5f))
                if (isMale) {
                    genderSpan
                        .setBorder(
                            dpToPxFloatAlt(10),
                        1,
                        Color.parseColor(""),
                            Color.parseColor("")
                        )
                        .setIcon(
                            boyIconDrawable,
                            dpToPxRounded(3))
                } else {
                    genderSpan
                        .setBorder(
                            dpToPxFloatAlt(10),
                    1,
                            Color.parseColor(""),
                            Color.parseColor("")
                        )
                        .setIcon(
                            girlIconDrawable,
                            dpToPxRounded(3))
                }
                // The age is the text inside the gender tag, next to the boy or girl icon set
                // above.
                bottomBuilder.addText(item.age.toString(), genderSpan)
                // Location is appended after a " | " separator only when it is neither null nor
                // empty. For example, astro Leo with location Paris gives "Leo | Paris", while an
                // empty location gives just "Leo".
                bottomBuilder.addText(
                    item.astro.toString() + (if (item.location.isNullOrEmpty()) "" else " | ${item.location}"),
                    TextSpan(
                        Color.parseColor(""),
                        spToPxFloat(10),
                        spman = dpToPxRounded(5)
                    )
                )
                builder.appendSpanIfNotEmpty(
                    bottomBuilder.getText(),
                    bottomBuilder
                )
                item.formattedContentBottom = builder
                tvContentBottom.setText(builder)
                AppLogger.log("guessLike cost = ${SystemClock.elapsedRealtime() - start}")
            }

            // 有屏保时显示屏保提示
            if (item.gender == Gender.Woman.gender.toString() && item.screensaver != null) {
                holder.setVisible(R.id.vShimmer, true)
                holder.setImageResource(R.id.ivScreensaver, R.drawable.chat_video_saver_notice)
            } else if (item.gender == Gender.Man.gender.toString() && item.screensaver != null) {
                holder.setVisible(R.id.vShimmer, true)
                holder.setImageResource(R.id.ivScreensaver, R.drawable.chat_video_saver_notice_male)
            } else {
                holder.setGone(R.id.vShimmer, true)
            }
            // 头像
            holder.setImageResource(R.id.ivAvatar, R.drawable.comm_color_placeholder)
            holder.loadImageUrl(
                R.id.ivAvatar,
                item.avatar.toSquareMiniUrl(),
                getPlaceholderDrawable()
            )
            // 右下角按钮
            holder.loadImageRes(
                R.id.ivOperate, when (item.greetType) {
                    1 -> R.mipmap.room_guess_like_heart // 心动
                    2 -> R.mipmap.room_guess_like_hello // 打招呼
                    3 -> R.mipmap.room_guess_like_chat // 聊天
                    4 -> R.mipmap.room_guess_like_audio_call // 语音通话
                    5 -> R.mipmap.room_guess_like_video_call // 视频通话
                    else -> R.mipmap.room_guess_like_heart
                }
            )
            // 在房间
            if (item.roomInfo != null) {
                showView(vHoppingAni)
                hideView(vOnlineStatus)
                holder.setVisible(R.id.vHopping, true)
            } else {
                // 在线
                if (item.onlineStatus == 1) {
                    showView(vOnlineStatus)
                    vOnlineStatus.loadResourceToView(R.drawable.bg_f2_b1_radius_180)
                    hideView(vHoppingAni)
                    holder.setGone(R.id.vHopping, true)
                } else {
                    // 离线
                    hideView(vOnlineStatus)
                    hideView(vHoppingAni)
                    holder.setGone(R.id.vHopping, true)
                }
            }
            // 新人
            if (item.userFlag == 1) {
                // The fresh image is set only for new users, but visibility is updated on every
                // bind, so a recycled row loses the badge when userFlag is not 1.
                holder.setImageResource(R.id.ivFresh, R.mipmap.comm_user_fresh)
            }
            holder.setVisible(R.id.ivFresh, item.userFlag == 1)
        } else {
            holder.setImageResource(
                R.id.ivAvatar,
                if (UserManager.getInstance().getUserInfo().getGender() == 1) {
                    R.mipmap.real_avatar_man_2
                } else {
                    R.mipmap.real_avatar_woman_2
                }
            )
            val tvGuide = holder.getView<TextView>(R.id.tvGuide)
            // The guide text is a fixed prefix followed by "100%", which is added through
            // appendColor.
            tvGuide.setText(
                SpannableStringBuilder("\u5b8c\u5584\u4e2a\u4eba\u8d44\u6599\uff0c").appendColor(
                    Color.parseColor(
                        ""
                    ), "100%"
                ).append("")
            )
        }
    }

}
