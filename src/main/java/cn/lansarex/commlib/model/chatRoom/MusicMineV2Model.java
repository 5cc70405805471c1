/*
 * Pairs a user id with a list of MusicMineModel entries; both fields are public.
 */
package cn.lansarex.commlib.model.chatRoom;

import java.io.Serializable;
import java.util.List;

public class MusicMineV2Model implements Serializable {

    /*
            "userId": 0, //0是默认的，房间的默认音单
            "musics": []
        */
    public Integer userId;
    public List<MusicMineModel> musics;

}
