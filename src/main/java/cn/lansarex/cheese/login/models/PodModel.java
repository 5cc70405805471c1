/*
 * Serializable holder of user identity strings: id, nickname, avatar, fingerprint and scope.
 */
package cn.lansarex.cheese.login.models;

import java.io.Serializable;

public class PodModel implements Serializable {

    public String userId;
    public String nickName;
    public String avatar;
    public String fingerprint;
    public String scope;
}
