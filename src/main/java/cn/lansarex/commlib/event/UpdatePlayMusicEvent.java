/*
 * Carries a music model and an optional list id. The model is built by copying fields from a send
 * model rather than kept as given.
 */
package cn.lansarex.commlib.event;

import cn.lansarex.commlib.model.chatRoom.MusicMineModel;
import cn.lansarex.commlib.model.chatRoom.MusicMineSendModel;

public class UpdatePlayMusicEvent {

    private MusicMineModel musicMineModel;
    private Integer musicListId;

    /**
     * Builds a new MusicMineModel and copies nine fields into it, so later reassigning fields on
     * the argument leaves this model unchanged. A null argument throws NullPointerException.
     */
    public void setMusicMineModel(MusicMineSendModel musicMineModel) {

        MusicMineModel model = new MusicMineModel();
        model.id = musicMineModel.id;
        model.creatorId = musicMineModel.creatorId;
        model.playStatus = musicMineModel.playStatus;
        model.musicName = musicMineModel.musicName;
        model.url = musicMineModel.url;
        model.musicCreator = musicMineModel.musicCreator;
        model.creator = musicMineModel.creator;
        model.createdDate = musicMineModel.createdDate;
        model.creatorAvatar = musicMineModel.creatorAvatar;
        this.musicMineModel = model;
    }

    public MusicMineModel getMusicMineModel() {
        return musicMineModel;
    }

    /**
     * Null until setMusicListId is called.
     */
    public Integer getMusicListId() {
        return musicListId;
    }

    public void setMusicListId(Integer musicListId) {
        this.musicListId = musicListId;
    }
}
