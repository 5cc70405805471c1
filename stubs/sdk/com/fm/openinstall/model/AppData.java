// Stand-in for the OpenInstall attribution SDK (com.fm.openinstall), not served by any registry:
// the channel and the custom data an install was attributed with.
package com.fm.openinstall.model;

public class AppData {

    private final String channel;
    private final String data;

    public AppData(String channel, String data) {
        this.channel = channel;
        this.data = data;
    }

    public String getChannel() {
        return channel;
    }

    public String getData() {
        return data;
    }

    @Override
    public String toString() {
        return "AppData{channel=" + channel + ", data=" + data + "}";
    }
}
