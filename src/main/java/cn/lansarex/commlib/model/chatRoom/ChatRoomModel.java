/*
 * Carries the state of one chat room screen, from identity, mode, tag and look through mic rules,
 * counts and heartbeat level to the current user and background music, and lets it travel between
 * Android components as a Parcelable. writeToParcel flattens every field into a Parcel and the
 * protected constructor, reached through CREATOR, reads them back in the same order, so the two
 * lists of calls must be kept in step. The remaining methods are plain getters and setters with no
 * checks.
 */
package cn.lansarex.commlib.model.chatRoom;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天室模型
 */
public class ChatRoomModel implements Parcelable {
    /**
     * 房间id
     */
    private String roomId;
    /**
     * 房主id
     */
    private String ownerId;
    /**
     * 聊天室模式id
     */
    private String roomModeId;
    /**
     * 聊天室模式名称
     */
    private String roomModeName;
    /**
     * 房间标签id
     */
    private String roomTagId;
    /**
     * 房间标签
     */
    private String roomTag;

    /**
     * 房间标签名称
     */
    private String roomTagName;
    /**
     * 房间名称
     */
    private String roomName;
    /**
     * 房间海报
     */
    private String roomImage;
    /**
     * 聊天室公告
     */
    private String notice;
    /**
     * 聊天室欢迎语
     */
    private String greeting;
    /**
     * 是否开启密码
     */
    private boolean locked;
    /**
     * 房间背景id
     */
    private String backgroundId;
    /**
     * 房间背景
     */
    private String bgAndroidImage;
    /**
     * h5房间背景
     */
    private String bgOwnerImage;
    /**
     * 是否开启申请麦序模式:false否 true是
     */
    private boolean micJoinMode;
    /**
     * 是否展示爱心图标：false否 true是
     */
    private boolean heartbeatDisplayed;
    /**
     * 房间人气值
     */
    private String popularity;
    /**
     * 上麦权限
     */
    private String purviewContent;
    /**
     * 用户是否开启上下麦模式
     */
    private boolean opened;
    /**
     * true展开   false收起
     */
    private boolean boardStatus;
    /**
     * 用户信息
     */
    private ChatRoomUserInfoModel userInfo;
    /**
     * 在线人数
     */
    private String onlineUserSize;
    /**
     * 申请队列的人的数量
     */
    private String micApplyQueueSize;
    /**
     * 当前心跳等级
     */
    private double heart;
    /**
     * 房间弹窗延时时间
     */
    private int dialogDelayTime;
    /**
     * 是否切换了房间模式
     */
    private boolean isChangeRoomMode;
    /**
     * 房间背景音乐
     */
    private MusicMineModel currentPlayMusicModel;
    /**
     * Starts as an empty list so the Parcel constructor has a list to fill: field initializers run
     * before the constructor body, and readList adds into the list it is given rather than
     * creating one.
     */
    private List<MusicMineModel> mMusicMineList = new ArrayList<>();
    /**
     * Leaves every field at its default (null strings and objects, false flags, zero numbers, an
     * empty music list) for callers to fill through the setters.
     */
    public ChatRoomModel() {
    }

