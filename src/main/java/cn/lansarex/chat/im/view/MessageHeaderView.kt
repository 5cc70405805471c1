/*
 * Fills the header card above a chat from a MatchInfoModel: match rate, two verification badges,
 * area and distance, height/weight/job tags, up to three label lines and a strip of up to four
 * photos. bind stores the ChatInfo, and the invite button later reads it for both the preference
 * key and the hint message target. A successful invite records today's day of year, so a second
 * tap on the same day only shows a toast. Taps on the top and bottom areas go to
 * MessageHeaderListener, and photo taps open a preview of the full photo list.
 */
package cn.lansarex.chat.im.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView

import cn.lansarex.chat.R
import cn.lansarex.commlib.manager.UserManager
import cn.lansarex.commlib.model.ChatInfo
import cn.lansarex.commlib.model.CustomMessageHintModel
import cn.lansarex.commlib.model.ImageWatcherModel
import cn.lansarex.commlib.model.MatchInfoModel
import cn.lansarex.commlib.retrofit.CheeseRepository
import cn.lansarex.commlib.utils.SamePointDesUtils
import cn.lansarex.commlib.utils.ImagePreviewLauncher
import cn.lansarex.commlib.utils.PrefsUtil
import cn.lansarex.commlib.utils.ToastUtils
import cn.lansarex.commlib.widgets.FlowLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavivex.base.activity.AppContextHolder as AppContext
import com.quavivex.base.ext.BaseLoadMoreAdapter
import com.quavivex.base.ext.bindAdapter
import com.quavivex.base.ext.dpToPx
import com.quavivex.base.ext.hide
import com.quavivex.base.ext.launchInView
import com.quavivex.base.ext.loadImage
import com.quavivex.base.ext.setupAdapter
import com.quavivex.base.ext.setViewsVisible
import com.quavivex.base.ext.show
import com.quavivex.base.net.AuthManager

import retrofit2.HttpException
import retrofit2.Response

import okhttp3.MediaType
import okhttp3.ResponseBody

import com.google.gson.JsonIOException
import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException

import org.json.JSONObject

import java.io.IOException
import java.net.SocketTimeoutException
import java.util.Calendar

/**
 * Inflates chat_msg_header into itself, so every view looked up in init is a child of this
 * ConstraintLayout.
 */
class MessageHeaderView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), View.OnClickListener {

    /**
     * The views are nullable because findViewById returns null for an id missing from the layout.
     * init assigns each of them before any other member runs.
     */
    var tvMatch: TextView?
    var tvLabel1: TextView?
    var tvLabel2: TextView?
    var tvLabel3: TextView?
    var tvLabel5: TextView?
    private var ivIdReality: ImageView?
    private var ivRealName: ImageView?
    private var tvAreaName: TextView?
    private var vGroupLabel2: Group?
    private var flBaseInfo: FlowLayout?
    private var vGroupLabel3: Group?
    private var gender: Int = 0

    /**
     * Receives the photo adapter in bind, which asserts it non-null there.
     */
    private var userPhotoRecycler: RecyclerView?

    private var chatInfo: ChatInfo? = null

    // 邀请上传按钮
    private var ivInvitationUpload: ImageView?

    var iMessageHeaderListener: MessageHeaderListener? = null

    /**
     * Each photo row loads its item's url into ifvPhoto.
     */
    private val photoAdapterDelegate = bindAdapter<MatchInfoModel.UserPhotoBean, BaseViewHolder>(
        R.layout.chat_msg_header_photo_item
    ) { item -> getView<ImageView>(R.id.ifvPhoto).loadImage(item.url) }

    /**
     * The same adapter instance serves every bind call; each call replaces its data through
     * setNewData.
     */
    private val photoAdapter: BaseLoadMoreAdapter<MatchInfoModel.UserPhotoBean, BaseViewHolder> by photoAdapterDelegate

    init {
        // The layout must be inflated before the findViewById calls below, or every lookup would
        // return null.
        LayoutInflater.from(context).inflate(R.layout.chat_msg_header, this)

        tvMatch = findViewById(R.id.tvMatch)
        tvLabel1 = findViewById(R.id.tvLabel1)
        tvLabel2 = findViewById(R.id.tvLabel2)
        tvLabel3 = findViewById(R.id.tvLabel3)
        tvLabel5 = findViewById(R.id.tvLabel5)
        ivIdReality = findViewById(R.id.ivIdReality)
        ivRealName = findViewById(R.id.ivRealName)
        tvAreaName = findViewById(R.id.tvAreaName)
        vGroupLabel2 = findViewById(R.id.vGroupLabel2)
        flBaseInfo = findViewById(R.id.flBaseInfo)
        vGroupLabel3 = findViewById(R.id.vGroupLabel3)
        userPhotoRecycler = findViewById(R.id.userPhotoRecycler)

        ivInvitationUpload = findViewById(R.id.ivInvitationUpload)
        ivInvitationUpload?.setOnClickListener {
            onInviteClicked(context, it)
        }

        // vTop and vBottom lead to the same listener callback.
        findViewById<View>(R.id.vTop).setOnClickListener(::onTopClicked)
        findViewById<View>(R.id.vBottom).setOnClickListener(::onBottomClicked)
    }

