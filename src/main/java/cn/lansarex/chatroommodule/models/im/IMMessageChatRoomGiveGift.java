/*
 * Parcelable message describing a gift given in a room: room id, batch number, sort number, final
 * flag, the gift, popularity, one sending GiveGiftUser, a list of receiving GiveGiftUsers, and a
 * source flag. The nested GiveGiftUser is also Parcelable, so a whole message and its users can
 * cross a Parcel in one pass. writeToParcel and the protected Parcel constructor must handle the
 * fields in the same order, and each class's CREATOR uses that constructor to rebuild instances.
 */
package cn.lansarex.chatroommodule.models.im;

import android.os.Parcel;
import android.os.Parcelable;

import cn.lansarex.commlib.model.chatRoom.gift.GiftIconDetailModel;

import java.util.List;

public class IMMessageChatRoomGiveGift implements Parcelable {

    private String roomId;
    private String batchNo;
    private int sortNo;
    private boolean finalFlag;
    private GiftIconDetailModel gift;
    private String popularity;
    private GiveGiftUser fromUser;
    private List<GiveGiftUser> toUsers;
    private boolean isFromTencentIM;//消息是否来自TencentIM

    /**
     * 获取房间id
     *
     * @return
     */
    public String getRoomId() {
        return roomId;
    }

