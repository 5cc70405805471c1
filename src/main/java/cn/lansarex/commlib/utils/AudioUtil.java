/*
 * Reads the maximum and current volume of the system stream and the music (media) stream, and sets
 * the music volume. Each method fetches AudioManager from the given Context on every call.
 */
package cn.lansarex.commlib.utils;

import android.content.Context;
import android.media.AudioManager;

public class AudioUtil {

    /**
     * 获取最大音量
     */
    public static int getStreamMaxVolume(Context context) {
        AudioManager manager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        return manager.getStreamMaxVolume(AudioManager.STREAM_SYSTEM);
    }

    /**
     * 获取当前音量
     */
    public static int getStreamVolume(Context context) {
        AudioManager manager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        return manager.getStreamVolume(AudioManager.STREAM_SYSTEM);

    }


    /**
     * 获取最大媒体音量
     */
    public static int getStreamMaxMusicVolume(Context context) {
        AudioManager manager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        return manager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    }

    /**
     * 获取当前媒体音量
     */
    public static int getStreamMusicVolume(Context context) {
        AudioManager manager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        return manager.getStreamVolume(AudioManager.STREAM_MUSIC);

    }

    /**
     * 设置当前媒体音量
     */
    public static void setStreamMusicVolume(Context context, int changeVolume) {
        AudioManager manager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // FLAG_PLAY_SOUND asks the system to play its feedback sound on the change; changeVolume
        // is on the same index scale that getStreamMaxMusicVolume reports.
        manager.setStreamVolume(AudioManager.STREAM_MUSIC, changeVolume, AudioManager.FLAG_PLAY_SOUND);
    }

}
