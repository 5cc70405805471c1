/*
 * Turns a home-page list item into a fixed prompt that asks the user to upload a photo.
 */
package cn.lansarex.commlib.model.chatRoom;

public class PhotoUploadPromptModel extends HomePageLikeModel {
    public PhotoUploadPromptModel(){
        nickName = "上传正面照片";
        memo = "搭讪人数暴增3倍";
    }

    /**
     * Only the heartbeat flag is set; nickName and memo are not filled here.
     */
    public PhotoUploadPromptModel(boolean heartbeatStatus){
        setHeartbeatStatus(heartbeatStatus);
    }
}
