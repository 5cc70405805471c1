// Stand-in for the TRTC SDK (com.tencent.liteav:LiteAVSDK_Professional): background music of the
// room. TRTCCloud's instance keeps the tracks started (by id) and their volume and pitch, and tells
// a track's observer it started; nothing is decoded or played.
package com.tencent.liteav.audio;

public interface TXAudioEffectManager {
    void setMusicObserver(int id, TXMusicPlayObserver observer);

    boolean startPlayMusic(AudioMusicParam musicParam);

    void stopPlayMusic(int id);

    void pausePlayMusic(int id);

    void setAllMusicVolume(int volume);

    void setMusicPlayoutVolume(int id, int volume);

    void setMusicPitch(int id, float pitch);

    class AudioMusicParam {
        public int id;
        public String path;
        public int loopCount;
        public boolean publish;
        public boolean isShortFile;
        public long startTimeMS;
        public long endTimeMS;

        public AudioMusicParam(int id, String path) {
            this.id = id;
            this.path = path;
        }
    }

    interface TXMusicPlayObserver {
        void onStart(int id, int errCode);

        void onPlayProgress(int id, long curPtsMS, long durationMS);

        void onComplete(int id, int errCode);
    }
}
