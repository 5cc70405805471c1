/*
 * Parent of every ad listener here, giving them one shared failure callback.
 */
package com.dalsalia.huyusdk.base;

import com.dalsalia.huyusdk.base.util.ADError;

/**
 * 各类广告监听的公共部分：没有广告时回调 onNoAD。
 */
public interface IADListener {
    void onNoAD(ADError adError);
}