    /**
     * 设置房间id
     *
     * @param roomId
     */
    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }


    /**
     * 获取批次号
     *
     * @return
     */
    public String getBatchNo() {
        return batchNo;
    }

    /**
     * 设置批次号
     *
     * @param batchNo
     */
    public void setBatchNo(String batchNo) {
        this.batchNo = batchNo;
    }

    /**
     * 获取排序因子
     *
     * @return
     */
    public int getSortNo() {
        return sortNo;
    }

    /**
     * 设置排序因子
     *
     * @param sortNo
     */
    public void setSortNo(int sortNo) {
        this.sortNo = sortNo;
    }

    /**
     * 能否合并
     *
     * @return
     */
    public boolean isFinalFlag() {
        return finalFlag;
    }

    /**
     * 设置是否合并
     *
     * @param finalFlag
     */
    public void setFinalFlag(boolean finalFlag) {
        this.finalFlag = finalFlag;
    }

    /**
     * 获取礼物
     *
     * @return
     */
    public GiftIconDetailModel getGift() {
        return gift;
    }

    /**
     * 设置礼物
     *
     * @param gift
     */
    public void setGift(GiftIconDetailModel gift) {
        this.gift = gift;
    }

    /**
     * 获取送礼用户
     *
     * @return
     */
    public GiveGiftUser getFromUser() {
        return fromUser;
    }

    /**
     * 设置送礼用户
     *
     * @param fromUser
     */
    public void setFromUser(GiveGiftUser fromUser) {
        this.fromUser = fromUser;
    }

    /**
     * 获取接受礼物用户
     *
     * @return
     */
    public List<GiveGiftUser> getToUsers() {
        return toUsers;
    }

    /**
     * 设置接受礼物用户
     *
     * @param toUsers
     */
    public void setToUsers(List<GiveGiftUser> toUsers) {
        this.toUsers = toUsers;
    }

    /**
     * 是否是TencentIM
     *
     * @return
     */
    public boolean isFromTencentIM() {
        return isFromTencentIM;
    }

    /**
     * 设置数据来源 TencentIM
     *
     * @param fromTencentIM
     */
    public void setFromTencentIM(boolean fromTencentIM) {
        isFromTencentIM = fromTencentIM;
    }

    public String getPopularity() {
        return popularity;
    }

    public void setPopularity(String popularity) {
        this.popularity = popularity;
    }

    /**
     * Empty constructor for building a message field by field through the setters; restoring from
     * a Parcel uses the protected constructor instead.
     */
    public IMMessageChatRoomGiveGift() {
    }

    /**
     * Returning 0 declares that the parcel holds no special objects such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes fields in a fixed order that the Parcel constructor reads back one for one.
     * popularity is written before gift, not in declaration order, so any change here must be made
     * there too.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.roomId);
        dest.writeString(this.batchNo);
        dest.writeInt(this.sortNo);
        // Stored as a byte: true becomes 1 and false becomes 0.
        dest.writeByte(this.finalFlag ? (byte) 1 : (byte) 0);
        dest.writeString(this.popularity);
        // The gift goes through Java serialization, so GiftIconDetailModel has to be Serializable,
        // and reading it back produces a new object.
        dest.writeSerializable(this.gift);
        // Records the object's class name before its fields so that readParcelable can find
        // GiveGiftUser.CREATOR; a null fromUser is written as null and reads back as null.
        dest.writeParcelable(this.fromUser, flags);
        // Writes the list length and then each element; a null list is recorded as length -1,
        // which createTypedArrayList turns back into null.
        dest.writeTypedList(this.toUsers);
        dest.writeByte(this.isFromTencentIM ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them. Reading out of order shifts
     * every later value: for example, reading gift before popularity would treat the popularity
     * string as a serialized object and fail.
     */
    protected IMMessageChatRoomGiveGift(Parcel in) {
        this.roomId = in.readString();
        this.batchNo = in.readString();
        this.sortNo = in.readInt();
        // Any non-zero byte reads as true, so the 1 written for true comes back as true and 0 as
        // false.
        this.finalFlag = in.readByte() != 0;
        this.popularity = in.readString();
        this.gift = (GiftIconDetailModel) in.readSerializable();
        // GiveGiftUser's class loader lets the Parcel resolve the nested class named in the
        // stream.
        this.fromUser = in.readParcelable(GiveGiftUser.class.getClassLoader());
        // Rebuilds each receiver through GiveGiftUser.CREATOR and returns null if the written
        // length was -1.
        this.toUsers = in.createTypedArrayList(GiveGiftUser.CREATOR);
        this.isFromTencentIM = in.readByte() != 0;
    }

    /**
     * Android looks up this static CREATOR by name to rebuild messages from a Parcel and to
     * allocate arrays of them.
     */
    public static final Parcelable.Creator<IMMessageChatRoomGiveGift> CREATOR = new Parcelable.Creator<IMMessageChatRoomGiveGift>() {
        @Override
        public IMMessageChatRoomGiveGift createFromParcel(Parcel source) {
            return new IMMessageChatRoomGiveGift(source);
        }

        @Override
        public IMMessageChatRoomGiveGift[] newArray(int size) {
            return new IMMessageChatRoomGiveGift[size];
        }
    };

    /**
     * Parcelable user record used for both the sender and the receivers. Every field except
     * userFlag is a String, so values such as vipLevel and gender travel as text.
     */
    public static class GiveGiftUser implements Parcelable {

        private String userId;//	用户id
        private String nickName;//	用户昵称
        private String avatar;//用户头像
        private String vipLevel;//	用户vip等级
        private String vipAlived;//vip是否有效
        private String roomRole;//角色
        private String gender;//性别 1：男2：女
        private int userFlag;//谁发的该礼物
        /**
         * @return 获取用户id
         */
        public String getUserId() {
            return userId;
        }

        /**
         * 设置用户id
         *
         * @param userId
         */
        public void setUserId(String userId) {
            this.userId = userId;
        }

        /**
         * @return 用户昵称
         */
        public String getNickName() {
            return nickName;
        }

        /**
         * 设置昵称
         *
         * @param nickName
         */
        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        /**
         * 获取用户头像
         *
         * @return
         */
        public String getAvatar() {
            return avatar;
        }

        /**
         * 设置用户头像
         *
         * @param avatar
         */
        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        /**
         * 获取用户vip等级
         *
         * @return
         */
        public String getVipLevel() {
            return vipLevel;
        }

        /**
         * 设置用户vip等级
         *
         * @param vipLevel
         */
        public void setVipLevel(String vipLevel) {
            this.vipLevel = vipLevel;
        }

        /**
         * vip是否有效
         * @return
         */
        public String getVipAlived() {
            return vipAlived;
        }

        /**
         * vip是否有效
         * @param vipAlived
         */
        public void setVipAlived(String vipAlived) {
            this.vipAlived = vipAlived;
        }

        /**
         * 获取用户角色
         *
         * @return
         */
        public String getRoomRole() {
            return roomRole;
        }

        /**
         * 设置用户角色
         *
         * @param roomRole
         */
        public void setRoomRole(String roomRole) {
            this.roomRole = roomRole;
        }

        /**
         * 获取 用户性别
         *
         * @return
         */
        public String getGender() {
            return gender;
        }

        /**
         * 设置 用户性别
         *
         * @param gender 1：男2：女
         */
        public void setGender(String gender) {
            this.gender = gender;
        }

        public int getUserFlag() {
            return userFlag;
        }

        public void setUserFlag(int userFlag) {
            this.userFlag = userFlag;
        }

        /**
         * Empty constructor for filling a user through the setters.
         */
        public GiveGiftUser() {
        }

        /**
         * Writes seven Strings and then userFlag; the Parcel constructor below must keep this same
         * order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.userId);
            dest.writeString(this.nickName);
            dest.writeString(this.avatar);
            dest.writeString(this.vipLevel);
            dest.writeString(this.vipAlived);
            dest.writeString(this.roomRole);
            dest.writeString(this.gender);
            dest.writeInt(this.userFlag);
        }

        /**
         * Reads back in write order, finishing with the int userFlag.
         */
        protected GiveGiftUser(Parcel in) {
            this.userId = in.readString();
            this.nickName = in.readString();
            this.avatar = in.readString();
            this.vipLevel = in.readString();
            this.vipAlived = in.readString();
            this.roomRole = in.readString();
            this.gender = in.readString();
            this.userFlag = in.readInt();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Used by readParcelable and createTypedArrayList in the enclosing message to rebuild
         * users and to allocate arrays of them.
         */
        public static final Creator<GiveGiftUser> CREATOR = new Creator<GiveGiftUser>() {
            @Override
            public GiveGiftUser createFromParcel(Parcel source) {
                return new GiveGiftUser(source);
            }

            @Override
            public GiveGiftUser[] newArray(int size) {
                return new GiveGiftUser[size];
            }
        };
    }
}
