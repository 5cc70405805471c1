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
}
