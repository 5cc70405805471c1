/*
 * Shows one person's details as a ViewPager2 with one or two pages, over an avatar cover image.
 * There are two pages only when the view model has screensaver content: page 0 is a text fragment
 * and the other page is a profile fragment built by the mine service. initData sets up the pager,
 * loads the cover and fetches calling user info, and onModelChanged passes the result to the text
 * fragment. playVideo borrows a shared video container from videoHolderProvider, moves it into
 * this page and plays the screensaver content. Becoming visible calls playVideo again, and
 * scrolling between pages mutes the video.
 */
package cn.lansarex.calling.ui

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import cn.lansarex.commlib.model.ChatVideoListModel
import cn.lansarex.commlib.model.calling.CallingUserInfoModel
import cn.lansarex.commlib.ui.EmptyFragment
import cn.lansarex.gates.LinkHelper
import cn.lansarex.gates.mine.IMineService
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.example.module_calling.databinding.FragmentDetailsChatVideoBinding
import com.quavivex.base.log.AppLogger as LogHelper
import com.quavivex.base.ext.detach
import com.quavivex.base.ext.hide
import com.quavivex.base.ext.show
import com.quavivex.base.ext.isReady
import com.quavivex.base.mvvm.BaseMvvmFragment
import com.quavivex.video.view.SimpleExoVideoView
import kotlinx.coroutines.launch
import java.io.Serializable

