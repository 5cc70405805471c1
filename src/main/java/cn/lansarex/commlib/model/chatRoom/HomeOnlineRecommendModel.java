package cn.lansarex.commlib.model.chatRoom;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

public class HomeOnlineRecommendModel  implements Serializable {

    public String id;
    public String avatar;
    public String nickName;
    public String suid;
    public int age;
    public String astro;
    public String memo;
    private String createdDate;
    public int gender;
    public String areaName;
    public String distance;
    public int onlineStatus;
    public List<TagList> tagList;
    public HomeOnlineRecommendModel.RoomInfo roomInfo;
    //vip等级
    public int vipAlived;
    public int vipLevel;


    /**
     * A non-empty distance wins. Otherwise areaName is cut to 4 characters plus "..." in the
     * returned text only; the field keeps its full value. For example, a 6-character name becomes
     * its first 4 + "...".
     */
    public String getLocation() {
        if (!TextUtils.isEmpty(distance)) {
            return distance;
        } else {
            if (areaName!=null&&areaName.length()>4) {
                return areaName.substring(0,4)+"...";
            }
            return areaName;
        }
    }

    public class TagList {
       public int id;
       public String name;
       public String color ;
    }

    public class RoomInfo {
       public String roomId;
       public boolean locked;
    }
}
