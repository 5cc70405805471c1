/*
 * Differs from DecoratePackListViewModel only by returning pack type 30011.
 */
package cn.lansarex.decorate.backpack.bubble

import cn.lansarex.decorate.backpack.DecoratePackListViewModel

class BubblePackViewModel : DecoratePackListViewModel() {
    override fun getPackType(): Int = 30011
}