class ChatVideoDetailsFragment :
    BaseMvvmFragment<FragmentDetailsChatVideoBinding, ChatVideoDetailsVM>() {

    var textFragment: ChatVideoDetailsTextFragment? = null
    /**
     * Set through the text fragment's callback. On the next visibility change to visible, user
     * info is fetched one more time and the flag is cleared.
     */
    private var pendingPlay: Boolean = false

    /**
     * The last screensaver content seen. initData compares against it to decide whether to start
     * playback, and playVideo does nothing while it is null or empty.
     */
    private var screensaverContent: String? = null

    companion object {
        fun newInstance(
            list: ChatVideoListModel.RecordList,
        ): ChatVideoDetailsFragment {

            val fragment = ChatVideoDetailsFragment()
            val bundle = Bundle()
            // The id is always stored, but avatar, age and name are stored only when they are
            // non-null.
            bundle.putString("currentPersonId", list.id.toString())
            if (list.avatar != null) {
                bundle.putString("avatar", list.avatar)
            }
            if (list.age != null) {
                bundle.putString("age", list.age!!.toInt().toString())
            }
            if (list.nickName != null) {
                bundle.putString("name", list.nickName)
            }
            bundle.putBoolean("isOpenIdentity", list.isOpenIdentity)
            // A null screensaver is stored as null. A non-null value that is not Serializable
            // throws ClassCastException here.
            bundle.putSerializable("screensaver", list.screensaver as Serializable?)
            fragment.arguments = bundle
            return fragment
        }
    }

    interface VideoHolderProvider {
        fun getVideoPair(): Pair<ViewGroup, SimpleExoVideoView>
    }

    var videoHolderProvider: VideoHolderProvider? = null

    interface PageSelectListener {
        fun onPageSelected2(position: Int)
    }

    var pageListener: PageSelectListener? = null


    override fun initData() {
        super.initData()

        binding.viewPage.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int {
                // The text page exists only when there is screensaver content, so the count is 2
                // with content and 1 without.
                return if (TextUtils.isEmpty(viewModel.screensaver?.content)) {
                    1
                } else {
                    2
                }
            }

            override fun createFragment(position: Int): Fragment {
                // Keeps a reference to the text fragment so onModelChanged can push call info into
                // it later. Any other position, including position 0 when there is no content,
                // gets the mine service's fragment, or an EmptyFragment when the service cannot be
                // found.
                return if (position == 0 && !TextUtils.isEmpty(viewModel.screensaver?.content)) {
                    textFragment = ChatVideoDetailsTextFragment.newInstance(
                        viewModel.currentPersonId, viewModel.avatar, viewModel.name
                    )
                    textFragment ?: EmptyFragment()
                } else {
                    LinkHelper
                    val mineService = ARouter.getInstance().navigation(IMineService::class.java)
                    mineService?.createFragment(
                        viewModel.currentPersonId ?: "",
                        viewModel.isOpenIdentity
                    ) {
                        // The profile page's callback jumps back to the first page.
                        selectPage(0)
                    } ?: EmptyFragment()
                }
            }
        }
        binding.viewPage.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                pageListener?.onPageSelected2(position)
            }

            override fun onPageScrolled(
                position: Int, positionOffset: Float, positionOffsetPixels: Int,
            ) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                LogHelper.log("positionOffset = $positionOffset positionOffsetPixels = $positionOffsetPixels position = $position")
                // While a swipe is in progress the offset is non-zero, so the video is muted. It
                // is unmuted only when the pager settles on page 0; settling on page 1 leaves it
                // muted.
                if (positionOffset != 0f) {
                    videoView?.setMute(true)
                } else if (position == 0) {
                    videoView?.setMute(false)
                }
            }
        })

        if (TextUtils.isEmpty(viewModel.screensaver?.content)) {
            // No text page will ever be selected here, so the listener is told 2 straight away.
            pageListener?.onPageSelected2(2)
        }

        viewModel.viewModelScope.launch {
            viewModel.currentPersonId?.let { viewModel.fetchCallingUserInfo(it) }
        }
        binding.ivScreenSaver.visibility = View.VISIBLE
        if (viewModel.avatar != null) {
            loadCover(viewModel.avatar!!)
        }
        // On the first call screensaverContent is still null, so changed is true whenever the view
        // model has content. Playback then starts only if isReady(this) passes.
        val changed = screensaverContent != viewModel.screensaver?.content
        screensaverContent = viewModel.screensaver?.content
        if (changed && isReady(this)) {
            playVideo()
        }

        LogHelper.log("changed = $changed  content = $screensaverContent")

        // Every update, including a null one, goes to onModelChanged, which shows or hides the
        // error views.
        viewModel.userInfo.observe(this) {
            onModelChanged(it)
        }

        // The reload button repeats the same fetch that initData starts.
        binding.tvReload.setOnClickListener {
            viewModel.viewModelScope.launch {
                viewModel.currentPersonId?.let { viewModel.fetchCallingUserInfo(it) }
            }
        }
    }

    /**
     * A non-null model hides the error views and hands the model to the text fragment. The first
     * callback stores the pending-play flag, and the second switches to page 1 and mutes the
     * video. The model's screensaver content then replaces screensaverContent for later playVideo
     * calls.
     */
    private fun onModelChanged(model: CallingUserInfoModel?) {
        if (model != null) {
            binding.tvErr.hide()
            binding.tvReload.hide()
            textFragment?.showCallInfo(
                model,
                { pendingPlay = it },
                {
                    binding.viewPage.currentItem = 1
                    videoView?.setMute(true)
                },
            )
            screensaverContent = model.screensaver?.content
            return
        }
        binding.tvErr.show()
        binding.tvReload.show()
    }

    private fun loadCover(avatar: String) {
        // GIFs are loaded as they are. Other avatars also request a thumbnail from the same URL
        // with "!rectangle_small" appended.
        if (avatar.endsWith(".gif")) {
            Glide.with(this).load(avatar).into(binding.ivScreenSaver)
        } else {
            Glide.with(this)
                .load(avatar)
                .thumbnail(thumbnailRequest(activity, "$avatar!rectangle_small"))
                .into(binding.ivScreenSaver)
        }
    }

    fun thumbnailRequest(
        context: Context?,
        thumUrl: String,
    ): RequestBuilder<Drawable>? {
        // Without a context no thumbnail request is built, and null is returned.
        if (context == null) {
            return null
        }
        return Glide.with(context).load(thumUrl)
    }

    var videoView: SimpleExoVideoView? = null


    fun playVideo() {
        LogHelper.log("playVideo")

        // videoView is refreshed from the provider before any early return, so later mute calls
        // reach the current view even when nothing plays.
        val pair = videoHolderProvider?.getVideoPair()
        val viewGroup = pair?.first
        videoView = pair?.second


        if (screensaverContent.isNullOrEmpty()) return
        if (viewGroup == null) return
        // When the container is already in this root layout it is not moved or restarted.
        if (viewGroup.parent == binding.rootLayout) {
            return
        }
        // Move the shared video container into this page, right above the cover image
        val view = viewGroup as View
        view.detach()
        // The background stays cleared so the cover shows through. It turns black only while the
        // video reports a black gap.
        viewGroup.background = null
        (viewGroup.parent as? ViewGroup)?.removeView(view)
        // With the cover image at child index 0, the container goes in at index 1 and draws above
        // it. If the cover image is missing, indexOfChild gives -1 and the container goes in at
        // index 0.
        val indexOfChild = binding.rootLayout.indexOfChild(binding.ivScreenSaver)
        binding.rootLayout.addView(
            view,
            indexOfChild + 1,
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )

        if (screensaverContent.isNullOrEmpty()) return

        videoView?.onVideoBlackGapChange = { isShow ->
            if (isShow) {
                viewGroup.setBackgroundColor(Color.BLACK)
            } else {
                viewGroup.background = null
            }
        }
        // The lambda passed with the content hides the whole container.
        videoView?.playVideo(screensaverContent!!) {
            viewGroup.hide()
        }
    }

    override fun onVisibleToUserChanged(isVisibleToUser: Boolean) {
        super.onVisibleToUserChanged(isVisibleToUser)
        // Becoming visible retries playback, because the shared container may have been taken by
        // another page while this one was hidden.
        if (isVisibleToUser) {
            LogHelper.log("onVisibleToUserChanged $screensaverContent")
            playVideo()
            if (pendingPlay) {
                pendingPlay = false
                viewModel.viewModelScope.launch {
                    viewModel.currentPersonId?.let { viewModel.fetchCallingUserInfo(it) }
                }
            }
        } else {
            pauseVideo()
        }
    }

    fun pauseVideo() {
    }

    fun selectPage(it: Int) {
        // Guarded so that binding is not touched when the view is not ready.
        if (isViewReady()) {
            binding.viewPage.setCurrentItem(it)
        }
    }
}
