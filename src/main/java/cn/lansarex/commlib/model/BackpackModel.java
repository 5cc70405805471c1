/*
 * A backpack item with its id, asset id, display name, icon URL and count, plus a private
 * selection flag that a list can set through setSelected and read through isSelected.
 */
package cn.lansarex.commlib.model;

import java.io.Serializable;

/**
 * 背包中的物品（礼物、卡券等）
 */
public class BackpackModel implements Serializable {

    public String id;
    /**
     * 物品 id，送出背包礼物时作为礼物 id
     */
    public long assetsId;
    public String name;
    public String iconImageUrl;
    public int count;
    /**
     * Selection state for the UI, changed only through setSelected.
     */
    private boolean selected;

    public String getName() {
        return name;
    }

    public String getIconImageUrl() {
        return iconImageUrl;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
