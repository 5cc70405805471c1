package cn.lansarex.chatroommodule.viewModels

import android.graphics.drawable.Drawable
import cn.lansarex.commlib.model.chatRoom.RoomItemInfo
import com.bumptech.glide.e.a.c_2
import com.bumptech.glide.e.b.b_2

/**
 * This is the last load in the chain. The danmaku is built whether or not this image arrived.
 */
class MasqueradeDrawableTarget(
    private val drawables: MutableList<Drawable?>,
    private val vm: ChatRoomMasqueradeVM, private val info: RoomItemInfo
) : c_2<Drawable>()
{
    override fun a(mDrawable: Drawable, transition: b_2<in Drawable>?)
    {
        drawables.add(mDrawable)
        vm.addDanmaKuShowTextAndImage(drawables, true, info)
    }

    override fun b(drawable: Drawable?)
    {
        // A null entry keeps the list length the same as on success.
        drawables.add(null)
        vm.addDanmaKuShowTextAndImage(drawables, true, info)
    }

    override fun a(drawable: Drawable?)
    {
    }

}
