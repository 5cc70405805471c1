/*
 * Marks a loaded list's first item as selected; empty lists are left untouched.
 */
package cn.lansarex.gift.pack

import cn.lansarex.commlib.model.BackpackModel

internal object SelectFirstAction : (List<BackpackModel>) -> Unit {
    override fun invoke(items: List<BackpackModel>) {
        items.getOrNull(0)?.isSelected = true
    }
}
