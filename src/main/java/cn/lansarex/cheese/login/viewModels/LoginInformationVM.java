/*
 * Collects a new user's nickname, gender, birthday and avatar, registers them with the server, and
 * then opens the home screen, a tag editor or phone verification. An avatar change runs from the
 * picker result through onActivityResult to uploadPicGetInfo, which fetches upload settings, and
 * then to uploadPic, which writes the image to Tencent COS object storage and stores its public
 * URL in avatarUrl. Registration runs from clickFinish through userRegister and checkBindConfig,
 * then sometimes checkBindVerify, and ends in checkIsToTagActivity. Each server request subscribes
 * on a new thread and delivers its result on the main thread. Values picked by the user or taken
 * from sticky third-party events are held in fields until userRegister builds the request.
 */
package cn.lansarex.cheese.login.viewModels;

import android.app.Activity;
import android.content.Intent;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import cn.lansarex.baseproject.base.viewModels.BaseViewModel;
import cn.lansarex.cheese.R;
import cn.lansarex.cheese.databinding.ActivityLoginInformationBinding;
import cn.lansarex.cheese.login.event.ThirdAvatarSuccessEvent;
import cn.lansarex.cheese.login.event.ThirdNicknameSuccessEvent;
import cn.lansarex.cheese.login.views.LoginActivity;
import cn.lansarex.cheese.login.views.LoginByPhoneActivity;
import cn.lansarex.cheese.login.views.LoginChooseGenderActivity;
import cn.lansarex.cheese.login.views.LoginInformationActivity;
import cn.lansarex.cheese.utils.AppUtils;
import cn.lansarex.cheese.utils.LoginInfoUtils;
import cn.lansarex.commlib.manager.OpenInstallManager;
import cn.lansarex.commlib.manager.UserManager;
import cn.lansarex.commlib.model.LoginAfterConfigModel;
import cn.lansarex.commlib.model.OssInfoModel;
import cn.lansarex.commlib.model.app.LoginModel;
import cn.lansarex.commlib.provider.MySessionCredentialProvider;
import cn.lansarex.commlib.retrofit.CheeseBaseObserver;
import cn.lansarex.commlib.retrofit.CheeseRepository;
import cn.lansarex.commlib.utils.ActivityUtil;
import cn.lansarex.commlib.utils.CheeseUserUtil;
import cn.lansarex.commlib.utils.DevicesUtil;
import cn.lansarex.commlib.utils.LengthFilterUtil;
import cn.lansarex.commlib.utils.ShowPicUtils;
import cn.lansarex.commlib.utils.StringUtils;
import cn.lansarex.commlib.utils.ToastUtils;
import cn.lansarex.minemodule.views.EditPersonalTagActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.entity.LocalMedia;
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

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * View model for the registration information screen. It works on views through getViewBinding()
 * and casts context to LoginInformationActivity or Activity, so it must be bound to that activity.
 */
public class LoginInformationVM extends BaseViewModel<ActivityLoginInformationBinding> {

    /**
     * A value of 1 picks the first default avatar set in initAvatar, and any other value picks the
     * second. The value is sent unchanged as the gender parameter.
     */
    private int gender = 1;
    private String avatarUrl = "";
    private String nickname = "";
    /**
     * Equals the picker's preselected date in showBirthdayWindow, so the label and the picker's
     * default agree until the user confirms another date.
     */
    private String mBirthday = "2000-01-26";
    private LocalMedia currentLocalMedia;
    //登录之前的绑定配置
    private final int NEED_AND_BIND = 0;
    /**
     * These are the values for the next argument of checkIsToTagActivity. NEED_AND_UNBIND is also
     * passed as the isFormLogin extra when phone binding is switched off, which makes that extra
     * 1.
     */
    private final int NEED_AND_UNBIND = 1;
    private final int NOT_NEED = 2;

    public LoginInformationVM() {
    }

    /**
     * 设置数据
     */
    public void setData(LoginInformationVM loginInformationVM, int gender) {
        // Sets gender before initAvatar so that a random default avatar comes from the matching
        // set. The first argument is not read.
        this.gender = gender;
        initAvatar();
    }

