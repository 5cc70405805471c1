/*
 * Ties the back camera to the preview surface. surfaceCreated opens the camera and streams the
 * preview into this view's holder, and surfaceDestroyed releases it, so takePicture does something
 * only while the surface exists and the camera opened. Each shot is written to the file from the
 * JPEG callback, and then the listener gets the path.
 */
package cn.lansarex.commlib.widgets;

import android.content.Context;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import cn.lansarex.commlib.utils.LogUtils;

/**
 * Camera preview for taking an ID or avatar photo. The back camera opens with the surface and
 * is released when it goes; takePicture writes the JPEG to the given file and reports its path.
 */
public class CameraSurfaceView extends SurfaceView implements SurfaceHolder.Callback {

    private Camera camera;

    public CameraSurfaceView(Context context) {
        this(context, null);
    }

    public CameraSurfaceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CameraSurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Without this registration the surface callbacks never arrive, so no camera is ever
        // opened.
        getHolder().addCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            // Camera.open() returns null when the device has no back-facing camera; the next line
            // then throws, and the catch below handles it.
            camera = Camera.open();
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (Exception e) {
            LogUtils.e("CameraSurfaceView", "open camera failed: " + e.getMessage());
            // A camera that opened but could not start its preview is freed here, which leaves the
            // field null so takePicture stays a no-op.
            releaseCamera();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        releaseCamera();
    }

    /**
     * Does nothing while no camera is open. The preview restarts after the shot.
     */
    public void takePicture(File file, OnPictureSavedListener listener) {
        if (camera == null) {
            return;
        }
        camera.takePicture(null, null, (data, cam) -> {
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(data);
            } catch (IOException e) {
                LogUtils.e("CameraSurfaceView", "save picture failed: " + e.getMessage());
                // The preview stops once a picture is taken, so both paths restart it; only a
                // successful write reaches the listener.
                cam.startPreview();
                return;
            }
            cam.startPreview();
            if (listener != null) {
                listener.onPictureSaved(file.getAbsolutePath());
            }
        });
    }

    private void releaseCamera() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    public interface OnPictureSavedListener {
        void onPictureSaved(String path);
    }
}
