package cn.lansarex.commlib.model.chatRoom;

import java.io.Serializable;

/**
 * 首页弹窗广告
 */
public class EjectAdvert implements Serializable {
}
