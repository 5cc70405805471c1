/*
 * Holds the appearance-match filter state for one screen. Gender and the age range live in
 * LiveData, while the region picker lists and the loaded province models are plain fields.
 * fetchCities reads the saved filter and the switch config from the server, copies gender and ages
 * into the LiveData, loads provinces only when a region is already chosen, and builds the rows.
 * Edits go through selectGender or updateFilter, which post the changed keys at once, and refresh
 * posts a full reset map. ensureCities caches provinces, so the picker lists are built at most
 * once per instance.
 */
package cn.lansarex.cpmodule.viewModels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import cn.lansarex.commlib.model.ApolloFilterMatchModel
import cn.lansarex.commlib.model.ProvinceModel
import cn.lansarex.commlib.model.UserFilterMatchModel
import cn.lansarex.commlib.retrofit.CheeseRepository
import cn.lansarex.cpmodule.model.MatchFilter
import com.quavivex.base.mvvm.BaseViewModel
import com.quavivex.base.net.onSuccess
import kotlinx.coroutines.launch

/**
 * 颜值匹配筛选：性别、年龄和各筛选项，每次改动都提交到服务端
 */
class AppearanceMatchFilterVM : BaseViewModel() {

    // 0.全部 1.男 2.女
    val gender = MutableLiveData(0)
    /**
     * Set from the saved filter in fetchCities, from model defaults in refresh, and from the
     * minAge key of any map passed to updateFilter. It is null until one of those runs.
     */
    val minAge = MutableLiveData<Int>()
    val maxAge = MutableLiveData<Int>()

    /**
     * Null until a province fetch succeeds. ensureCities treats non-null as loaded and stops
     * fetching, and the private setter leaves that success path as the only writer.
     */
    var cityList: List<ProvinceModel>? = null
        private set

    // 地区选择器的两级选项，第一项为“不限”
    val provinceItems = mutableListOf<String>()
    /**
     * Matches provinceItems by index: entry 0 is a one-item 不限 list, and entry n+1 holds the city
     * names of province n, or is empty when that province has no cities.
     */
    val cityItems = mutableListOf<MutableList<String>>()

    fun selectGender(gender: Int, fromUser: Boolean) {
        // Choosing the gender already set sends nothing. With fromUser false only the LiveData
        // changes and nothing is posted.
        if (this.gender.value == gender) return
        this.gender.value = gender
        if (fromUser) updateFilter(mapOf("gender" to gender))
    }

    fun updateFilter(filters: Map<String, Int>) {
        // Only keys present in the map touch the age LiveData, so posting just gender leaves the
        // ages alone. Every key is still submitted, including those with no LiveData.
        filters["minAge"]?.let { minAge.value = it }
        filters["maxAge"]?.let { maxAge.value = it }
        viewModelScope.launch {
            callRequest { CheeseRepository.submitMapData(filters) }
        }
    }

    /**
     * 重置全部筛选项
     */
    override fun refresh() {
        // A fresh UserFilterMatchModel supplies the default age range, so the reset ages come from
        // that model's defaults.
        val defaults = UserFilterMatchModel()
        gender.value = 0
        minAge.value = defaults.minAge
        maxAge.value = defaults.maxAge
        // One request resets gender, the ages and each region, body, education and asset key.
        // updateFilter then writes the ages to the LiveData a second time.
        updateFilter(
            mapOf(
                "gender" to 0, "minAge" to defaults.minAge, "maxAge" to defaults.maxAge,
                "livingProvinceCode" to 0, "livingCityCode" to 0, "homeProvinceCode" to 0, "homeCityCode" to 0,
                "height" to 0, "weight" to 0, "education" to 0, "yearAssetsType" to 0,
                "houseAssetsType" to 0, "carAssetsType" to 0
            )
        )
    }

