/*
 * Drives a real-person verification screen and the avatar change that can come before it.
 * Verification runs as a chain: startAuth asks for permission and opens CameraActivity, and the
 * photo path handed to onPhotoPicked is measured. A storage ticket is then fetched, the file is
 * uploaded to Tencent COS, its public URL is submitted, and pollRealCheck asks the server for the
 * result up to three times, a second apart. Avatar changes go through the picture service and
 * StringApi.uploadMedia, then setAvatar and pollAvatarStatus, and fall back to a report dialog.
 * The steps share the inherited context and binding, photoPath, retryCount, authFailed and the
 * cached UserManager user info, reading and writing all of them.
 */
package cn.lansarex.minemodule.viewModels;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import cn.lansarex.baseproject.base.viewModels.BaseViewModel;
import cn.lansarex.commlib.call.ICallService;
import cn.lansarex.commlib.manager.UserManager;
import cn.lansarex.commlib.model.CheckCompleteModel;
import cn.lansarex.commlib.model.CheckStatusModel;
import cn.lansarex.commlib.model.MediaInfo;
import cn.lansarex.commlib.model.OssInfoModel;
import cn.lansarex.commlib.model.TaskCompleteModel;
import cn.lansarex.commlib.provider.SessionCredentialProvider;
import cn.lansarex.commlib.retrofit.ApiClient;
import cn.lansarex.commlib.retrofit.BaseResponseObserver;
import cn.lansarex.commlib.routermatch.IMatchCallService;
import cn.lansarex.commlib.tracking.EventParams;
import cn.lansarex.commlib.tracking.Tracker;
import cn.lansarex.commlib.user.UserInfoModel;
import cn.lansarex.commlib.utils.ImageLoader2;
import cn.lansarex.commlib.utils.StringApi;
import cn.lansarex.commlib.utils.ToastUtils;
import cn.lansarex.commlib.utils.permissions.PermissionRequestKt;
import cn.lansarex.commlib.widgets.dialog.ConfirmDialog;
import cn.lansarex.commlib.widgets.dialog.ReviseAvatarDialog;
import cn.lansarex.commlib.widgets.dialog.report.AvatarConfirmDialog;
import cn.lansarex.gates.picture.IPictureService;
import cn.lansarex.minemodule.R;
import cn.lansarex.minemodule.databinding.ActivityRealMeAuthBinding;
import cn.lansarex.minemodule.views.CameraActivity;
import cn.lansarex.minemodule.views.RealMeAuthActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.quavivex.base.ext.DimensionKt;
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

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Every Rx request in this class subscribes on the IO scheduler and observes on the Android main
 * thread, so the success and error callbacks can write to the binding directly without posting.
 */
public class RealMeAuthVM extends BaseViewModel<ActivityRealMeAuthBinding> {

    /**
     * Receives upload percentages from the COS progress listener. It is nulled in onDestroy, and
     * the listener checks for null before sending, so progress stops being shown once the screen
     * is gone.
     */
    private Handler progressHandler;
    /**
     * Passed to startActivityForResult when CameraActivity is opened; the host must match the
     * returned result against this value to know the photo came from here.
     */
    public final int requestCode = 1001;
    private Activity hostActivity;
    /**
     * Set from outside. When non-empty, pollRealCheck sends one extra event to this id with a
     * "result" parameter at the end of polling, on both success and give-up.
     */
    public String trackingId;
    /**
     * Only used after a failed verification (authFailed true): startAuth and onModifyAvatarClick
     * then send a "failtype" event to this id if it is non-empty.
     */
    public String failTrackingId;
    /**
     * Kept as a field because requestOssInfo's success callback reads it to choose which local
     * file to upload, rather than taking it as an argument.
     */
    private String photoPath;
    /**
     * Set to true only when pollRealCheck gives up; it is never set back to false in this class.
     */
    private boolean authFailed = false;

