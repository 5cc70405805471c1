/*
 * Holds the backpack list loader, the light-mode extra and the selected index, and lowers item
 * counts after use. When an item runs out, it is dropped from the list and the selection falls
 * back to the first item. Otherwise only that item's entry is republished.
 */
package cn.lansarex.gift.pack

import androidx.lifecycle.autoExtra
import androidx.lifecycle.viewModelScope
import cn.lansarex.commlib.model.BackpackModel
import cn.lansarex.commlib.retrofit.CheeseRepository
import com.quavivex.base.feature.load.ListViewModel
import com.quavivex.base.mvvm.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class GiftBackpackViewModel : BaseViewModel() {

    val lightMode: Boolean? by autoExtra()

    var selectedIndex: Int = 0

    val backpackLoader = ListViewModel<BackpackModel>(viewModelScope, {
        CheeseRepository.fetchBackpackItems(30002)
    })

    override fun doPrepare(key: String) {
        super.doPrepare(key)
        viewModelScope.launch(Dispatchers.IO) {
            // 数据刷新逻辑...
            backpackLoader.refreshData()

            // The index is reset only after the refresh call returns.
            selectedIndex = 0
        }
    }

    fun consumeSelected(count: Int) {
        if (selectedIndex >= 0) {
            consumeCount(selectedIndex, count)
        }
    }

    fun consumeById(id: String, count: Int) {
        val selectedItem = backpackLoader.getItem(selectedIndex)
        // Ids are compared as strings against assetsId; when nothing matches, nothing changes.
        if (selectedItem?.assetsId.toString() == id) {
            consumeSelected(count)
            return
        }

        val index = backpackLoader.items.indexOfFirst { it.assetsId.toString() == id }
        if (index >= 0) {
            consumeCount(index, count)
        }
    }

    private fun consumeCount(position: Int, count: Int) {
        backpackLoader.getItem(position)?.let {
            // Only positive counts are reduced; for example, 3 minus 1 leaves 2, while 1 minus 2
            // gives -1 and removes the item.
            if (it.count > 0) {
                it.count -= count
            }
            if (it.count <= 0) {
                // The item is removed from both the items list and the published list value.
                backpackLoader.items.removeAt(position)
                backpackLoader.dataLiveData.value = backpackLoader.dataLiveData.value?.removed(position)

                // 重置选中为第一项
                selectedIndex = 0
                backpackLoader.getItem(0)?.isSelected = true
                backpackLoader.dataLiveData.value = backpackLoader.dataLiveData.value?.copy(0, 1)

            } else {
                backpackLoader.dataLiveData.value = backpackLoader.dataLiveData.value?.copy(position)
            }
        }
    }
}
