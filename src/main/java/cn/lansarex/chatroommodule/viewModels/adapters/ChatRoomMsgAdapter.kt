/*
 * Binds a chat room's public message list, one layout per item type. The init block maps type
 * codes to layouts, and convert fills each row by its itemType. Every tap on a user, whether
 * avatar, nickname, join row or gift sender or receiver, goes through showUserDialog. That method
 * asks the optional view model to load the user's info and logs a tracking event. applyMsgSpans
 * works separately as an MsgSpanHelper callback. It lays clickable spans and styling spans over
 * the sender and recipient names, at offsets chosen by vipLevel and userFlag. Gift rows of type 7
 * keep their pending Glide target in the TextView tag, so a recycled row can cancel the earlier
 * load.
 */
package cn.lansarex.chatroommodule.viewModels.adapters

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.UnderlineSpan
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.core.content.ContextCompat
import cn.lansarex.chatroommodule.R
import cn.lansarex.chatroommodule.viewModels.BaseChatRoomVM
import cn.lansarex.chatroommodule.widget.CheeseLinkTagAClickListener
import cn.lansarex.chatroommodule.widget.Room1V1GiftView
import cn.lansarex.commlib.model.chatRoom.ChatMessageItem
import cn.lansarex.commlib.model.chatRoom.MsgModel
import cn.lansarex.commlib.model.chatRoom.gift.GiftIconDetailModel
import cn.lansarex.commlib.manager.GiftManager
import cn.lansarex.commlib.ninepatch.load
import cn.lansarex.commlib.tracking.EventParams
import cn.lansarex.commlib.tracking.Tracker
import cn.lansarex.commlib.utils.ImageLoader2
import cn.lansarex.commlib.widgets.avatar.CheeseAvatarView
import cn.lansarex.commlib.widgets.MsgSpanHelper
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavivex.base.activity.AppContextHolder as AppContext
import com.quavivex.base.ext.appendColor
import com.quavivex.base.ext.appendDrawableSized
import com.quavivex.base.ext.dpToPx
import com.quavivex.base.ext.hide
import com.quavivex.base.ext.loadImage
import com.quavivex.base.ext.onLayout
import com.quavivex.base.ext.applyStyle
import com.quavivex.base.ext.show
import com.quavivex.base.ui.html.HtmlImageGetter
import org.sufficientlysecure.htmltextview.HtmlFormatter
import org.sufficientlysecure.htmltextview.HtmlFormatterBuilder

/**
 * mContext supplies resources and colours. viewModel may be null; then user taps only log tracking
 * and load no info, and type-2 rows leave the follow button as it was.
 */
