/*
 * Read-only Serializable wrapper whose single value field holds the signature returned by
 * imSignAuth.
 */
package cn.lansarex.commlib.model.message;

import java.io.Serializable;

/**
 * 腾讯 IM 登录签名
 */
public class TencentIMSIgnModel implements Serializable {

    private String value;

    public String getValue() {
        return value;
    }
}
