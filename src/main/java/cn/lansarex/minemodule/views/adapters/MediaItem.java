/*
 * Wraps a picked LocalMedia for a multi-type list, where the close value given to the constructor
 * becomes the item's view type. getSrcPath reads the media's real path, so media must be non-null
 * when it is called.
 */
package cn.lansarex.minemodule.views.adapters;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.luck.picture.lib.entity.LocalMedia;

public class MediaItem implements MultiItemEntity {
    public String url = "";
    public LocalMedia media;
    int close;

    public MediaItem(int close, LocalMedia media) {
        this.media = media;
        this.close = close;
    }

    @Override
    public int getItemType() {
        return close;
    }

    public String getSrcPath() {
        return media.getRealPath();
    }
}
