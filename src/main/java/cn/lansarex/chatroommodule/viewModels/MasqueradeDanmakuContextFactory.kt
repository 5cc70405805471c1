/*
 * Subclass of a_2 whose b() override returns a new f on each call.
 */
package cn.lansarex.chatroommodule.viewModels

import master.flame.danmaku.b.b.a.f
import master.flame.danmaku.b.c.a_2

class MasqueradeDanmakuContextFactory : a_2()
{
    override fun b(): f
    {
        return f()
    }
}
