/*
 * Serializable holder for two integer fields, mobileBind and tag. Both are read and written
 * through getters and setters.
 */
package cn.lansarex.commlib.model;

import java.io.Serializable;

public class LoginAfterConfigModel implements Serializable {

    private int mobileBind;
    private int tag;

    public int getMobileBind() {
        return mobileBind;
    }

    public void setMobileBind(int mobileBind) {
        this.mobileBind = mobileBind;
    }

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }
}
