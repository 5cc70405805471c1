/*
 * Groups a name with two MusicMineModel references, all public and null until assigned.
 */
package cn.lansarex.commlib.event;

import cn.lansarex.commlib.model.chatRoom.MusicMineModel;

public class MusicChangeEvent {
    public String name;
    public MusicMineModel oldModel;
    public MusicMineModel newModel;
}
