/*
 * Glide target that stores one loaded avatar in a drawable list shared with
 * ChatRoomMasquerade1v1VM. If the room item has a token, the view model loads the next image
 * through twoUrlStepSecond; otherwise it shows the danmaku at once.
 */
package cn.lansarex.chatroommodule.viewModels

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.Log
import cn.lansarex.commlib.model.chatRoom.RoomItemInfo
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

class OneOnOneAvatarDrawableTarget(
    private val drawables: MutableList<Drawable?>,
    private val info: RoomItemInfo, private val vm: ChatRoomMasquerade1v1VM, private val context: Context
) : CustomTarget<Drawable>()
{
    override fun onResourceReady(mDrawable: Drawable, transition: Transition<in Drawable>?)
    {
        // Each finished load adds one entry, which the view model relies on to know how many
        // images are in.
        drawables.add(mDrawable)
        // A null or empty token skips the second image and shows the danmaku with what is loaded.
        if (!TextUtils.isEmpty(info.token))
        {
            vm.twoUrlStepSecond(context, drawables, info)
        }
        else
        {
            vm.addDanmaKuShowTextAndImage(drawables, true, info)
        }
    }

    override fun onLoadFailed(drawable: Drawable?)
    {
        Log.d("resource", "resource.toString()")
        // Null is added on failure so the list length matches a success and the flow still
        // continues.
        drawables.add(null)
        if (!TextUtils.isEmpty(info.token))
        {
            vm.twoUrlStepSecond(context, drawables, info)
        }
        else
        {
            vm.addDanmaKuShowTextAndImage(drawables, true, info)
        }
    }

    override fun onLoadCleared(drawable: Drawable?)
    {
    }

}
