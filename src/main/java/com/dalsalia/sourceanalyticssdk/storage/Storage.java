package com.dalsalia.sourceanalyticssdk.storage;

/**
 * 接入方提供的存储；未提供时 SDK 使用 SharedPreferences。
 */
public interface Storage {
}
