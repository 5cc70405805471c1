/*
 * Holds a serializable snapshot of music playback: the list being played, the current track, the
 * on-mic user's own music list and the current list id. All fields are public, and mineMusicList
 * also has accessors.
 */
package cn.lansarex.commlib.model.chatRoom;

import java.io.Serializable;
import java.util.List;

public class MusicPlayState implements Serializable {
    //当前播放歌单
    public List<MusicMineModel> currentPlayMusicList;
    //当前播放的音乐
    public MusicMineModel mMusicMineModel;
    //上麦用户的音乐列表
    public List<MusicMineModel> mineMusicList;
    //当前歌单
    public int musicPlayListId;

    public List<MusicMineModel> getMineMusicList() {
        return mineMusicList;
    }

    public void setMineMusicList(List<MusicMineModel> mineMusicList) {
        this.mineMusicList = mineMusicList;
    }
}
