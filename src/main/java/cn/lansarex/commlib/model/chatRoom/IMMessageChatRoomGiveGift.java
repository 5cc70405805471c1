/*
 * Holds one gift event of a chat room: room, batch and sort numbers, a final flag, popularity
 * text, the gift, the sending user, the receiving users and two SvgGiftBean lists. All of it can
 * be flattened into an Android Parcel. writeToParcel and the protected Parcel constructor walk the
 * same eleven fields in the same order. The nested GiveGiftUser and SvgGiftBean types parcel
 * themselves the same way, so the outer object can embed them. Each type's CREATOR is what Parcel
 * code uses to rebuild instances.
 */
package cn.lansarex.commlib.model.chatRoom;

import android.os.Parcel;
import android.os.Parcelable;

import cn.lansarex.commlib.model.chatRoom.gift.GiftIconDetailModel;

import java.util.List;

public class IMMessageChatRoomGiveGift implements Parcelable {

    private String roomId;
    private String batchNo;
    private int sortNo;
    private boolean finalFlag;
    private String popularity;
    private GiftIconDetailModel gift;
    private GiveGiftUser fromUser;
    private List<GiveGiftUser> toUsers;
    /**
     * Parceled after toUsers rather than in declaration order; this position must stay the same in
     * writeToParcel and in the Parcel constructor.
     */
    private boolean isFromTencentIM;

    /**
     * One of two SvgGiftBean lists: set is parceled before get and read back in that order with
     * SvgGiftBean.CREATOR. The getSet/setSet and getGet/setGet pairs each touch only their own
     * list.
     */
    private List<SvgGiftBean> set;

    public List<SvgGiftBean> getGet() {
        return get;
    }

    public void setGet(List<SvgGiftBean> get) {
        this.get = get;
    }

    private List<SvgGiftBean> get;

    public boolean isFromTencentIM() {
        return isFromTencentIM;
    }

    public void setFromTencentIM(boolean fromTencentIM) {
        isFromTencentIM = fromTencentIM;
    }

    /**
     * Parceled as seven strings followed by the int userFlag, and read back in exactly that order;
     * a new field must be added at matching positions in both writeToParcel and the Parcel
     * constructor.
     */
    public static class GiveGiftUser implements Parcelable {
        private String userId;
        private String nickName;
        private String avatar;
        private String vipLevel;
        private String vipAlived;
        private String roomRole;
        private String gender;
        private int userFlag;

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getVipLevel() {
            return vipLevel;
        }

        public void setVipLevel(String vipLevel) {
            this.vipLevel = vipLevel;
        }

        public String getVipAlived() {
            return vipAlived;
        }

        public void setVipAlived(String vipAlived) {
            this.vipAlived = vipAlived;
        }

        public String getRoomRole() {
            return roomRole;
        }

        public void setRoomRole(String roomRole) {
            this.roomRole = roomRole;
        }

        public String getGender() {
            return gender;
        }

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
         * Returns 0 because no field holds a file descriptor.
         */
        @Override
        public int describeContents() {
            return 0;
        }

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
         * No-arg constructor for building users in code; the Parcel constructor is reserved for
         * CREATOR.
         */
        public GiveGiftUser() {
        }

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

        /**
         * createTypedArrayList in the outer class uses this CREATOR directly, while readParcelable
         * finds it through the class loader.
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

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getBatchNo() {
        return batchNo;
    }

    public void setBatchNo(String batchNo) {
        this.batchNo = batchNo;
    }

    public int getSortNo() {
        return sortNo;
    }

    public void setSortNo(int sortNo) {
        this.sortNo = sortNo;
    }

    public boolean isFinalFlag() {
        return finalFlag;
    }

    public void setFinalFlag(boolean finalFlag) {
        this.finalFlag = finalFlag;
    }

    public GiftIconDetailModel getGift() {
        return gift;
    }

    public void setGift(GiftIconDetailModel gift) {
        this.gift = gift;
    }

    public GiveGiftUser getFromUser() {
        return fromUser;
    }

    public void setFromUser(GiveGiftUser fromUser) {
        this.fromUser = fromUser;
    }

    public List<GiveGiftUser> getToUsers() {
        return toUsers;
    }

    public void setToUsers(List<GiveGiftUser> toUsers) {
        this.toUsers = toUsers;
    }

    public String getPopularity() {
        return popularity;
    }

    public void setPopularity(String popularity) {
        this.popularity = popularity;
    }
    /**
     * Shares its layout with the set field declared near the top; see getGet/setGet for the second
     * list.
     */
    public List<SvgGiftBean> getSet() {
        return set;
    }

