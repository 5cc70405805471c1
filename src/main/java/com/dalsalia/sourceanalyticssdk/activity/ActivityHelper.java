package com.dalsalia.sourceanalyticssdk.activity;

/**
 * 页面相关的辅助，SDK 目前未启用页面采集，只保留类型。
 */
public class ActivityHelper {
}
