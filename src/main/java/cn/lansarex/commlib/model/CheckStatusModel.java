/*
 * Carries one boolean status returned by a check.
 */
package cn.lansarex.commlib.model;

/**
 * 功能:校验状态
 */
public class CheckStatusModel {
    public boolean status;
}
