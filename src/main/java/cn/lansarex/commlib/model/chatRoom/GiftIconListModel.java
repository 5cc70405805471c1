/*
 * Wraps a list of GiftIconDetailModel entries behind a getter and setter; the list is stored and
 * returned as given, without a copy.
 */
package cn.lansarex.commlib.model.chatRoom;

import cn.lansarex.commlib.model.chatRoom.gift.GiftIconDetailModel;

import java.util.List;

public class GiftIconListModel {

    private List<GiftIconDetailModel> icons;

    public List<GiftIconDetailModel> getIcons() {
        return icons;
    }

    public void setIcons(List<GiftIconDetailModel> icons) {
        this.icons = icons;
    }

}
