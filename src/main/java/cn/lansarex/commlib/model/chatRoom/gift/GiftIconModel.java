/*
 * Holds gift icons grouped by group id and group name, with a version string alongside the list of
 * groups.
 */
package cn.lansarex.commlib.model.chatRoom.gift;

import java.io.Serializable;
import java.util.List;

public class GiftIconModel implements Serializable {

    public List<DataEntity> data;
    public String version;

    public class DataEntity implements Serializable{
        public List<GiftIconDetailModel> data;
        public int groupId;
        public String groupName;
    }
}
