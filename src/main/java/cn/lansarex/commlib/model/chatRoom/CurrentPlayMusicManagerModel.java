/*
 * Serializable bundle of a current MusicMineModel, a play list id and two MusicMineModel lists.
 * Only mineMusicList has accessors; the other three are read and written as public fields.
 */
package cn.lansarex.commlib.model.chatRoom;

import java.io.Serializable;
import java.util.List;

public class CurrentPlayMusicManagerModel implements Serializable {
    public MusicMineModel mMusicMineModel;
    public int musicPlayListId;
    public List<MusicMineModel>  currentPlayMusicList;
    public List<MusicMineModel>  mineMusicList;

    public List<MusicMineModel> getMineMusicList() {
        return mineMusicList;
    }

    public void setMineMusicList(List<MusicMineModel> mineMusicList) {
        this.mineMusicList = mineMusicList;
    }
}
