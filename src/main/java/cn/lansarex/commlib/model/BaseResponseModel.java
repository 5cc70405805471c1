/*
 * Serializable result pair of a numeric code and a message.
 */
package cn.lansarex.commlib.model;

import java.io.Serializable;

public class BaseResponseModel implements Serializable {

    public int code;
    public String msg;
}
