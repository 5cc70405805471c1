/*
 * List entry for a multi-type adapter: getItemType returns either IMG, for an image that carries a
 * URL and a source path, or EMPTY.
 */
package cn.lansarex.minemodule.views.adapters;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class SendMsgItem implements MultiItemEntity {
    /**
     * Type constants returned by getItemType, which the adapter uses to choose a row layout.
     */
    public static final int EMPTY = 2;
    public static final int IMG = 1;
    private int itemType;
    private String url;
    private String srcPath;


    public String getSrcPath() {
        return srcPath;
    }

    public SendMsgItem(int itemType,String url,String srcPath){
        this.itemType=itemType;
        this.url=url;
        this.srcPath=srcPath;
    }
    public String getUrl() {
        return url;
    }
    /**
     * Type-only constructor, as used for EMPTY entries; url and srcPath stay null.
     */
    public SendMsgItem(int itemType){
       this.itemType=itemType;
    }
    @Override
    public int getItemType() {
        return itemType;
    }
}
