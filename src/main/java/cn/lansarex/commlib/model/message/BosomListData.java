package cn.lansarex.commlib.model.message;

import java.io.Serializable;

/**
 * 密友列表
 */
public class BosomListData implements Serializable {
}
