/*
 * Takes one photo with the system camera app, writing it into the chat image directory, and
 * reports the outcome through the static mCallBack. onSaveInstanceState keeps the target path so
 * that a recreated activity still finds the photo. onActivityResult checks that the file was
 * actually written before it reports success.
 */
package cn.lansarex.im_rtc.im.cameraAction;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import cn.lansarex.commlib.utils.chat.ChatFileUtil;

import java.io.File;

/**
 * 聊天里拍照：交给系统相机拍一张照片，结果经静态的 mCallBack 交回（需在启动前设好）。
 * camera_type 257 为只拍照。
 */
public class ConversationCameraActivity extends Activity {
    private static final int REQUEST_CODE_CAPTURE = 1;
    /**
     * 只拍照
     */
    public static final int BUTTON_STATE_ONLY_CAPTURE = 257;

    /**
     * Static, so it is shared by every instance and outlives each one. When it is null, outcomes
     * are dropped but the activity still finishes.
     */
    public static CameraCallBack mCallBack;

    private File photoFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int cameraType = getIntent().getIntExtra("camera_type", BUTTON_STATE_ONLY_CAPTURE);
        if (cameraType != BUTTON_STATE_ONLY_CAPTURE) {
            onError("camera type " + cameraType + " not supported");
            return;
        }
        String savedPath = savedInstanceState != null ? savedInstanceState.getString("photo_path") : null;
        if (savedPath != null) {
            photoFile = new File(savedPath);
            // On recreation the camera has already been launched, so only the path is restored and
            // the result arrives through onActivityResult.
            return;
        }
        photoFile = new File(ChatFileUtil.IMAGE_DOWNLOAD_DIR, "camera_" + System.currentTimeMillis() + ".jpg");
        // The authority must match a FileProvider declared with this suffix; otherwise
        // getUriForFile throws IllegalArgumentException.
        Uri photoUri = FileProvider.getUriForFile(this, getPackageName() + ".uikit.fileprovider", photoFile);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        if (intent.resolveActivity(getPackageManager()) == null) {
            onError("no camera");
            return;
        }
        startActivityForResult(intent, REQUEST_CODE_CAPTURE);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (photoFile != null) {
            outState.putString("photo_path", photoFile.getAbsolutePath());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CODE_CAPTURE) return;
        // length() is 0 for a missing file as well, so RESULT_OK with nothing written reports "no
        // photo". A cancel finishes without calling back.
        if (resultCode == RESULT_OK && photoFile != null && photoFile.length() > 0) {
            if (mCallBack != null) {
                mCallBack.onSuccess(photoFile.getAbsolutePath());
            }
            finish();
        } else if (resultCode == RESULT_OK) {
            onError("no photo");
        } else {
            finish();
        }
    }

    private void onError(String errMsg) {
        if (mCallBack != null) {
            mCallBack.onError("camera", -1, errMsg);
        }
        finish();
    }
}