    // 每天只能邀请一次
    private val inviteKeyPrefix = "invitation_upload_to_user"  // key 前缀


    /**
     * Returns at once if bind has not yet stored a ChatInfo. Otherwise it checks the once-per-day
     * flag, sends the hint message and shows a toast for the result.
     */
    private fun onInviteClicked(context: Context, it: View?) {
        val chatInfo = this.chatInfo ?: return
        // The default of -1 can never match a day of year, which runs from 1 to 366, so the first
        // tap for a chat always goes ahead.
        val value = PrefsUtil.getUserValue(context, inviteKeyPrefix + chatInfo.id!!, -1)
        // Only the day of year is compared, so the flag stops matching once the date changes.
        val today = Calendar.getInstance().get(Calendar.DAY_OF_YEAR)
        if (value != null && value == today) {
            ToastUtils.show("今日已经邀请过啦~")
            return
        }
        // The try block yields either the server's Response or a made-up error Response, so both
        // outcomes go through one result check below.
        launchInView {
            val resp = try {
                val list = ArrayList<CustomMessageHintModel.MsgBodyDTO>()

                // The message has two parts: part type 1 is text naming the current user, and part
                // type 2 is a button label with a link.
                list.add(
                    CustomMessageHintModel.MsgBodyDTO(
                        1, "${UserManager.getInstance().nickName}邀请你上传生活照，"
                    )
                )
                list.add(
                    CustomMessageHintModel.MsgBodyDTO(
                        2, "马上上传", "cheese://userPhoto"
                    )
                )

                val response = CheeseRepository.instance.sendHintMessage(list, this@MessageHeaderView.chatInfo!!.id!!)
                // A 401 reports the expired token but still returns the response, so the code
                // below handles it as a failure.
                if (response.code() == 401) {
                    AuthManager.onTokenExpired()
                }
                response
            } catch (e: Exception) {
                e.printStackTrace()
                // SocketTimeoutException is a subclass of IOException, so it must be tested first
                // to get its own message.
                val errorMsg = when (e) {
                    is HttpException -> if (e.code() == 401) "登录超时，请重新授权登录" else "${e.code()} ${e.message()}"
                    is SocketTimeoutException -> "请求超时，请检查网络连接"
                    is IOException -> "请求失败，请检查网络连接"
                    is JsonIOException, is JsonParseException, is JsonSyntaxException -> "请求数据异常，请稍后再试"
                    else -> "网络异常"
                }
                // The message becomes a plain-text body with code 400. Because it does not start
                // with "{", it reaches the raw-text branch below.
                Response.error<Any>(400, ResponseBody.create(MediaType.parse("application/json; charset=utf-8"), errorMsg))
            }
            // Only a success stores today's day of year, so after a failure the user can tap again
            // the same day.
            if (resp.isSuccessful) {
                resp.body()
                PrefsUtil.putUserValue(
                    context,
                    inviteKeyPrefix + this@MessageHeaderView.chatInfo!!.id!!, Calendar.getInstance().get(Calendar.DAY_OF_YEAR)
                )
                ToastUtils.show("已经成功邀请")
            } else {
                // An empty body gives a generic message. A body starting with "{" is read for its
                // code and msg fields, so {"code":5,"msg":"x"} shows "x". Any other body is shown
                // as it is. Only the message part of the pair is displayed.
                val errorBody = resp.errorBody()?.string()
                val error = if (errorBody.isNullOrEmpty()) {
                    Pair(resp.code(), "网络错误")
                } else if (errorBody.startsWith("{")) {
                    try {
                        val json = JSONObject(errorBody)
                        Pair(json.optInt("code"), json.optString("msg"))
                    } catch (e: Exception) {
                        e.printStackTrace()
                        Pair(resp.code(), errorBody)
                    }
                } else {
                    Pair(resp.code(), errorBody)
                }
                ToastUtils.show(error.second.toString())
            }
        }
    }

    private fun onTopClicked(view: View) {
        iMessageHeaderListener?.onHeaderAction()
    }

