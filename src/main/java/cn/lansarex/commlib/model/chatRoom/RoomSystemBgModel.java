package cn.lansarex.commlib.model.chatRoom;

/**
 * Background option. thumbnailImage has no entry in the sample above.
 */
public class RoomSystemBgModel {


    /**
     * id : 1
     * bgName : 渐变色001
     * bgIosImage : ios图片地址
     * bgAndroidImage : a图片地址
     * bgDesc : 描述
     * useStatus : 1 1：不能用，2：可以用
     */

    public int id;
    public String bgName;
    public String bgIosImage;
    public String bgAndroidImage;
    public String bgDesc;
    public String thumbnailImage;
    public int useStatus;
}
