package cn.lansarex.commlib.model;

/**
 * <p>
 * 功能: ntimacy信息
 * <p>
 */
public class NtiMacyValueModel {

    /**
     * Both values default to 0 when unset.
     */
    public int ntimacyMax; //总的Ntimacy
    public int ntimacySmall; //聊天的Ntimacy

}
