/*
 * A HomePageLikeModel whose constructor presets nickName and memo to fixed display texts.
 */
package cn.lansarex.commlib.model.chatRoom;

public class HomePageUploadModel extends HomePageLikeModel {


    public HomePageUploadModel() {
        this.nickName = "上传正面照片";
        this.memo = "搭讪人数暴增3倍";
    }
}
