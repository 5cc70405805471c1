/*
 * Shows one page of a room leaderboard together with the viewer's own ranking row. initView
 * launches the list fetch on the view model's scope and sets up the RecyclerView. Results come
 * back through two LiveData streams that initObserver watches. rankListLiveData is reshaped so the
 * top three entries sit in a single header item, and detailLiveData fills the personal rank bar.
 * The rank type picks between charm and wealth level icons in both the fetch and the header.
 */
package cn.lansarex.chatroommodule.views.dialogs.dialogfragment

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import cn.lansarex.chatroommodule.R
import cn.lansarex.chatroommodule.databinding.FragmentLeaderboardDetailsBinding
import cn.lansarex.chatroommodule.viewModels.adapters.LeaderboardDetailsAdapter
import cn.lansarex.commlib.model.chatRoom.LeaderboardDetailsModel
import cn.lansarex.commlib.utils.VipTurnUtils
import cn.lansarex.commlib.utils.ImageLoader2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.quavivex.base.log.AppLogger
import com.quavivex.base.ext.dpToPxRounded
import com.quavivex.base.ext.loadImage
import com.quavivex.base.ext.setImageRes
import com.quavivex.base.ext.spToPx
import com.quavivex.base.mvvm.BaseMvvmFragment
import com.quavivex.base.ui.list.GrayLineDecoration
import kotlinx.coroutines.launch

class LeaderboardDetailsFragment :
        BaseMvvmFragment<FragmentLeaderboardDetailsBinding, LeaderboardDetailsVM>() {
    val viewCache = mutableMapOf<Int, View>()
    private val adapter = LeaderboardDetailsAdapter()
    /**
     * Sent as the page size of each list request.
     */
    private val pageSize = 50 //每页多少数据 第一页从0开始

    /**
     * Page index passed to the fetch, starting at 0.
     */
    private var pageNum = 0 //下一页

    override fun initView() {
        super.initView()
        AppLogger.log("--11---" + viewModel.roomId + "   dateType  =  " + viewModel.dateType+"   rkType  =   "+viewModel.rkType)

        // The fetch only triggers loading; its results reach the screen through the LiveData
        // observed in initObserver. A missing dateType or rkType is sent as 1.
        viewModel.viewModelScope.launch {
            viewModel.fetchRoomRkList(
                viewModel.roomId.toString(),
                pageNum,
                pageSize,
                viewModel.dateType ?: 1,
                viewModel.rkType ?: 1
            )
        }
        binding.recyclerView.adapter = adapter
        val gdy: RecyclerView.ItemDecoration = GrayLineDecoration(
                dpToPxRounded(90), 0, spToPx(0.5f),
                Color.parseColor("#FFF1F1F1")
        )
        binding.recyclerView.addItemDecoration(gdy)
        adapter.setOnItemClickListener { baseQuickAdapter: BaseQuickAdapter<*, *>?, view: View?, position: Int ->
        }
    }

    override fun initObserver() {
        super.initObserver()
        // The adapter gets entries from index 2 onward. Index 2 becomes the header (item type 1)
        // and holds the first three entries in dataList; later ones are item type 2. For 5
        // entries, ents is [0,1,2] and the adapter shows [2 with header data, 3, 4]. With fewer
        // than 3 entries the adapter receives an empty list.
        viewModel.rankListLiveData.observe(this) { model: LeaderboardDetailsModel? ->
            if (model != null) {
                binding.noDataText.visibility = View.GONE
            }
            val ents = mutableListOf<LeaderboardDetailsModel.DataBean>()
            val entities = mutableListOf<LeaderboardDetailsModel.DataBean>()
            for (i in 0 until (model?.data?.size?.coerceAtMost(3) ?: 0)) {
                model?.data?.get(i)?.let { ents.add(it) }
            }
            model?.data?.forEachIndexed { index, bean ->
                if (index >= 2) {
                    when (index) {
                        2 -> {
                            bean.dataList = ents
                            bean.setItemType(1)
                        }
                        else -> {
                            bean.setItemType(2)
                        }

                    }
                    // Here a missing rkType falls back to 0, while the fetch falls back to 1.
                    bean.type=viewModel.rkType ?: 0
                    entities.add(bean)
                }

            }

            adapter.setNewInstance(entities)

        }

        viewModel.detailLiveData.observe(this) { d: LeaderboardDetailsModel? ->
            val bean = d?.data?.getOrNull(0)
            binding.myRankLayout.visibility = View.VISIBLE
            //如果index大于0,则说明在上榜,没有则不上
            if ((d?.data?.getOrNull(0)?.rkIndex ?: 0) > 0) {
                binding.rankingText.text = "${d?.data?.getOrNull(0)?.rkIndex}"
            } else {
                binding.rankingText.text = "未上榜"
            }
            loadImage(binding.userAvatar, "${bean?.avatar}")
            // Any gender other than 1, including null, gets the female icon.
            if (bean?.gender == 1) {
                binding.genderImage?.let { setImageRes(it, R.mipmap.male_icon) }
            } else {
                binding.genderImage?.let { setImageRes(it, R.mipmap.female_icon) }

            }
            binding.nameText.text = "${bean?.nickName}"
            val cwLevel = bean?.cwLevel ?: 0

            // Type 2 shows a gender-specific charm level icon and type 1 a wealth level icon. Any
            // other value leaves rankingImage untouched.
            when (viewModel.rkType) {
                2 -> {
                    ImageLoader2.getInstance().load(
                            context,
                            binding.rankingImage,
                            VipTurnUtils.charmLevelToIcon(cwLevel, "${bean?.gender}", context)
                    )
                }
                1 -> {
                    ImageLoader2.getInstance().load(
                            context,
                            binding.rankingImage,
                            VipTurnUtils.wealthLevelToIcon(cwLevel, context)
                    )
                }
            }
            // A null or empty noble icon hides the badge.
            if (TextUtils.isEmpty(bean?.nobleIcon)) {
                binding.memberImage?.visibility = View.GONE
            } else {
                binding.memberImage?.visibility = View.VISIBLE
                binding.memberImage?.let { loadImage(it, bean?.nobleIcon) }
            }
            // Uses the adapter's formatScore extension so the score matches the list rows; a
            // missing score shows as 0.
            binding.clickText.text = with(adapter) { (bean?.score ?: 0L).formatScore() }
        }
    }
    fun clearViewCache() {
        viewCache.clear()
    }

    /**
     * The cache is cleared along with the view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }


}
