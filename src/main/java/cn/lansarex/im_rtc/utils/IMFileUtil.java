/*
 * Creates each of the four chat download directories that is missing, along with any missing
 * parents; directories that already exist are left as they are.
 */
package cn.lansarex.im_rtc.utils;

import java.io.File;

import cn.lansarex.commlib.utils.chat.ChatFileUtil;

/**
 * IM 收发的图片、语音、视频、文件的下载目录
 */
public class IMFileUtil {

    /**
     * 建好各下载目录
     */
    public static void initPath() {
        for (String dir : new String[]{ChatFileUtil.IMAGE_DOWNLOAD_DIR, ChatFileUtil.SOUND_DOWNLOAD_DIR,
                ChatFileUtil.VIDEO_DOWNLOAD_DIR, ChatFileUtil.FILE_DOWNLOAD_DIR}) {
            File file = new File(dir);
            if (!file.exists()) {
                file.mkdirs();
            }
        }
    }
}
