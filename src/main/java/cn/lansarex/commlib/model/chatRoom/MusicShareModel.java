package cn.lansarex.commlib.model.chatRoom;

import java.io.Serializable;
import java.util.List;

/**
 * Shared music list. Its entries reuse MusicMineModel, and sort is kept as an int.
 */
public class MusicShareModel implements Serializable{
   /* "id": 1234, //音单id
            "name": "张三音单",
            "avatar": "",
            "playStatus": "online",
            "sort": 1,
            "shareMusicList": []*/

   public int id;
   public String name;
   public String avatar;
   public String playStatus;
   public int sort;
   public List<MusicMineModel> shareMusicList;
}
