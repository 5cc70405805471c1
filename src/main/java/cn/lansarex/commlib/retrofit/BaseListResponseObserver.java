/*
 * Base RxJava observer for Retrofit calls whose emitted item is a Response wrapping a list. onNext
 * casts each item and hands it to handleListResponse, which passes 2xx bodies to the subclass's
 * onSuccess. Every failure, whether a non-2xx response or an exception type routed by onError,
 * ends in dispatchError. For the login code, dispatchError posts a BaseData event on the default
 * EventBus; otherwise it shows a toast through showMessage.
 */
package cn.lansarex.commlib.retrofit;

import android.text.TextUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import cn.lansarex.commlib.model.BaseResponseModel;
import cn.lansarex.commlib.utils.LogUtils;
import cn.lansarex.commlib.utils.ToastUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.quavivex.base.data.BaseData;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.List;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.HttpException;
import retrofit2.Response;

public abstract class BaseListResponseObserver<T> implements Observer {

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(Object t) {
        // Unchecked cast: the observable must emit retrofit2 Response items, or a
        // ClassCastException is thrown here.
        handleListResponse((Response<List<T>>) t);
    }

    public void handleListResponse(Response<List<T>> response) {
        // The initial 200 is only read in the last branch, after being overwritten with the HTTP
        // status.
        int code = 200;
        String msg = "";

        if (response == null) {
            msg = "网络异常";
            dispatchError(400, msg);

        } else if (response.isSuccessful()) {
            // The list may be null, since a zero-length body is converted to null by
            // EmptyBodyConverterFactory.
            onSuccess(response.body());

        } else if (response.code() == 401) {
            msg = "登录超时，请重新授权登录";
            // A 401 is remapped to LOGIN_OTHER_DEVICE, so dispatchError posts the EventBus event
            // and this message is never shown.
            dispatchError(HttpErrorCode.LOGIN_OTHER_DEVICE, msg);

        } else {
            code = response.code();
            if (response.errorBody() == null) {
                msg = "error";
            } else {
                // A parseable server error body overrides both status and message; for example, a
                // 500 whose body carries code and msg dispatches those values instead.
                BaseResponseModel errorModel = parseErrorBody(response.errorBody());
                if (errorModel == null) {
                    msg = "当前网络不给力，请检查网络连接";
                } else {
                    msg = errorModel.msg;
                    code = errorModel.code;
                }
            }

            dispatchError(code, msg);
        }

    }


    /**
     * Returns null rather than throwing when the body cannot be read or is not valid JSON;
     * string() consumes the body, so it can be parsed only once.
     */
    public BaseResponseModel parseErrorBody(ResponseBody responseBody) {
        try {
            return (new Gson()).fromJson(responseBody.string(), BaseResponseModel.class);
        } catch (Exception e) {
        }
        return null;
    }

    @Override
    public void onError(Throwable e) {

        // SocketTimeoutException is a subclass of IOException, so it must be tested before the
        // general IOException branch.
        if (e instanceof HttpException) {
            handleHttpError((HttpException) e);

        } else if (e instanceof SocketTimeoutException) {
            handleTimeout((SocketTimeoutException) e);
        } else if (e instanceof IOException) {
            handleIoError((IOException) e);
        } else if (e instanceof JsonSyntaxException) {
            dispatchError(HttpErrorCode.JSON_ERROR, "请稍后再试哦");
        } else {
            LogUtils.debug("err--" + e.toString() + "----" + e.getMessage());
            dispatchError(HttpErrorCode.ERROR, "请稍后再试哦");
        }

        e.printStackTrace();
    }

    private void handleHttpError(HttpException e) {
        // Shows the exception's own status and message, unlike the response path, which reads the
        // error body.
        dispatchError(e.code(), e.message());
    }

    private void handleTimeout(SocketTimeoutException e) {
        dispatchError(-1, "当前网络不给力，请检查网络连接");
    }

    private void handleIoError(IOException e) {
        dispatchError(HttpErrorCode.NET_ERROR, "当前网络不给力，请检查网络连接");
    }

    public void showMessage(int code, String msg) {
        // Null or empty messages are skipped, so no blank toast appears; code is unused here but
        // available to overriding subclasses.
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.show(msg);
        }
    }


    protected void dispatchError(int code, String msg) {

        if (code == HttpErrorCode.LOGIN_OTHER_DEVICE) {
            EventBus.getDefault().post(new BaseData());
        } else {
            showMessage(code, msg);
        }
    }

    @Override
    public void onComplete() {

    }

    /**
     * Called only for 2xx responses, with the possibly null list body.
     */
    protected abstract void onSuccess(List<T> data);
}
