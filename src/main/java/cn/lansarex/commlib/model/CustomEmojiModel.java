/*
 * Serializable pair of an emoji command string and the seat index it applies to, each accessed
 * through its own getter and setter.
 */
package cn.lansarex.commlib.model;

import java.io.Serializable;

public class CustomEmojiModel implements Serializable {

    private String emojiCmd;
    private int emojiSeatIndex;

    public String getEmojiCmd() {
        return emojiCmd;
    }

    public void setEmojiCmd(String emojiCmd) {
        this.emojiCmd = emojiCmd;
    }

    public int getEmojiSeatIndex() {
        return emojiSeatIndex;
    }

    public void setEmojiSeatIndex(int emojiSeatIndex) {
        this.emojiSeatIndex = emojiSeatIndex;
    }
}
