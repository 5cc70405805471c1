/*
 * Uploads a picked image to Tencent COS in two stages. First it asks the backend, through
 * CheeseRepository.uploadOssInfo, for upload details keyed by type, file name, size and MIME type.
 * The returned OssInfoModel then sets the COS region, credentials, bucket, object key and the host
 * used in the final URL. The two shorter overloads only fill in logging handlers for failure and
 * progress. Every listener call is re-posted to the Android main thread through
 * Observable.just(...).observeOn(AndroidSchedulers.mainThread()), so callers can touch views
 * directly.
 */
package cn.lansarex.commlib.utils;

import android.net.Uri;
import android.text.TextUtils;

import cn.lansarex.commlib.model.OssInfoModel;
import cn.lansarex.commlib.user.AppContext;
import cn.lansarex.commlib.provider.MySessionCredentialProvider;
import cn.lansarex.commlib.retrofit.CheeseBaseObserver;
import cn.lansarex.commlib.retrofit.CheeseRepository;

import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.cos.xml.CosXmlService;
import com.tencent.cos.xml.CosXmlServiceConfig;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.transfer.COSXMLUploadTask;
import com.tencent.cos.xml.transfer.TransferConfig;
import com.tencent.cos.xml.transfer.TransferManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.Objects;

public class UploadUtils {

    /**
     * 图片文件上传腾讯云服务器
     */
    public static void uploadPicture(LocalMedia currentLocalMedia, int type, OnSuccessListener success) {
        // The default failure handler only logs the code and message; callers that need to react
        // must use a longer overload.
        uploadPicture(currentLocalMedia, type, success, (code, msg) -> {
            LogUtils.e(code + ": " + msg);
        });
    }

    /**
     * 图片文件上传腾讯云服务器
     */
    public static void uploadPicture(LocalMedia currentLocalMedia, int type, OnSuccessListener success, OnFailedListener failed) {
        // The default progress handler only logs progress/total.
        uploadPicture(currentLocalMedia, type, success, failed, (percent, total) -> {
            LogUtils.i(percent + "/" + total);
        });
    }

    /**
     * 图片文件上传腾讯云服务器
     */
    public static void uploadPicture(LocalMedia currentLocalMedia, int type, OnSuccessListener success, OnFailedListener failed, OnUploadingListener uploading) {
        String fileName = currentLocalMedia.getFileName();
        // When LocalMedia carries no file name, one is derived from its path so the backend
        // request always gets a name.
        if (fileName == null) {
            fileName = StringUtils.getFileName(currentLocalMedia.getPath());
        }
        long filesize = currentLocalMedia.getSize();
        String showContentType = currentLocalMedia.getMimeType();

        // The backend reply decides where the file goes; nothing is sent to COS until this request
        // succeeds.
        CheeseRepository.getInstance().uploadOssInfo(type, fileName, filesize, showContentType)
                .subscribe(new CheeseBaseObserver<OssInfoModel>() {

                    @Override
                    protected void onSuccess(OssInfoModel ossInfoModel) {
                        // A null reply is reported as code -1 and no upload is attempted.
                        if (null == ossInfoModel) {
                            if (failed != null) {
                                Observable.just("ossInfoModel is null").observeOn(AndroidSchedulers.mainThread()).subscribe(s -> {
                                    failed.invoke(-1, s);
                                }).isDisposed();
                            }
                            return;
                        }

                        uploadPic(currentLocalMedia, ossInfoModel, success, failed, uploading);
                    }

                    @Override
                    public void onSafeFailed(int code, String errorMsg) {
                        // The base observer's handling runs first, then the failure is forwarded
                        // on the main thread with the backend's code.
                        super.onSafeFailed(code, errorMsg);
                        if (failed != null) {
                            Observable.just(errorMsg).observeOn(AndroidSchedulers.mainThread()).subscribe(s -> {
                                failed.invoke(code, s);
                            }).isDisposed();
                        }
                    }
                });
    }

    /**
     * 上传到腾讯
     */
    private static void uploadPic(LocalMedia currentLocalMedia, OssInfoModel ossInfoModel, OnSuccessListener success, OnFailedListener failed, OnUploadingListener uploading) {
        // Credentials come from the same backend reply as the bucket and key, so one OssInfoModel
        // drives the whole upload.
        MySessionCredentialProvider credentialProvider = new MySessionCredentialProvider(ossInfoModel);

        // The model's region field is used directly as the COS region.
        String endpoint = ossInfoModel.region;
        String region = endpoint;
        //创建 CosXmlServiceConfig 对象，根据需要修改默认的配置参数
        CosXmlServiceConfig serviceConfig = new CosXmlServiceConfig.Builder()
                .setRegion(region)
                .isHttps(true) //使用 HTTPS 请求
                .builder();

        //创建 TransferConfig，这里用来设置使用默认的分块上传阈值和分块大小
        TransferConfig transferConfig = new TransferConfig.Builder().build();

        //初始化 CosXmlService
        CosXmlService cosXmlService = new CosXmlService(AppContext.getContext(), serviceConfig, credentialProvider);

        //初始化 TransferManager
        TransferManager transferManager = new TransferManager(cosXmlService, transferConfig);

        String bucket = ossInfoModel.bucketName; // 存储桶
        String cosPath = ossInfoModel.fileUrl; //对象在存储桶中的位置标识符，即称对象键
        String srcPath;
        String compressPath = currentLocalMedia.getCompressPath();
        // The compressed copy is uploaded when it exists, otherwise the original file at
        // getPath().
        if (!TextUtils.isEmpty(compressPath)) {  //如果压缩路径不为空就用压缩路径上传
            srcPath = compressPath;
        } else {
            srcPath = currentLocalMedia.getPath();
        }

        // No upload id is passed, so the task is not tied to an earlier upload.
        COSXMLUploadTask cosxmlUploadTask =
                transferManager.upload(bucket, cosPath, srcPath, null);

        if (null != uploading) {
            // The COS SDK reports progress off the main thread, so each update is re-posted before
            // uploading.invoke runs.
            cosxmlUploadTask.setCosXmlProgressListener((percent, total) -> {
                Observable.just(percent).observeOn(AndroidSchedulers.mainThread()).subscribe(p -> {
                    uploading.invoke(p, total);
                }).isDisposed();
            });
        }

        cosxmlUploadTask.setCosXmlResultListener(new CosXmlResultListener() {
            @Override
            public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                Observable.just(Uri.parse(result.accessUrl).buildUpon().authority(ossInfoModel.staticEndpoint).build().toString())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(success::invoke).isDisposed();
            }

            @Override
            public void onFail(CosXmlRequest request, CosXmlClientException exception, CosXmlServiceException serviceException) {
                if (failed != null) {
                    // The client exception's message is used when present, otherwise the service
                    // exception's. requireNonNull throws if the chosen message is null. COS
                    // failures always reach the caller as code -1.
                    Observable.just(Objects.requireNonNull(null == exception ? serviceException.getMessage() : exception.getMessage())).observeOn(AndroidSchedulers.mainThread()).subscribe(s -> {
                        failed.invoke(-1, s);
                    }).isDisposed();
                }

            }
        });


    }


    /**
     * Receives the rewritten URL on the main thread.
     */
    public interface OnSuccessListener {
        void invoke(String url);
    }

    /**
     * code is the backend's code for request failures, or -1 for a null reply or a COS failure.
     */
    public interface OnFailedListener {
        void invoke(int code, String message);
    }


    /**
     * Values are passed through unchanged from the COS progress listener.
     */
    public interface OnUploadingListener {
        void invoke(long progress, long total);
    }
}
