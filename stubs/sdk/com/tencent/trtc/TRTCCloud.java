// Stand-in for the TRTC SDK (com.tencent.liteav:LiteAVSDK_Professional), whose native audio/video
// core can't run here: the engine. It enters and leaves rooms kept by TRTCStandIn (the in-process
// TRTC cloud) and calls back its listener on the main thread: onEnterRoom / onExitRoom for itself,
// onRemoteUserEnterRoom / onRemoteUserLeaveRoom and onUserAudioAvailable / onUserVideoAvailable for
// the other members. Local audio, camera preview and remote views are accepted and remembered;
// nothing is captured, sent or drawn. In a voice chat room only anchors are seen by the others.
package com.tencent.trtc;

import android.content.Context;
import android.os.Bundle;

import com.tencent.liteav.audio.TXAudioEffectManager;
import com.tencent.liteav.beauty.TXBeautyManager;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.HashMap;
import java.util.Map;

public class TRTCCloud {
    private static TRTCCloud sharedInstance;

    private TRTCCloudListener listener;
    String userId;
    private String room;
    private int scene;
    private int role = TRTCCloudDef.TRTCRoleAnchor;
    private boolean audioStarted;
    private boolean audioMuted;
    private boolean allRemoteAudioMuted;
    private boolean previewing;
    private boolean frontCamera = true;
    private int audioRoute;
    private int audioQuality = TRTCCloudDef.TRTC_AUDIO_QUALITY_DEFAULT;
    private int audioCaptureVolume = 100;
    private int volumeEvaluationInterval;
    private TRTCCloudDef.TRTCVideoEncParam videoEncParam;
    private TRTCCloudDef.TRTCRenderParams localRenderParams;
    private TXCloudVideoView localView;
    private final Map<String, TXCloudVideoView> remoteViews = new HashMap<>();
    private final BeautyManager beautyManager = new BeautyManager();
    private final AudioEffectManager audioEffectManager = new AudioEffectManager();

    TRTCCloud(Context context) {
    }

    public static synchronized TRTCCloud sharedInstance(Context context) {
        if (sharedInstance == null) {
            sharedInstance = new TRTCCloud(context);
        }
        return sharedInstance;
    }

    public static synchronized void destroySharedInstance() {
        if (sharedInstance != null) {
            sharedInstance.leave(false);
            sharedInstance.listener = null;
            sharedInstance = null;
        }
    }

    /**
     * Empty in this stub, so the level is ignored; the TRTC SDK sets its log output level from it.
     */
    public static void setLogLevel(int level) {
    }

    public void setListener(TRTCCloudListener listener) {
        this.listener = listener;
    }

    public void enterRoom(TRTCCloudDef.TRTCParams params, int scene) {
        String name = params == null ? null
                : params.strRoomId != null && !params.strRoomId.isEmpty() ? params.strRoomId
                : params.roomId != 0 ? String.valueOf(params.roomId) : null;
        if (params == null || params.userId == null || params.userId.isEmpty() || name == null) {
            TRTCStandIn.post(() -> {
                TRTCCloudListener l = listener;
                if (l != null) {
                    l.onError(-3316, "invalid room or user id", new Bundle());
                    l.onEnterRoom(-3316);
                }
            });
            return;
        }
        if (room != null) {
            leave(false);
        }
        userId = params.userId;
        this.scene = scene;
        role = isLiveScene() ? params.role : TRTCCloudDef.TRTCRoleAnchor;
        room = name;
        synchronized (TRTCStandIn.LOCK) {
            TRTCStandIn.rooms.computeIfAbsent(name, k -> new java.util.ArrayList<>()).add(this);
        }
        final String entered = name;
        TRTCStandIn.post(() -> {
            TRTCCloudListener l = listener;
            if (l != null && entered.equals(room)) {
                // A fixed 1 is reported here, whereas the TRTC SDK passes the milliseconds that
                // entering took, so only the sign of the result carries meaning.
                l.onEnterRoom(1);
            }
        });
        for (TRTCCloud other : TRTCStandIn.others(name, this)) {
            if (other.isSeen()) {
                notify(this, other.userId, true, other.publishesAudio(), other.previewing);
            }
            if (isSeen()) {
                notify(other, userId, true, publishesAudio(), previewing);
            }
        }
    }

    public void exitRoom() {
        leave(true);
    }

