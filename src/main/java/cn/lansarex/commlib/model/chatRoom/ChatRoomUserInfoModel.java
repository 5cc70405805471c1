/*
 * Holds one chat room user's profile and room state in a bean with getters and setters. It can be
 * passed between Android components as a Parcelable or through Java serialization. writeToParcel
 * and the Parcel constructor must handle fields in the same order; roomInfo and partyPersonInfo go
 * in by writeSerializable and the backpack items by writeList. micIndex is kept as a string, and
 * getMicIndex and isOffMic read it in different ways. The nested types are inner classes, so each
 * instance carries a reference to an enclosing model.
 */
package cn.lansarex.commlib.model.chatRoom;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import cn.lansarex.commlib.model.DressProperties;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ChatRoomUserInfoModel implements Parcelable, Serializable {

    /**
     * All of these are strings even where they hold numbers; micIndex in particular must parse as
     * an int whenever isOffMic is called.
     */
    private String id, suid, nickName, avatar, avatarWear, gender, age, astro, vipLevel, vipAlived, roomRole, relation, micIndex;
    private String memo;
    private String fans;
    private String charmWorth;
    private boolean micApplyQueue;
    private boolean forbidSayStatus;
    private boolean isBaoRen;
    private int micApplyQueueSize;
    private int beSecretLoveCount;
    private int beHateCount;
    private PartyPersonInfo partyPersonInfo;
    private RoomInfo roomInfo;
    private int onLineStatus;
    private int onlineUserCount;
    private int avatarWearId;
    private String nobleIcon;
    private ScoreLevel userCharm;
    private ScoreLevel userWealth;
    private int inviteStatus;
    private boolean realChecked;
    private int charmLevel;
    private long richesWorth;
    private int userFlag = 0;
    private boolean openIdentity;
    /**
     * Starts empty; both constructors leave it a non-null list, and no setter replaces it.
     */
    private List<UserBackpackPoList> userBackpackPoList = new ArrayList<>();
    private Gson gson;

    public ScoreLevel getUserCharm() {
        return userCharm;
    }

    public void setUserCharm(ScoreLevel userCharm) {
        this.userCharm = userCharm;
    }

    public ScoreLevel getUserWealth() {
        return userWealth;
    }

    public void setUserWealth(ScoreLevel userWealth) {
        this.userWealth = userWealth;
    }

    public String getNobleIcon() {
        return nobleIcon;
    }

    public void setNobleIcon(String nobleIcon) {
        this.nobleIcon = nobleIcon;
    }

    public int getMicApplyQueueSize() {
        return micApplyQueueSize;
    }

    public void setMicApplyQueueSize(int micApplyQueueSize) {
        this.micApplyQueueSize = micApplyQueueSize;
    }

    public int getCharmLevel() {
        return charmLevel;
    }

    public void setCharmLevel(int charmLevel) {
        this.charmLevel = charmLevel;
    }

    public long getRichesWorth() {
        return richesWorth;
    }

    public void setRichesWorth(long richesWorth) {
        this.richesWorth = richesWorth;
    }

    public int getAvatarWearId() {
        return avatarWearId;
    }

    public void setAvatarWearId(int avatarWearId) {
        this.avatarWearId = avatarWearId;
    }

    /**
     * Returns 0 because nothing written to the parcel is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSuid() {
        return suid;
    }

    public void setSuid(String suid) {
        this.suid = suid;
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

    public String getAvatarWear() {
        return avatarWear;
    }

    public void setAvatarWear(String avatarWear) {
        this.avatarWear = avatarWear;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getAstro() {
        return astro;
    }

    public void setAstro(String astro) {
        this.astro = astro;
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

    public String getRelation() {
        return relation;
    }

    public void setRelation(String relation) {
        this.relation = relation;
    }

    /**
     * Maps the value "-1" to an empty string and returns any other value as stored, null included;
     * isOffMic reads the raw field instead.
     */
    public String getMicIndex() {
        if (TextUtils.equals(micIndex, "-1")) {
            return "";
        }
        return micIndex;
    }

    public void setMicIndex(String micIndex) {
        this.micIndex = micIndex;
    }

    public boolean isMicApplyQueue() {
        return micApplyQueue;
    }

    public void setMicApplyQueue(boolean micApplyQueue) {
        this.micApplyQueue = micApplyQueue;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getFans() {
        return fans;
    }

    public void setFans(String fans) {
        this.fans = fans;
    }

    public String getCharmWorth() {
        return charmWorth;
    }

    public void setCharmWorth(String charmWorth) {
        this.charmWorth = charmWorth;
    }

    public boolean isForbidSayStatus() {
        return forbidSayStatus;
    }

    public void setForbidSayStatus(boolean forbidSayStatus) {
        this.forbidSayStatus = forbidSayStatus;
    }

    public boolean isBaoRen() {
        return isBaoRen;
    }

    public void setBaoRen(boolean baoRen) {
        isBaoRen = baoRen;
    }

    public int getBeSecretLoveCount() {
        return beSecretLoveCount;
    }

    public void setBeSecretLoveCount(int beSecretLoveCount) {
        this.beSecretLoveCount = beSecretLoveCount;
    }

    public int getBeHateCount() {
        return beHateCount;
    }

    public void setBeHateCount(int beHateCount) {
        this.beHateCount = beHateCount;
    }

    public void setPartyPersonInfo(PartyPersonInfo partyPersonInfo) {
        this.partyPersonInfo = partyPersonInfo;
    }

    public PartyPersonInfo getPartyPersonInfo() {
        return partyPersonInfo;
    }

    public RoomInfo getRoomInfo() {
        return roomInfo;
    }

    public void setRoomInfo(RoomInfo roomInfo) {
        this.roomInfo = roomInfo;
    }

    public int getOnLineStatus() {
        return onLineStatus;
    }

    public void setOnLineStatus(int onLineStatus) {
        this.onLineStatus = onLineStatus;
    }

    public int getOnlineUserCount() {
        return onlineUserCount;
    }

    public void setOnlineUserCount(int onlineUserCount) {
        this.onlineUserCount = onlineUserCount;
    }

    public int getUserFlag() {
        return userFlag;
    }

    public void setUserFlag(int userFlag) {
        this.userFlag = userFlag;
    }

    public boolean getOpenIdentity() {
        return openIdentity;
    }

    public void setOpenIdentity(boolean openIdentity) {
        this.openIdentity = openIdentity;
    }

    public boolean isRealChecked() {
        return realChecked;
    }

    public void setRealChecked(boolean realChecked) {
        this.realChecked = realChecked;
    }

    /**
     * True when micIndex is null, empty or a negative number: null, "" and "-1" give true, while
     * "0" and "3" give false. Other non-numeric text makes Integer.parseInt throw
     * NumberFormatException, since the empty check only covers the blank case.
     */
    public boolean isOffMic() {
        return TextUtils.isEmpty(micIndex) || Integer.parseInt(micIndex) < 0;
    }

    /**
     * Returns the live list, so changes a caller makes show up in this model and in what
     * writeToParcel later writes.
     */
    public List<UserBackpackPoList> getUserBackpackPoList() {
        return userBackpackPoList;
    }


    // Room roles "1", "2" and "3" count as masters
    public static boolean isMaster(String roomRole) {
        // A null role matches none of the literals, so it gives false.
        if ("1".equals(roomRole)
                || "2".equals(roomRole)
                || "3".equals(roomRole)) {
            return true;
        }
        return false;
    }

    public int getInviteStatus() {
        return inviteStatus;
    }

    public void setInviteStatus(int inviteStatus) {
        this.inviteStatus = inviteStatus;
    }

    /**
     * Only an inviteStatus of exactly 1 counts; the default 0 and every other value give false.
     */
    public boolean isInvite() {
        return inviteStatus == 1;
    }

    /**
     * userFlag starts at 0 and the backpack list empty; other fields keep Java defaults.
     */
    public ChatRoomUserInfoModel() {
    }

    /**
     * Writes fields in a fixed order that the Parcel constructor reads back one for one, so
     * adding, removing or reordering a write without the same change there shifts every later
     * read. Fields not written here, such as nobleIcon, userCharm, userWealth, inviteStatus,
     * charmLevel and richesWorth, come back as null, 0 or false in the copy.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.suid);
        dest.writeString(this.nickName);
        dest.writeString(this.avatar);
        dest.writeString(this.avatarWear);
        dest.writeString(this.gender);
        dest.writeString(this.age);
        dest.writeString(this.astro);
        dest.writeString(this.vipLevel);
        dest.writeString(this.vipAlived);
        dest.writeString(this.roomRole);
        dest.writeString(this.relation);
        dest.writeString(this.micIndex);
        // Each boolean takes one byte, 1 for true and 0 for false.
        dest.writeByte(this.micApplyQueue ? (byte) 1 : (byte) 0);
        dest.writeByte(this.forbidSayStatus ? (byte) 1 : (byte) 0);
        dest.writeString(this.memo);
        dest.writeString(this.fans);
        dest.writeString(this.charmWorth);
        dest.writeByte(this.isBaoRen ? (byte) 1 : (byte) 0);
        dest.writeInt(this.micApplyQueueSize);
        // Written by Java serialization inside the parcel, so the type and all it refers to must
        // stay Serializable; a null is written and read back as null.
        dest.writeSerializable(this.partyPersonInfo);
        dest.writeInt(this.beSecretLoveCount);
        dest.writeInt(this.beHateCount);
        dest.writeSerializable(this.roomInfo);
        dest.writeInt(this.onLineStatus);
        dest.writeInt(this.onlineUserCount);
        dest.writeInt(this.avatarWearId);
        dest.writeInt(this.userFlag);
        dest.writeByte(this.openIdentity ? (byte) 1 : (byte) 0);
        dest.writeByte(this.realChecked ? (byte) 1 : (byte) 0);
        // The items are not Parcelable but are Serializable, so Parcel stores each one as
        // serialized bytes.
        dest.writeList(this.userBackpackPoList);
    }

    /**
     * Rebuilds a model by reading values in exactly the order writeToParcel wrote them.
     */
    protected ChatRoomUserInfoModel(Parcel in) {
        this.id = in.readString();
        this.suid = in.readString();
        this.nickName = in.readString();
        this.avatar = in.readString();
        this.avatarWear = in.readString();
        this.gender = in.readString();
        this.age = in.readString();
        this.astro = in.readString();
        this.vipLevel = in.readString();
        this.vipAlived = in.readString();
        this.roomRole = in.readString();
        this.relation = in.readString();
        this.micIndex = in.readString();
        // Any non-zero byte reads as true.
        this.micApplyQueue = in.readByte() != 0;
        this.forbidSayStatus = in.readByte() != 0;
        this.memo = in.readString();
        this.fans = in.readString();
        this.charmWorth = in.readString();
        this.isBaoRen = in.readByte() != 0;
        this.micApplyQueueSize = in.readInt();
        // The cast throws ClassCastException if the stored object is not a PartyPersonInfo.
        this.partyPersonInfo = (PartyPersonInfo) in.readSerializable();
        this.beSecretLoveCount = in.readInt();
        this.beHateCount = in.readInt();
        this.roomInfo = (RoomInfo) in.readSerializable();
        this.onLineStatus = in.readInt();
        this.onlineUserCount = in.readInt();
        this.avatarWearId = in.readInt();
        this.userFlag = in.readInt();
        this.openIdentity = in.readByte() != 0;
        this.realChecked = in.readByte() != 0;
        // A fresh list is made first because readList adds into the list it is given; the item
        // class loader lets the stored items be resolved.
        this.userBackpackPoList = new ArrayList<>();
        in.readList(this.userBackpackPoList, UserBackpackPoList.class.getClassLoader());
    }

    /**
     * Android looks up this static CREATOR field to build instances and arrays of this type from a
     * parcel.
     */
    public static final Parcelable.Creator<ChatRoomUserInfoModel> CREATOR = new Parcelable.Creator<ChatRoomUserInfoModel>() {
        @Override
        public ChatRoomUserInfoModel createFromParcel(Parcel source) {
            return new ChatRoomUserInfoModel(source);
        }

        @Override
        public ChatRoomUserInfoModel[] newArray(int size) {
            // Returns an array of nulls of the requested size for the caller to fill.
            return new ChatRoomUserInfoModel[size];
        }
    };

    /**
     * Inner, non-static class: an instance needs an enclosing ChatRoomUserInfoModel, and
     * serializing it through writeSerializable also serializes that enclosing model.
     */
    public class RoomInfo implements Serializable {
        private int roomId;
        private String roomName;
        private String roomImage;
        private long ownerId;
        private boolean locked;
        private int popularity;
        private RoomTag roomTag;

        /**
         * Reads nothing from the parcel, so every field keeps its default of 0, null or false.
         */
        public RoomInfo(Parcel parcel) {
        }

        public int getRoomId() {
            return roomId;
        }

        public void setRoomId(int roomId) {
            this.roomId = roomId;
        }

        public String getRoomName() {
            return roomName;
        }

        public void setRoomName(String roomName) {
            this.roomName = roomName;
        }

        public String getRoomImage() {
            return roomImage;
        }

        public void setRoomImage(String roomImage) {
            this.roomImage = roomImage;
        }

        public long getOwnerId() {
            return ownerId;
        }

        public void setOwnerId(long ownerId) {
            this.ownerId = ownerId;
        }

        public boolean isLocked() {
            return locked;
        }

        public void setLocked(boolean locked) {
            this.locked = locked;
        }

        public int getPopularity() {
            return popularity;
        }

        public void setPopularity(int popularity) {
            this.popularity = popularity;
        }

        public RoomTag getRoomTag() {
            return roomTag;
        }

        public void setRoomTag(RoomTag roomTag) {
            this.roomTag = roomTag;
        }
    }

    /**
     * Inner class referred to by RoomInfo.roomTag, so serializing a RoomInfo carries its tag
     * along.
     */
    public class RoomTag implements Serializable {
        private int id;
        private String tagName;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTagName() {
            return tagName;
        }

        public void setTagName(String tagName) {
            this.tagName = tagName;
        }
    }

    /**
     * Type of userCharm and userWealth; neither of those fields is written to a parcel by the
     * outer model.
     */
    public class ScoreLevel implements Serializable {

        /**
         * score : 0
         * level : 0
         */

        private long score;
        private int level;

        public long getScore() {
            return score;
        }

        public void setScore(long score) {
            this.score = score;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }
    }

    /**
     * Element of userBackpackPoList with getters only; a non-null svgaProperties must itself be
     * Serializable for an item to be written.
     */
    public class UserBackpackPoList implements Serializable {
        private int id;
        private int type;
        private int status;
        private String iconUrl;
        private String svgaUrl;
        private DressProperties svgaProperties;
        private String productName;

        public int getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        public int getStatus() {
            return status;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public String getSvgaUrl() {
            return svgaUrl;
        }

        public DressProperties getSvgaProperties() {
            return svgaProperties;
        }

        public String getProductName() {
            return productName;
        }
    }
}
