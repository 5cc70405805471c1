package cn.lansarex.commlib.model.mineModel;

import java.io.Serializable;

/**
 * 商城头像和md头像公共的数据模型
 */
public class BaseShopAvatarModel implements Serializable {
    public String imgStyleUrl; //形象头像示意
    public String name; // 头像框名称
    public int effectiveUnit;  // 头像框有效期时间单位
    public String effectiveUnitStr;
    public int effectiveTime; // 头像框有效期数量
    public int productId; //-- 服饰ID
    public int price;     //-- 钻石价格
    public String svgaUrl;
    public String iconUrl;
    /**
     * Boxed, so it stays null when absent, unlike productId and price, which default to 0.
     */
    public Integer id; //商品ID
    public int type; // 类型 1形象头像, 2官方头像（无纯色头像）, 3.认证头像，4.普通头像
}
