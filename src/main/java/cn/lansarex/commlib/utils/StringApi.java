package cn.lansarex.commlib.utils;

import android.webkit.MimeTypeMap;

import cn.lansarex.commlib.model.MediaInfo;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;

/**
 * Uploads picked media (MediaInfo, whose cover is the local path) or a local file path to the
 * file server, through UploadUtils; the listeners get the uploaded file's URL on the main thread.
 * The type tells the server what the file is for (1 avatar or photo, 2 moment media, 12 voice...).
 */
public class StringApi {

    public interface SuccessListener {
        void onSuccess(String url);
    }

    public interface FailureListener {
        void onFailure(int code, String message);
    }

    public interface ProgressListener {
        void onProgress(long current, long total);
    }

    public static void upload(MediaInfo media, int type, SuccessListener success, FailureListener failure,
                              ProgressListener progress) {
        LocalMedia localMedia = new LocalMedia();
        localMedia.setPath(media.getCover());
        localMedia.setFileName(StringUtils.getFileName(media.getCover()));
        localMedia.setSize(media.getTimestamp());
        localMedia.setMimeType(media.getMimeType());
        UploadUtils.uploadPicture(localMedia, type, success::onSuccess, failure::onFailure, progress::onProgress);
    }

    public static void upload(MediaInfo media, int type, SuccessListener success, FailureListener failure) {
        upload(media, type, success, failure, (current, total) -> {
        });
    }

    public static void uploadFile(MediaInfo media, int type, SuccessListener success, FailureListener failure) {
        upload(media, type, success, failure);
    }

    public static void uploadMedia(MediaInfo media, int type, SuccessListener success, FailureListener failure) {
        upload(media, type, success, failure);
    }

    /**
     * Uploads the file at a local path.
     */
    public static void fetch(String path, int type, SuccessListener success, FailureListener failure) {
        File file = new File(path);
        String extension = MimeTypeMap.getFileExtensionFromUrl(file.getName());
        MediaInfo media = new MediaInfo();
        media.setCover(path);
        media.setTimestamp(file.length());
        media.setMimeType(extension == null ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension));
        upload(media, type, success, failure);
    }
}