    /**
     * 加载省市列表，成功返回 true
     */
    suspend fun ensureCities(): Boolean {
        // This early return keeps the picker lists from being rebuilt after a successful fetch.
        if (cityList != null) return true
        val response = callRequest { CheeseRepository.fetchProvinces() }
        response.onSuccess<List<ProvinceModel>> { provinces ->
            provinceItems.clear()
            cityItems.clear()
            provinceItems.add(UNLIMITED)
            cityItems.add(mutableListOf(UNLIMITED))
            provinces.forEach { province ->
                provinceItems.add(province.name)
                // Example: provinces A (cities x, y) and B (null cities) give provinceItems [不限,
                // A, B] and cityItems [[不限], [x, y], []].
                cityItems.add(province.citys.orEmpty().map { it.name }.toMutableList())
            }
            cityList = provinces
        }
        // After a failed request cityList stays null and the lists stay unfilled, so the caller
        // gets false and a later call tries again.
        return cityList != null
    }

    /**
     * 取当前筛选和开关配置，组成筛选项列表
     */
    suspend fun fetchCities(): List<MatchFilter> {
        // If the saved-filter request fails, the rows are built from the model's default values.
        var selected = UserFilterMatchModel()
        callRequest { CheeseRepository.fetchUserFilterMatch() }.onSuccess<UserFilterMatchModel> { selected = it }
        var config: ApolloFilterMatchModel? = null
        // config stays null on failure. A null switch never equals 1, so every switch-gated row is
        // then left out.
        callRequest { CheeseRepository.fetchAppearanceMatchConfig() }.onSuccess<ApolloFilterMatchModel> { config = it }
        gender.value = selected.gender
        minAge.value = selected.minAge
        maxAge.value = selected.maxAge
        // 已选地区要显示省市名
        if (selected.livingProvinceCode != 0 || selected.homeProvinceCode != 0) ensureCities()

        val rows = mutableListOf<MatchFilter>()
        // Row order is fixed: living area, height, weight, education, income, house, car,
        // hometown. Only living area and education appear whatever the config says.
        rows.add(MatchFilter(livingArea(), selected.livingProvinceCode, selected.livingCityCode))
        if (config?.heightSwitch == 1) rows.add(MatchFilter(height(), "height", selected.height, HEIGHTS))
        if (config?.weightSwitch == 1) rows.add(MatchFilter(WEIGHT, "weight", selected.weight, WEIGHTS))
        rows.add(MatchFilter(education(), "education", selected.education, EDUCATIONS))
        if (config?.annualSalarySwitch == 1) rows.add(MatchFilter(income(), "yearAssetsType", selected.yearAssetsType, INCOMES))
        if (config?.housePropertySwitch == 1) rows.add(MatchFilter(HOUSE, "houseAssetsType", selected.houseAssetsType, ASSETS))
        if (config?.carPropertySwitch == 1) rows.add(MatchFilter(CAR, "carAssetsType", selected.carAssetsType, ASSETS))
        if (config?.hometownSwitch == 1) rows.add(MatchFilter(hometown(), selected.homeProvinceCode, selected.homeCityCode))
        return rows
    }

    companion object {
        private const val UNLIMITED = "不限"
        private const val WEIGHT = "体重"
        private const val HOUSE = "房产"
        private const val CAR = "车产"
        private val HEIGHTS = listOf(UNLIMITED, "150cm以上", "160cm以上", "170cm以上", "180cm以上")
        private val WEIGHTS = listOf(UNLIMITED, "50kg以下", "50-60kg", "60-70kg", "70kg以上")
        private val EDUCATIONS = listOf(UNLIMITED, "大专及以上", "本科及以上", "硕士及以上", "博士")
        private val INCOMES = listOf(UNLIMITED, "5万以上", "10万以上", "20万以上", "30万以上", "50万以上")
        private val ASSETS = listOf(UNLIMITED, "有")

        @JvmStatic
        fun livingArea() = "居住地"

        @JvmStatic
        fun age() = "年龄"

        @JvmStatic
        fun height() = "身高"

        @JvmStatic
        fun education() = "学历"

        @JvmStatic
        fun income() = "年收入"

        @JvmStatic
        fun marriage() = "婚姻状况"

        @JvmStatic
        fun hometown() = "家乡"
    }
}
