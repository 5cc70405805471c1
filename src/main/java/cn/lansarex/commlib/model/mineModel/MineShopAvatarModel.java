/*
 * Shop avatar entry for a multi-type list: it adds wear status, a click flag and a "wear nothing"
 * flag to the shared avatar fields.
 */
package cn.lansarex.commlib.model.mineModel;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

/**
 * 我的头像数据模型
 * 使用场景 【商城形象头像模块】
 */
public class MineShopAvatarModel extends BaseShopAvatarModel implements MultiItemEntity, Serializable {

    public int status; //   9穿戴中
    public boolean clicked;
    public boolean useNoneHead = false;

    /**
     * Status 9 alone means worn; every other status value returns false.
     */
    public boolean isUsing(){
        return status == 9;
    }

    public final static int TYPE_DECORATE = 1;//服饰
    public final static int TYPE_USE_NONE = 2;//不佩戴

    @Override
    public int getItemType() {
        // useNoneHead is checked first and wins over status, so a true flag gives TYPE_USE_NONE
        // (2) even when status is 9.
        return useNoneHead ? TYPE_USE_NONE : TYPE_DECORATE;
    }
}
