/*
 * Shows chat video records in a full-screen vertical pager where every page fragment gets one
 * shared SimpleExoVideoView through a provider. start() packs the launch arguments. initData
 * builds the pager either from the passed list or, when a person id is given, from one record. It
 * then observes videoListData to append later pages. Page changes preload nearby videos, and at
 * the last item they request the next page or loop the existing records. Fragments report their
 * inner pager state through attachFragmentListener, and that state decides whether outer swiping
 * is allowed and what back does.
 */
package cn.lansarex.calling.ui

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.viewModelScope
import androidx.viewpager2.widget.ViewPager2
import cn.lansarex.calling.ui.adapter.ChatVideoDetailsFragmentStatePagerAdapter
import cn.lansarex.commlib.manager.UserManager
import cn.lansarex.commlib.model.ChatVideoListModel
import cn.lansarex.commlib.model.ChatVideoListModel.RecordList
import cn.lansarex.commlib.model.ChatVideoListModel.ScreensaverBean
import cn.lansarex.commlib.utils.PrefsUtil
import com.alibaba.android.arouter.launcher.ARouter
import com.example.module_calling.R
import com.example.module_calling.databinding.ActivityChatVideoBinding
import com.quavivex.base.activity.AppContextHolder
import com.quavivex.base.log.AppLogger
import com.quavivex.base.ext.hide
import com.quavivex.base.ext.setImageRes
import com.quavivex.base.mvvm.BaseMvvmActivity
import com.quavivex.video.cache.VideoCache
import com.quavivex.video.view.ScaleType
import com.quavivex.video.view.SimpleExoVideoView
import kotlinx.coroutines.launch

class ChatVideoDetailsActivity : BaseMvvmActivity<ActivityChatVideoBinding, ChatVideoVM>() {

