// Stand-in for the Tencent IM SDK (com.tencent.imsdk:imsdk): a voice element. A download copies the
// sender's file from where it was sent.
package com.tencent.imsdk.v2;

public class V2TIMSoundElem extends V2TIMElem {
    private String path;
    private String source;
    private String uuid;
    private int duration;

    static V2TIMSoundElem of(String soundPath, int duration) {
        V2TIMSoundElem elem = new V2TIMSoundElem();
        elem.path = soundPath;
        elem.source = soundPath;
        elem.uuid = uuidOf(soundPath);
        elem.duration = duration;
        return elem;
    }

    V2TIMSoundElem copyForReceiver() {
        V2TIMSoundElem copy = new V2TIMSoundElem();
        copy.path = "";
        copy.source = source;
        copy.uuid = uuid;
        copy.duration = duration;
        return copy;
    }

    /** The local file; empty on the receiving side. */
    public String getPath() {
        return path;
    }

    public String getUUID() {
        return uuid;
    }

    /** Seconds. */
    public int getDuration() {
        return duration;
    }

    public void downloadSound(String path, V2TIMDownloadCallback callback) {
        download(source, path, callback);
    }
}
