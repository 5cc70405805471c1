package cn.lansarex.commlib.model;

import java.io.Serializable;

/**
 * 相互喜欢配对成功自定义消息
 */
public class MutuallyLikeMessageModel implements Serializable {
}
