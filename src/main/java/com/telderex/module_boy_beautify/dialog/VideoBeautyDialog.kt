/*
 * Shows a bottom dialog for tuning face-beauty and color-filter effects on the TRTC beauty
 * manager, and saves the choices as a parcelable record in LocalSettingsStore. One RecyclerView
 * adapter shows either the five beauty items or the filter list, switched by the two tab views. A
 * single seek bar edits the level of whichever item is selected in the shown tab. Item clicks and
 * seek bar moves go into applyBeautyLevel or applyFilter, which push values to the beauty manager
 * and save the record at once. getClickListener replays the saved record onto the beauty manager
 * without using any view.
 */
package com.telderex.module_boy_beautify.dialog

import android.app.Activity
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Parcel
import android.os.Parcelable
import android.util.TypedValue
import android.view.View
import android.widget.SeekBar
import androidx.annotation.DrawableRes
import cn.lansarex.commlib.manager.LocalSettingsStore
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavivex.base.activity.AppContextHolder
import com.quavivex.base.log.AppLogger
import com.quavivex.base.ext.BaseLoadMoreAdapter
import com.quavivex.base.ext.bindAdapter
import com.quavivex.base.ext.createAdapter
import com.quavivex.base.ui.dialog.binding.BottomBindingDialog
import com.tencent.trtc.TRTCCloud
import com.telderex.module_boy_beautify.R
import com.telderex.module_boy_beautify.databinding.BoyBeautyDialogBinding

class VideoBeautyDialog : BottomBindingDialog<BoyBeautyDialogBinding>() {
    private val selectedColor = Color.parseColor("#FF9362FF")
    private val unselectedColor = Color.parseColor("#FF666666")
    /**
     * True while the beauty tab is shown. It decides which list the seek bar listener reads and
     * which tab is styled as selected.
     */
    private var beautyTabSelected = true
    /**
     * Resource id of the filter bitmap last handed to the beauty manager, or 0 after "无". It lets
     * applyFilter skip decoding when only the strength changes.
     */
    private var currentFilterResId = 0

    /**
     * An item counts as selected when its adapter position equals the selected position for its
     * own type, so the same adapter can show either list. The lambda reads selectedBeautyPosition
     * and selectedFilterPosition, which are declared later but are read only when rows are bound.
     */
    private val adapterDelegate = createAdapter<BeautyItem, BaseViewHolder>(
        R.layout.boy_beauty_item
    ) { holder, item ->
        val isSelected = holder.bindingAdapterPosition == if (item.type == 1) selectedBeautyPosition else selectedFilterPosition
        holder.setImageResource(R.id.ivIcon, if (isSelected) item.selectedIconRes else item.normalIconRes)
        holder.setText(R.id.tvName, item.name)
        holder.setTextColor(R.id.tvName, if (isSelected) selectedColor else unselectedColor)
    }
    private val beautyAdapter: BaseLoadMoreAdapter<BeautyItem, BaseViewHolder> by adapterDelegate

    /**
     * Taken from TRTCCloud.sharedInstance, so every call below acts on that shared instance's
     * beauty manager.
     */
    private val beautyManager = TRTCCloud.sharedInstance(AppContextHolder.context).beautyManager
    private val beautyItems = ArrayList<BeautyItem>()
    private val filterItems = ArrayList<BeautyItem>()
    /**
     * Loaded once when the dialog is constructed, falling back to defaults when nothing is stored.
     * It must be initialized before the init block, which reads its levels.
     */
    private val beautyRecord = LocalSettingsStore.getParcelable(KEY_BEAUTY_RECORD, BeautyRecord::class.java) ?: BeautyRecord()

