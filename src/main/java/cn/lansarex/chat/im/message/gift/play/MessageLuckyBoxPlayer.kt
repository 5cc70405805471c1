/*
 * Plays a lucky box gift message in up to two rounds: the box sent (setGift) and then, if present,
 * the gift received from it (getGift). Each round builds an EffectEntity from the message and
 * waits until LuckyBoxDialog reports a send. It then plays the gift's SVGA animation when
 * GiftManager marks it as SVGA and shows LuckyBoxSurpriseDialog. playLuckyBox resumes false when
 * there is no box or the fragment has no view, and true once the rounds are done.
 */
package cn.lansarex.chat.im.message.gift.play

import androidx.fragment.app.Fragment
import cn.lansarex.commlib.manager.GiftManager
import cn.lansarex.commlib.manager.UserManager
import cn.lansarex.commlib.model.CustomGiftMessageModel
import cn.lansarex.effectlib.dialog.LuckyBoxDialog
import cn.lansarex.effectlib.dialog.LuckyBoxSurpriseDialog
import cn.lansarex.effectlib.model.EffectEntity
import com.opensource.svgaplayer.SVGAImageView
import com.quavivex.base.ext.launchInView
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * 幸运盒礼物播放处理器
 * 负责处理幸运盒礼物的显示和动画播放
 * 根据发送方和接收方显示不同的奖励SVG
 */
class MessageLuckyBoxPlayer(private val fragment: Fragment, private val ivSvg: SVGAImageView) {

    /**
     * Built on the first SVGA gift; NONE mode skips locking, so it relies on being used from a
     * single thread.
     */
    private val helper: MessageSvgGiftPlayer by lazy(LazyThreadSafetyMode.NONE) { MessageSvgGiftPlayer(ivSvg) }

    /**
     * 播放幸运盒礼物
     * @param model 礼物消息模型
     * @return 播放完成后返回 true
     */
    suspend fun playLuckyBox(model: CustomGiftMessageModel): Boolean = suspendCancellableCoroutine { continuation ->
        model.msgGiftBean.setGift ?: run {
            continuation.resume(false)
            return@suspendCancellableCoroutine
        }

        // The rounds are launched on the fragment's view, so without one the call returns false.
        val view = fragment.view ?: run {
            continuation.resume(false)
            return@suspendCancellableCoroutine
        }

        view.launchInView {

            // 先弹出要送出的东西 幸运盒子
            val outBox = model.msgGiftBean.setGift!!
            // In the first round the current user counts as receiver when they are the message's
            // target.
            val sendToEntity = createEffectEntity(
                model = model,
                giftBean = outBox,
                isReceiver = model.msgGiftBean?.to?.userId.toString() == UserManager.getInstance().getUserId()
            )
            showLuckyBoxDialog(sendToEntity)
            val svgaOut = model.msgGiftBean.setGift!!.giftId.toString()
            if (GiftManager.getInstance().isSvga(svgaOut)) {
                helper.playSvgGift(svgaOut)
            }

            // 自己收到的礼物
            LuckyBoxSurpriseDialog(sendToEntity).show(fragment)
            // A box with no received gift ends after the first round and still reports true.
            model.msgGiftBean.getGift ?: run {
                continuation.resume(true)
                return@launchInView
            }

            //再播放收到的礼物
            val getGift = model.msgGiftBean.getGift!!
            // In the second round the roles flip: the current user counts as receiver when they
            // are the sender of the message.
            val entity = createEffectEntity(
                model = model,
                giftBean = getGift,
                isReceiver = model.msgGiftBean?.from?.userId.toString() == UserManager.getInstance().getUserId()
            )
            showLuckyBoxDialog(entity)
            val svga = model.msgGiftBean.getGift!!.giftId.toString()
            if (GiftManager.getInstance().isSvga(svga)) {
                helper.playSvgGift(svga)
            }
            LuckyBoxSurpriseDialog(entity).show(fragment)
            continuation.resume(true)
        }


    }

    /**
     * 显示幸运盒弹窗
     */
    private suspend fun showLuckyBoxDialog(entity: EffectEntity): Boolean = suspendCancellableCoroutine { continuation ->
        val dialog = LuckyBoxDialog(entity)
        // onSend is the only place this continuation resumes, so the calling round waits here
        // until the dialog reports a send.
        dialog.setOnSendListener(object : LuckyBoxDialog.OnSendListener {
            override fun onSend(entity: EffectEntity) {
                continuation.resume(true)
            }
        })
        dialog.show(fragment)
    }

    /**
     * 创建EffectEntity
     */
    private fun createEffectEntity(
        model: CustomGiftMessageModel,
        giftBean: CustomGiftMessageModel.MsgGiftBean.GiftBean,
        isReceiver: Boolean
    ): EffectEntity {
        val entity = EffectEntity()
        entity.targetId = model.msgGiftBean.to.userId.toString()
        entity.targetName = model.msgGiftBean.to.nickName
        entity.targetImg = model.msgGiftBean.to.avatar
        entity.userId = model.msgGiftBean.from.userId.toString()
        entity.userName = model.msgGiftBean.from.nickName
        entity.userImg = model.msgGiftBean.from.avatar
        // isReceiver selects the get* artwork and type 1; otherwise it selects the send* artwork
        // and type 0.
        entity.luckBoxTitle = if (isReceiver) {
            model.msgGiftBean.getBlindBoxTopUrl
        } else {
            model.msgGiftBean.sendBlindBoxTopUrl
        }
        entity.luckyBoxType = if (isReceiver) 1 else 0
        entity.luckyBoxSvg = model.msgGiftBean.openSvgUrl
        // Count and name come from the message's top-level gift, not from giftBean, so both rounds
        // show the same values.
        entity.luckBoxNum = model.msgGiftBean.gift.count.toString()
        entity.luckyBoxName = model.msgGiftBean.gift.name
        // Holds the other party: the sender when the current user is the receiver, the target
        // otherwise.
        entity.showLuckyBoxSurpriseUserId = if (isReceiver) {
            model.msgGiftBean.from.userId.toString()
        } else {
            model.msgGiftBean.to.userId.toString()
        }
        entity.giftBubbleUrl = model.msgGiftBean.bubbleUrl
        entity.luckyBoxRewardBg = if (isReceiver) {
            model.msgGiftBean.getBlindBoxUrl
        } else {
            model.msgGiftBean.sendBlindBoxUrl
        }
        // The list always holds exactly one converted gift, the one for this round.
        entity.getGiftList = listOf(GiftToSvgConverter(giftBean))
        return entity
    }

    /**
     * 礼物转换为SVG礼物的适配器
     */
    private object GiftToSvgConverter : Function1<CustomGiftMessageModel.MsgGiftBean.GiftBean?, EffectEntity.SvgGiftBean?> {
        override fun invoke(gift: CustomGiftMessageModel.MsgGiftBean.GiftBean?): EffectEntity.SvgGiftBean {
            val bean = EffectEntity.SvgGiftBean()
            // A null gift yields a bean with no fields set.
            if (gift != null) {
                bean.setId(gift.giftId.toInt())
                bean.setName(gift.name)
                bean.setIconUrl(gift.iconUrl)
                bean.setCount(gift.count)
                bean.setPrice(gift.price.toString())
            }
            return bean
        }
    }
}
