/*
 * Holds a list of ChatRoomUserInfoModel users and a total count kept as text rather than a number.
 */
package cn.lansarex.commlib.model.chatRoom;

import java.io.Serializable;
import java.util.List;

public class OfflineMicListModel implements Serializable {

    private String totalSize;
    private List<ChatRoomUserInfoModel> users;

    public String getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(String totalSize) {
        this.totalSize = totalSize;
    }

    public List<ChatRoomUserInfoModel> getUsers() {
        return users;
    }

    public void setUsers(List<ChatRoomUserInfoModel> users) {
        this.users = users;
    }

    /**
     * Quotes totalSize and prints the users through List.toString, so a null list shows as null.
     */
    @Override
    public String toString() {
        return "OfflineMicListModel{" +
                "totalSize='" + totalSize + '\'' +
                ", users=" + users +
                '}';
    }
}
