/*
 * Result of uploading or editing a greeting; only the review type is exposed, through a getter.
 */
package cn.lansarex.commlib.model;

import java.io.Serializable;

/**
 * 上传、修改打招呼内容的结果
 */
public class ModifyHelloModel implements Serializable {

    /**
     * 1 需审核，2 直接通过
     */
    private int type;

    public int getType() {
        return type;
    }
}
