/*
 * Official shop avatar entry that adds a click flag and a redeemed flag to the shared avatar
 * fields.
 */
package cn.lansarex.commlib.model.mineModel;

import java.io.Serializable;

/**
 * 官方头像数据模型
 * 使用场景 【商城官方头像模块】
 */
public class OfficialShopAvatarModel extends BaseShopAvatarModel implements Serializable {
    public boolean clicked = false;
    /**
     * Here status is a boolean, unlike the int status with code 9 in MineShopAvatarModel.
     */
    public boolean status = false; //是否被兑换
}
