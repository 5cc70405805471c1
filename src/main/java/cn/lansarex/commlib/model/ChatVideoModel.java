/*
 * Wraps one ChatRoomUserInfoModel so it can travel in a Parcel. writeToParcel writes the user info
 * as a single parcelable, and the Parcel constructor reads it back with that class's loader.
 * CREATOR ties the two together when the framework rebuilds the object.
 */
package cn.lansarex.commlib.model;

import android.os.Parcel;
import android.os.Parcelable;

import cn.lansarex.commlib.model.chatRoom.ChatRoomUserInfoModel;

/**
 * <p>
 * 功能:adapter视频
 * <p>
 */
public class ChatVideoModel implements Parcelable {

    public ChatVideoModel(ChatRoomUserInfoModel userInfo) {
        this.userInfo = userInfo;
    }

    public ChatVideoModel() {
    }

    private ChatRoomUserInfoModel userInfo;

    public ChatRoomUserInfoModel getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(ChatRoomUserInfoModel userInfo) {
        this.userInfo = userInfo;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel carries no special contents such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This single write must stay in step with the single read in the Parcel constructor.
        dest.writeParcelable(this.userInfo, flags);
    }

    protected ChatVideoModel(Parcel in) {
        // Passing the model's own class loader lets the framework instantiate
        // ChatRoomUserInfoModel when it is read back.
        this.userInfo = in.readParcelable(ChatRoomUserInfoModel.class.getClassLoader());
    }

    /**
     * Android looks up this static field by name to recreate instances and typed arrays from a
     * Parcel.
     */
    public static final Creator<ChatVideoModel> CREATOR = new Creator<ChatVideoModel>() {
        @Override
        public ChatVideoModel createFromParcel(Parcel source) {
            return new ChatVideoModel(source);
        }

        @Override
        public ChatVideoModel[] newArray(int size) {
            return new ChatVideoModel[size];
        }
    };
}
