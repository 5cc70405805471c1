package cn.lansarex.decorate.shop.bubble

import cn.lansarex.decorate.shop.DecorateShopListViewModel

class BubbleShopViewModel : DecorateShopListViewModel() {
    /**
     * The shop tabs use the pack codes: 30010 mount, 30011 bubble, 30012 horse, 30013 ring.
     */
    override val decorateType: Int
        get() = 30011
}