    public RealMeAuthVM() {
        // The no-argument Handler binds to the looper of the thread that builds this ViewModel.
        // Messages with what == 100 carry a Long percentage in obj, as built in uploadToCos.
        progressHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 100) {
                    long s = (long) msg.obj;
                    if (!isLoading()) {
                        showProgress(s + "%");
                    } else {
                        showProgress(s + "%");
                    }
                }
            }
        };
    }

    /**
     * Lays out the screen from the cached user info. A verified user gets the green tip, the
     * "already verified" layout, and RESULT_OK set on the activity. Anyone else gets the submit
     * button, plus the failed layout if the cached flag says the last attempt failed.
     */
    @Override
    public void initView() {
        super.initView();
        if (UserManager.getInstance().getUserInfo() != null) {
            if (UserManager.getInstance().getUserInfo().realChecked) {
                getViewBinding().tvModifyAvatarTips.setText(context.getString(R.string.modify_avatar_tip3));
                getViewBinding().tvModifyAvatarTips.setTextColor(ContextCompat.getColor(context, R.color.color_00B61A));
                ((Activity) context).setResult(Activity.RESULT_OK);
            } else {
                getViewBinding().tvModifyAvatarTips.setText(context.getString(R.string.modify_avatar_tip2));
                getViewBinding().tvModifyAvatarTips.setTextColor(ContextCompat.getColor(context, R.color.color_FF4C49));
            }
        }
        // Repeats the null check so the button and layout switch holds even when no user info is
        // cached; a null user falls into the else branch and sees the submit button.
        if (UserManager.getInstance().getUserInfo() != null && UserManager.getInstance().getUserInfo().realChecked) {
            getViewBinding().tvSubmit.setVisibility(View.GONE);
            getViewBinding().tvHasAuthLayout.setVisibility(View.VISIBLE);
        } else {
            getViewBinding().tvSubmit.setVisibility(View.VISIBLE);
            getViewBinding().tvHasAuthLayout.setVisibility(View.GONE);
            if (UserManager.getInstance().getUserInfo() != null && UserManager.getInstance().getUserInfo().isRealCheckedFailed) {
                showAuthFailed();
            }
        }
        ImageLoader2.getInstance().loadImage(context, getViewBinding().ivAuthGuide, UserManager.getInstance().getAvatar());
        // Avatar audit status 1 is the value that startAuth treats as under review. The tvReview
        // badge is shown only for it.
        if (UserManager.getInstance().getAvatarAuditStatus() == 1) {
            getViewBinding().tvReview.setVisibility(View.VISIBLE);
        } else
            getViewBinding().tvReview.setVisibility(View.GONE);
    }


    /**
     * Entry point for a verification attempt. It returns early without opening the camera in three
     * cases: while the avatar is under review (with a toast), while a call is ringing, or while
     * matching is in progress.
     */
    public void startAuth() {
        if (UserManager.getInstance().getAvatarAuditStatus() == 1) {
            ToastUtils.show("头像审核中，请稍后认证");
            return;
        }
        if (ARouter.getInstance().navigation(ICallService.class).isRinging()) {
            return;
        }
        if (ARouter.getInstance().navigation(IMatchCallService.class).isMatching()) {
            return;
        }
        EventParams tracker = new EventParams();
        String state = UserManager.getInstance().getRealChecked() ? "" : "";
        tracker.put("authenticationinto", "").put("authenticationstate", state);
        Tracker.eventWithParams("", tracker);
        // Only after a failed attempt, and only if the host supplied failTrackingId, is the extra
        // failure event sent.
        if (authFailed && !TextUtils.isEmpty(failTrackingId))
            Tracker.eventWithParams(failTrackingId, EventParams.withParam("failtype", ""));
        // The permission helper needs a FragmentActivity. If the context is anything else, nothing
        // is opened.
        if (context instanceof FragmentActivity) {
            // The callback is a Kotlin lambda, so it returns null to stand in for Unit. The camera
            // is opened only when the grant result is true.
            PermissionRequestKt.requestPermissionsWithRationale((FragmentActivity) context, new String[]{}, aBoolean -> {
                if (aBoolean) {
                    Intent intent = new Intent();
                    intent.putExtra("isFromRealAuth", true);
                    intent.setClass(context, CameraActivity.class);
                    ((Activity) context).startActivityForResult(intent, requestCode);
                }
                return null;
            });
        }
    }


    /**
     * Handles the camera result. It returns quietly on unmounted external storage, a null intent,
     * an empty "photoPath" extra, or a file that BitmapFactory cannot decode. The bitmap is
     * decoded only to prove the file is an image; it is not used afterwards.
     */
    public void onPhotoPicked(Intent data) {
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) { // 检测sd是否可用
            return;
        }
        if (data == null) {
            return;
        }
        photoPath = data.getStringExtra("photoPath");
        if (TextUtils.isEmpty(photoPath)) {
            return;
        }
        long size = 0;
        String name = "";
        String type = "";
        // If the split yields a single piece or none, the extension falls back to "jpg".
        String[] arr = photoPath.split(".");
        if (arr.length > 1) {
            type = arr[1];
        } else {
            type = "jpg";
        }
        // Size and name stay 0 and "" when the file does not exist; the request is still sent with
        // those values.
        try {
            File f = new File(photoPath);
            if (f.exists()) {
                size = f.length();
                name = f.getName();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Bitmap bm = BitmapFactory.decodeFile(photoPath);
        if (bm == null) {
            return;
        }
        // The progress shown here is closed by dismissProgress further down the chain, for example
        // in showAuthFailed or in pollRealCheck's success branch.
        showProgress();
        requestOssInfo(name, size, type);
    }


    /**
     * Asks the server for an upload ticket, passing 3 with the file's name, size and extension. A
     * null ticket closes the progress and stops. Otherwise the file at the photoPath field is
     * uploaded with the returned ticket.
     */
    public void requestOssInfo(String name, long size, String ext) {
        ApiClient.getInstance().getOssInfo(3, name, size, ext)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseObserver<OssInfoModel>() {

                    @Override
                    protected void onSuccess(OssInfoModel ossInfoModel) {
                        if (ossInfoModel == null) {
                            dismissProgress();
                            return;
                        }
                        uploadToCos(photoPath, ossInfoModel);
                    }
                });
    }

    /**
     * Builds a COS client for each upload. Credentials come from the ticket through
     * SessionCredentialProvider, the region comes from the ticket, and HTTPS is on. The object is
     * stored in bucketName under the key fileUrl.
     */
    private void uploadToCos(String localPath, OssInfoModel ossInfoModel) {
        SessionCredentialProvider credentialProvider = new SessionCredentialProvider(ossInfoModel);
        String region = ossInfoModel.region;
        CosXmlServiceConfig configuration;
        configuration = new CosXmlServiceConfig.Builder()
                .setRegion(region)
                .isHttps(true)
                .builder();
        CosXmlService cosXmlService = new CosXmlService(context, configuration, credentialProvider);
        TransferConfig transferConfig = new TransferConfig.Builder().build();
        TransferManager transferManager = new TransferManager(cosXmlService, transferConfig);
        // The last argument is the upload id; passing null starts a new upload rather than
        // resuming one.
        COSXMLUploadTask uploadTask = transferManager.upload(ossInfoModel.bucketName, ossInfoModel.fileUrl, localPath, null);
        // 设置进度回调
        uploadTask.setCosXmlProgressListener(new CosXmlProgressListener() {
            @Override
            public void onProgress(long progress, long total) {
                // Integer percentage, e.g. 512 of 2048 bytes gives 512 * 100 / 2048 = 25. It is
                // sent to progressHandler so the text is updated on that handler's thread.
                long s = progress * 100 / total;
                Message message = new Message();
                message.what = 100;
                message.obj = s;
                Handler handler = progressHandler;
                if (handler != null) {
                    handler.sendMessage(message);
                }
            }
        });
        // 设置返回结果回调
        uploadTask.setCosXmlResultListener(new CosXmlResultListener() {
            @Override
            public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                COSXMLUploadTask.COSXMLUploadTaskResult cOSXMLUploadTaskResult = (COSXMLUploadTask.COSXMLUploadTaskResult) result;
                final String imagePath = "https://" + ossInfoModel.staticEndpoint + "/" + ossInfoModel.fileUrl;
                submitAuthImage(imagePath);
            }

            @Override
            public void onFail(CosXmlRequest request, CosXmlClientException exception, CosXmlServiceException serviceException) {
                if (exception != null) {
                    exception.printStackTrace();
                } else {
                    serviceException.printStackTrace();
                }
            }
        });
        // 设置任务状态回调, 可以查看任务过程
        uploadTask.setTransferStateListener(new TransferStateListener() {
            @Override
            public void onStateChanged(TransferState state) {

            }
        });
    }

    /**
     * Submits the uploaded photo's URL. On success it starts pollRealCheck. On error it marks the
     * cached user as failed and shows the failed layout first, then picks a message: dedicated
     * dialogs for codes 12039 and 12040, and the base observer's default handling for any other
     * code.
     */
    public void submitAuthImage(final String imagePath) {
        ApiClient.getInstance().getUserInfoRaw(imagePath)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseObserver<Object>() {
                    @Override
                    protected void onSuccess(Object obj) {
                        pollRealCheck(imagePath);
                    }

                    @Override
                    public void showMessage(int errCode, String errMsg) {
                        UserManager.getInstance().getUserInfo().isRealCheckedFailed = true;
                        showAuthFailed();
                        if (errCode == 12039) {
                            new ConfirmDialog(null, "对比照片非真人照片，请使用真实照片，如果疑问请联系客服")
                                    .setConfirmButton("", null)
                                    .showIn((Activity) context);
                        } else if (errCode == 12040) {
                            new ConfirmDialog(null, "头像不是真人照片，请更换真实照片并审核通过后，再次认证，如果疑问请联系客服")
                                    .setConfirmButton("", null)
                                    .showIn((Activity) context);
                        } else {
                            super.showMessage(errCode, errMsg);
                        }
                    }
                });
    }

    /**
     * Switches the screen to the failed state: failure tips, the no-audit marker, red tip text
     * with an icon, a visible cancel button, and a red "try again" submit button. It also reloads
     * the current avatar and closes the progress dialog.
     */
    private void showAuthFailed() {
        getViewBinding().authTipLayout.setVisibility(View.GONE);
        getViewBinding().authFailTipLayout.setVisibility(View.VISIBLE);
        getViewBinding().ivRealAuthNoAudit.setVisibility(View.VISIBLE);
        getViewBinding().tvModifyAvatarTips.setText(context.getString(R.string.auth_fail));
        getViewBinding().tvModifyAvatarTips.setTextColor(ContextCompat.getColor(context, R.color.color_FF4C49));
        Drawable dw = ContextCompat.getDrawable(context, R.mipmap.ic_no_audit);
        // setCompoundDrawables draws using the drawable's own bounds, unlike the
        // WithIntrinsicBounds variant. Without this line the icon would have empty bounds and
        // would not show.
        dw.setBounds(0, 0, dw.getIntrinsicWidth(), dw.getIntrinsicHeight());
        getViewBinding().tvModifyAvatarTips.setCompoundDrawables(dw, null, null, null);
        getViewBinding().tvModifyAvatarTips.setCompoundDrawablePadding(DimensionKt.dpToPx(2));
        getViewBinding().tvCancel.setVisibility(View.VISIBLE);
        getViewBinding().tvSubmit.setText(context.getString(R.string.auth_again));
        getViewBinding().tvSubmit.setBackground(ContextCompat.getDrawable(context, R.drawable.radis_50_solide_ff4c49));
        ImageLoader2.getInstance().loadImage(context, getViewBinding().ivAuthGuide, UserManager.getInstance().getAvatar());
        dismissProgress();
    }

    /**
     * Logs the tap. A verified user is asked to confirm first through the bottom dialog, because
     * changing the avatar affects the verified state. An unverified user goes straight to the
     * picker.
     */
    public void onModifyAvatarClick() {
        EventParams tracker = new EventParams();
        String state = UserManager.getInstance().getRealChecked() ? "" : "";
        tracker.put("authenticationinto", "修改头像弹窗").put("authenticationstate", state);
        Tracker.eventWithParams("", tracker);
        if (authFailed && !TextUtils.isEmpty(failTrackingId))
            Tracker.eventWithParams(failTrackingId, EventParams.withParam("failtype", ""));
        if (UserManager.getInstance().getRealChecked()) {
            showModifyDialog();
        } else {
            pickPicture();
        }
    }

    /**
     * Opens the picture service for picking and cropping, and only the first returned item is
     * used. Upload success continues in verifyUploadedAvatar with the uploaded path, and failure
     * goes to onUploadFailed. The lambda returns null for Kotlin's Unit.
     */
    private void pickPicture() {
        ARouter.getInstance().navigation(IPictureService.class)
                .selectPicturesAndCrop((Activity) context, 1, 2.0F, 3.0F, true, mediaInfoList -> {
                    if (mediaInfoList != null && mediaInfoList.size() > 0) {
                        showProgress();
                        MediaInfo mediaInfo = mediaInfoList.get(0);
                        StringApi.uploadMedia(mediaInfo, 1, RealMeAuthVM.this::verifyUploadedAvatar, RealMeAuthVM.this::onUploadFailed);
                    }
                    return null;
                });
    }

    /**
     * Uses hostActivity, not context, as the dialog owner, so setHostActivity must have been
     * called before a verified user taps to change the avatar.
     */
    private void showModifyDialog() {
        EventParams tracker = new EventParams();
        String state = UserManager.getInstance().getRealChecked() ? "" : "";
        tracker.put("authenticationinto", "修改头像弹窗").put("authenticationstate", state);
        Tracker.eventWithParams("", tracker);
        ReviseAvatarDialog dialog = new ReviseAvatarDialog(hostActivity, cn.lansarex.commlib.R.style.dialog_bottom);
        dialog.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checking isShowing ignores taps that arrive after the dialog is already closing.
                // The picker is opened before the dialog is dismissed.
                if (dialog != null && dialog.isShowing()) {
                    EventParams tracker = new EventParams();
                    String state = UserManager.getInstance().getRealChecked() ? "" : "";
                    tracker.put("authenticationinto", "修改头像弹窗").put("authenticationstate", state);
                    Tracker.eventWithParams("", tracker);
                    pickPicture();
                    dialog.dismiss();
                }
            }
        });
        dialog.show();
    }

    public void setHostActivity(RealMeAuthActivity hostActivity) {
        this.hostActivity = hostActivity;
    }

    /**
     * Saves the uploaded image as the avatar, then polls its audit status. If the request fails,
     * the base observer handles the error and the progress is closed.
     */
    private void verifyUploadedAvatar(String imagePath) {
        ApiClient.getInstance().setAvatar(imagePath).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseResponseObserver<Boolean>() {
            @Override
            protected void onSuccess(Boolean aBoolean) {

                pollAvatarStatus(imagePath);
            }

            @Override
            protected void dispatchError(int code, String message) {
                super.dispatchError(code, message);
                dismissProgress();
            }
        });
    }

    /**
     * Closes the progress opened in pickPicture and shows a toast asking the user to try again.
     */
    private void onUploadFailed(int errorCode, String errorMsg) {
        dismissProgress();
        ToastUtils.showToast(context, context.getResources().getString(R.string.hint_oss_failed_pl_try_again));
    }

    /**
     * Shared by both polling loops. Each loop resets it to 0 only when it gives up after a
     * negative answer with the count at 3 or more.
     */
    private int retryCount = 0;

    // 每隔一秒查询头像审核状态，最多三次
    private void pollAvatarStatus(final String imagePath) {
        // The counter is incremented inside the delayed task, so starting from 0 the queries run
        // at about 1 s, 2 s and 3 s. After the third negative answer it gives up and opens the
        // report dialog. A null model stops polling and leaves the progress open.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                retryCount++;
                ApiClient.getInstance().getCheckStatus()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseResponseObserver<CheckStatusModel>() {
                            @Override
                            protected void onSuccess(CheckStatusModel checkStatusModel) {
                                if (checkStatusModel == null) {
                                    return;
                                }
                                if (!checkStatusModel.status) {
                                    if (retryCount < 3) {
                                        pollAvatarStatus(imagePath);
                                    } else {
                                        retryCount = 0;
                                        dismissProgress();
                                        showReportDialog(imagePath);
                                    }
                                } else {
                                    // Once approved, the tip is restored to the verified or
                                    // unverified wording, the icon is cleared, and the submit
                                    // button returns to its "go to verify" look. resetAuthViews
                                    // then refreshes user info and hides the failure layout.
                                    if (UserManager.getInstance().getUserInfo() != null && UserManager.getInstance().getUserInfo().realChecked) {
                                        getViewBinding().tvModifyAvatarTips.setText(context.getString(R.string.modify_avatar_tip3));
                                        getViewBinding().tvModifyAvatarTips.setTextColor(ContextCompat.getColor(context, R.color.color_00B61A));
                                    } else {
                                        getViewBinding().tvModifyAvatarTips.setText(context.getString(R.string.modify_avatar_tip2));
                                        getViewBinding().tvModifyAvatarTips.setTextColor(ContextCompat.getColor(context, R.color.color_FF4C49));
                                    }
                                    getViewBinding().tvModifyAvatarTips.setCompoundDrawables(null, null, null, null);
                                    getViewBinding().tvSubmit.setText(context.getString(R.string.go_to_auth));
                                    getViewBinding().tvSubmit.setBackground(ContextCompat.getDrawable(context, R.drawable.radis_50_solide_purple_d483fa_a56ff4));
                                    resetAuthViews();
                                    dismissProgress();
                                }
                            }
                        });
            }
        }, 1000);
    }

    // 每隔一秒查询真人认证结果，最多三次
    private void pollRealCheck(final String imagePath) {
        // Here the counter is incremented before the delay, e.g. 0 becomes 1 and the query fails,
        // 1 < 3 retries, 2 retries, then 3 < 3 is false, so three queries are made in all before
        // giving up.
        retryCount++;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                List<String> reqList = new ArrayList<>();
                reqList.add("realCheck");
                ApiClient.getInstance().checkRealAvatar(reqList)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseResponseObserver<CheckCompleteModel>() {

                            @Override
                            protected void onSuccess(CheckCompleteModel checkCompleteModel) {
                                if (checkCompleteModel == null) {
                                    return;
                                }
                                if (!checkCompleteModel.realCheck) {
                                    if (retryCount < 3) {
                                        pollRealCheck(imagePath);
                                    } else {
                                        // Gives up: it records the result, sets authFailed and the
                                        // cached failed flag, and switches to the failed layout,
                                        // which also closes the progress.
                                        retryCount = 0;
                                        dismissProgress();
                                        EventParams tracker = new EventParams();
                                        tracker.put("authenticationstate", "");
                                        Tracker.eventWithParams("", tracker);
                                        if (!TextUtils.isEmpty(trackingId))
                                            Tracker.eventWithParams(trackingId, EventParams.withParam("result", ""));
                                        ToastUtils.showToast(context, "");
                                        authFailed = true;
                                        UserManager.getInstance().getUserInfo().isRealCheckedFailed = true;
                                        showAuthFailed();
                                    }
                                } else {
                                    // Success: it clears the failed flag, swaps the submit button
                                    // for the verified layout, and marks the verification task
                                    // complete in the cached task model. RESULT_OK tells whoever
                                    // started this activity for a result that verification passed.
                                    UserManager.getInstance().getUserInfo().isRealCheckedFailed = false;
                                    EventParams tracker = new EventParams();
                                    tracker.put("authenticationstate", "");
                                    Tracker.eventWithParams("", tracker);
                                    if (!TextUtils.isEmpty(trackingId))
                                        Tracker.eventWithParams(trackingId, EventParams.withParam("result", ""));
                                    getViewBinding().tvSubmit.setVisibility(View.GONE);
                                    getViewBinding().tvHasAuthLayout.setVisibility(View.VISIBLE);
                                    getViewBinding().ivRealAuthNoAudit.setVisibility(View.GONE);
                                    TaskCompleteModel taskCompleteModel = UserManager.getInstance().getTaskCompleteModel();
                                    taskCompleteModel.realCheckTask = true;
                                    UserManager.getInstance().setTaskCompleteModel(taskCompleteModel);
                                    getViewBinding().tvModifyAvatarTips.setText(context.getString(R.string.modify_avatar_tip3));
                                    ((Activity) context).setResult(Activity.RESULT_OK);
                                    UserManager.getInstance().getUserInfo().realChecked = true;
                                    getViewBinding().tvModifyAvatarTips.setTextColor(ContextCompat.getColor(context, R.color.color_00B61A));
                                    dismissProgress();
                                }
                            }

                            // Errors only go through the base observer. No retry is scheduled and
                            // the progress stays open.
                            @Override
                            protected void dispatchError(int code, String message) {
                                super.dispatchError(code, message);
                            }
                        });
            }
        }, 1000);
    }

    /**
     * Shown after avatar polling runs out. Confirming dismisses the dialog only while it is still
     * showing and the activity is alive, because it casts context to RealMeAuthActivity. The
     * follow-up request is sent in both cases.
     */
    private void showReportDialog(String imagePath) {
        AvatarConfirmDialog dialog = new AvatarConfirmDialog((Activity) context, R.style.dialog_bottom);
        TextView tvConfirm = dialog.findViewById(R.id.tv_confirm_modify);
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null && dialog.isShowing() && !((RealMeAuthActivity) context).isDestroyed()) {
                    dialog.dismiss();
                }
                showProgress();
                confirmModify(imagePath);
            }
        });
        dialog.show();
    }

    /**
     * Sends getCheckStatusAlt. On success it resets the views at once, then after 2 s asks for the
     * "realAvatar" check. The tip becomes tip2 when the avatar counts as real and tip1 otherwise,
     * and the newly uploaded image is shown.
     */
    private void confirmModify(String imagePath) {
        ApiClient.getInstance().getCheckStatusAlt()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseObserver<Boolean>() {
                    @Override
                    protected void onSuccess(Boolean aBoolean) {
                        resetAuthViews();
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                List<String> reqList = new ArrayList<>();
                                reqList.add("realAvatar");
                                ApiClient.getInstance().checkRealAvatar(reqList)
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new BaseResponseObserver<CheckCompleteModel>() {

                                            @Override
                                            protected void onSuccess(CheckCompleteModel checkCompleteModel) {
                                                if (checkCompleteModel == null) {
                                                    return;
                                                }
                                                if (checkCompleteModel.realAvatar) {
                                                    getViewBinding().tvModifyAvatarTips.setText(context.getString(R.string.modify_avatar_tip2));
                                                } else {
                                                    getViewBinding().tvModifyAvatarTips.setText(context.getString(R.string.modify_avatar_tip1));
                                                }
                                                getViewBinding().tvModifyAvatarTips.setTextColor(ContextCompat.getColor(context, R.color.color_FF4C49));
                                                getViewBinding().tvModifyAvatarTips.setCompoundDrawables(null, null, null, null);
                                                getViewBinding().tvSubmit.setText(context.getString(R.string.go_to_auth));
                                                getViewBinding().tvSubmit.setBackground(ContextCompat.getDrawable(context, R.drawable.radis_50_solide_purple_d483fa_a56ff4));
                                                ImageLoader2.getInstance().loadImage(context, getViewBinding().ivAuthGuide, imagePath);
                                                dismissProgress();
                                            }

                                            // The progress is closed here as well, so the spinner
                                            // does not stay after a failed check.
                                            @Override
                                            protected void dispatchError(int code, String message) {
                                                super.dispatchError(code, message);
                                                dismissProgress();
                                            }
                                        });
                            }
                        }, 2000);
                    }
                });
    }

    /**
     * Starts an asynchronous user-info refresh whose result lands in onUserInfoUpdated. The local
     * failed flag and the failure views are cleared right away, without waiting for that refresh.
     */
    private void resetAuthViews() {
        UserManager.getInstance().update(this::onUserInfoUpdated);
        UserManager.getInstance().getUserInfo().isRealCheckedFailed = false;
        getViewBinding().ivRealAuthNoAudit.setVisibility(View.GONE);
        getViewBinding().authTipLayout.setVisibility(View.VISIBLE);
        getViewBinding().authFailTipLayout.setVisibility(View.GONE);
        getViewBinding().tvCancel.setVisibility(View.GONE);
    }

    /**
     * Applies the refreshed avatar and, as in initView, shows the review badge only for audit
     * status 1.
     */
    private void onUserInfoUpdated(UserInfoModel userInfoModel) {
        ImageLoader2.getInstance().loadImage(context, getViewBinding().ivAuthGuide, userInfoModel.getAvatar());
        if (userInfoModel.getAvatarAuditStatus() == 1) {
            getViewBinding().tvReview.setVisibility(View.VISIBLE);
        } else
            getViewBinding().tvReview.setVisibility(View.GONE);
    }

    /**
     * Drops pending progress messages and nulls the handler so that upload progress arriving after
     * destruction is no longer sent.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (progressHandler != null) {
            progressHandler.removeCallbacksAndMessages(null);
            progressHandler = null;
        }
    }
}
