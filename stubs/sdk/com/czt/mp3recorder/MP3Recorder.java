// Stand-in for the MP3 recorder library (com.czt.mp3recorder), not served by any registry: there is no
// microphone here, so stop() writes silent MP3 frames for the time between start() and stop() into the file.
package com.czt.mp3recorder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class MP3Recorder {

    // MPEG-1 Layer III, 128 kbit/s, 44.1 kHz, no CRC: 417 bytes and about 26 ms per frame
    private static final byte[] FRAME_HEADER = {(byte) 0xFF, (byte) 0xFB, (byte) 0x90, (byte) 0x64};
    private static final int FRAME_SIZE = 417;
    private static final int FRAME_MILLIS = 26;

    private final File file;
    private long startTime;
    private boolean recording;

    public MP3Recorder(File file) {
        this.file = file;
    }

    public void start() throws IOException {
        if (recording) {
            return;
        }
        startTime = System.currentTimeMillis();
        recording = true;
    }

    public void stop() {
        if (!recording) {
            return;
        }
        recording = false;
        long frames = Math.max(1, (System.currentTimeMillis() - startTime) / FRAME_MILLIS);
        byte[] frame = new byte[FRAME_SIZE];
        System.arraycopy(FRAME_HEADER, 0, frame, 0, FRAME_HEADER.length);
        try (FileOutputStream out = new FileOutputStream(file)) {
            for (long i = 0; i < frames; i++) {
                out.write(frame);
            }
        } catch (IOException ignored) {
        }
    }
}
