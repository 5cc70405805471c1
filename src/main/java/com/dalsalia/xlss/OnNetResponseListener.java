/*
 * The three outcomes of an upload; onPushEorr receives the server's error number.
 */
package com.dalsalia.xlss;

/**
 * 事件上报的结果：成功、网络失败、服务端返回错误码。
 */
interface OnNetResponseListener {
    void onPushSuccess();

    void onPushFailed();

    void onPushEorr(int errNo);
}
