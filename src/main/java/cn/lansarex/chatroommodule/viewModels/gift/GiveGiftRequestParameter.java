/*
 * Collects the arguments of one gift send into a single GiveGiftParameter that callers read
 * through getParameter and change in place. The constructor and clearParameter start a fresh
 * parameter with scene 1 and a batch number taken from the current time in milliseconds. The
 * addParameter overloads then fill in the room, the recipients and a copied gift model, and the
 * hit count of that copy decides whether a repeated send is allowed.
 */
package cn.lansarex.chatroommodule.viewModels.gift;

import cn.lansarex.chatroommodule.models.gift.GiveGiftParameter;
import cn.lansarex.commlib.gift.GiftRecipient;
import cn.lansarex.commlib.model.BackpackModel;
import cn.lansarex.commlib.model.chatRoom.gift.GiftIconDetailModel;
import cn.lansarex.commlib.utils.TextUtil;

import java.util.List;

public class GiveGiftRequestParameter {

    /**
     * Held by reference: getParameter hands out this object, so later addParameter or
     * updateParameter calls change what holders see, until clearParameter swaps in a new one.
     */
    private GiveGiftParameter parameter;

    public GiveGiftRequestParameter() {
        resetParameter();
    }

    private void resetParameter() {
        parameter = new GiveGiftParameter();
        parameter.setScene(1);
        parameter.setBatchNo(System.currentTimeMillis() + "");
    }

    public void addParameter(String roomId, List<String> userIds, GiftIconDetailModel giftModel, List<GiftRecipient> userList) {
        // Only six fields are copied into a new model, so cancelDoubleClick's hit count change
        // affects this copy and never the caller's giftModel.
        GiftIconDetailModel giftModelSend = new GiftIconDetailModel();
        if (giftModel == null) {
            return;
        }
        giftModelSend.setHitCount(giftModel.getHitCount());
        giftModelSend.setPrice(giftModel.getPrice());
        giftModelSend.setName(giftModel.getName());
        giftModelSend.setId(giftModel.getId());
        giftModelSend.setCode(giftModel.getCode());
        giftModelSend.setCount(giftModel.getCount());
        parameter.setRoomId(TextUtil.checkStringNull(roomId));
        parameter.setUserIds(userIds);
        parameter.setGiftModel(giftModelSend);
        parameter.setGiftId(giftModel == null ? "" : TextUtil.checkStringNull(giftModel.getId()));
        parameter.setUserList(userList);
    }

    /**
     * The gift panel's send: isBackpack is false and the gift is the panel's gift.
     */
    public void addParameter(boolean isBackpack, String roomId, List<String> userIds, GiftIconDetailModel giftModel, List<GiftRecipient> userList) {
        addParameter(roomId, userIds, giftModel, null);
        // If giftModel is null the call above returns early, yet the recipient list is still set
        // here on the current parameter.
        parameter.setUserList(userList);
    }

    /**
     * The backpack's send: the item goes out as a gift of its own id and name, one at a time
     * (the combo count is the number the user holds).
     */
    public void addParameter(boolean isBackpack, String roomId, List<String> userIds, BackpackModel backpackModel, List<GiftRecipient> userList) {
        if (backpackModel == null) {
            return;
        }
        GiftIconDetailModel giftModel = new GiftIconDetailModel();
        giftModel.setId(backpackModel.id);
        giftModel.setName(backpackModel.getName());
        giftModel.setPrice("0");
        giftModel.setCount(1);
        addParameter(roomId, userIds, giftModel, null);
        parameter.setUserList(userList);
        parameter.setBackpackModel(backpackModel);
        // The parameter's count comes from the backpack item, while the gift model itself keeps a
        // count of 1 and a price of "0".
        parameter.setCount(backpackModel.count);
    }

    public void updateParameter(int startIndex, int endIndex) {
        // startIndex is stored as the sort number and endIndex as the gift count; getStartIndex
        // and getEndIndex read these two fields back.
        parameter.setSortNo(startIndex);
        parameter.setGiftCount(endIndex);
    }

    public int getStartIndex() {
        return parameter.getSortNo();
    }

    public int getEndIndex() {
        return parameter.getGiftCount();
    }

    public GiveGiftParameter getParameter() {
        return parameter;
    }

    public String getGiftPrice() {
        if (parameter == null || parameter.getGiftModel() == null) {
            return "";
        }
        return parameter.getGiftModel().getPrice();
    }

    public void cancelDoubleClick() {
        if (parameter.getGiftModel() != null) {
            // A hit count of -1 makes isCanDoubleClick return false until addParameter installs a
            // new copy.
            parameter.getGiftModel().setHitCount(-1);
        }
    }

    public boolean isCanDoubleClick() {
        if (parameter == null) {
            return false;
        }
        if (parameter.getGiftModel() == null) {
            return false;
        }
        // Only an exact 0 allows it; -1 from cancelDoubleClick, any other count or a missing gift
        // model all give false.
        if (parameter.getGiftModel().getHitCount() == 0) {
            return true;
        }
        return false;
    }

    public void clearParameter() {
        parameter = null;
        resetParameter();
    }

}
