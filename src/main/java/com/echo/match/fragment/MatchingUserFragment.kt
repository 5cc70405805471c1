/*
 * Shows a paged, pull-to-refresh list of users that can be called by voice or video, and starts a
 * call to a user when their call icon is tapped. The view model owns the user list; the adapter is
 * bound to it, and the view model's `state` LiveData tells the fragment how to update the
 * RecyclerView or show the empty group. `callType` is read by every fetch, refresh, row bind and
 * call, so it should be set with `setCallType` before `initData` runs. A tap asks for permissions,
 * then calls `callMatchUser`, and branches on the returned code to show a success dialog, a
 * failure dialog, a verification prompt or a toast.
 */
package com.echo.match.fragment

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.viewModelScope
import cn.lansarex.commlib.certify.CertifyDialog
import cn.lansarex.commlib.model.callMatch.MatchingUserModel
import cn.lansarex.commlib.tracking.EventParams
import cn.lansarex.commlib.tracking.Tracker
import cn.lansarex.commlib.utils.ToastUtils
import cn.lansarex.commlib.utils.permissions.requestPermissions
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.echo.match.R
import com.echo.match.databinding.FragmentMatchingUserBinding
import com.echo.match.dialog.MatchCallMatchFailDialog
import com.echo.match.dialog.MatchCallMatchSuccessDialog
import com.echo.match.viewModel.MatchingUserFragmentVM
import com.scwang.smart.refresh.header.ClassicsHeader
import com.quavivex.base.ext.dpToPx
import com.quavivex.base.ext.initRecyclerView
import com.quavivex.base.ext.loadImage
import com.quavivex.base.ext.loadMoreAdapter
import com.quavivex.base.ext.setDrawableLeft
import com.quavivex.base.mvvm.BaseMvvmFragment
import com.quavivex.base.util.ClickThrottle
import kotlinx.coroutines.launch

/**
 * 匹配用户
 */
