/*
 * Backs a load-more capable quick adapter for moment posts, where each row is inflated through
 * data binding into a DynamicViewHolder that shares the given recycled view pool and page name.
 * Binding delegates to the holder, then removes any player view left at a fixed child index.
 * Deletion finds the first item with the same id and replaces the list on the main thread.
 * StatusEvent subscriptions update the focus value on items from the matching user in place.
 */
package com.teldevel.module.dynamic.list

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import cn.lansarex.commlib.event.StatusEvent
import cn.lansarex.commlib.model.dynamic.DynamicMomentModel
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.teldevel.module.dynamic.R
import com.teldevel.module.dynamic.databinding.ItemDynamicBinding
import com.teldevel.module.dynamic.viewHolder.DynamicViewHolder
import com.quavivex.video.view.SimpleExoVideoView
import org.greenrobot.eventbus.Subscribe

class PostListAdapter(val pool: RecyclerView.RecycledViewPool, private val pageName:String) :
  BaseQuickAdapter<DynamicMomentModel, BaseViewHolder>(R.layout.item_dynamic), LoadMoreModule {


  /**
   * The cast relies on every data holder coming from onCreateDefViewHolder; a holder of another
   * class would throw ClassCastException.
   */
  override fun convert(holder: BaseViewHolder, item: DynamicMomentModel) {
    bindItem(holder as DynamicViewHolder, item)
  }

  override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
    return createDynamicViewHolder(parent, viewType)
  }

  /**
   * attachToRoot is false because RecyclerView attaches the item view itself; viewType is ignored,
   * so every row gets the same holder class.
   */
  protected fun createDynamicViewHolder(parent: ViewGroup, viewType: Int): DynamicViewHolder {
    val binding = DataBindingUtil.inflate<ItemDynamicBinding>(
      LayoutInflater.from(parent.context), R.layout.item_dynamic, parent, false
    )
    return DynamicViewHolder(binding, pool,false,pageName)
  }

  protected fun bindItem(holder: DynamicViewHolder, item: DynamicMomentModel) {
    (holder).bind(item, context,1)
    // a player view left in the recycled item's video container is removed
    val container = holder.itemView.findViewById<RelativeLayout?>(R.id.rlVideoPlayer)
    // getChildAt returns null when the container has fewer than three children, so the type check
    // fails and nothing is removed.
    val childView = container?.getChildAt(2)
    if (childView is SimpleExoVideoView) {
      container?.removeView(childView)
    }
  }

  fun delete(
    model: DynamicMomentModel,
  ) {
    // Runs synchronously on the calling thread because no scheduler is given; if no id matches,
    // firstElement completes empty and nothing is removed.
    io.reactivex.Observable.fromIterable(data).filter { isSameMoment(model, it) }.firstElement().subscribe { found ->

      postRemoveItem(found, this)
    }.isDisposed
  }

  private fun isSameMoment(model: DynamicMomentModel, it: DynamicMomentModel) = it.id == model.id

  private fun postRemoveItem(
    it: DynamicMomentModel,
    postListAdapter: PostListAdapter
  ) {
    // Posting to the main looper puts the list replacement on the UI thread even when delete is
    // called from elsewhere.
    Handler(Looper.getMainLooper()).post {
      removeItem(it, postListAdapter)
    }
  }

  private fun removeItem(it: DynamicMomentModel, postListAdapter: PostListAdapter) {
    // Kotlin's list minus drops only the first element equal to it, by the model's equals, and
    // returns a new list that setList installs as the adapter contents.
    postListAdapter.setList(postListAdapter.data - it)

  }

 /**
 * 处理事件，更新 PostListAdapter 中的列表项。
  *
 * @param event 状态事件，包含用户信息和关注状态。
 */
  @Subscribe
  fun notifyItemChanged(event: StatusEvent){
    // Only the model objects change and no notify call follows here, so a visible row shows the
    // new value when it is next bound.
    io.reactivex.Observable.fromIterable(data).filter { matchesUser(event, it) }.subscribe { applyFocus(event, it) }.isDisposed
  }
  private fun matchesUser(event: StatusEvent, item: DynamicMomentModel): Boolean {
    return TextUtils.equals(item.userInfo.userId.toString(), event.message)
  }

  private fun applyFocus(event: StatusEvent, item: DynamicMomentModel) {
    // enabled true stores 1, false stores 0.
    item.userInfo.setIsFocus(if (event.enabled) 1 else 0)
  }
  // every item uses the same view type
  override fun getDefItemViewType(position: Int): Int {
    return 65536
  }
}
