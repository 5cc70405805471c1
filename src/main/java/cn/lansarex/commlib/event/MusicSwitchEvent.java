/*
 * Carries the new and the previous music models along with a play description.
 */
package cn.lansarex.commlib.event;

import cn.lansarex.commlib.model.chatRoom.MusicMineModel;

public class MusicSwitchEvent {

    public MusicMineModel musicModel;

    public MusicMineModel oldMusicModel;

    public String playDes;

}
