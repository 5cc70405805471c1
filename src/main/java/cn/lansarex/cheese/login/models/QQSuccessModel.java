/*
 * Serializable holder of login result fields with snake_case names, such as access and pay tokens,
 * expiry, openid, several cost timings and an int ret code.
 */
package cn.lansarex.cheese.login.models;

import java.io.Serializable;

public class QQSuccessModel implements Serializable {

    public String access_token;
    public String pay_token;
    public int expires_in;
    public String openid;
    public String pf;
    public String msg;
    public String proxy_code;
    public int proxy_expires_in;
    public int authority_cost;
    public int login_cost;
    public long query_authority_cost;
    public String pfkey;
    public String code;
    public int ret;
}
