/*
 * Has no setters, so its fields get values only by reflection, as Gson does; an errCode that is
 * never filled stays 0, the success value.
 */
package com.dalsalia.xlss.bean;

/**
 * 上报接口的返回，errCode 为 0 表示接收成功。
 */
public class ResultBean {

    private int errCode;
    private String errMsg;

    public int getErrCode() {
        return errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    @Override
    public String toString() {
        return "ResultBean{errCode=" + errCode + ", errMsg='" + errMsg + "'}";
    }
}
