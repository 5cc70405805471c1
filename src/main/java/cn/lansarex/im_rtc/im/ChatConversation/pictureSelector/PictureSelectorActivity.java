/*
 * Opens the system content picker for one image or video as soon as it is created, sets no content
 * view, and finishes with a result for its caller. When a Uri comes back, it is classified by the
 * content type the resolver reports. For video, the duration and the first frame are also read,
 * and saveFrame writes that frame to a JPEG file whose path goes back with the result.
 */
package cn.lansarex.im_rtc.im.ChatConversation.pictureSelector;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;

import cn.lansarex.commlib.utils.LogUtils;
import cn.lansarex.commlib.utils.chat.ChatFileUtil;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 从系统相册选一张图片或一段视频。结果码 1 为图片（data 为图片 Uri），2 为视频（data 为视频 Uri，
 * 附 video_time 时长毫秒与 camera_image_path 首帧图路径）；取消时为 RESULT_CANCELED。
 */
public class PictureSelectorActivity extends Activity {
    private static final String TAG = PictureSelectorActivity.class.getSimpleName();
    private static final int REQUEST_CODE_PICK = 1;
    public static final int RESULT_IMAGE = 1;
    public static final int RESULT_VIDEO = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        try {
            startActivityForResult(intent, REQUEST_CODE_PICK);
        } catch (Exception e) {
            LogUtils.e(TAG, "no picker: " + e.getMessage());
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Another request code, a cancel, or a result without a Uri all end as RESULT_CANCELED.
        if (requestCode != REQUEST_CODE_PICK || resultCode != RESULT_OK || data == null || data.getData() == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        Uri uri = data.getData();
        String mimeType = getContentResolver().getType(uri);
        // Only a type starting with "video" counts as video; a null type falls through to the
        // image branch.
        if (mimeType != null && mimeType.startsWith("video")) {
            Intent result = new Intent();
            result.setData(uri);
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(this, uri);
                String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                // A non-numeric duration makes parseInt throw into the catch below, so the result
                // then carries neither extra.
                result.putExtra("video_time", duration == null ? 0 : Integer.parseInt(duration));
                result.putExtra("camera_image_path", saveFrame(retriever.getFrameAtTime()));
            } catch (Exception e) {
                LogUtils.e(TAG, "read video failed: " + e.getMessage());
            } finally {
                try {
                    retriever.release();
                } catch (Exception ignored) {
                }
            }
            setResult(RESULT_VIDEO, result);
        } else {
            Intent result = new Intent();
            result.setData(uri);
            setResult(RESULT_IMAGE, result);
        }
        finish();
    }

    /**
     * 首帧存成 jpg，失败时为 null
     */
    private String saveFrame(Bitmap frame) {
        if (frame == null) return null;
        // If the chat image directory does not exist, opening the stream throws and null is
        // returned.
        File file = new File(ChatFileUtil.IMAGE_DOWNLOAD_DIR, "snapshot_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // JPEG quality is 90 on the 0 to 100 scale.
            frame.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return file.getAbsolutePath();
        } catch (Exception e) {
            LogUtils.e(TAG, "save snapshot failed: " + e.getMessage());
            return null;
        }
    }
}
