/*
 * Shows a list of match filters and a two-thumb age bar, and sends each change to
 * AppearanceMatchFilterVM through updateFilter as a map of parameter names to ints. Rows with an
 * option list open a single-column picker that stores the chosen position in the row's index. The
 * living-area and hometown rows open a linked province/city picker that stores the province code
 * in minValue and the city code in maxValue. The row binder reads those fields back through
 * viewModel.cityList, so region rows stay in the '不限' placeholder until the city list has loaded.
 * Each open, commit and second picker callback also fires a tracking event chosen by the row's
 * typeName.
 */
package cn.lansarex.cpmodule.views

import androidx.lifecycle.viewModelScope
import cn.lansarex.commlib.tracking.Tracker
import cn.lansarex.commlib.utils.showLinkedPicker
import cn.lansarex.commlib.utils.showOptionsPicker
import cn.lansarex.cpmodule.R
import cn.lansarex.cpmodule.databinding.ActivityAppearanceMatchFilterBinding
import cn.lansarex.cpmodule.model.MatchFilter
import cn.lansarex.cpmodule.ui.AgeSeekBarPressure
import cn.lansarex.cpmodule.viewModels.AppearanceMatchFilterVM
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavivex.base.ext.BaseLoadMoreAdapter
import com.quavivex.base.ext.bindLoadMoreAdapter
import com.quavivex.base.ext.setupLoadMore
import com.quavivex.base.ext.showToast
import com.quavivex.base.mvvm.BaseMvvmActivity
import kotlinx.coroutines.launch

