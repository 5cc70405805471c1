package cn.lansarex.commlib.model;

import java.io.Serializable;

/**
 * 分享配置
 */
public class ShareConfigInfo implements Serializable {
}
