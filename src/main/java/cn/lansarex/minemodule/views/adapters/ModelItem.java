/*
 * Pairs a MediaInfo with the view type that a multi-type adapter reads through getItemType. It
 * also holds a free label that starts as an empty string.
 */
package cn.lansarex.minemodule.views.adapters;

import cn.lansarex.commlib.model.MediaInfo;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class ModelItem implements MultiItemEntity {
    public MediaInfo model;
    int itemType;
    public String label = "";

    public ModelItem(int type, MediaInfo info) {
        model = info;
        itemType = type;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public String getTitle() {
        // Returns the cover value of the wrapped MediaInfo, so model must be non-null when this is
        // called.
        return model.getCover();
    }
}