    companion object Launcher {
        /**
         * Packs the arguments into Intent extras under the keys list, position, current, source
         * and currentPersonId. A null current or source is stored as 1.
         */
        fun start(
            context: Context,
            list: ArrayList<RecordList>?,
            position: Int,
            current: Int?,
            source: Int?,
            currentPersonId: String?
        ) {
            val intent = Intent(context, ChatVideoDetailsActivity::class.java)
            val bundle = Bundle()
            bundle.putSerializable("list", list) //封装数据
            bundle.putInt("position", position)
            bundle.putInt("current", current ?: 1)
            bundle.putInt("source", source ?: 1)
            bundle.putString("currentPersonId", currentPersonId)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }

    private var adapter: ChatVideoDetailsFragmentStatePagerAdapter? = null
    /**
     * Page number used by the next loadData call. It is seeded from viewModel.current, incremented
     * before each request and decremented when a load returns null.
     */
    private var page = 0

    private var videoView: SimpleExoVideoView? = null
    private var videoContainer: ViewGroup? = null
    private var currentFragment: ChatVideoDetailsFragment? = null
    /**
     * Stays null until a fragment reports a state. It is true only after the current fragment
     * reports state 1, which makes back select the fragment's first inner page instead of closing.
     */
    private var innerPagerActive: Boolean? = null
    /**
     * Starts at -1 so the first onPageSelected, even at position 0, counts as moving forward and
     * preloads ahead.
     */
    private var currentPosition = -1

    override fun usesImmersiveMode(): Boolean {
        return true
    }

    override fun initData() {
        super.initData()
        setupPager()
        // With a person id only that person's video is shown. Otherwise the slide hint is
        // evaluated only when the selected record has video content, and swiping is locked if it
        // does not.
        if (viewModel.currentPersonId != null) {

            showInitialVideo()
        } else {
            if (viewModel.position != null && !TextUtils.isEmpty(
                    viewModel.list?.getOrNull(viewModel.position!!)?.screensaver?.content
                )
            ) {
                updateSlideVisibility()
            } else {
                binding.viewPager2.isUserInputEnabled = false
            }
        }

        // A null current becomes 0. The observer is registered after this so the first emission
        // sees the seeded page.
        page = viewModel.current ?: 0
        viewModel.videoListData.observe(this, ::onRecordsChanged)
    }

    private fun onRecordsChanged(model: ChatVideoListModel?) {
        // A null result after page 1 is treated as a failed load and undoes the increment made
        // before the request. For example, page 3 fails, page returns to 2, and the next
        // end-of-list request asks for 3 again.
        if (model == null && page > 1) {
            page--
            return
        }
        val records = model?.records
        // An empty or null page stops further paging by clearing isIdentityOpen and cycles through
        // the records already loaded.
        if (records.isNullOrEmpty()) {
            viewModel.isIdentityOpen = false
            adapter?.loopRecords()
        } else {

            // Drop the signed-in user's own record from the loaded page
            if (records.isNotEmpty()) {
                // records is the same list as model.records, so the removal shortens the list
                // being checked. The break stops after the first match, before shifted indices
                // matter.
                for (i in records.indices) {
                    if (UserManager.getInstance().userId == records.getOrNull(i)?.id.toString()) {
                        model?.records?.removeAt(i)
                        break
                    }
                }
            }

            // Every remaining record's video is preloaded in the view model scope.
            records.forEach { record ->
                val content = record.screensaver?.content
                if (!content.isNullOrEmpty()) {
                    viewModel.viewModelScope.launch {
                        VideoCache.preloadVideo(
                            AppContextHolder.getContext(),
                            record.screensaver!!.content!!
                        )
                    }
                }
            }
            // A true result from the adapter triggers the request for the following page
            // immediately, without waiting for the user to reach the end.
            if (adapter?.addScreensaverRecords(records) == true) {
                page++
                loadData()
            }
        }
    }


    private fun setupPager() {
        adapter =
            ChatVideoDetailsFragmentStatePagerAdapter(this, object : ChatVideoDetailsFragment.VideoHolderProvider {
                override fun getVideoPair(): Pair<ViewGroup, SimpleExoVideoView> {
                    // One shared player and container, created lazily and reused by every page
                    if (this@ChatVideoDetailsActivity.videoView == null || videoContainer == null) {
                        val videoView = SimpleExoVideoView(this@ChatVideoDetailsActivity)
                        this@ChatVideoDetailsActivity.videoView = videoView
                        // autoRelease is off, and the activity releases this player itself in
                        // onDestroy.
                        videoView.autoRelease = false
                        videoView.scaleType = ScaleType.PROPORTION
                        val container = FrameLayout(this@ChatVideoDetailsActivity)
                        container.setBackgroundColor(Color.BLACK)
                        container.addView(
                            videoView,
                            FrameLayout.LayoutParams.MATCH_PARENT,
                            FrameLayout.LayoutParams.MATCH_PARENT
                        )
                        this@ChatVideoDetailsActivity.videoContainer = container
                    }
                    return Pair(this@ChatVideoDetailsActivity.videoContainer!!, this@ChatVideoDetailsActivity.videoView!!)
                }

            }) { position -> attachFragmentListener(position) }

        // Index of the selected record within the filtered list. For example, with five records,
        // position 2, and records 0 and 3 lacking video, the kept list is [1,2,4] and next is 1.
        var next = 0
        val initialList = viewModel.list
        if (initialList != null) {
            // Keep the selected record plus every record that has a video
            val records = ArrayList<RecordList>()
            for (i in initialList.indices) {
                if (i == (viewModel.position ?: 0)) {
                    records.add(initialList[i])
                    next = records.size - 1
                } else {
                    val content = initialList[i].screensaver?.content
                    if (!TextUtils.isEmpty(content))
                        records.add(initialList[i])
                }
            }
            adapter?.replaceRecords(records)
            binding.ivBg.hide()
            // Preloads every video except the selected one. If position is null, no index matches,
            // so all of them are preloaded.
            initialList.forEachIndexed { index, record ->
                if (index != viewModel.position) {
                    val content = record.screensaver?.content
                    if (!content.isNullOrEmpty()) {
                        viewModel.viewModelScope.launch {
                            VideoCache.preloadVideo(
                                AppContextHolder.getContext(),
                                record.screensaver?.content!!
                            )
                        }
                    }
                }
            }
        }
        binding.viewPager2.orientation = ViewPager2.ORIENTATION_VERTICAL
        binding.viewPager2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                AppLogger.Log2.log("position = $position")
                // prepareNextVideo adds one more, so moving forward from 2 to 3 preloads list
                // index 5, and moving back from 4 to 3 preloads index 3. These indices refer to
                // viewModel.list, not to the adapter's filtered records.
                if (currentPosition < position) {
                    prepareNextVideo(position + 1)
                } else {
                    prepareNextVideo(position - 1)
                }
                currentPosition = position
                // Only on the last item: a new page is requested while paging is open, and records
                // are looped once it has closed. Nothing happens while a load is running.
                if ((adapter?.itemCount?.minus(1) ?: 0) == position) {
                    if (!viewModel.isLoading && viewModel.isIdentityOpen) {
                        page++
                        loadData()
                    } else if (!viewModel.isLoading && !viewModel.isIdentityOpen) {
                        adapter?.loopRecords()
                    }
                }
                attachFragmentListener(position)
            }
        })
        binding.viewPager2.adapter = (adapter)
        binding.viewPager2.setCurrentItem(next, false)
        // Keeps one neighbouring page on each side alive next to the visible one.
        binding.viewPager2.offscreenPageLimit = 1
    }

    private fun prepareNextVideo(index: Int) {
        val list = viewModel.list
        if (list != null) {
            val nextIndex = index + 1
            // An index outside the list, negative included, returns without preloading.
            val target = list.getOrNull(nextIndex) ?: return
            val content = target.screensaver?.content
            if (!content.isNullOrEmpty()) {
                viewModel.viewModelScope.launch {
                    VideoCache.preloadVideo(
                        AppContextHolder.getContext(),
                        target.screensaver!!.content!!,
                        0x200000
                    )
                }
            }
        }
    }

    /**
     * Builds a single record whose id comes from currentPersonId through toInt, which throws on
     * non-numeric text.
     */
    private fun showInitialVideo() {
        val records = ArrayList<RecordList>()
        val item = RecordList()
        item.id = viewModel.currentPersonId?.toInt()

        // Without screensaver content there is no video to show, so the user is routed to the
        // personal page and this activity closes.
        if (viewModel.screensaver?.content != null) {
            val entity = ScreensaverBean()
            entity.content = (viewModel.screensaver?.content)
            item.screensaver = entity
            records.add(item)
            adapter?.addRecords(records)
            binding.ivBg.hide()
            updateSlideVisibility()
        }else{
            ARouter.getInstance()
                .build("/minemodule/personal/PersonalActivity")
                .withString("currentPersonId", viewModel.currentPersonId)
                .navigation()
            finish()
        }


    }

    /**
     * Requests the current value of page. When source is null no request is made and page keeps
     * its value.
     */
    fun loadData() {
        viewModel.viewModelScope.launch {
            val request = viewModel.source
            if (request != null) {
                viewModel.callingVideoList(page, request)
            }
        }
    }

    private fun updateSlideVisibility() {
        // Swiping is locked and the hint hidden when sliding is enabled but there is no person id
        // and the list holds no more than slideQuantity records. For example, with slideQuantity
        // 3, a list of 2 and no person id, the pager is locked.
        if (viewModel.isSlideEnabled && (!(viewModel.currentPersonId != null || (viewModel.list?.size
                ?: 0) > viewModel.slideQuantity))
        ) {
            binding.upFrameLayout.visibility = View.GONE
            binding.viewPager2.isUserInputEnabled = false
        } else {
            if (!viewModel.isSlideEnabled) {
                binding.viewPager2.isUserInputEnabled = false
            } else {
                // The slide hint is shown until it has been dismissed three times
                val flag = PrefsUtil.getUserValue(this, "SlideUpAndDown1", 0)
                // Each tap on the hint stores the count plus one. For example, a stored 2 becomes
                // 3, after which the hint stays hidden.
                if (flag == null || flag != 3) {
                    binding.ivSlide.setImageRes(R.mipmap.video_details_list_up_icon)
                    binding.upFrameLayout.visibility = View.VISIBLE
                    binding.upFrameLayout.setOnClickListener {
                        binding.upFrameLayout.visibility = View.GONE
                        PrefsUtil.putUserValue(
                            this@ChatVideoDetailsActivity,
                            "SlideUpAndDown1",
                            (flag!! + 1)
                        )
                    }
                } else {
                    binding.upFrameLayout.visibility = View.GONE
                }
            }
        }
    }

    fun attachFragmentListener(position: Int) {
        // The fragment is found by the record id at this position. If the adapter has not created
        // it yet, nothing is attached.
        val fragment = adapter?.fragmentMap?.get(adapter?.records?.get(position)?.id)
        if (fragment != null) {
            val videoFragment = fragment as ChatVideoDetailsFragment
            currentFragment = videoFragment
            videoFragment.pageListener = object :
                ChatVideoDetailsFragment.PageSelectListener {
                override fun onPageSelected2(state: Int) {
                    // State 0 re-enables vertical swiping, and any other state locks it so
                    // horizontal gestures go to the fragment's inner pager.
                    binding.viewPager2.isUserInputEnabled = state == 0
                    innerPagerActive = state == 1
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The shared player is released once here, because it is created once for all pages and
        // its automatic release is off.
        videoView?.release()
    }

    override fun onBackPressed() {
        // innerPagerActive is not cleared here. It changes only when the fragment reports its next
        // state.
        if (innerPagerActive == true) {
            currentFragment?.selectPage(0)
        } else {
            super.onBackPressed()
        }
    }
}
