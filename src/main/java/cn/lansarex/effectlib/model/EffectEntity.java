/*
 * Holds the data for one effect event: the sender and receiver, the effect's image, name, type,
 * count and remarks, plus extra fields for lucky box gifts and for a room-entry video animation,
 * including the dialog objects that display them. Setters for the core and video fields return
 * this so calls can be chained; the setters of the lucky box group, the back image and the target
 * image return void. Some getters swap null for "" or "0" so callers can skip null checks, while
 * the others return the stored value as is. The nested SvgGiftBean holds one gift item and can be
 * written to and read from an Android Parcel.
 */
package cn.lansarex.effectlib.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import cn.lansarex.effectlib.dialog.JoinRoomAnimDialog;
import cn.lansarex.effectlib.dialog.LuckyBoxDialog;

import java.io.Serializable;
import java.util.List;

/**
 * Because the class is Serializable, every non-transient field here is part of its serialized
 * form, including the dialog fields and the gift list.
 */
public class EffectEntity implements Serializable {

    // 效果Id，未设置时返回 "0"
    private String effectId;

    private String userId;
    private String userImg;
    private String userName;
    private String userLevel;
    private String targetId;
    private String targetName;
    private String targetImg;

    private String effectImg;
    private String effectName;

    private String effectType;
    // 重复的次数
    private String repeatCount;
    private String effectCarrier;
    // 效果单位格式
    private String effectUnit;
    /**
     * Also one of the three parts of getLruCacheKey, where it is used raw rather than through the
     * null-to-"" getter.
     */
    private String effectRemark;
    private String backImg;
    private String userRemark;
    private String effectVoice;

//===========================神秘礼物start==============================
    private String showLuckyBoxSurpriseUserId;
    /**
     * The dialog instances are stored on the entity by whoever calls the setters; nothing in this
     * class creates or closes them.
     */
    private LuckyBoxDialog luckyBoxSendDialog;
    private LuckyBoxDialog luckBoxGetDialog;
    // 标题信息
    private String luckBoxTitle;
    private String luckBoxNum;

    /**
     * Stays 0 when setLuckyBoxType is never called, since it is a primitive int.
     */
    private int luckyBoxType;

    // 福袋名称
    private String luckyBoxName;

    // svg 资源
    private String luckyBoxSvg;

    // 中奖背景
    private String luckyBoxRewardBg;

    /**
     * The list reference is stored and returned as given, so changes made through either side are
     * seen by the other.
     */
    private List<SvgGiftBean> getGiftList;

    // 气泡样式
    private String giftBubbleUrl;
//===========================神秘礼物end==============================

//===========================进场动画==============================
    // 进场动画
    private String videoWidth;
    private String videoHeight;
    private String effectMp4;
    private JoinRoomAnimDialog joinRoomAnimDialog;

    public String getVideoWidth() {
        return videoWidth;
    }

    /**
     * Chainable, e.g. new
     * EffectEntity().setVideoWidth("720").setVideoHeight("1280").setEffectMp4(url) fills all three
     * video fields in one expression.
     */
    public EffectEntity setVideoWidth(String videoWidth) {
        this.videoWidth = videoWidth;
        return this;
    }

    public String getVideoHeight() {
        return videoHeight;
    }

    public EffectEntity setVideoHeight(String videoHeight) {
        this.videoHeight = videoHeight;
        return this;
    }

    public String getEffectMp4() {
        return effectMp4;
    }

    public EffectEntity setEffectMp4(String effectMp4) {
        this.effectMp4 = effectMp4;
        return this;
    }

    public EffectEntity setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public String getBackImg() {
        return backImg;
    }

    /**
     * Returns void, unlike most setters here, so it cannot sit in the middle of a chain.
     */
    public void setBackImg(String backImg) {
        this.backImg = backImg;
    }

    public EffectEntity setUserImg(String userImg) {
        this.userImg = userImg;
        return this;
    }

    public EffectEntity setUserName(String userName) {
        this.userName = userName;
        return this;
    }

    public EffectEntity setUserLevel(String userLevel) {
        this.userLevel = userLevel;
        return this;
    }

    public EffectEntity setUserRemark(String remark) {
        this.userRemark = remark;
        return this;
    }