    private fun onBottomClicked(view: View) {
        iMessageHeaderListener?.onHeaderAction()
    }

    /**
     * Passing true hides the cheat tip and false shows it.
     */
    fun setHintMessage(hidden: Boolean) {
        if (hidden) {
            findViewById<View>(R.id.tvCheatTip).visibility = View.GONE
        } else {
            findViewById<View>(R.id.tvCheatTip).visibility = View.VISIBLE
        }
    }

    /**
     * A null model leaves the view and the stored ChatInfo unchanged. setContentVisible runs
     * before setLabel because setLabel may hide label views that were just shown.
     */
    fun bind(model: MatchInfoModel?, chatInfo: ChatInfo?, attributes: Set<String>?) {
        if (model == null) return
        this.chatInfo = chatInfo
        setContentVisible(true)
        setLabel(model)

        model.targetUser?.apply {
            // Each badge switches between its checked and unchecked drawable based on the target
            // user's flags.
            ivIdReality?.setImageDrawable(context.getDrawable(if (isUserIdentityCheck) R.drawable.chat_msg_header_reality else R.drawable.chat_msg_header_reality_false))
            ivRealName?.setImageDrawable(context.getDrawable(if (realChecked) R.drawable.chat_msg_header_real_name else R.drawable.chat_msg_header_real_name_false))

            // With a distance the text reads area, two spaces, then the distance in parentheses.
            // The area group is shown only when areaName is present.
            areaName?.let {
                if (distance != null) {
                    tvAreaName?.text = it + "  " + "(距离$distance)"
                } else {
                    tvAreaName?.text = "$it"
                }
                vGroupLabel2?.visibility = View.VISIBLE
            }

            userProfile?.let {
                // Clearing first keeps repeated bind calls from adding the tags again. A tag is
                // added only for a positive height or weight or a non-empty job name.
                flBaseInfo?.removeAllViews()
                var visible = false
                if (it.height > 0) {
                    visible = true
                    addInfoTag(flBaseInfo, "${it.height}cm")
                }
                if (it.weight > 0) {
                    visible = true
                    addInfoTag(flBaseInfo, "${it.weight}kg")
                }
                if (!TextUtils.isEmpty(it.jobName)) {
                    visible = true
                    addInfoTag(flBaseInfo, "${it.jobName}")
                }
                // When no tag was added, the group keeps whatever visibility it had before.
                if (visible) {
                    vGroupLabel3?.visibility = if (visible) VISIBLE else View.GONE
                }
            }
            userPhotoList?.let {
                // 在此处将bean，转化为新的Model
                val watcherList: ArrayList<ImageWatcherModel> = ArrayList()
                // The strip keeps the first four photos while the preview gets all of them. Both
                // lists keep the same order, so a strip position points to the same photo in the
                // preview.
                val linkArrayList: ArrayList<MatchInfoModel.UserPhotoBean> = ArrayList()

                for (userPhotoBean in it) {
                    // 只放4张
                    if (linkArrayList.size < 4) {
                        linkArrayList.add(userPhotoBean)
                    }

                    val microserviceModel = ImageWatcherModel(userPhotoBean.url, userPhotoBean.photoDesc)
                    watcherList.add(microserviceModel)
                }
                photoAdapter.setNewData(linkArrayList)
                // Attaches the adapter to the recycler again on every bind that has a photo list.
                photoAdapter.setupAdapter(context, userPhotoRecycler!!)
                photoAdapter.setOnItemClickListener { adapter, view, position ->
                    this@MessageHeaderView.onPhotoClicked(watcherList, adapter, view, position)
                }

                // With four or more photos the invite button turns INVISIBLE, which keeps its
                // space in the layout. With three or fewer it keeps its current state.
                if (it.size > 3) {
                    ivInvitationUpload?.visibility = INVISIBLE
                }
            }
        }
        // The score is cut to an Int, so 87.9 is shown as 87 in the match_rate format.
        tvMatch?.text = String.format(
            AppContext.context.getString(R.string.match_rate), model.score.toInt()
        )
    }


    /**
     * Opens the preview at the tapped strip position, over the full photo list built in bind.
     */
    private fun onPhotoClicked(imageWatcherModelList: ArrayList<ImageWatcherModel>, adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        ImagePreviewLauncher.openPreview(context, imageWatcherModelList, position)
    }