    /**
     * No onSwitchRole callback is posted here, unlike the TRTC SDK, which reports the outcome of a
     * role switch through it.
     */
    public void switchRole(int role) {
        if (!isLiveScene() || this.role == role) {
            this.role = role;
            return;
        }
        boolean wasSeen = isSeen();
        this.role = role;
        if (room != null && wasSeen != isSeen()) {
            for (TRTCCloud other : TRTCStandIn.others(room, this)) {
                notify(other, userId, isSeen(), isSeen() && publishesAudio(), isSeen() && previewing);
            }
        }
    }

    public void startLocalAudio() {
        setAudioStarted(true);
    }

    public void startLocalAudio(int quality) {
        audioQuality = quality;
        setAudioStarted(true);
    }

    public void stopLocalAudio() {
        setAudioStarted(false);
    }

    public void muteLocalAudio(boolean mute) {
        boolean before = publishesAudio();
        audioMuted = mute;
        audioChanged(before);
    }

    public void muteAllRemoteAudio(boolean mute) {
        allRemoteAudioMuted = mute;
    }

    public void setAudioRoute(int route) {
        audioRoute = route;
    }

    public void setAudioQuality(int quality) {
        audioQuality = quality;
    }

    public void setAudioCaptureVolume(int volume) {
        audioCaptureVolume = volume;
    }

    public int getAudioCaptureVolume() {
        return audioCaptureVolume;
    }

    public void enableAudioVolumeEvaluation(int intervalMs) {
        // Only stored in this stub: no onUserVoiceVolume reports ever follow, while the TRTC SDK
        // sends them at this interval.
        volumeEvaluationInterval = intervalMs;
    }

    public void setVideoEncoderParam(TRTCCloudDef.TRTCVideoEncParam param) {
        videoEncParam = param;
    }

    public void setLocalRenderParams(TRTCCloudDef.TRTCRenderParams params) {
        localRenderParams = params;
    }

    public void startLocalPreview(boolean frontCamera, TXCloudVideoView view) {
        this.frontCamera = frontCamera;
        localView = view;
        if (!previewing) {
            previewing = true;
            videoChanged();
        }
    }

    public void stopLocalPreview() {
        localView = null;
        if (previewing) {
            previewing = false;
            videoChanged();
        }
    }

    public void switchCamera() {
        frontCamera = !frontCamera;
    }

    public void startRemoteView(String userId, TXCloudVideoView view) {
        remoteViews.put(userId, view);
    }

    public void stopRemoteView(String userId) {
        remoteViews.remove(userId);
    }

    public TXBeautyManager getBeautyManager() {
        return beautyManager;
    }

    public TXAudioEffectManager getAudioEffectManager() {
        return audioEffectManager;
    }

    /** JSON commands for the engine's internals; none has an effect here. */
    public void callExperimentalAPI(String jsonStr) {
    }

    // ---------------------------------------------------------------- state read by tests

