/*
 * Reports a photo capture's outcome: its file path, or an error.
 */
package cn.lansarex.im_rtc.im.cameraAction;

/**
 * 拍照结果
 */
public interface CameraCallBack {
    /**
     * @param filePath 照片文件路径
     */
    void onSuccess(Object filePath);

    void onError(String module, int errId, String errMsg);
}
