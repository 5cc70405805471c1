/*
 * Plain holder for room parameters: name, cover URL, a request flag and an untyped seat list.
 */
package cn.lansarex.commlib.room;

import java.util.List;

public class RoomInfo {

    public static class RoomParam {
        public String roomName;
        public String coverUrl;
        public boolean needRequest;
        /**
         * Prints every field, with seatInfoList rendered by its own toString; null fields print as
         * "null".
         */
        @Override
        public String toString() {
            return "RoomParam{" +
                    "roomName='" + roomName + '\'' +
                    ", coverUrl='" + coverUrl + '\'' +
                    ", needRequest=" + needRequest +
                    ", seatInfoList=" + seatInfoList +
                    '}';
        }
        public List<Object> seatInfoList;
    }
}
