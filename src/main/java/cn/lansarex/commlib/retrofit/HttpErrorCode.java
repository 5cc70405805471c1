/*
 * Holds the integer failure codes the observers pass to onFailed: negative values for client-side
 * failures, and 401 and 500 matching HTTP statuses.
 */
package cn.lansarex.commlib.retrofit;

/**
 * 错误码对应类
 */
public class HttpErrorCode {


    public static final int EMPTY = 0;
    public static final int ERROR = -1;
    public static final int SOCKET_TIME_OUT = -2;
    public static final int NET_ERROR = -3;
    public static final int OTHER_IO = -4;
    public static final int JSON_ERROR = -5;
    public static final int SERVER = 500;
    /**
     * Matches HTTP 401, the value that makes the observers post a token refresh event.
     */
    public static final int LOGIN_OTHER_DEVICE = 401;

}
