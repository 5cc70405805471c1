/*
 * Shows lottery panels in a lazily created translucent FrameLayout, adding one LotteryPanel layer
 * per call and hiding the container once a click removes the last layer. One overload only lists
 * the result. The other reports the winner, runs the draw over all users and asks the listener for
 * the result when the draw ends or two seconds after an early dismissal. Delayed requests run in a
 * scope cancelled when the view's lifecycle owner is destroyed.
 */
package cn.lansarex.chatroommodule.widget.lottery

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewTreeLifecycleOwner
import cn.lansarex.chatroommodule.R
import cn.lansarex.commlib.model.chatRoom.ChatRoomUserInfoModel
import cn.lansarex.commlib.model.chatRoom.RoomLotteryResultBody
import cn.lansarex.commlib.tracking.EventParams
import cn.lansarex.commlib.tracking.Tracker
import com.quavivex.base.activity.AppContextHolder
import com.quavivex.base.data.LazyValue as MicStateStore
import com.quavivex.base.ext.hideView
import com.quavivex.base.ext.onAttached
import com.quavivex.base.ext.onClick
import com.quavivex.base.ext.showView
import com.quavivex.base.ui.stub.SimpleViewStub
import com.quavivex.base.ui.stub.ViewStubHolder as StubViewHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class RoomLotteryResultContainer(
  private val context: Context,
  simpleViewStub: SimpleViewStub,
  private val listener: Listener
) :
  StubViewHolder<FrameLayout>(simpleViewStub) {

  // Scope is created on first use and cancelled when the hosting lifecycle is destroyed
  private val scopeProvider = MicStateStore<CoroutineScope> { MainScope() }

  override fun createView(context: Context): View {
    return createLayout(context)
  }

  fun createLayout(context: Context): FrameLayout {
    val layout = FrameLayout(context)
    layout.setBackgroundColor(AppContextHolder.getColor(R.color.mask_black_40))
    layout.onAttached {
      // The owner is looked up on attach. If its lifecycle is already destroyed, the scope is
      // cancelled at once instead of registering an observer that would get no further events.
      ViewTreeLifecycleOwner.get(it)?.lifecycle?.apply {
        if (currentState == Lifecycle.State.DESTROYED) {
          scopeProvider.get()?.cancel()
        } else {
          addObserver(DestroyObserver(this@RoomLotteryResultContainer))
        }
      }
    }
    return layout
  }

  /**
   * Shows the result list without the animated draw; result and its winUserInfos must be non-null.
   * onAllFinished does nothing here, so no result is requested.
   */
  fun showLotteryResult(lotteryResultBody: RoomLotteryResultBody) {
    if (getView() != null) {
      val layout = LayoutInflater.from(context)
        .inflate(R.layout.room_stub_lottery, getView(), false)
      getView().addView(layout)
      if (getView().childCount > 0) {
        showView(getView())
      }
      val lotteryPanel = LotteryPanel(layout as ViewGroup)
      layout.onClick {
        // This is read before the layer is removed, so the tracked type reflects the panel's state
        // at the click.
        val isAllFinished = lotteryPanel.isAllFinished
        getView().removeView(layout)
        if (getView().childCount <= 0) {
          hideView(getView())
        }
        if (isAllFinished) {
          Tracker.eventWithParams("o74AZGvl8NC9n1Jl",EventParams().put("Lotterytype","抽奖结果"))
        }else {
          Tracker.eventWithParams("o74AZGvl8NC9n1Jl",EventParams().put("Lotterytype","抽奖中"))
        }
      }
      lotteryPanel.setOnLotteryListener(object : LotteryPanel.OnLotteryListener {

        override fun onAllFinished() {
        }

        override fun onGiftSelected(user: ChatRoomUserInfoModel) {
          listener.onUserSelected(user)
        }

      })
      lotteryPanel.showLottery(
        lotteryResultBody.result!!.joinAmount,
        lotteryResultBody.result!!.winUserInfos!!
      )
    }
  }

  /**
   * Reports the winner first, with an empty id and name when userInfo is null, then runs the
   * animated draw over allUser.
   */
  fun showLotteryResult(
    resultBody: RoomLotteryResultBody,
    allUser: List<ChatRoomUserInfoModel>
  ) {
    listener.onWinnerInfo(
      resultBody.userInfo?.id ?: "",
      resultBody.userInfo?.nickName ?: "",
      resultBody.startDescript
    )
    val layout = LayoutInflater.from(context)
      .inflate(R.layout.room_stub_lottery, getView(), false)
    getView()!!.addView(layout)
    if (getView().childCount > 0) {
      showView(getView())
    }
    val lotteryPanel = LotteryPanel(layout as ViewGroup)
    layout.onClick {
      val isAllFinished = lotteryPanel.isAllFinished
      // Only an unfinished panel schedules the request here, because a finished draw already goes
      // through onAllFinished below. The 2000 ms delay runs in the shared scope, so the request is
      // dropped if the lifecycle is destroyed first.
      if (!isAllFinished) {
        scopeProvider.getOrCreate().launch {
          delay(2000)
          listener.onResultRequested(resultBody)
        }
      }
      if (isAllFinished) {
        Tracker.eventWithParams("o74AZGvl8NC9n1Jl",EventParams().put("Lotterytype","抽奖结果"))
      }else {
        Tracker.eventWithParams("o74AZGvl8NC9n1Jl",EventParams().put("Lotterytype","抽奖中"))
      }
      // The panel is reset before its layer is detached, and the container hides once no layers
      // remain.
      lotteryPanel.reset()
      getView().removeView(layout)
      if (getView().childCount <= 0) {
        hideView(getView())
      }
    }
    lotteryPanel.setOnLotteryListener(object : LotteryPanel.OnLotteryListener {

      override fun onAllFinished() {
        listener.onResultRequested(resultBody)
      }

      override fun onGiftSelected(user: ChatRoomUserInfoModel) {
        listener.onUserSelected(user)
      }

    })
    lotteryPanel.showLotteryWithWinners(
      resultBody.result!!.joinAmount,
      allUser, resultBody.result!!.winUserInfos!!
    )
  }

  /**
   * Removes itself before cancelling, so the lifecycle no longer holds the container once it is
   * destroyed.
   */
  private class DestroyObserver(
    private val container: RoomLotteryResultContainer
  ) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
      if (event == Lifecycle.Event.ON_DESTROY) {
        source.lifecycle.removeObserver(this)

        container.scopeProvider.get()?.cancel()
      }
    }
  }

  /**
   * onResultRequested may arrive either from a finished draw or from the delayed request after an
   * early dismissal.
   */
  interface Listener {
    fun onUserSelected(user: ChatRoomUserInfoModel)
    fun onResultRequested(lotteryResultBody: RoomLotteryResultBody)
    fun onWinnerInfo(id: String, nickName: String, startDescript: String)
  }
}
