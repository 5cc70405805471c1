/*
 * Serializable group id and name with a selection flag that starts as false.
 */
package cn.lansarex.commlib.model.chatRoom;

import java.io.Serializable;

public class RecommendGroupModel implements Serializable {
    public int groupId;
    public String groupName;

    //是否选中
    public boolean isSelected;
}