    public void setSet(List<SvgGiftBean> set) {
        this.set = set;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.roomId);
        dest.writeString(this.batchNo);
        dest.writeInt(this.sortNo);
        // Booleans travel as one byte, 1 for true and 0 for false; the reader treats any non-zero
        // byte as true.
        dest.writeByte(this.finalFlag ? (byte) 1 : (byte) 0);
        dest.writeString(this.popularity);
        // The gift goes through Java serialization inside the Parcel, so GiftIconDetailModel must
        // be Serializable; the reader casts the result back to that type.
        dest.writeSerializable(this.gift);
        dest.writeParcelable(this.fromUser, flags);
        // writeTypedList writes a marker for a null list, and createTypedArrayList then returns
        // null. A null toUsers therefore comes back as null, and an empty list comes back as an
        // empty ArrayList; the set and get lists behave the same.
        dest.writeTypedList(this.toUsers);
        dest.writeByte(this.isFromTencentIM ? (byte) 1 : (byte) 0);
        dest.writeTypedList(this.set);
        dest.writeTypedList(this.get);
    }

    /**
     * No-arg constructor for building events in code and filling them through the setters.
     */
    public IMMessageChatRoomGiveGift() {
    }

    protected IMMessageChatRoomGiveGift(Parcel in) {
        this.roomId = in.readString();
        this.batchNo = in.readString();
        this.sortNo = in.readInt();
        this.finalFlag = in.readByte() != 0;
        this.popularity = in.readString();
        // Reads must mirror writeToParcel position for position; a mismatch here shows up as a
        // wrong cast or as garbage in later fields.
        this.gift = (GiftIconDetailModel) in.readSerializable();
        // readParcelable needs a class loader that can see GiveGiftUser in order to locate its
        // CREATOR.
        this.fromUser = in.readParcelable(GiveGiftUser.class.getClassLoader());
        this.toUsers = in.createTypedArrayList(GiveGiftUser.CREATOR);
        this.isFromTencentIM = in.readByte() != 0;
        this.set = in.createTypedArrayList(SvgGiftBean.CREATOR);
        this.get = in.createTypedArrayList(SvgGiftBean.CREATOR);
    }

    /**
     * Used by Parcel and Intent code to rebuild events and arrays of events.
     */
    public static final Creator<IMMessageChatRoomGiveGift> CREATOR = new Creator<IMMessageChatRoomGiveGift>() {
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
     * Parceled as int, string, string, int, string, string. The only declared constructor is the
     * protected Parcel one, so there is no no-arg constructor.
     */
    public static class SvgGiftBean implements Parcelable{
        private int id;
        private String name;
        /**
         * The price is kept as text while count is an int.
         */
        private String price;
        private int count;
        private String iconUrl;
        private String svgUrl;

        protected SvgGiftBean(Parcel in) {
            id = in.readInt();
            name = in.readString();
            price = in.readString();
            count = in.readInt();
            iconUrl = in.readString();
            svgUrl = in.readString();
        }

        public int getId() {
            return id;
        }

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

        public String getSvgUrl() {
            return svgUrl;
        }

        public void setSvgUrl(String svgUrl) {
            this.svgUrl = svgUrl;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            dest.writeString(name);
            dest.writeString(price);
            dest.writeInt(count);
            dest.writeString(iconUrl);
            dest.writeString(svgUrl);
        }

        /**
         * The outer class passes this CREATOR to createTypedArrayList for both the set list and
         * the get list.
         */
        public static final Creator<SvgGiftBean> CREATOR = new Creator<SvgGiftBean>() {
            @Override
            public SvgGiftBean createFromParcel(Parcel in) {
                return new SvgGiftBean(in);
            }

            @Override
            public SvgGiftBean[] newArray(int size) {
                return new SvgGiftBean[size];
            }
        };
    }
}
