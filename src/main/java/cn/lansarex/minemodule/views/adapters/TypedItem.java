/*
 * Carries a view type, an extra id and a text for a multi-type adapter. The fields are
 * package-private, so only code in this package can read them.
 */
package cn.lansarex.minemodule.views.adapters;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class TypedItem implements MultiItemEntity {
    int itemType;
    String text;
    int extraId;

    public TypedItem(int type, int extra, String text) {
        this.itemType = type;
        this.extraId = extra;
        this.text = text;
    }

    /**
     * Return itemType type
     */
    @Override
    public int getItemType() {
        return itemType;
    }
}