    /**
     * Beauty items keep a fixed order: positions 0–2 match beauty styles 0–2, which
     * selectedBeautyPosition and the position <= 2 check rely on. Filter item 0 is "无" with no
     * resId; every other filter has a bitmap resId.
     */
    init {
        beautyItems.add(BeautyItem(1, "光滑", R.mipmap.call_beauty_ic_smooth, R.mipmap.call_beauty_ic_smooth_select, level = beautyRecord.smoothLevel))
        beautyItems.add(BeautyItem(1, "自然", R.mipmap.call_beauty_ic_natural, R.mipmap.call_beauty_ic_natural_select, level = beautyRecord.naturalLevel))
        beautyItems.add(BeautyItem(1, "朦胧", R.mipmap.call_beauty_ic_pitu, R.mipmap.call_beauty_ic_pitu_select, level = beautyRecord.hazyLevel))
        beautyItems.add(BeautyItem(1, "美白", R.mipmap.call_beauty_ic_white, R.mipmap.call_beauty_ic_white_select, level = beautyRecord.whiteLevel))
        beautyItems.add(BeautyItem(1, "红润", R.mipmap.call_beauty_ic_ruddy, R.mipmap.call_beauty_ic_ruddy_select, level = beautyRecord.ruddyLevel))

        filterItems.add(BeautyItem(2, "无", R.mipmap.call_beauty_filter_none, R.mipmap.call_beauty_filter_none_select))
        filterItems.add(BeautyItem(2, "白皙", R.mipmap.call_beauty_filter_baixi_icon, resId = R.mipmap.call_beauty_filter_baixi))
        filterItems.add(BeautyItem(2, "标准", R.mipmap.call_beauty_filter_biaozhun_icon, resId = R.mipmap.call_beauty_filter_biaozhun))
        filterItems.add(BeautyItem(2, "自然", R.mipmap.call_beauty_filter_ziran_icon, resId = R.mipmap.call_beauty_filter_ziran))
        filterItems.add(BeautyItem(2, "樱红", R.mipmap.call_beauty_filter_yinghong_icon, resId = R.mipmap.call_beauty_filter_yinghong))
        filterItems.add(BeautyItem(2, "云裳", R.mipmap.call_beauty_filter_yunshang_icon, resId = R.mipmap.call_beauty_filter_yunshang))
        filterItems.add(BeautyItem(2, "纯真", R.mipmap.call_beauty_filter_chunzhen_icon, resId = R.mipmap.call_beauty_filter_chunzhen))
        filterItems.add(BeautyItem(2, "白兰", R.mipmap.call_beauty_filter_bailan_icon, resId = R.mipmap.call_beauty_filter_bailan))
        filterItems.add(BeautyItem(2, "元气", R.mipmap.call_beauty_filter_yuanqi_icon, resId = R.mipmap.call_beauty_filter_yuanqi))
        filterItems.add(BeautyItem(2, "超脱", R.mipmap.call_beauty_filter_chaotuo_icon, resId = R.mipmap.call_beauty_filter_chaotuo))
        filterItems.add(BeautyItem(2, "香氛", R.mipmap.call_beauty_filter_xiangfen_icon, resId = R.mipmap.call_beauty_filter_xiangfen))
        filterItems.add(BeautyItem(2, "美白", R.mipmap.call_beauty_filter_white_icon, resId = R.mipmap.call_beauty_filter_white))
        filterItems.add(BeautyItem(2, "浪漫", R.mipmap.call_beauty_filter_langman_icon, resId = R.mipmap.call_beauty_filter_langman))
        filterItems.add(BeautyItem(2, "清新", R.mipmap.call_beauty_filter_qingxin_icon, resId = R.mipmap.call_beauty_filter_qingxin))
        filterItems.add(BeautyItem(2, "唯美", R.mipmap.call_beauty_filter_weimei_icon, resId = R.mipmap.call_beauty_filter_weimei))
        filterItems.add(BeautyItem(2, "粉嫩", R.mipmap.call_beauty_filter_fennen_icon, resId = R.mipmap.call_beauty_filter_fennen))
        filterItems.add(BeautyItem(2, "怀旧", R.mipmap.call_beauty_filter_huaijiu_icon, resId = R.mipmap.call_beauty_filter_huaijiu))
        filterItems.add(BeautyItem(2, "蓝调", R.mipmap.call_beauty_filter_landiao_icon, resId = R.mipmap.call_beauty_filter_landiao))
        filterItems.add(BeautyItem(2, "清凉", R.mipmap.call_beauty_filter_qingliang_icon, resId = R.mipmap.call_beauty_filter_qingliang))
        filterItems.add(BeautyItem(2, "日系", R.mipmap.call_beauty_filter_rixi_icon, resId = R.mipmap.call_beauty_filter_rixi))
    }

