package cn.lansarex.commlib.model;

import java.io.Serializable;

/**
 * 用户开关设置
 */
public class UserSwitchInfoModel implements Serializable {
}
