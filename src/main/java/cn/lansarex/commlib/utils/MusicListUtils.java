package cn.lansarex.commlib.utils;

import cn.lansarex.commlib.model.chatRoom.MusicMineModel;

import java.util.List;

public class MusicListUtils {
    public static boolean containsMusic(List<MusicMineModel> data, int id) {
        if (data == null || data.size() == 0) {
            return false;
        }
        for (MusicMineModel listBean : data) {
            if (listBean.id == id) {
                return true;
            }
        }
        return false;
    }

    /**
     * Position of music in data, matched by id; null when either is null or music is not listed.
     */
    public static Integer indexOfMusic(List<MusicMineModel> data, MusicMineModel music) {
        if (data == null || music == null) {
            return null;
        }
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i) != null && data.get(i).id == music.id) {
                return i;
            }
        }
        return null;
    }
}
