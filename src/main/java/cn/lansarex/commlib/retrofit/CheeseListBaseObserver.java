/*
 * Works like CheeseBaseObserver but for responses whose body is a list, which reaches onSuccess as
 * it is and may be null. Non-2xx responses and stream errors become a code and a message for
 * onFailed, which posts a RefreshTokenEvent for 401 and otherwise calls onSafeFailed, a toast by
 * default. Its error mapping differs in two places: an HttpException passes its own message, and a
 * timeout is reported with ERROR instead of SOCKET_TIME_OUT.
 */
package cn.lansarex.commlib.retrofit;

import cn.lansarex.commlib.event.RefreshTokenEvent;
import cn.lansarex.commlib.model.BaseResponseModel;
import cn.lansarex.commlib.utils.ToastUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.List;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.HttpException;
import retrofit2.Response;

public abstract class CheeseListBaseObserver<T> implements Observer<Response<List<T>>> {

    @Override
    public void onSubscribe(Disposable d){

    }

    @Override
    public void onNext(Response<List<T>> response) {
        if (response == null){
            // A null response is reported as code 400 with a generic network message.
            onFailed(400, "网络异常");
            return;
        }
        // Any 2xx status counts as success, and the list may be null.
        if (response.isSuccessful()) {
            onSuccess(response.body());
        }else if (response.code() == 401){ //登录授权过期
            // LOGIN_OTHER_DEVICE equals 401, so this message is never shown; onFailed posts the
            // refresh event instead.
            onFailed(HttpErrorCode.LOGIN_OTHER_DEVICE,"登录超时，请重新授权登录");
        }else {
            int code;
            String message;
            if (response.errorBody() != null){
                // A parsed error body supplies both code and msg. When parsing fails, the status
                // code and the network message are used. With no error body, the message is
                // "error".
                BaseResponseModel responseModel = isJSON(response.errorBody());
                if (responseModel == null){
                    code = response.code();
                    message = NET_ERROR_MESSAGE;
                }else {
                    code = responseModel.code;
                    message = responseModel.msg;
                }
            }else {
                code = response.code();
                message = "error";
            }
            onFailed(code,message);
        }
    }

    /**
     * A new Gson is made on each call, and a null argument gives the string "null".
     */
    public static String getJsonStringByEntity(Object o) {
        String jsonStr = "";
        Gson gson = new Gson();
        jsonStr = gson.toJson(o);
        return jsonStr;
    }

    public BaseResponseModel isJSON(ResponseBody errorBody) {
        BaseResponseModel model = null;
        try {

            // Reading uses up the one-shot body, and any exception makes this method return null.
            String string = errorBody.string();
            Gson gson = new Gson();
            model = gson.fromJson(string, BaseResponseModel.class);

        }catch (Exception e){

        }
        return model;
    }

    @Override
    public void onError(Throwable e) {
        if (e instanceof HttpException) {
            onHttpError((HttpException) e);
        }else if (e instanceof SocketTimeoutException){
            onTimeOutError((SocketTimeoutException) e);
        }else if (e instanceof IOException){
            onIOError((IOException) e);
        }else if (e instanceof JsonSyntaxException){
            onFailed(HttpErrorCode.JSON_ERROR,"请稍后再试哦");
        }else {
            onFailed(HttpErrorCode.ERROR,"请稍后再试哦");
        }
    }

    @Override
    public void onComplete() {

    }

    private void onHttpError(HttpException e) {
        // The exception's own message is shown to the user here, not the generic network message.
        onFailed(e.code(), e.message());
    }

    private void onTimeOutError(SocketTimeoutException e){
        // Timeouts use ERROR (-1) here, so subclasses cannot tell them apart from unclassified
        // errors by code.
        onFailed(HttpErrorCode.ERROR, NET_ERROR_MESSAGE);

    }

    private void onIOError(IOException e){
        onFailed(HttpErrorCode.NET_ERROR, NET_ERROR_MESSAGE);
    }

    /**
     * 成功的回调
     *
     * @param t 模型
     */
    protected abstract void onSuccess(List<T> t);

    /**
     * 安全的失败默认的处理方法，在onFailed失败后调用
     * <p>
     *
     * @param code 错误码，对应HttpErrorCode
     * @param msg  错误消息
     */
    public void onSafeFailed(int code, String msg) {

        ToastUtils.showSingleToast(msg);
    }

    /**
     * 失败
     *
     * @param code 错误码，401时发送刷新token事件
     * @param msg  错误消息
     */
    protected void onFailed(int code, String msg) {
        // Any failure with code 401 posts the refresh event and skips onSafeFailed, so no toast is
        // shown.
        if (code == HttpErrorCode.LOGIN_OTHER_DEVICE) {
            EventBus.getDefault().post(new RefreshTokenEvent());
        }else {
            onSafeFailed(code, msg);
        }
    }

    private static final String NET_ERROR_MESSAGE = "当前网络不给力，请检查网络连接";

}
