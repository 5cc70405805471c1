package cn.lansarex.chatroommodule.viewModels

import android.view.View
import androidx.lifecycle.viewModelScope
import cn.lansarex.commlib.retrofit.CheeseRepository
import com.quavivex.base.feature.load.OffsetLimitViewModel
import com.quavivex.base.mvvm.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The room the user was in has been dissolved: recommended rooms to go to instead, a page of 20
 * at a time.
 */
class ChatRoomDissolutionVM : BaseViewModel() {
    val offsetLimit = OffsetLimitViewModel(viewModelScope) { offset: Int, limit: Int ->
        CheeseRepository.instance.fetchNewChatRooms(0, offset, limit)
    }

    init {
        viewModelScope.launch(Dispatchers.IO) {
            offsetLimit.refreshData()
        }
    }

    /**
     * The back-to-room button; the screen closes on its click.
     */
    fun onCompleteClick(view: View) {
        onViewClick(view)
    }
}
