package cn.lansarex.commlib.utils.chat;

import android.content.Context;
import android.text.TextUtils;

import com.quavivex.base.activity.AppContextHolder;

import java.io.File;

/**
 * Where chat media is kept on this device, and text helpers for chat messages.
 */
public class ChatFileUtil {

    /**
     * Root folder of chat files, ending with a slash.
     */
    public static final String rootDir = chatRoot();

    public static final String IMAGE_DOWNLOAD_DIR = rootDir + "image/download/";
    public static final String SOUND_DOWNLOAD_DIR = rootDir + "record/download/";
    public static final String VIDEO_DOWNLOAD_DIR = rootDir + "video/download/";
    public static final String FILE_DOWNLOAD_DIR = rootDir + "file/download/";

    private static String chatRoot() {
        Context context = AppContextHolder.getContext();
        File base = context.getExternalFilesDir(null);
        if (base == null) base = context.getFilesDir();
        String root = base.getAbsolutePath() + "/chat/";
        for (String dir : new String[]{"image/download/", "record/download/", "video/download/", "file/download/"}) {
            new File(root + dir).mkdirs();
        }
        return root;
    }

    /**
     * The text made safe to show as HTML.
     */
    public static String formatText(String text) {
        if (text == null) return "";
        return TextUtils.htmlEncode(text);
    }

    /**
     * The name to show for a user id: the id itself, as no name is cached on this side.
     */
    public static String getUserName(String userId) {
        return userId == null ? "" : userId;
    }
}
