/*
 * Plain Serializable holder with public mutable fields and no logic; being Serializable lets an
 * instance travel in an Intent or Bundle extra.
 */
package cn.lansarex.share.data;

import java.io.Serializable;

/**
 * 描述: QQ登录成功回调信息
 */
public class QQSuccessModel implements Serializable {

    public int ret;
    public String openid;
    public String access_token;
    public String pay_token;
    public int expires_in;
    public String pf;
    public String pfkey;
    public String msg;
    public String proxy_code;
    public int proxy_expires_in;
    public String code;
    public int login_cost;
    public long query_authority_cost;
    public int authority_cost;
}
