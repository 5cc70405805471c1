/*
 * Division uses the system density and truncates the result, so 25 at density 2.0 gives 12.
 */
package cn.lansarex.commlib.utils

import android.content.res.Resources

// 像素值按屏幕密度换算为 dp
val Int.dp: Int
    get(){
        val temp:Float = Resources.getSystem().displayMetrics.density
        return (this/temp).toInt()
    }