    /**
     * Uses the stored beauty style as a list position. For example, the default style 1 selects
     * the second item, whose level is 6.
     */
    private var selectedBeautyPosition: Int = beautyRecord.beautyStyle
    /**
     * Must follow the init block so that filterItems is already filled. A name that matches no
     * item gives -1, which is raised to 0, the "无" item.
     */
    private var selectedFilterPosition: Int = filterItems.indexOfFirst { it.name == beautyRecord.filterName }.coerceAtLeast(0)

    /**
     * Replays the saved record onto the beauty manager: the style and its level, then whiteness,
     * ruddiness and the selected filter. A style outside 0–2 sets no beauty level. Applying the
     * filter also saves the record again.
     */
    fun getClickListener() {
        beautyManager.setBeautyStyle(beautyRecord.beautyStyle)
        when (beautyRecord.beautyStyle) {
            0 -> beautyManager.setBeautyLevel(beautyRecord.smoothLevel.toFloat())
            1 -> beautyManager.setBeautyLevel(beautyRecord.naturalLevel.toFloat())
            2 -> beautyManager.setBeautyLevel(beautyRecord.hazyLevel.toFloat())
        }
        beautyManager.setWhitenessLevel(beautyRecord.whiteLevel.toFloat())
        beautyManager.setRuddyLevel(beautyRecord.ruddyLevel.toFloat())
        filterItems.getOrNull(selectedFilterPosition)?.let {
            applyFilter(it.name, it.resId, beautyRecord.filterLevel)
        }
    }

    /**
     * Wires the shared adapter, the seek bar and the tab views. The dialog starts on the beauty
     * tab with the seek bar at the selected beauty item's level.
     */
    override fun onBindingReady(activity: Activity, binding: BoyBeautyDialogBinding) {
        beautyAdapter.bindAdapter(activity, binding.recyclerView)
        beautyAdapter.setOnItemClickListener { _, _, position ->
            val item = beautyAdapter.getItem(position)
            // position indexes whichever list is currently shown, so it is compared with the
            // selected position for that list's type.
            if (item.isFilter) {
                if (position == selectedFilterPosition) return@setOnItemClickListener
                val previous = selectedFilterPosition
                selectedFilterPosition = position
                // Both the old and the new row are rebound so their icons and text colors swap.
                beautyAdapter.notifyItemChanged(previous)
                beautyAdapter.notifyItemChanged(position)

                // The new filter takes the current slider value. For example, a slider at 7 gives
                // strength 0.7 in applyFilter.
                item.level = binding.seekBar.progress
                applyFilter(item.name, item.resId, item.level)
            } else {
                if (position == selectedBeautyPosition) return@setOnItemClickListener
                val previous = selectedBeautyPosition
                selectedBeautyPosition = position
                beautyAdapter.notifyItemChanged(previous)
                beautyAdapter.notifyItemChanged(position)

                // Setting progress on a SeekBar calls onProgressChanged when the value differs,
                // which also applies and saves this item's level.
                binding.seekBar.progress = item.level
                // only the three beauty styles are applied on selection
                if (position <= 2) {
                    applyBeautyLevel(item.name, item.level)
                }
            }
        }
        beautyAdapter.setNewData(beautyItems)

        // This assignment runs before the listener is set, so it applies nothing.
        binding.seekBar.progress = beautyItems[selectedBeautyPosition].level
        binding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, level: Int, fromUser: Boolean) {
                AppLogger.Log2.log("progress = $level")
                // Reads the list of the shown tab directly, using that tab's selected position as
                // the index.
                val item = if (beautyTabSelected) beautyItems[selectedBeautyPosition] else filterItems[selectedFilterPosition]
                // item.level is stored before applyBeautyLevel checks the 0–9 range.
                if (!item.isFilter) {
                    item.level = level
                    applyBeautyLevel(item.name, level)
                } else {
                    // The record is saved here for every filter.
                    applyFilter(item.name, item.resId, level)
                    item.level = level
                    beautyRecord.filterName = item.name
                    beautyRecord.filterLevel = level
                    LocalSettingsStore.saveParcelable(KEY_BEAUTY_RECORD, beautyRecord)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })

