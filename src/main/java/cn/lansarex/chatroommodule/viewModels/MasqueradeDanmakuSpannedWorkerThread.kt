/*
 * Thread subclass with an empty run body; MasqueradeDanmakuListener starts one per Spanned
 * danmaku.
 */
package cn.lansarex.chatroommodule.viewModels

class MasqueradeDanmakuSpannedWorkerThread : Thread()
{
    override fun run()
    {
    }
}
