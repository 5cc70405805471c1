/*
 * Keeps the chat room background-music state in one shared instance: the user's own music list,
 * the list being played with its id, the current track, the play mode, the play status and the
 * volume. Most list state lives in managerModel. The next and previous helpers read its current
 * list and current track together, so both must be set before stepping. Tracks are matched by id
 * throughout, not by object.
 */
package cn.lansarex.commlib.manager;

import android.app.Application;

import cn.lansarex.commlib.model.chatRoom.CurrentPlayMusicManagerModel;
import cn.lansarex.commlib.model.chatRoom.MusicMineModel;
import cn.lansarex.commlib.model.chatRoom.MusicShareModel;
import cn.lansarex.commlib.user.AppContext;

import java.util.ArrayList;
import java.util.List;

public class MusicPlayManager {
    public static MusicPlayManager ins() {
        return MusicPlayManagerInner.manager;
    }

    private MusicPlayManager() {
    }

    public static class MusicPlayManagerInner {
        private static MusicPlayManager manager = new MusicPlayManager();
    }

    private Application application = AppContext.getApplication();
    private String playMode;                        //播放模式
    /**
     * Holds the list and track fields; the setters below store the given references in it
     * directly.
     */
    CurrentPlayMusicManagerModel managerModel = new CurrentPlayMusicManagerModel();

    private Integer musicPlayVolume;                    //音量
    private String backMusicPlayStatus;                 //播放状态


    public void setPlayMode(String Mode) {
        playMode = Mode;
    }

    public String getPlayMode() {
        return playMode;
    }

    public void setMineMusicPlayListDetail(List<MusicMineModel> models) {
        managerModel.mineMusicList = models;
    }

    public List<MusicMineModel> getMineMusicPlayListDetail() {
        return managerModel.mineMusicList;
    }

    /**
     * Creates the list on the first add; otherwise appends to the stored list, which is the very
     * list object given to setMineMusicPlayListDetail.
     */
    public void addMusicToMineMusicList(MusicMineModel models) {
        if (managerModel.mineMusicList == null) {
            List<MusicMineModel> list = new ArrayList<>();
            list.add(models);
            managerModel.mineMusicList = list;
        } else {
            managerModel.mineMusicList.add(models);
        }
    }

    public void deleteMusicToMineMusicList(MusicMineModel models) {
        if (managerModel.mineMusicList == null) {
            return;
        }
        // Removes only the first entry whose id matches the given model's, then stops; if nothing
        // matches, the list is left unchanged.
        for (int i = 0; i < managerModel.mineMusicList.size(); i++) {
            if (managerModel.mineMusicList.get(i).id == models.id) {
                managerModel.mineMusicList.remove(i);
                return;
            }
        }
    }

    /**
     * 当前播放的列表
     */
    public void setPlayMusicListDetail(Integer Mode, List<MusicMineModel> models) {
        managerModel.musicPlayListId = Mode;
        managerModel.currentPlayMusicList = models;
    }

    public int getPlayMusicListId() {
        return managerModel.musicPlayListId;
    }

    public List<MusicMineModel> getPlayMusicList() {
        return managerModel.currentPlayMusicList;
    }

    public void setMusicPlayModel(MusicMineModel model) {
        managerModel.mMusicMineModel = model;
    }

    public MusicMineModel getMusicPlayModel() {
        return managerModel.mMusicMineModel;
    }

    public String getBackMusicPlayStatus() {
        return backMusicPlayStatus;
    }

    public void setBackMusicPlayStatus(String backMusicPlayStatus) {
        this.backMusicPlayStatus = backMusicPlayStatus;
    }

    public Integer getMusicPlayVolume() {
        if (musicPlayVolume == null) {
            // The volume reads 50 until a value is set.
            return 50;
        } else {
            return musicPlayVolume;
        }
    }

    public void setMusicPlayVolume(Integer musicPlayVolume) {
        this.musicPlayVolume = musicPlayVolume;
    }

    /*获取指定id的音乐在列表中的位置*/

    public Integer getMusicPlaylistNO(List<MusicShareModel> models, int id) {
        // Returns null, not -1, for a missing, empty or non-matching list, so callers must
        // null-check before unboxing.
        if (models == null || models.size() == 0) {
            return null;
        }
        for (int i = 0; i < models.size(); i++) {

            if (models.get(i).id == id) {
                return i;
            }
        }
        return null;

    }

    /*获取在列表哪个位置*/
    public Integer getMusicInListPosition(List<MusicMineModel> models, MusicMineModel model) {
        if (models == null || models.size() == 0) {
            return null;
        }
        if (model == null) {
            return null;
        }
        for (int i = 0; i < models.size(); i++) {

            if (models.get(i).id == model.id) {
                return i;
            }
        }
        return null;

    }

    public MusicMineModel turnPlayNextMusic() {
        Integer position = null;
        // Finds the current track's index by id, then steps forward with wrap-around: with three
        // tracks and the current one at index 2, the next is index 0. Returns null if there is no
        // list, no current track, or the current track is not in the list.
        List<MusicMineModel> list = managerModel.currentPlayMusicList;
        MusicMineModel musicMineModel = managerModel.mMusicMineModel;

        if (list == null || list.size() == 0 || musicMineModel == null) {
            return null;
        }

        for (int i = 0; i < list.size(); i++) {

            if (list.get(i).id == musicMineModel.id) {
                position = i;
                break;
            } else {
                continue;
            }
        }

        if (position == null) {
            return null;
        }
        if ((position + 1) == list.size()) {
            return list.get(0);
        }

        return list.get(position + 1);
    }

    public MusicMineModel turnPlayLastMusic() {
        Integer position = null;
        List<MusicMineModel> list = managerModel.currentPlayMusicList;
        MusicMineModel musicMineModel = managerModel.mMusicMineModel;
        if (list == null || list.size() == 0 || musicMineModel == null) {
            return null;
        }

        for (int i = 0; i < list.size(); i++) {

            if (list.get(i).id == musicMineModel.id) {
                position = i;
                break;
            } else {
                continue;
            }
        }

        if (position == null) {
            return null;
        }
        // Wraps backward: at index 0 in a three-track list this returns index 2; otherwise it
        // returns the previous entry.
        if (position == 0) {
            return list.get(list.size() - 1);
        } else {
            return list.get(position - 1);
        }
    }

    //清除当前背景音乐
    public void clearBackgroundMusic() {
        // Only the current track is cleared; the lists stay, but stepping next or previous returns
        // null until a track is set again.
        managerModel.mMusicMineModel = null;
    }
}
