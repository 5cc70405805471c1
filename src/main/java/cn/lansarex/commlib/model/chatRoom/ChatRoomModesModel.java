/*
 * Describes one room mode by id and name, together with the tags that mode offers, each a nested
 * RoomModeTags. chatRoomModes in CheeseRxRepository returns a list of these.
 */
package cn.lansarex.commlib.model.chatRoom;

import java.io.Serializable;
import java.util.List;

/**
 * 房间模式，及该模式下可选的房间标签
 */
public class ChatRoomModesModel implements Serializable {

    private String id;
    private String modeName;
    private List<RoomModeTags> roomModeTags;

    public String getId() {
        return id;
    }

    public String getModeName() {
        return modeName;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller that edits it changes this model. It
     * is null if nothing set it.
     */
    public List<RoomModeTags> getRoomModeTags() {
        return roomModeTags;
    }

    /**
     * One tag under a mode. Unlike the outer class, its id can be reassigned through setId, while
     * tagName stays read-only.
     */
    public static class RoomModeTags implements Serializable {

        private String id;
        private String tagName;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTagName() {
            return tagName;
        }
    }
}
