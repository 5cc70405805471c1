package cn.lansarex.commlib.model.chatRoom;

import java.util.List;

/**
 * Room card built from a list response. users may be null or empty.
 */
public class RandomRoomModel {

    /*[{"roomId": "xxx",
          "roomModeId": 1,
          "roomName": "test",
          "users": [
              {
                  "nickName":"xxx",
                  "age": 18,
        		  "isRealChecked": true,
                  "gender": 1,
                  "avatar": "https://xxx.example/xxx.jpg",
                  "astro": "水瓶座"
              },
              {
                      "nickName":"xxx",
                            "age": 18,
        		  "isRealChecked": true,
                            "gender": 1,
                  "avatar": "https://xxx.example/xxx.jpg",
                  "astro": "水瓶座"
              }
          ]
      },
      {
          "roomId": "xxx",
          "roomModeId": 1,
          "roomName": "test",
          "users": [
              {
                  "nickName":"xxx",
                  "age": 18,
        		          "isRealChecked": true,
                   "gender": 1,
                  "avatar": "https://xxx.example/xxx.jpg",
                  "astro": "水瓶座"
              },
              {
                  "nickName":"xxx",
                  "age": 18,
        		  "isRealChecked": true,
                  "gender": 1,
                  "avatar": "https://xxx.example/xxx.jpg",
                  "astro": "水瓶座"
              }
          ]
      }]*/

    public int roomId;
    public int roomModeId;
    public String roomName;
    public List<UsersEntity> users;

    /**
     * Returns null when users is null or empty. Otherwise it returns the first user's avatar,
     * which may itself be null.
     */
    public String takeFirstAvatar() {
        if (users != null && users.size() > 0) {
            return users.get(0).avatar;
        }
        return null;
    }


    /**
     * Non-static inner class, so each instance holds a reference to its enclosing RandomRoomModel.
     */
    public class UsersEntity {
        public String nickName;
        public int age;
        public boolean realChecked;
        public int gender;
        public String avatar;
        public String astro;
    }

}