    public String getRoom() {
        return room;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isAudioPublishing() {
        return publishesAudio();
    }

    public boolean isPreviewing() {
        return previewing;
    }

    public boolean isFrontCamera() {
        return frontCamera;
    }

    public boolean isAllRemoteAudioMuted() {
        return allRemoteAudioMuted;
    }

    public int getAudioRoute() {
        return audioRoute;
    }

    public TXCloudVideoView getLocalView() {
        return localView;
    }

    public TXCloudVideoView getRemoteView(String userId) {
        return remoteViews.get(userId);
    }

    // ---------------------------------------------------------------- internals

    private boolean isLiveScene() {
        // Only the voice chat room counts as a live scene here. The TRTC SDK also applies roles in
        // its live scene, which this stub treats like a call where every member is seen.
        return scene == TRTCCloudDef.TRTC_APP_SCENE_VOICE_CHATROOM;
    }

    /** Whether the other members see this user: always in a call, only as anchor in a live room. */
    private boolean isSeen() {
        return !isLiveScene() || role == TRTCCloudDef.TRTCRoleAnchor;
    }

    private boolean publishesAudio() {
        return audioStarted && !audioMuted;
    }

    private void setAudioStarted(boolean started) {
        boolean before = publishesAudio();
        audioStarted = started;
        audioChanged(before);
    }

    private void audioChanged(boolean before) {
        boolean now = publishesAudio();
        if (room == null || before == now || !isSeen()) {
            return;
        }
        for (TRTCCloud other : TRTCStandIn.others(room, this)) {
            final String user = userId;
            TRTCStandIn.post(() -> {
                TRTCCloudListener l = other.listener;
                if (l != null) {
                    l.onUserAudioAvailable(user, now);
                }
            });
        }
    }

    private void videoChanged() {
        if (room == null || !isSeen()) {
            return;
        }
        final boolean now = previewing;
        for (TRTCCloud other : TRTCStandIn.others(room, this)) {
            final String user = userId;
            TRTCStandIn.post(() -> {
                TRTCCloudListener l = other.listener;
                if (l != null) {
                    l.onUserVideoAvailable(user, now);
                }
            });
        }
    }

    /** Tells target that user entered (with what it publishes) or left. */
    private static void notify(TRTCCloud target, String user, boolean entered, boolean audio, boolean video) {
        TRTCStandIn.post(() -> {
            TRTCCloudListener l = target.listener;
            if (l == null) {
                return;
            }
            if (entered) {
                l.onRemoteUserEnterRoom(user);
                if (audio) {
                    l.onUserAudioAvailable(user, true);
                }
                if (video) {
                    l.onUserVideoAvailable(user, true);
                }
            } else {
                l.onRemoteUserLeaveRoom(user, 0);
            }
        });
    }

    private void leave(boolean callBack) {
        String left = room;
        if (left == null) {
            return;
        }
        synchronized (TRTCStandIn.LOCK) {
            java.util.List<TRTCCloud> members = TRTCStandIn.rooms.get(left);
            if (members != null) {
                members.remove(this);
                if (members.isEmpty()) {
                    TRTCStandIn.rooms.remove(left);
                }
            }
        }
        room = null;
        remoteViews.clear();
        if (isSeen()) {
            for (TRTCCloud other : TRTCStandIn.others(left, this)) {
                notify(other, userId, false, false, false);
            }
        }
        if (callBack) {
            TRTCStandIn.post(() -> {
                TRTCCloudListener l = listener;
                if (l != null) {
                    l.onExitRoom(0);
                }
            });
        }
    }

    private static class BeautyManager implements TXBeautyManager {
        int style;
        float beauty;
        float whiteness;
        float ruddy;
        android.graphics.Bitmap filter;
        float filterStrength;

        @Override
        public void setBeautyStyle(int beautyStyle) {
            style = beautyStyle;
        }

        @Override
        public void setBeautyLevel(float beautyLevel) {
            beauty = beautyLevel;
        }

        @Override
        public void setWhitenessLevel(float whitenessLevel) {
            whiteness = whitenessLevel;
        }

        @Override
        public void setRuddyLevel(float ruddyLevel) {
            ruddy = ruddyLevel;
        }

        @Override
        public void setFilter(android.graphics.Bitmap image) {
            filter = image;
        }

        @Override
        public void setFilterStrength(float strength) {
            filterStrength = strength;
        }
    }

    private static class AudioEffectManager implements TXAudioEffectManager {
        private final Map<Integer, TXMusicPlayObserver> observers = new HashMap<>();
        private final Map<Integer, AudioMusicParam> playing = new HashMap<>();
        private final Map<Integer, Integer> playoutVolumes = new HashMap<>();
        private final Map<Integer, Float> pitches = new HashMap<>();
        private int allMusicVolume = 100;

        @Override
        public void setMusicObserver(int id, TXMusicPlayObserver observer) {
            if (observer == null) {
                observers.remove(id);
            } else {
                observers.put(id, observer);
            }
        }

        @Override
        public boolean startPlayMusic(AudioMusicParam musicParam) {
            if (musicParam == null) {
                return false;
            }
            playing.put(musicParam.id, musicParam);
            TXMusicPlayObserver observer = observers.get(musicParam.id);
            if (observer != null) {
                // Only onStart is posted, with code 0. Unlike the TRTC SDK, no onPlayProgress or
                // onComplete ever follows, so a track never ends on its own.
                TRTCStandIn.post(() -> observer.onStart(musicParam.id, 0));
            }
            return true;
        }

        @Override
        public void stopPlayMusic(int id) {
            playing.remove(id);
        }

        /**
         * Does nothing in this stub, and the track stays in the started map; the TRTC SDK pauses
         * its playback until it is resumed.
         */
        @Override
        public void pausePlayMusic(int id) {
        }

        @Override
        public void setAllMusicVolume(int volume) {
            allMusicVolume = volume;
        }

        @Override
        public void setMusicPlayoutVolume(int id, int volume) {
            playoutVolumes.put(id, volume);
        }

        @Override
        public void setMusicPitch(int id, float pitch) {
            pitches.put(id, pitch);
        }
    }
}
