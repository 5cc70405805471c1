/*
 * Thread subclass with an empty run body; OneOnOneDanmakuListener starts one for each Spanned
 * danmaku.
 */
package cn.lansarex.chatroommodule.viewModels

class DanmakuSpannedWorkerThread : Thread()
{
    override fun run()
    {
    }
}
