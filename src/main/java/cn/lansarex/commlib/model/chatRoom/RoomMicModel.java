/*
 * Describes one mic position of a room and the user on it, as a Parcelable. writeToParcel and the
 * protected Parcel constructor handle the eight fields in the same order, with userInfo nested as
 * its own Parcelable. getMicIndex hides the value "-1" as an empty string.
 */
package cn.lansarex.commlib.model.chatRoom;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class RoomMicModel implements Parcelable {

    private String roomId;
    private String micIndex;    //0表示主持麦位 1-6 是麦位
    private String micType;
    private int status;
    private String heartbeat;
    private ChatRoomUserInfoModel userInfo;
    private int audioVolume;
    /**
     * Public as well as having a getter and setter, so it can change without going through
     * setMatchScore.
     */
    public String matchScore;//回声口令我们的杀出局顺序设计

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getMicIndex() {
        // Only the exact text "-1" maps to ""; null passes through as null. writeToParcel uses the
        // field directly, so a stored "-1" survives parceling and is hidden again only when read
        // through this getter.
        if(TextUtils.equals(micIndex,"-1")){
            return "";
        }
        return micIndex;
    }

    public void setMicIndex(String micIndex) {
        this.micIndex = micIndex;
    }

    public String getMicType() {
        return micType;
    }

    public void setMicType(String micType) {
        this.micType = micType;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getHeartbeat() {
        return heartbeat;
    }

    public void setHeartbeat(String heartbeat) {
        this.heartbeat = heartbeat;
    }

    public ChatRoomUserInfoModel getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(ChatRoomUserInfoModel userInfo) {
        this.userInfo = userInfo;
    }

    public int getAudioVolume() {
        return audioVolume;
    }

    public void setAudioVolume(int audioVolume) {
        this.audioVolume = audioVolume;
    }

    public String getMatchScore() {
        return matchScore;
    }

    public void setMatchScore(String matchScore) {
        this.matchScore = matchScore;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.roomId);
        dest.writeString(this.micIndex);
        dest.writeString(this.micType);
        dest.writeInt(this.status);
        dest.writeString(this.heartbeat);
        // userInfo is written as a nested Parcelable with the same flags; a null userInfo is
        // recorded as null and read back as null.
        dest.writeParcelable(this.userInfo, flags);
        dest.writeInt(this.audioVolume);
        dest.writeString(this.matchScore);
    }

    public RoomMicModel() {
    }

    /**
     * Reads mirror writeToParcel position for position, so a new field must be added at the same
     * position on both sides.
     */
    protected RoomMicModel(Parcel in) {
        this.roomId = in.readString();
        this.micIndex = in.readString();
        this.micType = in.readString();
        this.status = in.readInt();
        this.heartbeat = in.readString();
        // The class loader must be able to see ChatRoomUserInfoModel so that readParcelable can
        // find its CREATOR.
        this.userInfo = in.readParcelable(ChatRoomUserInfoModel.class.getClassLoader());
        this.audioVolume = in.readInt();
        this.matchScore = in.readString();
    }

    public static final Creator<RoomMicModel> CREATOR = new Creator<RoomMicModel>() {
        @Override
        public RoomMicModel createFromParcel(Parcel source) {
            return new RoomMicModel(source);
        }

        @Override
        public RoomMicModel[] newArray(int size) {
            return new RoomMicModel[size];
        }
    };
}
