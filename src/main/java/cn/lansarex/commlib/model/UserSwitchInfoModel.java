package cn.lansarex.commlib.model;

import java.io.Serializable;

/**
 * 用户开关设置
 */
public class UserSwitchInfoModel implements Serializable {
    public int enable; // 显示通话收益等开关：1 开启，0 关闭
}
