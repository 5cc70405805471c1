/*
 * Holds a single URL string for a music upload.
 */
package cn.lansarex.commlib.model.chatRoom.gift;

import java.io.Serializable;

public class MusicUploadUrlModel implements Serializable {
    public String uploadUrl;
}
