/*
 * Collects a real name, an ID card number and three photos (card held in hand, card front, card
 * back) and submits them for manual identity review. A photo tap records which slot was clicked
 * and opens CameraActivity. onImagePicked then previews the returned file, asks the backend for an
 * upload target, and uploads the file to Tencent COS through TransferManager. When an upload
 * succeeds, the public URL for that slot goes into a static field. Progress is posted to
 * progressHandler so the dialog updates on its looper. submit checks the inputs and the three
 * URLs, posts them, marks the user as audited and opens the audit page.
 */
package cn.lansarex.minemodule.viewModels;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import cn.lansarex.baseproject.base.viewModels.BaseViewModel;
import cn.lansarex.baseproject.base.views.BaseActivity;
import cn.lansarex.commlib.manager.UserManager;
import cn.lansarex.commlib.model.OssInfoModel;
import cn.lansarex.commlib.provider.SessionCredentialProvider;
import cn.lansarex.commlib.retrofit.ApiClient;
import cn.lansarex.commlib.retrofit.CheeseRepository;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import cn.lansarex.commlib.retrofit.BaseResponseObserver;
import cn.lansarex.commlib.retrofit.model.EmptyModel;
import cn.lansarex.commlib.utils.permissions.PermissionRequestKt;
import cn.lansarex.commlib.utils.IdCardUtils;
import cn.lansarex.commlib.widgets.InputLimitWatcher;
import cn.lansarex.minemodule.R;
import cn.lansarex.minemodule.databinding.ActivityManualAuthenticationBinding;
import cn.lansarex.minemodule.views.CameraActivity;
import cn.lansarex.minemodule.views.ManualAuditActivity;
import cn.lansarex.minemodule.views.ManualAuthenticationActivity;

import com.tencent.cos.xml.CosXmlService;
import com.tencent.cos.xml.CosXmlServiceConfig;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlProgressListener;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.transfer.COSXMLUploadTask;
import com.tencent.cos.xml.transfer.TransferConfig;
import com.tencent.cos.xml.transfer.TransferManager;
import com.tencent.cos.xml.transfer.TransferState;
import com.tencent.cos.xml.transfer.TransferStateListener;

import kotlin.Unit;

import java.io.File;
import java.text.ParseException;
import java.util.HashMap;

public class ManualAuthenticationVM extends BaseViewModel<ActivityManualAuthenticationBinding> {
    public final int cardType = 1;
    /**
     * Slot id of the last photo tap, read when the camera returns to pick the preview and again
     * when the upload succeeds to pick which URL field to fill.
     */
    private int clickedViewId;
    /**
     * Passed to CameraActivity as "isFrontCamera"; true only for the hand-held photo slot.
     */
    private boolean isFrontCamera;//是否使用前置摄像头拍摄
    /**
     * Static, so these URLs outlive a single view model until onDestroy sets them to null;
     * TextUtils.isEmpty in submit treats null and "" alike.
     */
    private static String frontPhotoUrl = "";//手持证件照url
    private static String frontCardUrl = "";//身份证正面照片url
    private static String behindCardUrl = "";//身份证背面照片url
    /**
     * Set from the camera result and read again when the upload target arrives, so it names the
     * file actually uploaded.
     */
    private String photoPath = "";//拍照照片的地址
    /**
     * Set to true only when the COS upload starts and back to false on success or failure; the
     * upload-target request that runs before it leaves it false.
     */
    private boolean uploading;//标识是否正在上传
    /**
     * Built with the no-argument Handler constructor in the constructor, so it runs on that
     * thread's looper; onDestroy empties its queue and sets it to null.
     */
    private Handler progressHandler;

