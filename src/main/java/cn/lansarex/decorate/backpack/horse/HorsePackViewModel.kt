/*
 * Changes DecoratePackListViewModel only by returning pack type 30012.
 */
package cn.lansarex.decorate.backpack.horse

import cn.lansarex.decorate.backpack.DecoratePackListViewModel

class HorsePackViewModel : DecoratePackListViewModel() {
    override fun getPackType(): Int = 30012
}
