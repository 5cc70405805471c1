/*
 * Serializable data holder for one room entry: lock and open flags, numeric id, image, name and
 * role, plus nested owner, mode and tag objects.
 */
package cn.lansarex.commlib.retrofit.model;

import java.io.Serializable;

public class MineListModel implements Serializable {
    public boolean locked;
    public boolean opened;
    public OwnerEntity owner ;
    public int roomId;
    public String roomImage;
    public RoomModeEntity roomMode ;
    public String roomName;
    public String roomRole;
    public RoomTagEntity roomTag ;
    /**
     * Inner, non-static classes: each instance keeps a hidden reference to an enclosing
     * MineListModel, so creating one needs an outer instance, and serializing it also writes that
     * outer object.
     */
    public class OwnerEntity implements Serializable {
        public String id;
        public String avatar;
        public String nickName;
        public int vipLevel;
        public int age;
        public int gender;
        public int vipAlived;
        public String suid;
        public String micIndex;
        public String micType;
    }
    public class RoomModeEntity implements Serializable {
        public int id;
        public String modeName;
        public String modeDesc;
    }

    public class RoomTagEntity implements Serializable {
        public int id;
        public String tagImage;
        public String tagName;
    }
}
