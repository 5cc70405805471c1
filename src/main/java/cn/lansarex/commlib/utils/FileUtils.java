package cn.lansarex.commlib.utils;

import android.text.TextUtils;

import java.io.File;

public class FileUtils {

    /**
     * 判断文件是否存在
     */
    public static boolean fileIsExists(String strFile) {
        try {
            // A null path makes the File constructor throw, which the catch turns into false.
            File f = new File(strFile);
            if (!f.exists()) {
                return false;
            }

        } catch (Exception e) {
            return false;
        }

        return true;
    }

    /**
     * 获取文件类型名字 例如 .jpg .png等
     */
    public static String getTypeName(String fileString){
        if(TextUtils.isEmpty(fileString)){
            return null;
        }
        // The result includes the dot, e.g. "a.jpg" gives ".jpg". With no dot, lastIndexOf returns
        // -1 and null is returned.
        int cutPos = fileString.lastIndexOf(".");
        if (cutPos < 0) {
            return null;
        }
        return fileString.substring(cutPos);
    }
}