class MatchingUserFragment :
    BaseMvvmFragment<FragmentMatchingUserBinding, MatchingUserFragmentVM>() {

    /**
     * Only the value 3 adds the camera permission, and only the value 2 picks the voice icon. Any
     * other value, for example 5, gets the non-voice icon but asks for the audio permission alone.
     */
    private var callType = 2  //2 语音通话  3 视频通话

    /**
     * Applies to later fetches, refreshes, taps and row binds; rows already on screen keep their
     * old icon until they are bound again.
     */
    fun setCallType(callType: Int) {
        this.callType = callType
    }

    /**
     * 创建adapter
     */
    private val matchingUserAdapter by loadMoreAdapter(
        R.layout.item_matching_user
    ) { viewHolder: BaseViewHolder, item: MatchingUserModel ->
        //渲染数据
        viewHolder.getView<ImageView>(R.id.ifvUserAvatar)
            .loadImage(item.avatar)
        // Rows are recycled, so every branch below sets each property it touches (drawable, text,
        // color, background, image) instead of relying on layout defaults, or a reused row would
        // keep the previous user's look.
        viewHolder.setText(R.id.tvUserName, item.nickName)
        // Only gender 1 gets the first style; 0, an unknown value or any other number falls into
        // the else branch.
        if (item.gender == 1) {
            viewHolder.getView<TextView>(R.id.tvUserAge).setDrawableLeft(
                this.resources.getDrawable(
                    R.drawable.item_nan_icon
                )
            )
            viewHolder.getView<TextView>(R.id.tvUserAge).text = item.age.toString()
            viewHolder.getView<TextView>(R.id.tvUserAge)
                .setTextColor(this.resources.getColor(R.color.color_3593FC))
            viewHolder.getView<TextView>(R.id.tvUserAge).setBackgroundDrawable(
                this.resources.getDrawable(
                    R.drawable.bg_item_age_nan
                )
            )
        } else {
            viewHolder.getView<TextView>(R.id.tvUserAge).setDrawableLeft(
                this.resources.getDrawable(
                    R.drawable.item_nv_icon
                )
            )
            viewHolder.getView<TextView>(R.id.tvUserAge).text = item.age.toString()
            viewHolder.getView<TextView>(R.id.tvUserAge)
                .setTextColor(this.resources.getColor(R.color.color_F9537F))
            viewHolder.getView<TextView>(R.id.tvUserAge).setBackgroundDrawable(
                this.resources.getDrawable(
                    R.drawable.bg_item_age_nv
                )
            )
        }

        // Picks between the two check images using `realChecked`, so a recycled row never keeps
        // the previous user's image.
        if (item.realChecked) {
            viewHolder.getView<ImageView>(R.id.ivRealCheck)
                .setImageDrawable(this.resources.getDrawable(R.drawable.item_real_check))
        } else {
            viewHolder.getView<ImageView>(R.id.ivRealCheck)
                .setImageDrawable(this.resources.getDrawable(R.drawable.item_no_real_check))
        }

        if (callType == 2) {
            viewHolder.getView<ImageView>(R.id.ivCallIcon)
                .setImageDrawable(this.resources.getDrawable(R.drawable.item_call_voice))
        } else {
            viewHolder.getView<ImageView>(R.id.ivCallIcon)
                .setImageDrawable(this.resources.getDrawable(R.drawable.item_call_video))
        }

        // The tag containers are cleared before re-adding, because a recycled holder still holds
        // the views added for the previous item; without this, tags would pile up on each rebind.
        viewHolder.getView<LinearLayout>(R.id.llMiddleTag).removeAllViews()
        // A null `tagNameList` leaves the container empty; the index is passed so that only tags
        // after the first get a divider.
        item.tagNameList?.forEachIndexed { index, s ->
            addMiddleTag(index, s, viewHolder.getView<LinearLayout>(R.id.llMiddleTag))
        }

        viewHolder.getView<LinearLayout>(R.id.llBottomTag).removeAllViews()
        // A null `tagList` likewise leaves the bottom row empty.
        item.tagList?.forEach {
            addBottomTag(it, viewHolder.getView<LinearLayout>(R.id.llBottomTag))
        }
    }

    /**
     * Builds one chip-like TextView per tag, with its text color and background fill taken from
     * the tag model.
     */
    private fun addBottomTag(tag: MatchingUserModel.TagModel, group: LinearLayout) {
        val pams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        // Each tag, the last one included, gets a 6 dp right margin, which is the gap between
        // neighbouring tags.
        pams.setMargins(0.dpToPx(), 0.dpToPx(), 6.dpToPx(), 0.dpToPx())
        val textView = TextView(context)
        textView.setPadding(4.dpToPx(), 1.dpToPx(), 4.dpToPx(), 1.dpToPx())
        textView.text = tag.name
        textView.textSize = 10f
        textView.maxLines = 1
        // `colorWord` and `color` must be strings `Color.parseColor` accepts, such as `#RRGGBB`;
        // otherwise it throws while the row is being bound.
        textView.setTextColor(Color.parseColor(tag.colorWord))
        val drawable =
            this.resources.getDrawable(R.drawable.bg_item_bottom_tag_text) as GradientDrawable
        // keep the tag color from leaking into the shared drawable state of other tags
        drawable.mutate()
        // The fill is set only after `mutate()`, so this color lands on this tag's own drawable
        // copy.
        drawable.setColor(Color.parseColor(tag.color))
        textView.background = drawable
        textView.layoutParams = pams
        group.addView(textView, pams)
    }


    /**
     * Builds plain text tags that read as a divided list. With the names `["a","b","c"]`, "a" has
     * no drawable, while "b" and "c" each get the line drawable on their left with 6 dp padding.
     */
    private fun addMiddleTag(index: Int, tag: String, group: LinearLayout) {
        val pams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        pams.setMargins(0.dpToPx(), 0.dpToPx(), 6.dpToPx(), 0.dpToPx())

        val textView = TextView(context)
        textView.text = tag
        textView.textSize = 12f
        textView.maxLines = 1
        textView.setTextColor(Color.parseColor("#69648B"))
        if (index != 0) {
            textView.setDrawableLeft(this.resources.getDrawable(R.drawable.item_middle_text_line))
            textView.compoundDrawablePadding = 6.dpToPx()
        }

        textView.layoutParams = pams
        group.addView(textView, pams)
    }

    override fun initView() {
        super.initView()
        // If the context is null, the adapter, load-more and refresh wiring are all skipped, but
        // `initObser` below still runs.
        context?.let { ctx ->
            //设置recycleView的样式.
            matchingUserAdapter.initRecyclerView(ctx, binding.recycleView)
            //绑定data
            matchingUserAdapter.setNewInstance(viewModel.matchingUsers)
            //加载更多
            matchingUserAdapter.loadMoreModule.setOnLoadMoreListener { onLoadMore() }

            // The child-click listener only fires for views registered here, so the call icon must
            // be added before taps reach `onItemChildClick`.
            matchingUserAdapter.addChildClickViewIds(R.id.ivCallIcon)
            //加入子item点击事件
            matchingUserAdapter.setOnItemChildClickListener { _, childView, position ->
                onItemChildClick(childView, position)
            }


            val header = ClassicsHeader(context)
            binding.smartRefreshLayout.setRefreshHeader(header)
            // A pull runs `onRefresh`, and the layout stays in its refreshing state until
            // `finishRefresh` is called from the refresh callback.
            binding.smartRefreshLayout.setOnRefreshListener {
                onRefresh()
            }
        }

        initObser()
    }

    /**
     * When the view model reports no more pages, paging ends with no request. Otherwise it fetches
     * the next page and reports the outcome to the load-more module: complete on success, failed
     * on failure, so the module can be triggered again.
     */
    private fun onLoadMore() {
        if (viewModel.hasMore) {
            viewModel.fetchMatchingUser(callType) {
                if (it) {
                    matchingUserAdapter.loadMoreModule
                        .loadMoreComplete()
                } else {
                    matchingUserAdapter.loadMoreModule
                        .loadMoreFail()
                }
            }
        } else {
            matchingUserAdapter.loadMoreModule
                .loadMoreEnd(true)
        }
    }

    /**
     * Turns a tap on a row's call icon into a call attempt. The order is throttle, then
     * permissions, then the call request, then handling the result code.
     */
    private fun onItemChildClick(childView: View, position: Int) {
        when (childView.id) {
            R.id.ivCallIcon -> {

                // A tap that ClickThrottle rejects returns here, so no second permission prompt or
                // call request starts.
                if (!ClickThrottle.isValidClick(2000)) {
                    return
                }
                //校验权限(2 语音 3 视频)
                val permission = if (callType == 3) {
                    arrayOf(
                        "android.permission.RECORD_AUDIO",
                        "android.permission.CAMERA"
                    )
                } else {
                    arrayOf(
                        "android.permission.RECORD_AUDIO"
                    )
                }
                // The user object is captured now, before the asynchronous steps. Later callbacks
                // then act on this exact object even if the list changes in the meantime.
                val user = matchingUserAdapter.data[position]
                requestPermissions(permission) { Granted ->
                    if (Granted) {
                        // The request runs in `viewModelScope`, so it is bound to the view model's
                        // lifetime rather than to the fragment's view.
                        viewModel.viewModelScope.launch {
                            viewModel.callMatchUser(
                                callType,
                                user.id
                            ) { code, msg ->
                                when (code) {
                                    // On success, a second coroutine calls `checkCall`. Its name,
                                    // avatar and room id feed the success dialog, which gets the
                                    // tapped user's id and the current `callType`.
                                    0 -> {
                                        viewModel.viewModelScope.launch {
                                            var checkModel = viewModel.checkCall(
                                                callType,
                                                user.id.toString()
                                            )

                                            val dialog = MatchCallMatchSuccessDialog(
                                                true,
                                                null,
                                                callType,
                                                user.id.toString(),
                                                checkModel.name,
                                                checkModel.avatar,
                                                checkModel.roomId,
                                                null
                                            ) {

                                            }
                                            // `matchType` is set before `show`, so the dialog
                                            // already has the value when it is displayed.
                                            dialog.matchType = "正在匹配连线"
                                            dialog.show(this@MatchingUserFragment)

                                        }

                                    }
                                    // For each failure code, the tapped user's row, if still listed,
                                    // is removed only when the dialog's callback fires. 18080 and
                                    // 18081 pass fixed types 2 and 3 rather than callType.
                                    18080 -> {
                                        MatchCallMatchFailDialog(1, 2) {
                                            removeMatchingUser(user)
                                        }.show(this@MatchingUserFragment)
                                    }
                                    18081 -> {
                                        MatchCallMatchFailDialog(1, 3) {
                                            removeMatchingUser(user)
                                        }.show(this@MatchingUserFragment)
                                    }
                                    18082, 18086 -> {
                                        MatchCallMatchFailDialog(0, callType) {
                                            removeMatchingUser(user)
                                        }.show(this@MatchingUserFragment)
                                    }

                                    // Verification prompt: `type` is the voice text only when
                                    // `callType` is 2, and every tracking event below sends it
                                    // along with the same state value.
                                    18064 -> {  //未实名认证
                                        //认证弹窗主动触发
                                        val type = if (callType == 2) "语音正在匹配连接" else "视频正在匹配连接"
                                        // When `onTrigger()` returns null, nothing is shown and
                                        // the tap ends here.
                                        CertifyDialog.VideoChatInvite.onTrigger()
                                            ?.apply {
                                                // The cast requires the fragment's context to be an
                                                // Activity; the confirm lambda opens the real-name
                                                // verification route through ARouter.
                                                showWithTrack(
                                                    this@MatchingUserFragment.context as Activity,
                                                    null,
                                                    {
                                                        ARouter.getInstance().build("/mine/RealMeAuthActivity")
                                                            .navigation()
                                                    },
                                                    object :
                                                        CertifyDialog.TrackListener {
                                                        // The four listener methods log the same two
                                                        // parameters and differ only in the event key, one
                                                        // per dialog event.
                                                        override fun onShow() {
                                                            Tracker.eventWithParams(
                                                                "5EuB4GZIuWAGgFSo",
                                                                EventParams()
                                                                    .put(
                                                                        "authenticationinto", type
                                                                    )
                                                                    .put(
                                                                        "authenticationstate",
                                                                        "未认证"
                                                                    )
                                                            )
                                                        }

                                                        override fun onConfirm() {
                                                            Tracker.eventWithParams(
                                                                "dPVaNApNztYUQznq",
                                                                EventParams()
                                                                    .put(
                                                                        "authenticationinto", type
                                                                    )
                                                                    .put("authenticationstate", "未认证")
                                                            )

                                                        }

                                                        override fun onCancel() {

                                                            Tracker.eventWithParams(
                                                                "f0LNhDROmhQSSzah",
                                                                EventParams()
                                                                    .put(
                                                                        "authenticationinto", type
                                                                    )
                                                                    .put("authenticationstate", "未认证")
                                                            )

                                                        }

                                                        override fun onDismiss() {

                                                            Tracker.eventWithParams(
                                                                "4Ai6jwWh2kLswTYr",
                                                                EventParams()
                                                                    .put(
                                                                        "authenticationinto", type
                                                                    )
                                                                    .put("authenticationstate", "未认证")
                                                            )

                                                        }
                                                    }
                                                )
                                            }
                                    }
                                    else -> {
                                        // Any code not handled above, for example 18083, shows the
                                        // server message as a toast.
                                        ToastUtils.show(msg)
                                    }
                                }

                            }
                        }
                    }
                }
            }
        }
    }


    /**
     * Looks the user up by reference (`===`), not by equality. If a refresh has replaced the list
     * before the dialog callback fires, the old object is not found, `indexOfFirst` returns -1,
     * and nothing is removed.
     */
    private fun removeMatchingUser(user: MatchingUserModel) {
        val index = matchingUserAdapter.data.indexOfFirst { it === user }
        // The adapter index is passed to the view model, which works only because both hold the
        // same rows in the same order.
        if (index >= 0) viewModel.removeUser(index)
    }

    private fun onRefresh() {
        // The success flag from the view model goes straight to `finishRefresh`, so the header
        // shows whether the refresh succeeded or failed.
        viewModel.refreshMatchingUser(callType) {
            binding.smartRefreshLayout.finishRefresh(it)
        }
    }

    private fun initObser() {

        // The observer runs with the fragment as its lifecycle owner. An empty list forces a full
        // adapter refresh, so any removed rows disappear, and the empty-state group is shown.
        // Otherwise the state is applied to the RecyclerView, offset by the header count so that
        // positions match the data list.
        viewModel.state.observe(this) { state ->
            if (viewModel.matchingUsers.size == 0) {
               matchingUserAdapter.notifyDataSetChanged()
                binding.groupNoUser.visibility = (View.VISIBLE)
            } else {
                state.applyTo(binding.recycleView, matchingUserAdapter.headerLayoutCount)
                binding.groupNoUser.visibility = (View.GONE)
            }
        }
    }

    override fun initData() {
        super.initData()
        // The first page is loaded with the current `callType`. The empty callback means the
        // result reaches the screen only through the `state` observer.
        viewModel.fetchMatchingUser(callType) {}
    }
}