    @Override
    public void initView() {
        super.initView();
        //设置最大位数
        getViewBinding().etNickname.setFilters(new InputFilter[]{new LengthFilterUtil(18)});
        // Shows the default birthday so the label has a value even if the picker is never opened.
        getViewBinding().tvBirthday.setText(mBirthday);

        // A nickname already received through getThirdNickName skips this block, and any other
        // case gets a generated placeholder.
        if (TextUtils.isEmpty(nickname)) {
            // Math.random() is in [0, 1), so the suffix ranges from 1000 to 9998. For example, 0.5
            // gives 5499.5, which is cast to 5499. The result goes only into the text box, and
            // userRegister reads the box, not the nickname field.
            String nickname = "用户" + (int) (Math.random() * 8999 + 1000);
            getViewBinding().etNickname.setText(nickname);
        }

        getViewBinding().etNickname.clearFocus();
        getViewBinding().etNickname.setSelected(false);
    }

    /**
     * 默认头像
     */
    private void initAvatar() {
        //随机数
        if (TextUtils.isEmpty(avatarUrl)) {
            // An avatarUrl that is already set, for example by getThirdAvatar, is kept, so a
            // third-party avatar is used instead of a random one. Math.random() * 30 + 1 truncates
            // to a number from 1 to 30; for example, 0.99 gives 30.7, which is cast to 30.
            int rand = (int) ((Math.random() * 30) + 1);
            if (gender == 1) {
                avatarUrl = "https://static.avatar-host.example/image/avatar/reg/m/" + rand + ".jpg";
            } else {
                avatarUrl = "https://static.avatar-host.example/image/avatar/reg/f/" + rand + ".jpg";
            }
        }

        // The application context ties the request to the app rather than the activity. The
        // placeholder shows while the remote image loads.
        Glide.with(context.getApplicationContext()).load(avatarUrl)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .placeholder(R.drawable.information_avatar_default)
                .into(getViewBinding().ivAvatar);
    }

    public void clickFinish() {
        // Registration stops on any device that DevicesUtil reports as an emulator, and the user
        // sees only a toast.
        if(DevicesUtil.isEmulator()){
            ToastUtils.showToast(context,"模拟器禁止注册");
        }else{
            userRegister();
        }
    }

    public void clickBirthday() {
        showBirthdayWindow();
    }

    public void clickAvatar(View view) {
        // Opens the image picker. The chosen image comes back through onActivityResult, and
        // uploadPic later reads its cut and compressed paths.
        ShowPicUtils.showPic((Activity) view.getContext(), 1, 1, true, true, 1, 1);
    }

