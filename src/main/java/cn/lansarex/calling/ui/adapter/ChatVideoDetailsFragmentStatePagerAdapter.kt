/*
 * Backs a ViewPager2 of video detail pages, where each page is a ChatVideoDetailsFragment built
 * from one entry of records, and records also sets the item count. Callers can grow the list in
 * three ways: appending records, appending only records with screensaver content, or repeating a
 * snapshot so paging continues in a loop. replaceRecords swaps the whole list. Created fragments
 * are kept in fragmentMap by record id, and pageCallback receives the position of the first page
 * created.
 */
package cn.lansarex.calling.ui.adapter

import android.text.TextUtils
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import cn.lansarex.calling.ui.ChatVideoDetailsFragment
import cn.lansarex.commlib.model.ChatVideoListModel.RecordList
import com.quavivex.base.log.AppLogger

class ChatVideoDetailsFragmentStatePagerAdapter(
    fragmentActivity: FragmentActivity,
    private val videoViewProvider: ChatVideoDetailsFragment.VideoHolderProvider,
    private val pageCallback: ((Int) -> Unit)?
) : FragmentStateAdapter(fragmentActivity) {

    val records = mutableListOf<RecordList>()
    /**
     * The snapshot is taken on the first loopRecords call, and later calls append this same
     * snapshot, so 3 records grow to 6 and then to 9.
     */
    private val duplicatedRecords = mutableListOf<RecordList>()
    /**
     * Keyed by record id, with null ids stored under 0, so looped copies of a record overwrite
     * each other's entry.
     */
    val fragmentMap = hashMapOf<Int, Fragment>()

    fun addRecords(recordList: List<RecordList>) {
        records.addAll(recordList)
        notifyDataSetChanged()
    }

    // Only records with screensaver content are added; returns true when none had any
    fun addScreensaverRecords(recordList: List<RecordList>): Boolean {
        var isText = true
        val start = records.size
        recordList.forEach {
            if (!TextUtils.isEmpty(it.screensaver?.content)) {
                isText = false
                records.add(it)
            }
        }
        // When no record qualifies, the inserted range has a count of zero.
        notifyItemRangeInserted(start, records.size - start)
        return isText
    }

    // Appends a copy of the first loaded records so paging can continue in a loop
    fun loopRecords() {
        if (records.size > 1) {
            if(duplicatedRecords.size == 0) {
                for(record in records) {
                    duplicatedRecords.add(record)
                }
            }
            records.addAll(duplicatedRecords)
            notifyItemRangeInserted(records.size - duplicatedRecords.size, duplicatedRecords.size)
        }
    }

    override fun createFragment(position: Int): Fragment {
        AppLogger.Log2.log("create position = ${fragmentMap.size}")
        val videoFragment = ChatVideoDetailsFragment.newInstance(records[position])
        videoFragment.videoHolderProvider = videoViewProvider
        fragmentMap[records[position].id ?: 0] = videoFragment
        // Only the creation that brings the map to exactly one entry reports its position to
        // pageCallback.
        if (fragmentMap.size == 1) {
            pageCallback?.invoke(position)
        }
        return videoFragment
    }

    override fun getItemCount(): Int {
        return records.size
    }

    fun replaceRecords(list: MutableList<RecordList>?) {
        records.clear()
        list?.let { records.addAll(it) }
        notifyDataSetChanged()
    }
}
