/*
 * Handles the take_photo tap once canClick(1000L) allows it: the camera view writes a timestamped
 * JPEG into a cache directory, and its callback returns the reported path to the calling activity
 * as the photoPath extra with RESULT_OK, then finishes.
 */
package cn.lansarex.minemodule.viewModels;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import cn.lansarex.baseproject.base.viewModels.BaseViewModel;
import cn.lansarex.minemodule.R;
import cn.lansarex.minemodule.databinding.ActivityCameraBinding;

import java.io.File;

/**
 * 拍照：拍下的照片存到缓存目录，以 photoPath 返回给调用页
 */
public class CameraVM extends BaseViewModel<ActivityCameraBinding> {

    public void onClick(View view) {
        if (view.getId() == R.id.take_photo && canClick(1000L)) {
            // Falls back to the internal cache directory when the external cache directory is
            // null, and the millisecond timestamp gives each shot its own file name.
            File photo = new File(context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir(),
                    "photo_" + System.currentTimeMillis() + ".jpg");
            getViewBinding().cameraSurfaceView.takePicture(photo, path -> {
                Intent data = new Intent();
                data.putExtra("photoPath", path);
                ((Activity) context).setResult(Activity.RESULT_OK, data);
                finish();
            });
        }
    }
}