class ChatRoomMsgAdapter(private val mContext: Context, private val viewModel: BaseChatRoomVM<*>?) :
  BaseMultiItemQuickAdapter<ChatMessageItem, BaseViewHolder>(), MsgSpanHelper.ChatRoomMsgListener {

  companion object

  /**
   * Set only while binding a type-2 row, so these hold the views of the most recently bound follow
   * row and are overwritten on each such bind.
   */
  private var ownerAvatarView: CheeseAvatarView? = null
  private var followView: TextView? = null

  /**
   * Types 1 and 7 share one layout, so both bind the same ifvAvatar, ivRole, tvNickName and
   * tvContent ids with different content and click targets.
   */
  init {
    addItemType(0, R.layout.item_chat_room_notify)
    addItemType(6, R.layout.item_chat_room_join_room)
    addItemType(7, R.layout.item_chat_room_new_msg)
    addItemType(1, R.layout.item_chat_room_new_msg)
    addItemType(2, R.layout.item_chat_room_follow_msg)
    addItemType(3, R.layout.item_chat_room_gift_msg)
    addItemType(4, R.layout.item_chat_room_icon_noticfe)
    addItemType(5, R.layout.item_chat_room_html)
    addItemType(8,R.layout.item_chat_room_board_clean)
  }

  /**
   * The item is added first; only types 2 and 3 then log the same event id, each with its own
   * message-type value.
   */
  override fun addData(newData: ChatMessageItem) {
    super.addData(newData)
    when (newData.itemType) {
      2 -> Tracker.eventWithParams("GTiyHlHD38nysFrN", EventParams().put("Messagetype", "引导关注房主"))
      3 -> Tracker.eventWithParams("GTiyHlHD38nysFrN", EventParams().put("Messagetype", "公屏付费"))
    }
  }

  /**
   * Runs once per new holder, not per bind. For type 1, after each layout pass the content's
   * maxWidth becomes the row width minus the content's left offset. With a 1080px row and left
   * 200, maxWidth is 880, so long text wraps inside the row.
   */
  override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
    val holder = super.onCreateDefViewHolder(parent, viewType)
    when (viewType) {
      1 -> {
        holder.itemView.onLayout { view ->
          holder.getViewOrNull<TextView>(R.id.tvContent)?.apply {
            maxWidth = view.width - left
          }
        }
      }
    }
    return holder
  }

  override fun convert(helper: BaseViewHolder, item: ChatMessageItem) {
    when (helper.itemViewType) {
      // A null message gives a null text, which the TextView shows as empty.
      0 -> helper.getView<TextView>(R.id.tvNotify).text = item.message?.notice
      1 -> {
        // The whole block is skipped when message is null, so a recycled holder keeps what it
        // showed before.
        item.message?.run {
          helper.getView<ImageFilterView>(R.id.ifvAvatar).loadImage(avatar)
          helper.getView<ImageFilterView>(R.id.ifvAvatar).setOnClickListener {
            onAvatarClick(item)
          }
          helper.getView<ImageView>(R.id.ivRole).run {
            // Only roomRole "1", "2" or "3" shows a badge. Any other value hides the view, which
            // also clears a badge left over from a recycled row.
            when (roomRole) {
              "1" -> {
                setImageResource(R.drawable.room_msg_role_1)
                show()
              }
              "2" -> {
                setImageResource(R.drawable.room_msg_role_2)
                show()
              }
              "3" -> {
                setImageResource(R.drawable.room_msg_role_3)
                show()
              }
              else -> hide()
            }
          }
          helper.getView<TextView>(R.id.tvNickName).text = item.message?.name
          helper.getView<TextView>(R.id.tvNickName).setOnClickListener {
            onNicknameClick(item)
          }
          val content: TextView = helper.getView<TextView>(R.id.tvContent)
          // Text is only replaced when msg is non-null.
          if (msg != null) {
            content.text = Html.fromHtml(msg)
          }
          // A non-empty chatBubbleBg goes to the ninepatch load extension together with the hash
          // of msg. Otherwise the default bubble background is set, replacing any custom one from
          // recycling.
          if (!TextUtils.isEmpty(chatBubbleBg)) {
            content.load(chatBubbleBg, msg.hashCode())
          } else {
            content.setBackgroundResource(R.drawable.radis_item_chat_room_msg_bg)
          }
        }
      }
      2 -> {
        // Rows without a header are left unbound.
        item.header ?: return
        ownerAvatarView = helper.getView(R.id.cv_room_owner_avatar)
        followView = helper.getView(R.id.tv_click_follow)

        // A relation of "1" or "2" shows the followed label on a gray background and disables
        // clicks. Any other relation shows the follow prompt and enables clicks. Nothing changes
        // when viewModel or currentUserInfo is null.
        viewModel?.run {
          currentUserInfo?.let {
            if (it.relation != "1" && it.relation != "2") {
              followView?.text = mContext.resources.getString(R.string.follow_click)
              followView?.setBackgroundResource(R.drawable.radis_24_solide_purple_8190fe_ff76dc)
              followView?.setClickable(true)
            } else {
              followView?.text = mContext.resources.getString(R.string.followed)
              followView?.setBackgroundResource(R.drawable.radis_50_solide_chat_gray)
              followView?.setClickable(false)
            }
          }

        }
        ownerAvatarView?.loadAvatar(item.header?.text, R.mipmap.avatar_default_small)
      }
      3 -> {
        // The row is bound only when the footer exists and has exactly three icons, one for each
        // gift slot below.
        val chatRoomGuideGiftMsgModel = item.footer ?: return
        if (chatRoomGuideGiftMsgModel.icons.size != 3) return
        val msgLayout = helper.getView<RelativeLayout>(R.id.msg_layout)
        val closeBtn = helper.getView<ImageButton>(R.id.iv_close)
        val gv1 = helper.getView<Room1V1GiftView>(R.id.gv_gift1)
        val gv2 = helper.getView<Room1V1GiftView>(R.id.gv_gift2)
        val gv3 = helper.getView<Room1V1GiftView>(R.id.gv_gift3)
        bindGiftView(gv1, chatRoomGuideGiftMsgModel.icons[0])
        bindGiftView(gv2, chatRoomGuideGiftMsgModel.icons[1])
        bindGiftView(gv3, chatRoomGuideGiftMsgModel.icons[2])
      }
      4 -> {
        // LinkMovementMethod lets clickable spans in the payload text receive taps. The
        // transparent highlight keeps a tapped span from showing a coloured box.
        val payload = item.payload ?: return
        val tvContent = helper.getView<TextView>(R.id.tvContent)
        tvContent.applyStyle(payload.flags)
        tvContent.text = payload.text
        tvContent.movementMethod = LinkMovementMethod.getInstance()
        tvContent.setHighlightColor(Color.TRANSPARENT)
      }
      5 -> {
        // On the first bind, the HTML is formatted into a spannable and stored back into
        // extra.text. Later binds of the same item take the first branch and skip parsing. Inline
        // images are requested at 30dp, and links go to CheeseLinkTagAClickListener.
        val extra = item.extra ?: return
        val tv = helper.getView<TextView>(R.id.tvContent)
        if (extra.text != null) {
          tv.text = extra.text
          tv.movementMethod = LinkMovementMethod.getInstance()
        } else {
          val builder = HtmlFormatterBuilder()
            .setHtml(extra.html)
            .setImageGetter(HtmlImageGetter(extra.html, tv, false, dpToPx(30)))
          builder.setOnClickATagListener(CheeseLinkTagAClickListener)
          val sp = HtmlFormatter.formatHtml(builder)
          extra.text = sp
          tv.text = sp
          tv.movementMethod = LinkMovementMethod.getInstance()
        }
      }

      6 -> {
        helper.getView<ImageView>(R.id.ifvAvatar).loadImage(item.message?.avatar)
        helper.getView<TextView>(R.id.tvNickName).text = item.message?.name
        // A tap anywhere on the join row opens the joining user's info.
        helper.getView<LinearLayout>(R.id.llJoinRoom).setOnClickListener {
          onJoinRoomUserClick(
            item,
            this,
            it
          )
        }
      }
      7 -> {
        item.message?.run {
          // Here the avatar and nickname open the sender, while a tap on the content opens the
          // recipient.
          helper.getView<ImageView>(R.id.ifvAvatar).loadImage(avatar)
          helper.getView<ImageFilterView>(R.id.ifvAvatar).setOnClickListener {
            onGiftSenderClick(item, this@ChatRoomMsgAdapter, it)
          }
          helper.getView<ImageView>(R.id.ivRole).run {
            when (roomRole) {
              "1" -> {
                setImageResource(R.drawable.room_msg_role_1)
                show()
              }
              "2" -> {
                setImageResource(R.drawable.room_msg_role_2)
                show()
              }
              "3" -> {
                setImageResource(R.drawable.room_msg_role_3)
                show()
              }
              else -> hide()
            }
          }
          helper.getView<TextView>(R.id.tvNickName).text = item.message?.name
          helper.getView<TextView>(R.id.tvNickName).setOnClickListener {
            onNameClick(item,this@ChatRoomMsgAdapter, it)
          }
          // The tag holds the target from the previous load on this TextView. Clearing it stops a
          // late icon for an old item from writing into a recycled row. The text itself is set
          // only when the new load succeeds or fails.
          val tv = helper.getView<TextView>(R.id.tvContent)
          (tv.tag as? GiftTextTarget)?.let { Glide.with(tv).clear(it) }
          tv.tag = Glide.with(tv).load(GiftManager.getInstance().getIconUrl(giftId))
            .into(GiftTextTarget(tv, item.message!!))
          tv.setOnClickListener {
            onGiftReceiverClick(item,this@ChatRoomMsgAdapter, it)
          }
        }
      }
    }
  }

  /**
   * Every click handler below passes userId to showUserDialog, except onGiftReceiverClick, which
   * passes toUserId. A missing message or id does nothing.
   */
  private fun onNameClick(item: ChatMessageItem, adapter: ChatRoomMsgAdapter, it: View) {
    item.message ?: return
    item.message?.userId?.let { adapter.showUserDialog(it) }
  }

  private fun onGiftReceiverClick(item: ChatMessageItem, adapter: ChatRoomMsgAdapter, it: View) {
    item.message ?: return
    item.message?.toUserId?.let { adapter.showUserDialog(it) }
  }

  private fun onJoinRoomUserClick(item: ChatMessageItem, adapter: ChatRoomMsgAdapter, it: View) {
    item.message ?: return
    item.message?.userId?.let { adapter.showUserDialog(it) }
  }

  private fun onGiftSenderClick(item: ChatMessageItem, adapter: ChatRoomMsgAdapter, it: View) {
    item.message ?: return
    item.message?.userId?.let { adapter.showUserDialog(it) }
  }

  private fun onAvatarClick(item: ChatMessageItem) {
    item.message ?: return
    item.message?.userId?.let { showUserDialog(it) }
  }

  private fun onNicknameClick(item: ChatMessageItem) {
    item.message ?: return
    item.message?.userId?.let { showUserDialog(it) }
  }

  /**
   * Asks the view model to load the user's info for its dialog, when a view model exists. The
   * tracking event is logged either way.
   */
  private fun showUserDialog(it: String) {
    viewModel?.loadDialogUserInfo(it)
    val params = EventParams()
    params.put("Dataentry", "公屏用户")
    Tracker.eventWithParams("YphnkIOmPjy18UsB", params)
  }

  /**
   * Looks up the icon, name and price children inside the gift view. The price is followed by the
   * app's currency name, so a price of 10 shows "10" then that name.
   */
  private fun bindGiftView(giftLayout: Room1V1GiftView, giftInfo: GiftIconDetailModel) {
    val iv = giftLayout.findViewById<ImageView>(R.id.iv_gift)
    val tvName = giftLayout.findViewById<TextView>(R.id.tv_gift_name)
    val tvPrice = giftLayout.findViewById<TextView>(R.id.tv_gift_price)

    ImageLoader2.getInstance().load(mContext, giftInfo.iconUrl, iv, R.mipmap.avatar_default)
    tvName.text = giftInfo.name
    tvPrice.text = "${giftInfo.price}${AppContext.context.getString(R.string.app_money_name)}"
  }

  /**
   * Returns when the position has no item. Otherwise the message is required. Four spans are set:
   * a clickable span and a styling span over the sender name, then the same pair over the
   * recipient name. Each clickable span loads that user's info and logs the same event as
   * showUserDialog. The text is assigned last, after all spans are on ss.
   */
  override fun applyMsgSpans(ss: SpannableString, tvMsg: TextView, position: Int) {
    getItemOrNull(position) ?: return
    val msgModel = getItemOrNull(position)!!.message!!

    applyClickableSpan(ss, msgModel, object : ClickableSpan() {
      override fun onClick(widget: View) {
        viewModel!!.loadDialogUserInfo(msgModel.userId)
        val params = EventParams()
        params.put("Dataentry", "公屏用户")
        Tracker.eventWithParams("YphnkIOmPjy18UsB", params)
      }
    })

    applyNoUnderlineSpan(ss, msgModel, NoUnderlineSpan(msgModel.gender))

    applyToUserClickableSpan(ss, msgModel, object : ClickableSpan() {
      override fun onClick(widget: View) {
        viewModel!!.loadDialogUserInfo(msgModel.toUserId)
        val params = EventParams()
        params.put("Dataentry", "公屏用户")
        Tracker.eventWithParams("YphnkIOmPjy18UsB", params)
      }
    })

    applyToUserNoUnderlineSpan(ss, msgModel, NoUnderlineSpan(msgModel.gender))

    tvMsg.apply {
      movementMethod = LinkMovementMethod.getInstance()
      setHighlightColor(ContextCompat.getColor(mContext, R.color.color_transparent))
      text = ss
    }
  }

  // The offset of the sender name depends on the VIP level and the user flag
  private fun applyClickableSpan(ss: SpannableString, msgModel: MsgModel, cs: ClickableSpan) {
    // A VIP level other than "0" with userFlag 1 starts the name at 4. Level "0" without flag 1
    // starts it at 0. Exactly one of the two starts it at 2. For example, the name "Ann" for a VIP
    // with the flag spans 4 to 7.
    if (msgModel.vipLevel != "0" && msgModel.userFlag == 1) {
      ss.setSpan(
        cs,
        4,
        4 + msgModel.name.length,
        Spannable.SPAN_INCLUSIVE_INCLUSIVE
      )
    } else if (msgModel.vipLevel == "0" && msgModel.userFlag != 1) {
      ss.setSpan(
        cs,
        0,
        0 + msgModel.name.length,
        Spannable.SPAN_INCLUSIVE_INCLUSIVE
      )
    } else {
      ss.setSpan(
        cs,
        2,
        2 + msgModel.name.length,
        Spannable.SPAN_INCLUSIVE_INCLUSIVE
      )
    }
  }

  private fun applyNoUnderlineSpan(
    ss: SpannableString,
    msgModel: MsgModel,
    cs: NoUnderlineSpan
  ) {
    // Uses the same three offsets as applyClickableSpan, so the styling covers exactly the
    // clickable sender name.
    if (msgModel.vipLevel != "0" && msgModel.userFlag == 1) {
      ss.setSpan(
        cs,
        4,
        4 + msgModel.name.length,
        Spannable.SPAN_INCLUSIVE_INCLUSIVE
      )
    } else if (msgModel.vipLevel == "0" && msgModel.userFlag != 1) {
      ss.setSpan(
        cs,
        0,
        0 + msgModel.name.length,
        Spannable.SPAN_INCLUSIVE_INCLUSIVE
      )
    } else {
      ss.setSpan(
        cs,
        2,
        2 + msgModel.name.length,
        Spannable.SPAN_INCLUSIVE_INCLUSIVE
      )
    }
  }

  private fun applyToUserClickableSpan(
    ss: SpannableString,
    msgModel: MsgModel,
    cs: ClickableSpan
  ) {
    // The recipient starts one character after the sender's start offset plus the lengths of name
    // and msg, giving 5, 1 or 3. With level "0", no flag, a 3-character name and a 4-character
    // msg, a 3-character recipient spans 8 to 11.
    if (msgModel.vipLevel != "0" && msgModel.userFlag == 1) {
      ss.setSpan(
        cs,
        5 + msgModel.name.length + msgModel.msg.length,
        5 + msgModel.name.length + msgModel.msg.length + msgModel.toUserName.length,
        Spannable.SPAN_INCLUSIVE_INCLUSIVE
      )
    } else if (msgModel.vipLevel == "0" && msgModel.userFlag != 1) {
      ss.setSpan(
        cs,
        1 + msgModel.name.length + msgModel.msg.length,
        1 + msgModel.name.length + msgModel.msg.length + msgModel.toUserName.length,
        Spannable.SPAN_INCLUSIVE_INCLUSIVE
      )
    } else {
      ss.setSpan(
        cs,
        3 + msgModel.name.length + msgModel.msg.length,
        3 + msgModel.name.length + msgModel.msg.length + msgModel.toUserName.length,
        Spannable.SPAN_INCLUSIVE_INCLUSIVE
      )
    }
  }

  private fun applyToUserNoUnderlineSpan(
    ss: SpannableString,
    msgModel: MsgModel,
    cs: NoUnderlineSpan
  ) {
    // Mirrors applyToUserClickableSpan's offsets, so the styling falls on the same recipient
    // range.
    if (msgModel.vipLevel != "0" && msgModel.userFlag == 1) {
      ss.setSpan(
        cs,
        5 + msgModel.name.length + msgModel.msg.length,
        5 + msgModel.name.length + msgModel.msg.length + msgModel.toUserName.length,
        Spannable.SPAN_INCLUSIVE_INCLUSIVE
      )
    } else if (msgModel.vipLevel == "0" && msgModel.userFlag != 1) {
      ss.setSpan(
        cs,
        1 + msgModel.name.length + msgModel.msg.length,
        1 + msgModel.name.length + msgModel.msg.length + msgModel.toUserName.length,
        Spannable.SPAN_INCLUSIVE_INCLUSIVE
      )
    } else {
      ss.setSpan(
        cs,
        3 + msgModel.name.length + msgModel.msg.length,
        3 + msgModel.name.length + msgModel.msg.length + msgModel.toUserName.length,
        Spannable.SPAN_INCLUSIVE_INCLUSIVE
      )
    }
  }

  /**
   * It is inner so it can reach mContext. Drawing first applies UnderlineSpan's state, then
   * overrides the colour with mask_white_60 and turns the underline off, so the names look like
   * text and not links.
   */
  inner class NoUnderlineSpan(private val gender: String) : UnderlineSpan() {
    override fun updateDrawState(ds: TextPaint) {
      super.updateDrawState(ds)
      ds.color = ContextCompat.getColor(mContext, R.color.mask_white_60)
      ds.isUnderlineText = false
    }

  }

  /**
   * Renders a gift line into the TextView: a white lead-in with the recipient name, the gift icon
   * at the extension's size, then the gift name and count in a fixed colour.
   */
  class GiftTextTarget(
    private val targetView: View,
    private val msgModel: MsgModel
  ) : SimpleTarget<Drawable>() {

    /**
     * Called with the loaded gift icon.
     */
    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
      (targetView as TextView).text = SpannableStringBuilder()
        .appendColor(AppContext.getColor(R.color.white), "送给 ${msgModel.toUserName} ")
        .appendDrawableSized(resource)
        .appendColor(Color.parseColor("#FFFFF500"), " ${msgModel.giftName}×${msgModel.giftCount}")
    }

    /**
     * On failure the default gift icon takes the image's place, so the line still appears once
     * loading settles.
     */
    override fun onLoadFailed(drawable: Drawable?) {
      (targetView as TextView).text = SpannableStringBuilder()
        .appendColor(AppContext.getColor(R.color.white), "送给 ${msgModel.toUserName} ")
        .appendDrawableSized(AppContext.context.resources.getDrawable(R.mipmap.ic_default_gift))
        .appendColor(Color.parseColor("#FFFFF500"), " ${msgModel.giftName}×${msgModel.giftCount}")
    }
  }
}
