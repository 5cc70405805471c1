/*
 * Glide target for the final image of a 1v1 danmaku: it stores the result in the shared list and
 * then always calls addDanmaKuShowTextAndImage.
 */
package cn.lansarex.chatroommodule.viewModels

import android.graphics.drawable.Drawable
import cn.lansarex.commlib.model.chatRoom.RoomItemInfo
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

class OneOnOneDrawableTarget(
    private val drawables: MutableList<Drawable?>,
    private val vm: ChatRoomMasquerade1v1VM, private val info: RoomItemInfo
) : CustomTarget<Drawable>()
{
    override fun onResourceReady(mDrawable: Drawable, transition: Transition<in Drawable>?)
    {
        drawables.add(mDrawable)
        vm.addDanmaKuShowTextAndImage(drawables, true, info)
    }

    override fun onLoadFailed(drawable: Drawable?)
    {
        // Adding null instead of skipping keeps one entry per load, so a broken image still lets
        // the danmaku show.
        drawables.add(null)
        vm.addDanmaKuShowTextAndImage(drawables, true, info)
    }

    override fun onLoadCleared(drawable: Drawable?)
    {
    }

}
