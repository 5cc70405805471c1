/*
 * Charge settings: an on/off status and a list of PriceModel options. Each option has a coin
 * price, level requirements, and selected, enable and display-text fields.
 */
package cn.lansarex.commlib.model.mineModel;

import java.io.Serializable;
import java.util.List;

/**
 * 私信、语音、视频收费价格设置
 */
public class MineChargePriceModel implements Serializable {

    /**
     * 1 已开启
     */
    public int status;
    public List<PriceModel> prices;

    public static class PriceModel implements Serializable {
        public int coins;
        /**
         * 需要的魅力等级
         */
        public int charmLevel;
        /**
         * 需要的财富等级
         */
        public int richesLevel;
        public boolean selected;
        /**
         * 当前等级是否可选
         */
        public boolean enable;
        /**
         * 展示文案，本地生成
         */
        public String showText;

        public int getCoins() {
            return coins;
        }

        /**
         * Returns null until showText is assigned.
         */
        public String getShowText() {
            return showText;
        }
    }
}
