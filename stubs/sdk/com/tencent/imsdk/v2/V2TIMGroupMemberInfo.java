// Stand-in for the Tencent IM SDK (com.tencent.imsdk:imsdk): a group member (or a group message's
// sender), with the profile IMStandIn keeps for the user.
package com.tencent.imsdk.v2;

public class V2TIMGroupMemberInfo {
    private String userID;
    private String nickName;
    private String faceUrl;

    static V2TIMGroupMemberInfo of(String userID) {
        V2TIMGroupMemberInfo info = new V2TIMGroupMemberInfo();
        info.userID = userID;
        info.nickName = IMStandIn.nickName(userID);
        info.faceUrl = IMStandIn.faceUrl(userID);
        return info;
    }

    static V2TIMUserInfo userInfoOf(String userID) {
        V2TIMUserInfo info = new V2TIMUserInfo();
        info.setUserID(userID);
        info.setNickName(IMStandIn.nickName(userID));
        info.setBaseFaceUrl(IMStandIn.faceUrl(userID));
        return info;
    }

    public String getUserID() {
        return userID;
    }

    public String getNickName() {
        return nickName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }
}