    /**
     * Rebuilds a room from a Parcel written by writeToParcel; each read must match the write at
     * the same position in type and order, since a Parcel carries no field names. For example,
     * swapping the reads of roomTag and roomTagName would put each value into the other field, and
     * a misplaced readByte would shift every later read.
     */
    protected ChatRoomModel(Parcel in) {
        roomId = in.readString();
        ownerId = in.readString();
        roomModeId = in.readString();
        roomModeName = in.readString();
        roomTagId = in.readString();
        roomTag = in.readString();
        roomTagName = in.readString();
        roomName = in.readString();
        roomImage = in.readString();
        notice = in.readString();
        greeting = in.readString();
        // Booleans travel as one byte, written as 1 for true and 0 for false; any non-zero byte
        // reads back as true.
        locked = in.readByte() != 0;
        backgroundId = in.readString();
        bgAndroidImage = in.readString();
        bgOwnerImage = in.readString();
        micJoinMode = in.readByte() != 0;
        heartbeatDisplayed = in.readByte() != 0;
        popularity = in.readString();
        purviewContent = in.readString();
        opened = in.readByte() != 0;
        boardStatus = in.readByte() != 0;
        // userInfo is nested as a Parcelable, so its own class reads its fields; the class loader
        // of ChatRoomUserInfoModel is passed so the Parcel can find that class when creating it.
        userInfo = in.readParcelable(ChatRoomUserInfoModel.class.getClassLoader());
        onlineUserSize = in.readString();
        micApplyQueueSize = in.readString();
        heart = in.readDouble();
        // The current track goes through Java serialization rather than as a Parcelable, so the
        // value read back is a new object, and a null written by writeSerializable comes back as
        // null.
        currentPlayMusicModel = (MusicMineModel) in.readSerializable();
        // Fills the list created by the field initializer, rebuilding each element with the class
        // loader of MusicMineModel.
        in.readList(mMusicMineList, MusicMineModel.class.getClassLoader());
        // dialogDelayTime and isChangeRoomMode come last here and in writeToParcel, not in the
        // order the fields are declared, so only these two methods set the Parcel layout.
        dialogDelayTime = in.readInt();
        isChangeRoomMode = in.readByte() != 0;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public String getRoomModeId() {
        return roomModeId;
    }

    public void setRoomModeId(String roomModeId) {
        this.roomModeId = roomModeId;
    }

    public String getRoomModeName() {
        return roomModeName;
    }

    public void setRoomModeName(String roomModeName) {
        this.roomModeName = roomModeName;
    }

    public String getRoomTagId() {
        return roomTagId;
    }

    public void setRoomTagId(String roomTagId) {
        this.roomTagId = roomTagId;
    }

    public String getRoomTag() {
        return roomTag;
    }

    public void setRoomTag(String roomTag) {
        this.roomTag = roomTag;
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

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public String getGreeting() {
        return greeting;
    }

    public void setGreeting(String greeting) {
        this.greeting = greeting;
    }

    public boolean getLocked() {
        return locked;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public String getBackgroundId() {
        return backgroundId;
    }

    public void setBackgroundId(String backgroundId) {
        this.backgroundId = backgroundId;
    }

    public String getBgAndroidImage() {
        return bgAndroidImage;
    }

    public void setBgAndroidImage(String bgAndroidImage) {
        this.bgAndroidImage = bgAndroidImage;
    }

    public String getBgOwnerImage() {
        return bgOwnerImage;
    }

    public void setBgOwnerImage(String bgOwnerImage) {
        this.bgOwnerImage = bgOwnerImage;
    }

    public boolean isApplyMicJoinMode() {
        return micJoinMode;
    }

    public void setMicJoinMode(boolean micJoinMode) {
        this.micJoinMode = micJoinMode;
    }

    public boolean isHeartbeatDisplayed() {
        return heartbeatDisplayed;
    }

    public void setHeartbeatDisplayed(boolean heartbeatDisplayed) {
        this.heartbeatDisplayed = heartbeatDisplayed;
    }

    public String getPopularity() {
        return popularity;
    }

    public void setPopularity(String popularity) {
        this.popularity = popularity;
    }

    public String getPurviewContent() {
        return purviewContent;
    }

    public void setPurviewContent(String purviewContent) {
        this.purviewContent = purviewContent;
    }

    public boolean isOpened() {
        return opened;
    }

    public void setOpened(boolean opened) {
        this.opened = opened;
    }

    public boolean isBoardStatus() {
        return boardStatus;
    }

    public void setBoardStatus(boolean boardStatus) {
        this.boardStatus = boardStatus;
    }

    public ChatRoomUserInfoModel getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(ChatRoomUserInfoModel userInfo) {
        this.userInfo = userInfo;
    }

    public String getOnlineUserSize() {
        return onlineUserSize;
    }

    public void setOnlineUserSize(String onlineUserSize) {
        this.onlineUserSize = onlineUserSize;
    }

    public String getMicApplyQueueSize() {
        return micApplyQueueSize;
    }

    public void setMicApplyQueueSize(String micApplyQueueSize) {
        this.micApplyQueueSize = micApplyQueueSize;
    }

    public double getHeart() {
        return heart;
    }

    public void setHeart(double heart) {
        this.heart = heart;
    }

    public String getRoomTagName() {
        return roomTagName;
    }

    public void setRoomTagName(String roomTagName) {
        this.roomTagName = roomTagName;
    }

    public int getDialogDelayTime() {
        return dialogDelayTime;
    }

    public void setDialogDelayTime(int dialogDelayTime) {
        this.dialogDelayTime = dialogDelayTime;
    }

    public MusicMineModel getCurrentPlayMusicModel() {
        return currentPlayMusicModel;
    }

    public void setCurrentPlayMusicModel(MusicMineModel currentPlayMusicModel) {
        this.currentPlayMusicModel = currentPlayMusicModel;
    }

    /**
     * Returns the list itself, not a copy, so changes a caller makes to it show up in this model
     * and in the next writeToParcel.
     */
    public List<MusicMineModel> getMusicMineList() {
        return mMusicMineList;
    }

    /**
     * Replaces the list reference held by the model; the list passed in is kept as is, not copied.
     */
    public void setMusicMineList(List<MusicMineModel> mMusicMineList) {
        this.mMusicMineList = mMusicMineList;
    }

    public boolean isChangeRoomMode() {
        return isChangeRoomMode;
    }

    public void setChangeRoomMode(boolean changeRoomMode) {
        isChangeRoomMode = changeRoomMode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(roomId);
        dest.writeString(ownerId);
        dest.writeString(roomModeId);
        dest.writeString(roomModeName);
        dest.writeString(roomTagId);
        dest.writeString(roomTag);
        dest.writeString(roomTagName);
        dest.writeString(roomName);
        dest.writeString(roomImage);
        dest.writeString(notice);
        dest.writeString(greeting);
        dest.writeByte((byte) (locked ? 1 : 0));
        dest.writeString(backgroundId);
        dest.writeString(bgAndroidImage);
        dest.writeString(bgOwnerImage);
        dest.writeByte((byte) (micJoinMode ? 1 : 0));
        dest.writeByte((byte) (heartbeatDisplayed ? 1 : 0));
        dest.writeString(popularity);
        dest.writeString(purviewContent);
        dest.writeByte((byte) (opened ? 1 : 0));
        dest.writeByte((byte) (boardStatus ? 1 : 0));
        dest.writeParcelable(userInfo, flags);
        dest.writeString(onlineUserSize);
        dest.writeString(micApplyQueueSize);
        dest.writeDouble(heart);
        dest.writeSerializable(currentPlayMusicModel);
        // writeList stores each element with a type marker so readList can rebuild it.
        dest.writeList(mMusicMineList);
        dest.writeInt(dialogDelayTime);
        dest.writeByte((byte) (isChangeRoomMode ? 1 : 0));
    }

    /**
     * Android uses CREATOR to rebuild instances from a Parcel; createFromParcel hands the Parcel
     * to the protected constructor, which does all the reading.
     */
    public static final Creator<ChatRoomModel> CREATOR = new Creator<ChatRoomModel>() {
        @Override
        public ChatRoomModel createFromParcel(Parcel in) {
            return new ChatRoomModel(in);
        }

        @Override
        public ChatRoomModel[] newArray(int size) {
            // Returns an array of the given size with every slot null, for the framework to fill.
            return new ChatRoomModel[size];
        }
    };
}
