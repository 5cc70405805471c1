/*
 * Binds each red packet list entry by writing its showText into the tvRainState view of the row.
 */
package cn.lansarex.chatroommodule.viewModels.adapters

import cn.lansarex.chatroommodule.R
import cn.lansarex.commlib.model.chatRoom.redPacket.RedPacketListBean

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class MiNiRedPacketAdapter protected constructor() :
    BaseQuickAdapter<RedPacketListBean, BaseViewHolder>(0) {
    override fun convert(holder: BaseViewHolder, item: RedPacketListBean) {
        holder.setText(R.id.tvRainState,item.showText)
    }
}
