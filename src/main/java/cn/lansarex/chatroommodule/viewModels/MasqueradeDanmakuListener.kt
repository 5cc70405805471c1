/*
 * Danmaku listener for the masquerade room that starts a worker thread whenever a danmaku's b
 * field holds Spanned text.
 */
package cn.lansarex.chatroommodule.viewModels

import android.text.Spanned
import master.flame.danmaku.b.b.a.b_2
import master.flame.danmaku.b.b.d_2

class MasqueradeDanmakuListener : b_2.a_2()
{
    override fun a(danmaku: d_2, orderInScreen: Boolean)
    {

        // The safe cast yields null for a non-Spanned value, so plain text starts no thread.
        val spanned = danmaku.b as? Spanned
        if (spanned != null)
        {
            val spannedWorkerThread = MasqueradeDanmakuSpannedWorkerThread()
            spannedWorkerThread.start()
        }
    }

    override fun a(danmaku: d_2)
    {
    }
}
