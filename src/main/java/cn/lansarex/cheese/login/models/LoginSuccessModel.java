/*
 * Serializable holder for login response fields: two strings and three ints, set by direct field
 * access.
 */
package cn.lansarex.cheese.login.models;

import java.io.Serializable;

public class LoginSuccessModel implements Serializable {

    public String pod;
    public String att;
    public int rst;
    public int exp;
    public int iat;
}
