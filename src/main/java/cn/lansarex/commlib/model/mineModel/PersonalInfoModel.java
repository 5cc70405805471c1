/*
 * Serializable profile view model holding public fields plus a nested room record and a
 * screensaver record. Its only logic is getLocation, which picks the text to show for a user's
 * place: a distance string first, otherwise a shortened area name. Screensaver equality depends on
 * content alone.
 */
package cn.lansarex.commlib.model.mineModel;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class PersonalInfoModel implements Serializable {

    public String areaName;
    /**
     * Age is a String here, while MineUserInfoModel stores age as an int.
     */
    public String age;
    public String id;
    public String mobile;
    public String voice;
    public String suid;
    public String birthday;

    public String astro;

    public int charmWorth;
    public int fans;
    /**
     * 关注数量
     */
    public int follows;
    /**
     * 好友数量
     */
    public int friends;

    public int gender;
    public String memo;
    public int memoStatus; // 个性签名审核状态 0.待审核 1.已通过 2.未通过
    public String nickName;
    public int onlineStatus;
    public int vipAlived;
    public int vipLevel;
    public int vipStatus;

    public String vipUpdatedDate;
    /**
     * 是否已验证， 2人脸验证失败， 1人脸验证成功 0没有认证过
     */
    public int audited;
    public String avatar;
    /**
     * 语聊房信息
     */
    public RoomInfoEntity roomInfo;
    public ScreensaverDto screensaverDto;

    public ArrayList<UserTagModel> tagList;

    // 是否视频验证
    public boolean realChecked;
    /**
     * 头像挂件id
     */
    public int avatarWearId;
    public String avatarWear;
    // 语音时长 s
    public int duration;

    /**
     * Boxed Integer, so it is null when no value was set and must be null-checked before unboxing.
     */
    public Integer relation; // 关注状态 0：未关注，1：已关注, 2:互相关注  非本人的时候
    public String avatarVideo;
    /**
     * Element type is unknown and kept separate from the typed tagList above.
     */
    public List<?> tags;
    public int groupId;
    public String distance;
    // 贵族状态
    public int nobleStatus;
    // 贵族等级
    public int nobleLevel;
    // vip图标
    public String vipIcon;
    // 贵族图标
    public String nobleIcon;
    /**
     * A long here, wider than the int richesWorth in MineUserInfoModel.
     */
    public long richesWorth;
    public String homeBgUrl;
    public int charmLevel;

    /**
     * distance wins whenever it is non-empty; otherwise an areaName over four characters is cut to
     * its first four plus "...", so "ABCDEF" gives "ABCD...".
     */
    public String getLocation() {
        if (!TextUtils.isEmpty(distance)) {
            return distance;
        }
        if (areaName != null && areaName.length() > 4) {
            // The shortened text is only returned; areaName keeps its full value.
            return areaName.substring(0, 4) + "...";
        }
        // Reached for a null areaName, which returns null, and for names of four characters or
        // fewer, which are returned unchanged.
        return areaName;
    }


    // 屏保对象
    public class ScreensaverDto implements Serializable{
        public String content;
        public String cover;

        /**
         * Only content is compared, so two screensavers with the same content but different covers
         * are equal; getClass() keeps subclasses from matching.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            ScreensaverDto that = (ScreensaverDto) o;
            return Objects.equals(content, that.content);
        }

        @Override
        public int hashCode() {
            // Hashes content alone, matching equals so equal objects land in the same hash bucket.
            return Objects.hash(content);
        }
    }

    // 语聊房对象
    public class RoomInfoEntity implements Serializable{
        // 房间id
        public String roomId;
        public String roomImage;
        public String roomName;
        public boolean locked;
        public RoomTagEntity roomTag;
        // 人气
        public String popularity;

        /**
         * ownerId is an int while roomId is a String, so the two cannot be compared directly.
         */
        public int ownerId;

        /**
         * These nested types are non-static inner classes, so each instance keeps a reference to
         * its enclosing object, and Java serialization writes that object too.
         */
        public class RoomTagEntity implements Serializable {
            public String id;
            public String tagImage;
            public String tagName;
        }
    }
}
