/*
 * Serializable wrapper for a list of user ids.
 */
package cn.lansarex.commlib.model;

import java.io.Serializable;
import java.util.List;

/**
 * 功能: 获取仆人客服id返回数据model
 */
public class ServantCsIdsModel implements Serializable {


    public List<String> userIds; //客服id





}