        updateTabStyles()
        bindClickListeners(binding.tvBeauty, binding.tvFilter)
    }

    /**
     * A click on the tab that is already shown returns at once. Other views go to the base dialog.
     */
    override fun dispatchClick(view: View?) {
        when (view?.id) {
            R.id.tvBeauty -> {
                if (beautyTabSelected) return
                beautyTabSelected = true
                updateTabStyles()
                // Swapping the adapter data changes what click positions refer to.
                // beautyTabSelected is set first so that the seek bar listener, triggered by the
                // progress change below, reads the new list.
                beautyAdapter.setNewData(beautyItems)
                binding?.seekBar?.progress = beautyItems[selectedBeautyPosition].level
            }

            R.id.tvFilter -> {
                if (!beautyTabSelected) return
                beautyTabSelected = false
                updateTabStyles()
                beautyAdapter.setNewData(filterItems)
                // The slider shows the saved filter level rather than the item's own level. If the
                // value differs, the listener reapplies and saves the selected filter at that
                // level.
                binding?.seekBar?.progress = beautyRecord.filterLevel
            }

            else -> super.dispatchClick(view)
        }
    }

    override fun getBackgroundColor(): Int = AppContextHolder.context.resources.getColor(R.color.color_transparent)

    /**
     * The three style names set style 0, 1 or 2 plus its level and remember that style. 美白 and 红润
     * set whiteness and ruddiness without changing the style. A level outside 0–9 returns before
     * anything is applied or saved, and an unknown name still saves the record unchanged.
     */
    private fun applyBeautyLevel(name: String, level: Int) {
        if (level < 0 || level > 9) return
        when (name) {
            "光滑" -> {
                beautyManager.setBeautyStyle(0)
                beautyManager.setBeautyLevel(level.toFloat())
                beautyRecord.beautyStyle = 0
                beautyRecord.smoothLevel = level
            }

            "自然" -> {
                beautyManager.setBeautyStyle(1)
                beautyManager.setBeautyLevel(level.toFloat())
                beautyRecord.beautyStyle = 1
                beautyRecord.naturalLevel = level
            }

            "朦胧" -> {
                beautyManager.setBeautyStyle(2)
                beautyManager.setBeautyLevel(level.toFloat())
                beautyRecord.beautyStyle = 2
                beautyRecord.hazyLevel = level
            }

            "美白" -> {
                beautyManager.setWhitenessLevel(level.toFloat())
                beautyRecord.whiteLevel = level
            }

            "红润" -> {
                beautyManager.setRuddyLevel(level.toFloat())
                beautyRecord.ruddyLevel = level
            }
        }
        LocalSettingsStore.saveParcelable(KEY_BEAUTY_RECORD, beautyRecord)
    }

    /**
     * Sets a filter bitmap and a strength of level / 10 (level 5 gives 0.5), then stores the name
     * and level in the record and saves it. An item other than "无" whose resId is 0 returns
     * without applying or saving anything.
     */
    private fun applyFilter(name: String, resId: Int, level: Int) {
        // "无" clears the filter image and returns before the resId check, since its resId is 0.
        // The record is saved on this path too.
        if ("无" == name) {
            beautyManager.setFilter(null)
            // Reset so that choosing any bitmap filter afterwards decodes and sets it again.
            currentFilterResId = 0
            beautyManager.setFilterStrength(level / 10.0f)
            beautyRecord.filterName = name
            beautyRecord.filterLevel = level
            LocalSettingsStore.saveParcelable(KEY_BEAUTY_RECORD, beautyRecord)
            return
        }
        if (resId == 0) return
        if (currentFilterResId != resId) {
            currentFilterResId = resId
            val typedValue = TypedValue()
            // Opening the raw resource fills typedValue with the density of the resource variant
            // that the id resolves to.
            AppContextHolder.context.resources.openRawResource(resId, typedValue).close()
            val options = BitmapFactory.Options()
            // A target density equal to the resource's own density keeps the bitmap from being
            // rescaled to the screen density.
            options.inTargetDensity = typedValue.density
            val filterImage = BitmapFactory.decodeResource(AppContextHolder.context.resources, resId, options)
            beautyManager.setFilter(filterImage)
        }
        beautyManager.setFilterStrength(level / 10.0f)

        beautyRecord.filterName = name
        beautyRecord.filterLevel = level
        LocalSettingsStore.saveParcelable(KEY_BEAUTY_RECORD, beautyRecord)
    }

    /**
     * Marks the shown tab as selected and bold and the other as neither. When binding is null,
     * nothing changes.
     */
    private fun updateTabStyles() {
        binding?.tvBeauty?.isSelected = beautyTabSelected
        binding?.tvBeauty?.paint?.isFakeBoldText = beautyTabSelected
        binding?.tvFilter?.isSelected = !beautyTabSelected
        binding?.tvFilter?.paint?.isFakeBoldText = !beautyTabSelected
    }

    /**
     * One row in either list: type 1 is a beauty item and type 2 is a filter. level is mutable and
     * holds the last slider value for that item. resId is the filter bitmap, or 0 when there is
     * none.
     */
    class BeautyItem(
        val type: Int,
        val name: String,
        @DrawableRes val normalIconRes: Int,
        @DrawableRes val selectedIconRes: Int = normalIconRes,
        @DrawableRes val resId: Int = 0,
        var level: Int = 0,
    ) {
        val isFilter: Boolean
            get() = type == 2
    }

    /**
     * Holds the saved beauty and filter state. Its defaults apply when nothing is stored: natural
     * style, smooth 4, natural 6, hazy 4, and no whiteness or ruddiness.
     */
    class BeautyRecord() : Parcelable {
        var beautyStyle: Int = 1
        var smoothLevel: Int = 4
        var naturalLevel: Int = 6
        var hazyLevel: Int = 4
        var whiteLevel: Int = 0
        var ruddyLevel: Int = 0
        /**
         * A name that matches no filter item makes the dialog select the first filter item.
         */
        var filterName: String = ""
        var filterLevel: Int = 0

        /**
         * Reads fields in exactly the order that writeToParcel writes them, so any added or
         * reordered field must change both. A null string becomes empty.
         */
        constructor(parcel: Parcel) : this() {
            beautyStyle = parcel.readInt()
            smoothLevel = parcel.readInt()
            naturalLevel = parcel.readInt()
            hazyLevel = parcel.readInt()
            whiteLevel = parcel.readInt()
            ruddyLevel = parcel.readInt()
            filterName = parcel.readString() ?: ""
            filterLevel = parcel.readInt()
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(beautyStyle)
            parcel.writeInt(smoothLevel)
            parcel.writeInt(naturalLevel)
            parcel.writeInt(hazyLevel)
            parcel.writeInt(whiteLevel)
            parcel.writeInt(ruddyLevel)
            parcel.writeString(filterName)
            parcel.writeInt(filterLevel)
        }

        override fun describeContents(): Int = 0

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<BeautyRecord> = object : Parcelable.Creator<BeautyRecord> {
                override fun createFromParcel(parcel: Parcel): BeautyRecord = BeautyRecord(parcel)

                override fun newArray(size: Int): Array<BeautyRecord?> = arrayOfNulls(size)
            }
        }
    }

    companion object {
        /**
         * Storage key under which the BeautyRecord is saved and loaded.
         */
        private const val KEY_BEAUTY_RECORD = "call_beauty_record_key"
    }
}
