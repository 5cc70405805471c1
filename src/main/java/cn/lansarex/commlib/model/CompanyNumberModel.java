package cn.lansarex.commlib.model;

import java.io.Serializable;

/**
 * 陪伴值
 */
public class CompanyNumberModel implements Serializable {
}
