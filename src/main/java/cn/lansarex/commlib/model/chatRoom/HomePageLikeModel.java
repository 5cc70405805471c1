/*
 * Represents one entry of a home-page list, either a user card or a guide entry, for an adapter
 * that asks each item for its type. getItemType decides by runtime class: only a
 * PhotoUploadPromptModel is reported as TYPE_GUIDE, so guide entries are made by subclassing.
 * getLocation prefers a non-empty distance text over the area name.
 */
package cn.lansarex.commlib.model.chatRoom;

import android.text.TextUtils;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.lansarex.commlib.model.ChatVideoListModel;
import cn.lansarex.commlib.model.mineModel.UserTagModel;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

public class HomePageLikeModel implements MultiItemEntity, Serializable {

    public static final int TYPE_USER = 1;               //用户
    public static final int TYPE_GUIDE = 2;              //引导

    public static final int GREET_TYPE_HEART = 1;                //心动
    public static final int GREET_TYPE_HELLO = 2;                //打招呼
    public static final int GREET_TYPE_CHAT = 3;                 //消息
    public static final int GREET_TYPE_AUDIO_CALL = 4;           //语音
    public static final int GREET_TYPE_VIDEO_CALL = 5;           //视频

    public String suid, id, memo, avatar, astro, gender, nickName, vipIcon, areaName, createdDate, distance;
    public int age, showSvgPosition;
    public int userFlag, nobleLevel, vipLevel, vipAlived, charmWorth, nobleStatus, onlineStatus;
    /**
     * Expose with both flags false keeps these out of JSON only when Gson is built with
     * excludeFieldsWithoutExposeAnnotation.
     */
    @Expose(serialize = false, deserialize = false)
    public CharSequence formattedContent;
    @Expose(serialize = false, deserialize = false)
    public CharSequence formattedContentBottom;

    public boolean heartbeatStatus;                    //是否喜欢
    public int greetType;                              //打招呼的状态，取 GREET_TYPE_* 之一
    public RoomInfo roomInfo;
    public ChatVideoListModel.ScreensaverBean screensaver;
    public String nobleIcon;
    public List<UserTagModel> tagList;
    public int vipStatus;
    public boolean realChecked;
    public boolean showSvgStatus;

    /**
     * Static, so one LayoutParams object is shared by every instance and is skipped by both Java
     * serialization and default Gson.
     */
    public static ConstraintLayout.LayoutParams layoutParams;


    @Override
    public int getItemType() {
        // Any object that is not a PhotoUploadPromptModel, including other subclasses, gets
        // TYPE_USER.
        if (this instanceof PhotoUploadPromptModel) {
            return TYPE_GUIDE;
        } else {
            return TYPE_USER;
        }
    }

    public void setHeartbeatStatus(boolean heartbeatStatus) {
        this.heartbeatStatus = heartbeatStatus;
    }

    public String getLocation() {
        // A non-empty distance wins: distance "1.2km" is returned even when areaName is set, while
        // a null or empty distance falls through to the area name.
        if (!TextUtils.isEmpty(distance)) {
            return distance;
        }
        String location = areaName;
        // Long area names are shortened in the returned text only; areaName keeps its full value
        if (location != null && location.length() > 4) {
            // For example, "ABCDEFG" gives "ABCD...". Names of four characters or fewer, and null,
            // are returned unchanged.
            return areaName.substring(0, 4) + "...";
        }
        return areaName;
    }


    /**
     * Inner, non-static class, so each instance keeps a reference to an enclosing
     * HomePageLikeModel; it holds room and user ids as strings.
     */
    public class RoomInfo {
        public String userId;
        public String roomId;
        public boolean locked;
    }

}
