/*
 * Serializable record of two user ids and a float value.
 */
package cn.lansarex.commlib.model;

import java.io.Serializable;

/**
 * <p>
 * 功能:创建公司
 * <p>
 */
public class CompanyModel implements Serializable {

    public int homeownersId;
    public float predestinationValue;
    public int guestId;
}
