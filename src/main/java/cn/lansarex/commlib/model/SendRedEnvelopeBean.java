package cn.lansarex.commlib.model;

import java.io.Serializable;

/**
 * 发红包结果
 */
public class SendRedEnvelopeBean implements Serializable {
}
