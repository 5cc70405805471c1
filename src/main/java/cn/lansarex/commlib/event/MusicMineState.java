/*
 * Keeps its own copy of a music item, plus a position. Both setMusicMine overloads build a fresh
 * MusicMineModel and copy the same nine fields into it. Assigning new values to the source
 * object's fields afterwards does not change the stored copy. getMusicMine hands out that stored
 * copy itself.
 */
package cn.lansarex.commlib.event;

import cn.lansarex.commlib.model.chatRoom.MusicMineModel;
import cn.lansarex.commlib.model.chatRoom.MusicMineSendModel;

public class MusicMineState {

    private Integer position;
    private MusicMineModel musicMine;

    /**
     * A null argument throws NullPointerException at the first field read, leaving the previously
     * stored model in place.
     */
    public void setMusicMine(MusicMineModel musicMine) {
        MusicMineModel musicMineModel = new MusicMineModel();
        musicMineModel.id = musicMine.id;
        musicMineModel.creatorId = musicMine.creatorId;
        musicMineModel.playStatus = musicMine.playStatus;
        musicMineModel.musicName = musicMine.musicName;
        musicMineModel.url = musicMine.url;
        musicMineModel.musicCreator = musicMine.musicCreator;
        musicMineModel.creator = musicMine.creator;
        musicMineModel.createdDate = musicMine.createdDate;
        musicMineModel.creatorAvatar = musicMine.creatorAvatar;
        this.musicMine = musicMineModel;
    }

    /**
     * Same copy as the other overload, with a send-side model as the source. Any MusicMineModel
     * field not assigned here keeps the value that new MusicMineModel() gives it.
     */
    public void setMusicMine(MusicMineSendModel musicMine) {
        MusicMineModel musicMineModel = new MusicMineModel();
        musicMineModel.id = musicMine.id;
        musicMineModel.creatorId = musicMine.creatorId;
        musicMineModel.playStatus = musicMine.playStatus;
        musicMineModel.musicName = musicMine.musicName;
        musicMineModel.url = musicMine.url;
        musicMineModel.musicCreator = musicMine.musicCreator;
        musicMineModel.creator = musicMine.creator;
        musicMineModel.createdDate = musicMine.createdDate;
        musicMineModel.creatorAvatar = musicMine.creatorAvatar;
        this.musicMine = musicMineModel;
    }

    /**
     * Returns the stored object directly, so a caller that changes it changes this state. It is
     * null before any setter has run.
     */
    public MusicMineModel getMusicMine() {
        return musicMine;
    }

    public void setPosition(Integer position) {
        this.position = position;
    }



}
