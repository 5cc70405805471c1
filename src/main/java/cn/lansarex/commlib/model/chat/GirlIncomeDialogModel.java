package cn.lansarex.commlib.model.chat;

import java.io.Serializable;

/**
 * 女用户收益提示弹窗
 */
public class GirlIncomeDialogModel implements Serializable {

    /**
     * 弹窗类型，2 关闭后继续后续操作
     */
    public int type;
}
