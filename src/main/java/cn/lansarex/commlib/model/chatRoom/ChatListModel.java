/*
 * Holds a list of chat room users together with a total size kept as a String and a public int
 * code, as one Serializable value.
 */
package cn.lansarex.commlib.model.chatRoom;

import java.io.Serializable;
import java.util.List;

public class ChatListModel implements Serializable {
    private String totalSize;
    private List<ChatRoomUserInfoModel> users;
    /**
     * code has no accessors and is left out of toString, while users stays null until setUsers is
     * called.
     */
    public int code;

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

    @Override
    public String toString() {
        return "ChatListModel{" +
                "totalSize='" + totalSize + '\'' +
                ", users=" + users +
                '}';
    }
}
