/*
 * Overrides DecoratePackListViewModel only to return pack type 30010.
 */
package cn.lansarex.decorate.backpack.mount

import cn.lansarex.decorate.backpack.DecoratePackListViewModel

class MountPackViewModel : DecoratePackListViewModel() {
    override fun getPackType(): Int = 30010
}