    public ManualAuthenticationVM() {
        progressHandler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // what 100 marks a progress message whose obj is a Long percentage from 0 to 100,
                // e.g. 50 is shown as "50%"; reaching 100 dismisses the dialog.
                if (msg.what == 100){
                    long progress = (long)msg.obj;// 进度是0-100，如果是100的话就是完毕了。
                    if (!isLoading())
                        showProgress(progress + "%");
                    else
                        showProgress(progress + "%");
                    if (progress == 100){
                        dismissProgress();
                    }
                }
            }
        };
    }

    public void initInput(){
        getViewBinding().nameEdit.setInputType(InputType.TYPE_TEXT_VARIATION_PERSON_NAME);
        getViewBinding().nameEdit.addTextChangedListener(new InputLimitWatcher(getViewBinding().nameEdit,""));
    }
    public void onClick(View view) {
        int viewId = view.getId();
        if (context instanceof BaseActivity) {
            if (context == null) {
                return;
            }
            if (!canClick(500)){
                return;
            }
            if (viewId == R.id.commit_to_auth){
                submit();
            }else if (viewId == R.id.front_photo_layout) {
                // While an upload runs, a photo tap only shows a wait toast, so clickedViewId
                // keeps pointing at the slot being uploaded.
                if (uploading){
                    Toast.makeText(context,"图片正在上传，请稍等",Toast.LENGTH_SHORT).show();
                }else {
                    clickedViewId = viewId;
                    isFrontCamera = true;
                    pickImage();
                }
            } else if (viewId == R.id.front_card_layout){
                if (uploading){
                    Toast.makeText(context,"图片正在上传，请稍等",Toast.LENGTH_SHORT).show();
                }else {
                    clickedViewId = viewId;
                    isFrontCamera = false;
                    pickImage();
                }
            }else if (viewId == R.id.behind_card_layout){
                if (uploading){
                    Toast.makeText(context,"图片正在上传，请稍等",Toast.LENGTH_SHORT).show();
                }else {
                    clickedViewId = viewId;
                    isFrontCamera = false;
                    pickImage();
                }
            }
        }
    }

    public void pickImage(){
        if (context instanceof FragmentActivity) {
            // The Boolean result of the permission request decides whether openCamera starts the
            // camera.
            PermissionRequestKt.requestPermissionsWithRationale((FragmentActivity) context,
                new String[]{},
                aBoolean -> openCamera(aBoolean));
        }
    }

    /**
     * Returns Unit (null here) to fit the Kotlin function type of the permission callback; the
     * activity must pass the request-code-1 result to onImagePicked.
     */
    private Unit openCamera(Boolean aBoolean) {
        if (aBoolean) {
            //权限获取成功 跳转相机
            Intent intent = new Intent();
            intent.putExtra("isFrontCamera",isFrontCamera);
            intent.setClass(context, CameraActivity.class);
            ((Activity)context).startActivityForResult(intent, 1);
        }
        return null;
    }

    // 照相完毕的回调
    public void onImagePicked(Intent data) {
        // Returns quietly when external storage is not mounted, when data is null or when no path
        // came back, so nothing is previewed or uploaded.
        String sDStateType = Environment.getExternalStorageState();
        if(!sDStateType.equals(Environment.MEDIA_MOUNTED)) {
            return;
        }
        if(data == null) {
            return;
        }
        photoPath = data.getStringExtra("photoPath");
        if ((TextUtils.isEmpty(photoPath))) {
            return;
        }
        // kind defaults to "jpg" and is sent with the upload-target request.
        String kind = "jpg";
        String[] splits = photoPath.split(".");
        if(splits.length > 1){
            kind = splits[1];
        }
        // If the file does not exist, the name stays empty and the size stays 0, and these are
        // still sent; exceptions here are only logged.
        String fileName = "";
        long fileSize = 0;
        try {
            File file = new File(photoPath);
            if (file.exists()){
                fileSize = file.length();
                fileName = file.getName();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A file that cannot be decoded as a bitmap ends the flow before any preview or upload.
        Bitmap bitmap = BitmapFactory.decodeFile(photoPath);
        if (bitmap == null) {
            return;
        }
        if (clickedViewId == R.id.front_photo_layout){
           //正面照片
            getViewBinding().ivFrontPhoto.setImageBitmap(bitmap);
        } else if (clickedViewId == R.id.front_card_layout){
            //证件照片(正面)
            getViewBinding().ivFrontCard.setImageBitmap(bitmap);
        } else if (clickedViewId == R.id.behind_card_layout){
            //证件照片（背面）
            getViewBinding().ivBehindCard.setImageBitmap(bitmap);
        }
        // The dialog opens before the upload-target request; it closes on a null model or when
        // progress reaches 100.
        showProgress("");//显示上传进度条
        requestUploadInfo(fileName,fileSize,kind);
    }

    /**
     * 请求上传某个图的信息相关
     * @param fileName 文件名
     * @param fileSize 文件大小
     * @param kind     文件类型
     */
    public void requestUploadInfo(String fileName,long fileSize,String kind){
        // The returned model supplies the region, bucket, object path and static endpoint that
        // uploadToCos uses; a null model only closes the dialog.
        CheeseRepository.getInstance().uploadOssInfo(3,fileName, fileSize,kind)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseObserver<OssInfoModel>() {
                    @Override
                    protected void onSuccess(OssInfoModel ossInfoModel) {
                        if (ossInfoModel == null){
                            dismissProgress();
                            return;
                        }
                        uploadToCos(photoPath,ossInfoModel);
                    }
                });
    }

    /**
     *  上传文件到cos
     * @param filePath
     * @param ossInfoModel
     */
    private void uploadToCos(String filePath, OssInfoModel ossInfoModel) {
        // Set before any SDK call, so photo taps are refused from here until a result callback
        // clears it.
        uploading = true;
        SessionCredentialProvider credentialProvider = new SessionCredentialProvider(ossInfoModel);

        // 地区
        String region = ossInfoModel.region;

        //创建 CosXmlServiceConfig 对象
        CosXmlServiceConfig serviceConfig = new CosXmlServiceConfig.Builder()
                .setRegion(region)
                .isHttps(true) // 使用 HTTPS 请求
                .builder();
        // A new service and TransferManager are built for every upload, using the credential
        // provider made from the server's model.
        CosXmlService cosXmlService = new CosXmlService(context, serviceConfig,credentialProvider);
        TransferConfig transferConfig = new TransferConfig.Builder().build();

        //初始化 TransferManager
        TransferManager transferManager = new TransferManager(cosXmlService, transferConfig);

        // 存储桶名字
        String bucket = ossInfoModel.bucketName;
        // 存储路径
        String cosPath = ossInfoModel.fileUrl;

        // 开始上传
        COSXMLUploadTask cosxmlUploadTask = transferManager.upload(bucket, cosPath, filePath, null);
        // The percentage multiplies before dividing so integer division does not give 0: 3 of 8
        // bytes gives 300 / 8 = 37.
        cosxmlUploadTask.setCosXmlProgressListener(new CosXmlProgressListener() {
            @Override
            public void onProgress(long progress, long max) {
                long result = progress * 100 / max;// 进度是0-100，如果是100的话就是完毕了。
                Message message = new Message();
                message.what = 100;
                message.obj = result;
                // Copied to a local and checked because onDestroy sets the field to null while an
                // upload may still report progress.
                Handler handler = progressHandler;
                if (handler != null) {
                    handler.sendMessage(message);
                }
            }
        });
        cosxmlUploadTask.setCosXmlResultListener(new CosXmlResultListener() {
            @Override
            public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                COSXMLUploadTask.COSXMLUploadTaskResult uploadResult = (COSXMLUploadTask.COSXMLUploadTaskResult) result;
                uploading = false;
                if (clickedViewId == R.id.front_photo_layout){
                    //正面照片
                    frontPhotoUrl = "https://"+ossInfoModel.staticEndpoint+"/"+ossInfoModel.fileUrl;
                } else if (clickedViewId == R.id.front_card_layout){
                    //证件照片(正面)
                    frontCardUrl = "https://"+ossInfoModel.staticEndpoint+"/"+ossInfoModel.fileUrl;
                } else if (clickedViewId == R.id.behind_card_layout){
                    //证件照片（背面）
                    behindCardUrl = "https://"+ossInfoModel.staticEndpoint+"/"+ossInfoModel.fileUrl;
                }
            }

            @Override
            public void onFail(CosXmlRequest request, CosXmlClientException clientException, CosXmlServiceException serviceException) {
                // On failure only the flag is cleared and the exception is logged; the slot keeps
                // its earlier URL while the preview already shows the new photo.
                uploading = false;
                if (clientException != null) {
                    clientException.printStackTrace();
                } else {
                    serviceException.printStackTrace();
                }
            }
        });
        // 设置传输任务状态的回调
        cosxmlUploadTask.setTransferStateListener(new TransferStateListener() {
            @Override
            public void onStateChanged(TransferState state) {

            }
        });
    }

    /**
     * Checks run in order (name, card number, card validity, then the three photo URLs), and the
     * first failure shows a toast and returns; a ParseException from the validator is only logged
     * and submission goes on.
     */
    public void submit(){
        HashMap<String,Object> params = new HashMap<>();
        String name = getViewBinding().nameEdit.getText().toString();
        if(TextUtils.isEmpty(name)){
            Toast.makeText(context,"",Toast.LENGTH_SHORT).show();
            return;
        }
        String cardNo = getViewBinding().idCardEdit.getText().toString();
        if (TextUtils.isEmpty(cardNo)){
            Toast.makeText(context,"",Toast.LENGTH_SHORT).show();
            return;
        }else {
            try {
                boolean b = IdCardUtils.isValidIdCard(cardNo);
                if (!b){//身份证号码有误
                    Toast.makeText(context,"",Toast.LENGTH_SHORT).show();
                    return;
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        if (TextUtils.isEmpty(frontPhotoUrl)){
            Toast.makeText(context,"请选择正面照",Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(frontCardUrl)){
            Toast.makeText(context,"",Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(behindCardUrl)){
            Toast.makeText(context,"",Toast.LENGTH_SHORT).show();
            return;
        }
        // cardType is sent as 0; the three image keys carry the COS URLs collected by the upload
        // callbacks.
        params.put("realName",name);
        params.put("cardType",0);
        params.put("cardNo",cardNo);
        params.put("handCardImage",frontPhotoUrl);
        params.put("cardFrontImage",frontCardUrl);
        params.put("cardBehindImage",behindCardUrl);
        CheeseRepository.getInstance().manualAuth(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseObserver<EmptyModel>() {
                    @Override
                    protected void onSuccess(EmptyModel emptyModel) {
                        //提交成功
                        //提交成功后跳转到人工审核页面


                        //保存到本地 已认证
                        UserManager.getInstance().getUserInfo().setAudited(1);
                        // The audit page is opened without an auditStatus extra, so it reads the
                        // default 0 and shows the submit-success text.
                        Intent intent = new Intent();
                        intent.setClass(context, ManualAuditActivity.class);
                        context.startActivity(intent);
                        ((ManualAuthenticationActivity)context).finish();
                    }

                    @Override
                    public void showMessage(int code, String msg) {
                        super.showMessage(code, msg);
                    }
                });
    }

    /**
     * Setting the static URLs to null makes a later screen start with no photos; removing pending
     * messages and the handler stops progress updates after the screen closes.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        frontCardUrl = null;
        frontPhotoUrl = null;
        behindCardUrl = null;
        if (progressHandler != null){
            progressHandler.removeCallbacksAndMessages(null);
            progressHandler = null;
        }
    }
}
