/*
 * Specialises DecoratePackListViewModel only by returning pack type 30013.
 */
package cn.lansarex.decorate.backpack.avatar

import cn.lansarex.decorate.backpack.DecoratePackListViewModel

class AvatarRingPackViewModel : DecoratePackListViewModel() {
    override fun getPackType(): Int = 30013
}