    public void onActivityResult(List<LocalMedia> images) {
        // Only the first image is used, and an empty list throws IndexOutOfBoundsException.
        LocalMedia localMedia = images.get(0);
        // The cast requires context to be a LoginInformationActivity. The check avoids showing a
        // dialog on a destroyed activity.
        if (!((LoginInformationActivity) context).isDestroyed()) {
            //页面未销毁时显示加载框
            showProgress("");
        }

        // The dialog shown here is dismissed by the upload result or by any failure along the
        // chain.
        uploadPicGetInfo(localMedia);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void getThirdAvatar(ThirdAvatarSuccessEvent thirdAvatarSuccessEvent) {
        Log.d("LoginInformationVM", "getThirdAvatar");
        //EventBus默认是sticky = false，此时事件在注册者订阅之前发生了，因此是收不到的。因此加上 sticky = true
        //获得event的avatarUrl
        avatarUrl = thirdAvatarSuccessEvent.getThirdAvatar();
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void getThirdNickName(ThirdNicknameSuccessEvent thirdNicknameSuccessEvent) {
        Log.d("LoginInformationVM", "getThirdNickName");
        //EventBus默认是sticky = false，此时事件在注册者订阅之前发生了，因此是收不到的。因此加上 sticky = true
        //获得event的nickname
        nickname = thirdNicknameSuccessEvent.getThirdNickName();

        if(!TextUtils.isEmpty(nickname)){
            //如果第三方有昵称就设置好，没有就不用设置
            getViewBinding().etNickname.setText(nickname);
        }
    }

    /**
     * Opens a year-month-day picker limited to the range set below. A confirmed choice overwrites
     * both mBirthday and the label. A cancelled picker leaves them unchanged.
     */
    private void showBirthdayWindow() {
        //时间选择
        Calendar initCalendar = Calendar.getInstance();
        Calendar startCalendar = Calendar.getInstance();
        Calendar endCalendar = Calendar.getInstance();
        //设置初始日期
        initCalendar.set(2000, 0, 26);
        //设置年份区间(月份从0开始)
        startCalendar.set(1960, 0, 1);
        // Calendar months are zero-based, so 0 is January and 11 is December, and the range covers
        // whole years.
        endCalendar.set(2009, 11, 31);

        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date();
        String nowDate = formatter.format(date);

        // The callback formats the chosen Date as yyyy-MM-dd, the same pattern as the default
        // value, so the server always receives a single format.
        TimePickerView pvTime = new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                String datefor = formatter.format((date.getTime()));
                mBirthday = datefor;
                getViewBinding().tvBirthday.setText(mBirthday);
            }
        }).setType(new boolean[]{true, true, true, false, false, false}) //只显示年月日
                .setCancelText("取消") //取消按钮文字
                .setSubmitText("确定") //确认按钮文字
                .setContentTextSize(22) //滚轮文字大小
                .setSubmitColor(context.getResources().getColor(R.color.purple_ac78ef))
                .setCancelColor(context.getResources().getColor(R.color.purple_ac78ef))
                .setDate(initCalendar)//默认选中
                .setRangDate(startCalendar, endCalendar)//起始终止年月日设定
                .isCenterLabel(false) //单位标签显示在每一项
                .build();
        pvTime.show();
    }

    private void uploadPic(LocalMedia localMedia, OssInfoModel ossInfoModel) {
        // Builds a new COS client for every upload from the server-issued OssInfoModel. The
        // credential provider and the HTTPS region both come from that model.
        MySessionCredentialProvider credentialProvider = new MySessionCredentialProvider(ossInfoModel);
        String region = ossInfoModel.region;
        // 指定 COS 区域
        CosXmlServiceConfig serviceConfig = new CosXmlServiceConfig.Builder()
                .setRegion(region)
                .isHttps(true)
                .builder();
        // 获取 COS 对象
        CosXmlService cosXmlService = new CosXmlService(context, serviceConfig, credentialProvider);
        // 初始化 TransferConfig，这里使用默认配置
        TransferConfig transferConfig = new TransferConfig.Builder().build();
        TransferManager transferManager = new TransferManager(cosXmlService, transferConfig);
        // The bucket and object key both come from the server, so the key sets where the avatar is
        // stored and, below, its public URL.
        String bucket = ossInfoModel.bucketName;
        String cosPath = ossInfoModel.fileUrl;
        String srcPath = localMedia.getCutPath();// srcPath 请以 / 开头
        // A null uploadId starts a new upload instead of resuming an earlier one.
        String uploadId = null;

        // 上传对象
        COSXMLUploadTask cosxmlUploadTask = transferManager.upload(bucket, cosPath, srcPath, uploadId);
        cosxmlUploadTask.setCosXmlProgressListener(new CosXmlProgressListener() {
            @Override
            public void onProgress(long complete, long target) {
            }
        });
        cosxmlUploadTask.setCosXmlResultListener(new CosXmlResultListener() {
            @Override
            public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                // Dismisses the dialog shown in onActivityResult. The progress and state listeners
                // do nothing, so success or failure is the only feedback.
                dismissProgress();
                ImageView imageView = getViewBinding().ivAvatar;
                COSXMLUploadTask.COSXMLUploadTaskResult uploadTaskResult = (COSXMLUploadTask.COSXMLUploadTaskResult) result;
                // The URL joins the static endpoint and the object key. userRegister sends this
                // value as avatar.
                avatarUrl = CheeseUserUtil.creatAvatarUrl(ossInfoModel.staticEndpoint, ossInfoModel.fileUrl);
                // View.post runs the load on the UI thread that owns the view. The local
                // compressed file is shown, so the uploaded copy is not downloaded again.
                imageView.post(new Runnable() {
                    @Override
                    public void run() {
                        Glide.with(context.getApplicationContext()).load(localMedia.getCompressPath())
                                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                                .into(imageView);
                    }
                });
            }

            @Override
            public void onFail(CosXmlRequest request, CosXmlClientException clientException, CosXmlServiceException serviceException) {
                dismissProgress();
                // A failure only prints the stack trace. avatarUrl keeps its earlier default or
                // third-party value, and that value is what registration sends.
                if (clientException != null) {
                    clientException.printStackTrace();
                } else {
                    serviceException.printStackTrace();
                }
            }

        });
        cosxmlUploadTask.setTransferStateListener(new TransferStateListener() {
            @Override
            public void onStateChanged(TransferState state) {
            }
        });
    }

    private void userRegister() {
        // The nickname is trimmed, so a name made only of spaces fails the check below.
        String userName = getViewBinding().etNickname.getText().toString().trim();
        if (TextUtils.isEmpty(userName)) {
            //用户名不能为空
            ToastUtils.showToast(context, context.getResources().getString(R.string.warn_pl_enter_username));
            return;
        }

        // mBirthday starts non-empty and the picker always writes a formatted date, so this check
        // fails only if mBirthday has been set to empty.
        if (TextUtils.isEmpty(mBirthday)) {
            //生日不能为空
            ToastUtils.showToast(context, context.getResources().getString(R.string.warn_pl_enter_birthday));
            return;
        }

        // accessToken and token both carry the same UserManager token.
        HashMap<String, Object> params = new HashMap<>();
        params.put("accessToken", UserManager.ins().getToken());
        params.put("nickName", userName);
        params.put("gender", gender);
        params.put("avatar", avatarUrl);
        params.put("birthday", mBirthday);
        params.put("token", UserManager.ins().getToken());
        // Element 1 of the OpenInstall install data is added as attachInfo only when it is
        // non-empty. The returned array must have at least two elements.
        if (!TextUtils.isEmpty(OpenInstallManager.getInstance().getInstallData()[1])) {
            params.put("attachInfo", OpenInstallManager.getInstance().getInstallData()[1]);
        }

        // The dialog stays up through checkBindConfig and checkBindVerify. It closes on a failure,
        // on a null config, or in the route that keeps this screen open.
        if (!((LoginInformationActivity) context).isDestroyed()) {
            //页面未销毁时显示加载框
            showProgress("");
        }

        CheeseRepository.getInstance()
                .userRegister(params)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CheeseBaseObserver<LoginModel>() {
                    @Override
                    protected void onSuccess(LoginModel homeModel) {
                        // Saves the returned login before the bind configuration is requested. The
                        // dialog stays open during that call.
                        LoginInfoUtils.saveLoginInfo(homeModel);
                        checkBindConfig();
                    }

                    @Override
                    public void onSafeFailed(int code, String msg) {
                        super.onSafeFailed(code, msg);
                        // Apart from the superclass handling, only the dialog is dismissed, and
                        // the user stays on this screen and can submit again.
                        dismissProgress();
                    }
                });
    }

    /**
     * 获取上传配置信息并上传图片
     */
    private void uploadPicGetInfo(LocalMedia localMedia) {
        // The media is recorded before the null check, so a null argument also clears it.
        currentLocalMedia = localMedia;
        if (localMedia == null) return;

        // When the picker gives no file name, a name taken from the path is used instead. The
        // name, size and MIME type are sent to request the upload settings.
        String fileName = localMedia.getFileName() == null ? StringUtils.getFileName(localMedia.getPath()) : localMedia.getFileName();
        long fileSize = localMedia.getSize();
        String fileType = localMedia.getMimeType();

        //发起请求，拿到服务器配置信息
        CheeseRepository.getInstance()
                .uploadOssInfo(1, fileName, fileSize, fileType)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CheeseBaseObserver<OssInfoModel>() {
                    @Override
                    protected void onSuccess(OssInfoModel ossInfoModel) {
                        // A null configuration ends the avatar change with only the dialog
                        // dismissed and no toast.
                        if (ossInfoModel == null) {
                            dismissProgress();
                            return;
                        }
                        //文件上传
                        uploadPic(localMedia, ossInfoModel);
                    }

                    @Override
                    public void onSafeFailed(int code, String msg) {
                        super.onSafeFailed(code, msg);
                        // The avatar stays unchanged, and the toast asks the user to try again.
                        dismissProgress();
                        ToastUtils.showToast(context, context.getResources().getString(R.string.hint_oss_failed_pl_try_again));
                    }
                });
    }

    private void checkBindConfig() {
        //该接口用于检查绑定手机功能配置
        CheeseRepository.getInstance().getLoginAfterConfig()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CheeseBaseObserver<LoginAfterConfigModel>() {
                    @Override
                    protected void onSuccess(LoginAfterConfigModel bean) {
                        if (null == bean) {
                            dismissProgress();
                            return;
                        }

                        int format = bean.getMobileBind();
                        //mobileBind 是否开启手机绑定 1是开启 2是关闭
                        //tag 是否需要填写标签 1是需要 2是不需要
                        if (format == 1) {
                            // With binding switched on, tag == 1 decides whether the tag page
                            // opens, and checkBindVerify chooses the route.
                            checkBindVerify(bean.getTag() == 1 ? true : false);
                        } else {
                            //关闭登录流程中的页面
                            ActivityUtil.instance().finishActivity(LoginActivity.class);
                            ActivityUtil.instance().finishActivity(LoginByPhoneActivity.class);
                            ActivityUtil.instance().finishActivity(LoginChooseGenderActivity.class);
                            ActivityUtil.instance().finishActivity(LoginInformationActivity.class);

                            // With binding switched off, next is NOT_NEED, so the user goes home
                            // unless the tag page opens. isFormLogin receives NEED_AND_UNBIND,
                            // which is 1.
                            checkIsToTagActivity(NEED_AND_UNBIND, NOT_NEED, bean.getTag() == 1 ? true : false);
                        }
                    }

                    @Override
                    public void onSafeFailed(int code, String msg) {
                        super.onSafeFailed(code, msg);
                        dismissProgress();
                        ToastUtils.showToast("用户信息查询失败");
                    }
                });
    }

    /**
     * isFormLogin is 1 when the phone is bound or binding is off, and 2 when the phone is unbound.
     * It reaches the tag page as the isFromLoginInformation extra.
     */
    private void ToTagActivity(int isFormLogin) {
        Intent intent = new Intent(context, EditPersonalTagActivity.class);
        intent.putExtra("isFromLoginInformation", isFormLogin);
        context.startActivity(intent);
    }

    /**
     * With openTagPage true the tag page opens and next is ignored. Otherwise next picks the route, and
     * only NEED_AND_UNBIND leaves this activity open while the phone verification page is shown.
     */
    private void checkIsToTagActivity(int isFormLogin, int next, boolean openTagPage) {
        // The tag page takes priority over phone verification. For example, an unbound phone with
        // tag == 1 opens the tag page and skips verification.
        if (openTagPage) {
            ToTagActivity(isFormLogin);
            ((Activity) context).finish();
        } else {
            switch (next) {
                case NEED_AND_BIND:
                    AppUtils.getInstance().toHomeActivity();
                    ((Activity) context).finish();
                    break;
                case NEED_AND_UNBIND:
                    // Only this branch dismisses the dialog, because this screen stays open behind
                    // the verification page.
                    dismissProgress();
                    ARouter.getInstance().build("/mimemodule/phonebind/PhoneVerifyActivity")
                            .withString("bind_from", "bind_from_login")
                            .navigation();
                    break;
                case NOT_NEED:
                    AppUtils.getInstance().toHomeActivity();
                    ((Activity) context).finish();
                    break;
                default:
                    break;
            }
        }
    }

    private void checkBindVerify(boolean openTagPage) {
        //检测是否绑定过手机号
        CheeseRepository.getInstance()
                .isBindPhone()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CheeseBaseObserver<Boolean>() {
                    @Override
                    protected void onSuccess(Boolean isBind) {
                        // A bound phone gives the home route with extra 1. An unbound phone gives
                        // the phone verification route with extra 2.
                        if (isBind) {
                            checkIsToTagActivity(1, NEED_AND_BIND, openTagPage);
                        } else {
                            checkIsToTagActivity(2, NEED_AND_UNBIND, openTagPage);
                        }
                    }

                    @Override
                    public void onSafeFailed(int code, String msg) {
                        super.onSafeFailed(code, msg);
                        // Registration has already succeeded, yet the user stays on this screen
                        // with the dialog dismissed and a toast shown.
                        dismissProgress();
                        ToastUtils.showToast("用户信息查询失败");
                    }
                });
    }

}
