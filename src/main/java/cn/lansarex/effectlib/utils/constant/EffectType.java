/*
 * String codes that name kinds of effect; because they are strings, callers must compare them with
 * equals rather than ==.
 */
package cn.lansarex.effectlib.utils.constant;

public class EffectType {
    /**
     * 特效类型 svga
     */
    public static final String EFFECT_SVGA_TYPE = "1";
    /**
     * custom播放
     */
    public static final String EFFECT_CARRIER_TYPE = "2";
    /**
     * 鲜花和真心话
     */
    public static final String EFFECT_GAME_TRUTH_TYPE = "3";


    /*******************************************以下是业务线逻辑***********************************************************/
    /**
     * 黄色豪华入场特效
     */
    public static final String EFFECT_ENTER_TYPE = "99";
}
