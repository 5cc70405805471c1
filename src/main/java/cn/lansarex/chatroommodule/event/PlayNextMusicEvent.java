/*
 * Plain holder with one public MusicMineModel field, set and read directly.
 */
package cn.lansarex.chatroommodule.event;

import cn.lansarex.commlib.model.chatRoom.MusicMineModel;

public class PlayNextMusicEvent {
    public MusicMineModel musicModel;
}