class AppearanceMatchFilterActivity :
    BaseMvvmActivity<ActivityAppearanceMatchFilterBinding, AppearanceMatchFilterVM>() {

    /**
     * Binds one filter row: the bottom prompt shows only on the living-area row, and the value
     * text depends on whether the row is a region row or an option-list row.
     */
    private val adapter: BaseLoadMoreAdapter<MatchFilter, BaseViewHolder> by bindLoadMoreAdapter(this, R.layout.item_filter_match) { holder, item ->
        holder.setText(R.id.tvName, item.typeName)
        holder.setGone(
            R.id.tvBottomPrompt,
            item.typeName != AppearanceMatchFilterVM.livingArea()
        )
        // Region rows keep province and city codes rather than an index, and 0 in minValue means
        // no region is chosen.
        if (item.typeName == AppearanceMatchFilterVM.livingArea() || item.typeName == AppearanceMatchFilterVM.hometown()) {
            // 地区
            if (item.minValue == 0
                || viewModel.cityList == null
            ) {
                holder.setTextColor(R.id.tvValue, resources.getColor(R.color.color_c2c2cc))
                holder.setText(R.id.tvValue, "不限")
            } else {
                holder.setTextColor(R.id.tvValue, resources.getColor(R.color.color_333333))
                // Scans provinces for a code equal to minValue, then scans that province's cities
                // for a code equal to maxValue; codes are strings parsed with toInt, so a
                // non-numeric code throws.
                for (province in viewModel.cityList!!) {
                    if (item.minValue == province.code.toInt()) {
                        for (city in province.citys) {
                            if (item.maxValue == city.code.toInt()) {
                                holder.setText(R.id.tvValue, "${province.name}-${city.name}")
                                // Leaves the whole binder at the first province and city match, so
                                // the loops stop once the text is written.
                                return@bindLoadMoreAdapter
                            }
                        }
                    }
                }
            }
        } else {
            // Position 0 of an option list counts as the unset choice and is drawn in the grey
            // color; any other position uses the dark color.
            if (item.index == 0) {
                holder.setTextColor(R.id.tvValue, resources.getColor(R.color.color_c2c2cc))
            } else {
                holder.setTextColor(R.id.tvValue, resources.getColor(R.color.color_333333))
            }
            if (item.items != null) {
                // index must lie inside items or this throws.
                holder.setText(R.id.tvValue, item.items!![item.index])
            } else {
                holder.setText(R.id.tvValue, "不限")
            }
        }
    }

    override fun initView() {
        super.initView()

        binding.setViewModel(viewModel)

        binding.seekBar.setOnSeekBarChangeListener(object :
            AgeSeekBarPressure.OnSeekBarChangeListener {
            override fun onProgressChanging(
                absSlidingButtonView: AgeSeekBarPressure,
                leftProgress: Double,
                rightProgress: Double
            ) {
            }

            override fun onTouchEnd(
                absSlidingButtonView: AgeSeekBarPressure,
                leftProgress: Double,
                rightProgress: Double
            ) {
                // Progress values are doubles and are cut to ints before they are compared and
                // sent.
                val minDayBirthday = leftProgress.toInt()
                // An event fires only for a thumb whose value differs from the current LiveData
                // value, or when that value is not set yet.
                if (viewModel.minAge.value == null || minDayBirthday != viewModel.minAge.value) {
                    Tracker.event("APUBtRfkcd24FAwP")
                }
                val maxDayBirthday = rightProgress.toInt()
                if (viewModel.maxAge.value == null || maxDayBirthday !=  viewModel.maxAge.value) {
                    Tracker.event("8Itoki3MoZ5QHus6")
                }

                // Both ends go in one map, so a single updateFilter call carries the whole age
                // range.
                val filters = HashMap<String, Int>()
                filters["minAge"] = minDayBirthday
                filters["maxAge"] = maxDayBirthday
                viewModel.updateFilter(filters)
            }

            override fun onTouchStart() {
            }

        })

        viewModel.minAge.observe(this) {
            // Turns an age into a bar position by subtracting 18, so an age of 25 puts the low
            // thumb at 7.
            binding.seekBar.setProgressLow((it - 18).toDouble())
        }
        viewModel.maxAge.observe(this) {
            binding.seekBar.setProgressHigh((it - 18).toDouble())
        }

        binding.titleBar.setRightClickListener {
            Tracker.event("WdQ2vNI3LSR8oBWy")
            // The rows are reset and redrawn before refresh, so the list clears at once instead of
            // waiting for the view model.
            for (item in adapter.data) {
                item.reset()
            }

            adapter.notifyDataSetChanged()

            viewModel.refresh()
        }

        binding.titleBar.setLeftClickListener {
            Tracker.event("DS4leiORTcy2ntOE")
            finish()
        }

        // setupLoadMore must come before the click listener so the adapter is attached to
        // filterRecycler.
        setupLoadMore(adapter, this, binding.filterRecycler)
        adapter.setOnItemClickListener { ap, view, position ->
            val item: MatchFilter = adapter.data[position]
            item.typeName?.apply {
                trackItemClick(this)
            }
            // A non-null items list marks an option-list row; a null list sends the click to the
            // region picker.
            if (item.items != null) {
                showOptionsPicker(
                    item.items!!.toMutableList(),
                    this@AppearanceMatchFilterActivity,
                    item.index
                ,{options1, options2, options3, v ->
                        item.index = options1
                        adapter.notifyItemChanged(position)

                        val filters = HashMap<String, Int>()
                        // The row's netParam names the server field, and the value sent is the
                        // chosen position, not the option text.
                        filters[item.netParam] = item.index
                        viewModel.updateFilter(filters)
                        item.typeName?.let { it1 -> trackChange(it1) }
                    }, {
                        item.typeName?.let{ typeName -> trackSelection(typeName) } })
            } else {
                // Runs in viewModelScope because ensureCities suspends, so this job is cancelled
                // when the view model is cleared, not when the activity closes.
                viewModel.viewModelScope.launch {
                    //地区
                    if (viewModel.cityList == null) {
                        // If loading fails, the toast shows and the picker never opens, so the row
                        // keeps its old value.
                        if (!viewModel.ensureCities()) {
                            showToast(this@AppearanceMatchFilterActivity, "网络出错")
                            return@launch
                        }
                    }

                    showLinkedPicker(
                        this@AppearanceMatchFilterActivity,
                        viewModel.provinceItems,
                        viewModel.cityItems,
                        { options1, options2, options3, v ->
                            item.typeName?.apply {
                                trackChange(this)
                            }
                            val filters = HashMap<String, Int>()
                            // Picker column 1 has one leading entry with no match in cityList, so
                            // options1 0 clears both codes and options1 n means cityList[n - 1].
                            if (options1 == 0) {
                                // 不限
                                if (item.typeName == AppearanceMatchFilterVM.livingArea()) {
                                    filters["livingCityCode"] = 0
                                    filters["livingProvinceCode"] = 0
                                } else if (item.typeName == AppearanceMatchFilterVM.hometown()) {
                                    filters["homeCityCode"] = 0
                                    filters["homeProvinceCode"] = 0
                                }
                                item.minValue = 0
                                item.maxValue = 0
                            } else {
                                if (item.typeName == AppearanceMatchFilterVM.livingArea()) {
                                    // For example, options1 = 3 and options2 = 0 pick cityList[2]
                                    // and its first city.
                                    filters["livingCityCode"] =
                                        viewModel.cityList!![options1 - 1].citys[options2].code.toInt()
                                    filters["livingProvinceCode"] =
                                        viewModel.cityList!![options1 - 1].code.toInt()
                                } else if (item.typeName == AppearanceMatchFilterVM.hometown()) {
                                    filters["homeCityCode"] =
                                        viewModel.cityList!![options1 - 1].citys[options2].code.toInt()
                                    filters["homeProvinceCode"] =
                                        viewModel.cityList!![options1 - 1].code.toInt()
                                }
                                // The same codes go into minValue and maxValue so the row binder
                                // can find the province and city again.
                                item.minValue = viewModel.cityList!![options1 - 1].code.toInt()
                                item.maxValue =
                                    viewModel.cityList!![options1 - 1].citys[options2].code.toInt()
                            }
                            adapter.notifyItemChanged(position)
                            // If typeName is neither region type, the map stays empty but is still
                            // sent.
                            viewModel.updateFilter(filters)
                        }, {
                            item.typeName?.apply {
                                trackSelection(this)
                            }
                    })
                }
            }
        }
    }

    /**
     * Sends the event for opening a row; typeName is compared to each name from the view model in
     * turn, and an unknown name sends nothing.
     */
    private fun trackItemClick(typeName: String) {
        if (typeName == AppearanceMatchFilterVM.livingArea()) {
            Tracker.event("EaEwFOkWEqiVUWyt")
        } else if (typeName == AppearanceMatchFilterVM.age()) {
            Tracker.event("Y1Gnjh9HTA9uuNMJ")
        } else if (typeName == AppearanceMatchFilterVM.height()) {
            Tracker.event("eKAI5EDKGxytuPJr")
        } else if (typeName == AppearanceMatchFilterVM.education()) {
            Tracker.event("1O2sHz2vHMIAvliZ")
        } else if (typeName == AppearanceMatchFilterVM.income()) {
            Tracker.event("Lz8IW5D7KwKnzS7G")
        } else if (typeName == AppearanceMatchFilterVM.marriage()) {
            Tracker.event("3xKAfu0c77lg2252")
        } else if (typeName == AppearanceMatchFilterVM.hometown()) {
            Tracker.event("VM5XOSYC6hi6jSp1")
        }
    }

    /**
     * Sends the event for a committed choice and maps names the same way as trackItemClick.
     */
    private fun trackChange(typeName: String) {
        if (typeName == AppearanceMatchFilterVM.livingArea()) {
            Tracker.event("CeV2yXqJifzD0JOr")
        } else if (typeName == AppearanceMatchFilterVM.age()) {
            Tracker.event("UcW1qDJ4JEnR48oD")
        } else if (typeName == AppearanceMatchFilterVM.height()) {
            Tracker.event("xphE17hAcnyHGj95")
        } else if (typeName == AppearanceMatchFilterVM.education()) {
            Tracker.event("aFiGlcniM8XwbEi9")
        } else if (typeName == AppearanceMatchFilterVM.income()) {
            Tracker.event("BlMucQZJyXfvFdFV")
        } else if (typeName == AppearanceMatchFilterVM.marriage()) {
            Tracker.event("0HQB3HqOkcTRQWs4")
        } else if (typeName == AppearanceMatchFilterVM.hometown()) {
            Tracker.event("aL93VnYMp4VIoN2U")
        }
    }

    /**
     * Sends the event for the pickers' second callback and maps names the same way as
     * trackItemClick.
     */
    private fun trackSelection(typeName: String) {
        if (typeName == AppearanceMatchFilterVM.livingArea()) {
            Tracker.event("Qzr7RvUBCm3RnqRs")
        } else if (typeName == AppearanceMatchFilterVM.age()) {
            Tracker.event("fbHOSY0fqxwdxllF")
        } else if (typeName == AppearanceMatchFilterVM.height()) {
            Tracker.event("BEv9oypENu2BgxRX")
        } else if (typeName == AppearanceMatchFilterVM.education()) {
            Tracker.event("UeFDjnpmvIJor2F6")
        } else if (typeName == AppearanceMatchFilterVM.income()) {
            Tracker.event("EsbhWc9YWhwryClM")
        } else if (typeName == AppearanceMatchFilterVM.marriage()) {
            Tracker.event("fdFFFRI3c7Ojborj")
        } else if (typeName == AppearanceMatchFilterVM.hometown()) {
            Tracker.event("5FuzXv7095hgdiFp")
        }
    }

    override fun initData() {
        super.initData()
        viewModel.viewModelScope.launch {
            // The list that fetchCities returns becomes the adapter's rows, so the rows appear
            // only after this call returns.
            val data = viewModel.fetchCities()
            adapter.setList(data)
        }
    }

}
