/*
 * Gives the same response and error routing as the list observer, but for calls emitting a single
 * Response<T>. It differs in four ways. HTTP exceptions show a fixed network message instead of
 * the exception's text. Timeouts use SOCKET_TIME_OUT. Unknown errors are not logged. showMessage
 * toasts whatever it is given, empty strings included.
 */
package cn.lansarex.commlib.retrofit;

import android.text.TextUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import cn.lansarex.commlib.model.BaseResponseModel;
import cn.lansarex.commlib.utils.ToastUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.quavivex.base.data.BaseData;

import java.io.IOException;
import java.net.SocketTimeoutException;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.HttpException;
import retrofit2.Response;

public abstract class BaseResponseObserver<T> implements Observer {

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(Object t) {
        // Unchecked cast: the observable must emit retrofit2 Response items, or a
        // ClassCastException is thrown here.
        handleResponse((Response<T>) t);
    }

    /**
     * Any 2xx status counts as success. A null response is reported as 400.
     */
    public void handleResponse(Response<T> response) {
        int code = 200;
        String msg = "";

        if (response == null) {
            msg = "网络异常";
            dispatchError(400, msg);

        } else if (response.isSuccessful()) {
            onSuccess(response.body());

        } else if (response.code() == 401) {
            msg = "登录超时，请重新授权登录";
            // A 401 becomes LOGIN_OTHER_DEVICE, so the EventBus event is posted and this message
            // is never shown.
            dispatchError(HttpErrorCode.LOGIN_OTHER_DEVICE, msg);

        } else {
            code = response.code();
            if (response.errorBody() == null) {
                msg = "error";
            } else {
                BaseResponseModel errorModel = parseErrorBody(response.errorBody());
                if (errorModel == null) {
                    msg = "当前网络不给力，请检查网络连接";
                } else {
                    // A parseable error body overrides both the HTTP status and the message.
                    msg = errorModel.msg;
                    code = errorModel.code;
                }
            }

            // A null msg from the parsed error body becomes an empty string, so this path hands
            // showMessage "" rather than null.
            if (TextUtils.isEmpty(msg)) {
                msg="";
            }

            dispatchError(code, msg);
        }
    }


    public BaseResponseModel parseErrorBody(ResponseBody responseBody) {
        try {
            // Returns null on unreadable or malformed bodies; string() consumes the body, so it is
            // parsed at most once.
            return (new Gson()).fromJson(responseBody.string(), BaseResponseModel.class);
        } catch (Exception e) {
        }
        return null;
    }

    @Override
    public void onError(Throwable e) {

        // Timeout is checked before IOException because it is a subclass of it.
        if (e instanceof HttpException) {
            handleHttpError((HttpException) e);

        } else if (e instanceof SocketTimeoutException) {
            handleTimeout((SocketTimeoutException) e);
        } else if (e instanceof IOException) {
            handleIoError((IOException) e);
        } else if (e instanceof JsonSyntaxException) {
            dispatchError(HttpErrorCode.JSON_ERROR, "请稍后再试哦");
        } else {
            dispatchError(HttpErrorCode.ERROR, "请稍后再试哦");
        }

        e.printStackTrace();
    }

    private void handleHttpError(HttpException e) {
        dispatchError(e.code(), "当前网络不给力，请检查网络连接");
    }

    private void handleTimeout(SocketTimeoutException e) {
        dispatchError(HttpErrorCode.SOCKET_TIME_OUT, "当前网络不给力，请检查网络连接");
    }

    private void handleIoError(IOException e) {
        dispatchError(HttpErrorCode.NET_ERROR, "当前网络不给力，请检查网络连接");
    }

    public void showMessage(int code, String msg) {
        // No emptiness check here: an empty message goes straight to ToastUtils.show.
        ToastUtils.show(msg);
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
     * Called only for 2xx responses; t may be null for zero-length bodies.
     */
    protected abstract void onSuccess(T t);

}