    /**
     * Does nothing when the layout is null. Otherwise it adds a 12sp pill-shaped TextView with 6dp
     * top and right margins.
     */
    private fun addInfoTag(layout: FlowLayout?, text: String) {
        layout ?: return
        val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        params.setMargins(dpToPx(0), dpToPx(6), dpToPx(6), dpToPx(0))
        val textView = TextView(context).apply {
            setPadding(dpToPx(6), dpToPx(3), dpToPx(6), dpToPx(3))
            this.text = text
            textSize = 12f
            setTextColor(context.resources.getColor(cn.lansarex.commlib.R.color.color_69648b))
            background = context.getDrawable(R.drawable.chat_header_base_info_text)
            layoutParams = params
        }
        layout.addView(textView, params)
    }

    /**
     * Collects candidate lines in a fixed priority: shared labels, the target's tags, shared age,
     * astro, then contents. Only the first three are shown, in tvLabel1 to tvLabel3.
     */
    private fun setLabel(model: MatchInfoModel){
        val list = mutableListOf<String>()
        val labels = StringBuilder(AppContext.getString(R.string.same_lab))
        val userLabels = java.lang.StringBuilder()
        model.targetUser?.apply {
            // A gender of 1 picks the "his" prefix for the tag line; any other value picks "her".
            this@MessageHeaderView.gender = this.gender
            if (this@MessageHeaderView.gender == 1) {
                userLabels.append(AppContext.getString(R.string.his_lab))
            } else {
                userLabels.append(AppContext.getString(R.string.her_lab))
            }
        }
        model.same?.apply {
            model.same.sameLabels?.apply {
                if (this.size > 0) {
                    for (s in this) {
                        // Joins items with a full-width comma and no trailing separator, so
                        // ["A","B"] becomes the prefix followed by "A，B".
                        if (s == this[this.size - 1]) {
                            labels.append(s)
                        } else {
                            labels.append(s).append("，")
                        }
                    }
                    list.add(labels.toString())
                }
            }
        }
        model.targetUser?.apply {
            this.tags?.apply {
                if (this.size > 0) {
                    for (s in this) {
                        if (s == this[this.size - 1]) {
                            userLabels.append(s)
                        } else {
                            userLabels.append(s).append("，")
                        }
                    }
                    list.add(userLabels.toString())
                }
            }
        }
        model.same?.apply {
            if (model.same.era != null) {
                val ageText = SamePointDesUtils.buildAgeSamePointDes(
                    context,
                    model.same.era
                )
                list.add(ageText)
            }
            // The astro line is built twice: once to test that it is non-empty, and again to add
            // it.
            if (!TextUtils.isEmpty(
                    SamePointDesUtils.buildAstroSamePointDes(
                        context,
                        model.same.astro,
                        model.astroScore
                    )
                )
            ) {
                list.add(
                    SamePointDesUtils.buildAstroSamePointDes(
                        context,
                        model.same.astro,
                        model.astroScore
                    )
                )
            }
        }
        // Contents come last, so they appear only when fewer than three earlier lines exist.
        model.contents?.let { list.addAll(it) }


        // Any label slot without a matching entry is hidden, so old text from an earlier bind is
        // not left showing.
        if (list.size > 0) {
            tvLabel1.show()
            tvLabel1?.text = list[0]
        } else {
            tvLabel1.hide()
        }
        if (list.size > 1) {
            tvLabel2.show()
            tvLabel2?.text = list[1]
        } else {
            tvLabel2.hide()
        }
        if (list.size > 2) {
            tvLabel3.show()
            tvLabel3?.text = list[2]
        } else {
            tvLabel3.hide()
        }
    }

    /**
     * Showing leaves out both groups, so they stay hidden until bind finds area or tag data.
     * Hiding includes them.
     */
    fun setContentVisible(visible: Boolean) {
        if (visible) {
            setViewsVisible(
                this, visible,
                tvMatch, tvLabel1, ivRealName, ivIdReality, tvLabel5,
                userPhotoRecycler, ivInvitationUpload,
                findViewById<View>(R.id.vTop), findViewById(R.id.vBottom), findViewById(R.id.sBottom)
            )
        } else {
            setViewsVisible(
                this, visible,
                tvMatch, tvLabel1, ivRealName, ivIdReality, vGroupLabel2, vGroupLabel3, tvLabel5,
                userPhotoRecycler, ivInvitationUpload,
                findViewById<View>(R.id.vTop), findViewById(R.id.vBottom), findViewById(R.id.sBottom)
            )
        }
    }


    fun checkSourceUser(model: MatchInfoModel?) {
        model?.sourceUser
    }

    override fun onClick(v: View) {
    }

    /**
     * The single callback, fired by a tap on either vTop or vBottom.
     */
    interface MessageHeaderListener {
        fun onHeaderAction()
    }

}
