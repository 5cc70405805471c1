// Stand-in for the channel-info reader SDK (com.channel.info.reader): it reads the key/value block
// packed into the APK at packaging time. No such block exists here, so getInfoMap answers null,
// which the caller treats as "no build info".
package com.channel.info.reader;

import android.content.Context;

import java.util.Map;

public final class ChannelInfoReader {

    private ChannelInfoReader() {
    }

    public static Map<String, String> getInfoMap(Context context) {
        return null;
    }
}
