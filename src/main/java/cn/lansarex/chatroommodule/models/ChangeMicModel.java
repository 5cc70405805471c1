/*
 * Serializable holder pairing a mic status int with a mic index kept as a String.
 */
package cn.lansarex.chatroommodule.models;

import java.io.Serializable;

public class ChangeMicModel implements Serializable {
    public int micStatus;//麦位状态
    public String micIndex;//麦位序号
}
