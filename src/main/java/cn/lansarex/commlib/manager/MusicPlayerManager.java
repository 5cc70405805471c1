/*
 * Holds the app-wide music player state: the user's own track list, the active playlist with its
 * id and the current track in one shared MusicPlayState, plus playlist name, title and volume.
 * Callers set the playlist and the current track; getNextMusic and getPreviousMusic then find the
 * current track in the playlist by id and step one place with wraparound. ChatRoomManager clears
 * the current track when room music stops, while the lists and volume stay.
 */
package cn.lansarex.commlib.manager;

import android.app.Application;

import cn.lansarex.commlib.model.chatRoom.MusicMineModel;
import cn.lansarex.commlib.model.chatRoom.MusicPlayState;
import cn.lansarex.commlib.model.chatRoom.MusicShareModel;
import cn.lansarex.commlib.user.AppContext;

import java.util.ArrayList;
import java.util.List;

public class MusicPlayerManager {
    private Application appContext = AppContext.getApplication();
    private String playlistName;
    private String playlistTitle;
    private Integer volume;
    /**
     * The setters store the caller's list objects, so later changes to those lists show here.
     */
    MusicPlayState playerState = new MusicPlayState();

    private MusicPlayerManager() {

    }

    public void setPlaylistName(String playlistName) {
        this.playlistName = playlistName;
    }

    public String getPlaylistName() {
        return playlistName;
    }

    public void setMineMusicList(List<MusicMineModel> mineMusicList) {
        playerState.mineMusicList = mineMusicList;
    }

    public List<MusicMineModel> getMineMusicList() {
        return playerState.mineMusicList;
    }

    /**
     * Creates a new list holding the track when none is set; otherwise appends to the list already
     * stored, which may be the caller's own.
     */
    public void addMineMusic(MusicMineModel musicMineModel) {
        if (playerState.mineMusicList == null) {
            List<MusicMineModel> list = new ArrayList<>();
            list.add(musicMineModel);
            playerState.mineMusicList = list;
        } else {
            playerState.mineMusicList.add(musicMineModel);
        }
    }

    public void setPlaylist(Integer musicListId, List<MusicMineModel> playlist) {
        playerState.musicPlayListId = musicListId;
        playerState.currentPlayMusicList = playlist;
    }

    public int getMusicPlayListId() {
        return playerState.musicPlayListId;
    }

    public List<MusicMineModel> getCurrentPlayMusicList() {
        return playerState.currentPlayMusicList;
    }

    /** Same as {@link #getCurrentPlayMusicList()} (MusicPlayManager's name). */
    public List<MusicMineModel> getPlayMusicList() {
        return getCurrentPlayMusicList();
    }

    public void setCurrentMusic(MusicMineModel mMusicMineModel) {
        playerState.mMusicMineModel = mMusicMineModel;
    }

    public MusicMineModel getCurrentMusic() {
        return playerState.mMusicMineModel;
    }

    public String getPlaylistTitle() {
        return playlistTitle;
    }

    public void setPlaylistTitle(String playlistTitle) {
        this.playlistTitle = playlistTitle;
    }

    public Integer getVolume() {
        // Defaults to 50 until a volume is set; setting null returns to that default.
        return null == volume ? 50 : volume;
    }

    public void setVolume(Integer volume) {
        this.volume = volume;
    }

    /** Same as {@link #getVolume()} (MusicPlayManager's name). */
    public Integer getMusicPlayVolume() {
        return getVolume();
    }

    public static class SingletonHolder {
        private static MusicPlayerManager instance = new MusicPlayerManager();
    }

    public static MusicPlayerManager getInstance() {
        return MusicPlayerManager.SingletonHolder.instance;
    }

    /**
     * Alias of getInstance.
     */
    public static MusicPlayerManager ins() {
        return getInstance();
    }

    /**
     * Returns the boxed index of the first entry whose id matches, or null for a null or empty
     * list or no match, so callers must null-check before unboxing.
     */
    public Integer indexOfShareMusic(List<MusicShareModel> shareMusicList, int id) {
        if (null == shareMusicList || shareMusicList.size() == 0) {
            return null;
        }
        for (int i = 0; i < shareMusicList.size(); i++) {
            MusicShareModel model = shareMusicList.get(i);
            if (model.id == id) {
                return i;
            }
        }
        return null;
    }

    /**
     * Same search as indexOfShareMusic, matching on the given track's id; a null track also gives
     * null.
     */
    public Integer indexOfMineMusic(List<MusicMineModel> mineMusicList, MusicMineModel mineMusic) {
        if (null == mineMusicList || mineMusicList.size() == 0 || mineMusic == null) {
            return null;
        }
        for (int i = 0; i < mineMusicList.size(); i++) {
            MusicMineModel model = mineMusicList.get(i);
            if (model.id == mineMusic.id) {
                return i;
            }
        }
        return null;
    }

    /**
     * Null when there is no playlist, no current track, or the current track's id is not in the
     * playlist.
     */
    public MusicMineModel getNextMusic() {
        List<MusicMineModel> playlist = playerState.currentPlayMusicList;
        MusicMineModel mCurrentPlayMusicModel = playerState.mMusicMineModel;
        if (null == playlist || playlist.size() == 0 || null == mCurrentPlayMusicModel) {
            return null;
        }
        Integer currentIndex = null;
        for (int i = 0; i < playlist.size(); i++) {
            MusicMineModel model = playlist.get(i);
            if (model.id == mCurrentPlayMusicModel.id) {
                currentIndex = i;
                break;
            }
        }
        if (null == currentIndex) {
            return null;
        }
        // Wraps to the start: with 3 tracks and the current at index 2, 2 + 1 equals the size, so
        // index 0 is returned.
        if (currentIndex + 1 == playlist.size()) {
            return playlist.get(0);
        } else {
            return playlist.get(currentIndex + 1);
        }
    }

    public MusicMineModel getPreviousMusic() {
        List<MusicMineModel> playlist = playerState.currentPlayMusicList;
        MusicMineModel mCurrentPlayMusicModel = playerState.mMusicMineModel;
        if (null == playlist || playlist.size() == 0 || null == mCurrentPlayMusicModel) {
            return null;
        }
        Integer currentIndex = null;
        for (int i = 0; i < playlist.size(); i++) {
            MusicMineModel model = playlist.get(i);
            if (model.id == mCurrentPlayMusicModel.id) {
                currentIndex = i;
                break;
            }
        }
        if (null == currentIndex) {
            return null;
        }
        // Wraps to the end: at index 0 of a 3-track list, index 2 is returned.
        if (currentIndex == 0) {
            return playlist.get(playlist.size() - 1);
        } else {
            return playlist.get(currentIndex - 1);
        }
    }

    /**
     * Only the current track is cleared; playlists and volume are kept.
     */
    public void clearCurrentMusic() {
        playerState.mMusicMineModel = null;
    }

}