    public EffectEntity setTargetId(String targetId) {
        this.targetId = targetId;
        return this;
    }

    public EffectEntity setTargetName(String targetName) {
        this.targetName = targetName;
        return this;
    }

    public EffectEntity setEffectId(String effectId) {
        this.effectId = effectId;
        return this;
    }

    public EffectEntity setEffectImg(String effectImg) {
        this.effectImg = effectImg;
        return this;
    }

    public EffectEntity setEffectName(String effectName) {
        this.effectName = effectName;
        return this;
    }

    public EffectEntity setEffectType(String effectType) {
        this.effectType = effectType;
        return this;
    }

    public EffectEntity setRepeatCount(String repeatCount) {
        this.repeatCount = repeatCount;
        return this;
    }

    /**
     * Writes the effectUnit field, the same field setEffectUnit writes, so whichever of the two is
     * called last decides the value.
     */
    public EffectEntity setEffectFormat(String effectFormat) {
        this.effectUnit = effectFormat;
        return this;
    }

    public EffectEntity setEffectCarrier(String effectCarrier) {
        this.effectCarrier = effectCarrier;
        return this;
    }

    public EffectEntity setEffectRemark(String effectRemark) {
        this.effectRemark = effectRemark;
        return this;
    }

    public EffectEntity setEffectVoice(String effectVoice) {
        this.effectVoice = effectVoice;
        return this;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserImg() {
        return userImg;
    }

    public String getUserName() {
        // Returns "" for null so the name can be shown or joined directly.
        return userName == null ? "" : userName;
    }

    public String getUserLevel() {
        return userLevel;
    }

    public String getUserRemark() {
        return userRemark;
    }

    public String getTargetId() {
        return targetId == null ? "" : targetId;
    }

    public String getTargetName() {
        return targetName == null ? "" : targetName;
    }

    public String getEffectId() {
        // Falls back to "0" when no id was set; getLruCacheKey reads the field directly and so
        // does not get this fallback.
        return effectId == null ? "0" : effectId;
    }

    public String getEffectImg() {
        return effectImg;
    }

    public String getEffectName() {
        return effectName;
    }

    public String getEffectType() {
        return effectType == null ? "" : effectType;
    }

    /**
     * TextUtils.isEmpty is true for both null and "", so both come back as ""; getEffectUnit reads
     * the same field but returns it unchanged, null included.
     */
    public String getEffectFormat() {
        return TextUtils.isEmpty(effectUnit) ? "" : effectUnit;
    }

    public String getEffectCarrier() {
        return TextUtils.isEmpty(effectCarrier) ? "" : effectCarrier;
    }

    public String getShowLuckyBoxSurpriseUserId() {
        return showLuckyBoxSurpriseUserId;
    }

    public void setShowLuckyBoxSurpriseUserId(String showLuckyBoxSurpriseUserId) {
        this.showLuckyBoxSurpriseUserId = showLuckyBoxSurpriseUserId;
    }

    /**
     * Returns the raw repeatCount string stored by setRepeatCount, which may be null; it is not
     * the value that getRepeatCount returns.
     */
    public String getCount() {
        return repeatCount;
    }

    public String getEffectRemark() {
        return effectRemark == null ? "" : effectRemark;
    }

    public String getLruCacheKey() {
        // Built from the raw fields, so a null turns into the text "null": userId "12", effectId
        // null and effectRemark "x" give "lru_cache_12_null_x". Two entities with the same three
        // values get the same key.
        return String.format("lru_cache_%s_%s_%s", userId, effectId, effectRemark);
    }

    public String getEffectVoice() {
        return effectVoice;
    }

    public LuckyBoxDialog getLuckyBoxSendDialog() {
        return luckyBoxSendDialog;
    }

    public void setLuckyBoxSendDialog(LuckyBoxDialog luckyBoxSendDialog) {
        this.luckyBoxSendDialog = luckyBoxSendDialog;
    }

    public LuckyBoxDialog getLuckBoxGetDialog() {
        return luckBoxGetDialog;
    }

    public void setLuckBoxGetDialog(LuckyBoxDialog luckBoxGetDialog) {
        this.luckBoxGetDialog = luckBoxGetDialog;
    }

    public String getLuckBoxTitle() {
        return luckBoxTitle;
    }

    public void setLuckBoxTitle(String luckBoxTitle) {
        this.luckBoxTitle = luckBoxTitle;
    }

    public String getLuckBoxNum() {
        return luckBoxNum;
    }

    public void setLuckBoxNum(String luckBoxNum) {
        this.luckBoxNum = luckBoxNum;
    }

    public String getLuckyBoxName() {
        return luckyBoxName;
    }

    public void setLuckyBoxName(String luckyBoxName) {
        this.luckyBoxName = luckyBoxName;
    }

    public String getTargetImg() {
        return targetImg;
    }

    public void setTargetImg(String targetImg) {
        this.targetImg = targetImg;
    }

    public String getEffectUnit() {
        return effectUnit;
    }

    public void setEffectUnit(String effectUnit) {
        this.effectUnit = effectUnit;
    }

    public int getLuckyBoxType() {
        return luckyBoxType;
    }

    public void setLuckyBoxType(int luckyBoxType) {
        this.luckyBoxType = luckyBoxType;
    }

    public String getLuckyBoxSvg() {
        return luckyBoxSvg;
    }

    public void setLuckyBoxSvg(String luckyBoxSvg) {
        this.luckyBoxSvg = luckyBoxSvg;
    }

    public String getLuckyBoxRewardBg() {
        return luckyBoxRewardBg;
    }

    public void setLuckyBoxRewardBg(String luckyBoxRewardBg) {
        this.luckyBoxRewardBg = luckyBoxRewardBg;
    }

    public List<SvgGiftBean> getGetGiftList() {
        return getGiftList;
    }

    public void setGetGiftList(List<SvgGiftBean> getGiftList) {
        this.getGiftList = getGiftList;
    }

    public String getGiftBubbleUrl() {
        return giftBubbleUrl;
    }

    public void setGiftBubbleUrl(String giftBubbleUrl) {
        this.giftBubbleUrl = giftBubbleUrl;
    }

    public JoinRoomAnimDialog getJoinRoomAnimDialog() {
        return joinRoomAnimDialog;
    }

    public void setJoinRoomAnimDialog(JoinRoomAnimDialog joinRoomAnimDialog) {
        this.joinRoomAnimDialog = joinRoomAnimDialog;
    }

    /**
     * Always returns 1, whatever setRepeatCount stored; the stored string is read through
     * getCount.
     */
    public int getRepeatCount() {
        return 1;
    }

    /**
     * One gift entry in the lucky box gift list, able to travel both by Parcel and by Java
     * serialization.
     */
    public static class SvgGiftBean implements Parcelable, Serializable {
        private int id;
        private String name;
        private String price;
        private int count;
        private String iconUrl;
        private String svgUrl;


        public SvgGiftBean() {
        }

        /**
         * Reads the fields in exactly the order writeToParcel writes them (int, string, string,
         * int, string, string); Parcel data has no field names, so changing the order on only one
         * side would put values into the wrong fields.
         */
        protected SvgGiftBean(Parcel in) {
            id = in.readInt();
            name = in.readString();
            price = in.readString();
            count = in.readInt();
            iconUrl = in.readString();
            svgUrl = in.readString();
        }

        /**
         * The static CREATOR field is what the Parcelable mechanism uses to rebuild instances and
         * typed arrays from a Parcel.
         */
        public static final Creator<SvgGiftBean> CREATOR = new Creator<SvgGiftBean>() {
            @Override
            public SvgGiftBean createFromParcel(Parcel in) {
                return new SvgGiftBean(in);
            }

            @Override
            public SvgGiftBean[] newArray(int size) {
                // Returns an array of the requested size with every slot null, to be filled by the
                // caller.
                return new SvgGiftBean[size];
            }
        };

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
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

        public String getIconUrl() {
            return iconUrl;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }

        public void setSvgUrl(String svgUrl) {
            this.svgUrl = svgUrl;
        }

        @Override
        public int describeContents() {
            // 0 means the parcelled content holds no special objects such as file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Any field added to the class must be written here and read back in the Parcel
            // constructor at the same position.
            dest.writeInt(id);
            dest.writeString(name);
            dest.writeString(price);
            dest.writeInt(count);
            dest.writeString(iconUrl);
            dest.writeString(svgUrl);
        }
    }
}
