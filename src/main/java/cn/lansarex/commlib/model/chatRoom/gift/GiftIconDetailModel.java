/*
 * Serializable model of one gift. It holds identity, display and price fields, counts, a type and
 * a source that mark special gifts, blind-box image addresses, and in-memory UI state (selection,
 * click, price flag, countdown). Many fields are public and also have accessors, so direct access
 * and getters or setters touch the same value. observableTime is transient and bindable, so it
 * exists only in memory.
 */
package cn.lansarex.commlib.model.chatRoom.gift;

import androidx.databinding.ObservableField;

import java.io.Serializable;

/**
 * 礼物面板中的单个礼物，也作为房间送礼消息里的 gift 字段
 */
public class GiftIconDetailModel implements Serializable {

    public String id;
    public String name;
    public String code;
    public String iconUrl;
    /**
     * A String, not a number; parse it before comparing or summing prices.
     */
    public String price;
    public int count;
    public int hitCount;
    /**
     * 礼物类型，4 为福袋
     */
    public int type;
    public String properties;
    public String infoImageUrl;
    /**
     * 背包礼物剩余数量
     */
    public int backAgeCount;
    /**
     * 礼物来源，"package" 为背包礼物
     */
    public String source;
    /**
     * 连送特效的背景图
     */
    public String iconPackageUrl;
    /**
     * 福袋：收到方 / 赠送方的三连展示背景，收到方 / 赠送方的标题图，弹幕气泡，开福袋动画
     */
    public String getBlindBoxUrl;
    public String sendBlindBoxUrl;
    public String getBlindBoxTopUrl;
    public String sendBlindBoxTopUrl;
    public String bubbleUrl;
    public String openSvgUrl;
    /**
     * 倒计时礼物剩余秒数
     */
    private long remainingTime;
    /**
     * Public with no accessor, unlike remainingTime, which is private behind a getter and setter.
     */
    public long createTime;
    /**
     * Also exposed through isSelected and setSelected; both paths change the same flag.
     */
    public boolean selected;
    /**
     * Has a getter but no setter, so within this class it keeps its default of false.
     */
    private boolean isOnClick;
    private boolean mIsPrice;
    /**
     * Marked transient, so Java serialisation skips it. A deserialised copy therefore has null
     * here, not the initial ObservableField(0). Check for null before calling get or set on such a
     * copy.
     */
    public transient ObservableField<Integer> observableTime = new ObservableField<>(0);

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getHitCount() {
        return hitCount;
    }

    public void setHitCount(int hitCount) {
        this.hitCount = hitCount;
    }

    public int getType() {
        return type;
    }

    public long getRemainingTime() {
        return remainingTime;
    }

    public void setRemainingTime(long remainingTime) {
        this.remainingTime = remainingTime;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isOnClick() {
        return isOnClick;
    }

    public boolean ismIsPrice() {
        return mIsPrice;
    }

    public void setmIsPrice(boolean mIsPrice) {
        this.mIsPrice = mIsPrice;
    }

    public String getSource() {
        return source;
    }

    public String getIconPackageUrl() {
        return iconPackageUrl;
    }

    public String getGetBlindBoxUrl() {
        return getBlindBoxUrl;
    }

    public String getSendBlindBoxUrl() {
        return sendBlindBoxUrl;
    }

    public String getGetBlindBoxTopUrl() {
        return getBlindBoxTopUrl;
    }

    public String getSendBlindBoxTopUrl() {
        return sendBlindBoxTopUrl;
    }

    public String getBubbleUrl() {
        return bubbleUrl;
    }

    public String getOpenSvgUrl() {
        return openSvgUrl;
    }
}
