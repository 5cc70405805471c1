/*
 * On creation, fetches the gold balance and posts the sum of its available and frozen amounts to
 * AppMemory.cacheUpdates, exactly as DecorateShopListViewModel.refreshGoldBalance does. It also
 * calls prepare on a new AvatarRingShopViewModel.
 */
package cn.lansarex.decorate.shop

import androidx.lifecycle.viewModelScope
import cn.lansarex.commlib.manager.AppMemory
import cn.lansarex.commlib.model.mineModel.BalanceModel
import cn.lansarex.commlib.retrofit.CheeseRepository as ApiRepository
import cn.lansarex.decorate.shop.avatar.AvatarRingShopViewModel
import com.quavivex.base.ext.parseDoubleOrZero
import com.quavivex.base.mvvm.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.text.DecimalFormat

class DecorateShopViewModel : BaseViewModel() {

    init {
        fetchGoldBalance()
        AvatarRingShopViewModel().prepare("")
    }

    private fun fetchGoldBalance() {
        viewModelScope.launch(Dispatchers.Main) {
            val response = safeApi { ApiRepository.instance.fetchBalance() }
            if (response.isSuccessful && response.body() is BalanceModel) {
                val model = response.body() as BalanceModel
                model.zsBalance?.let { zsBalance ->
                    val abd = zsBalance.availableBalance.parseDoubleOrZero()
                    val fbd = zsBalance.freezedBalance.parseDoubleOrZero()
                    // For example, 7.25 + 0.5 gives "7.75"; a missing zsBalance skips the update
                    // entirely.
                    val result = DecimalFormat("#.##").format(abd + fbd).toString()
                    AppMemory.cacheUpdates.postValue(result)
                }
            }
        }
    }
}
