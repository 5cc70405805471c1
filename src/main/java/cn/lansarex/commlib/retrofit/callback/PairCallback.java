/*
 * Single-method callback that delivers two Long ids together in one call.
 */
package cn.lansarex.commlib.retrofit.callback;

public interface PairCallback {
    void onResult(Long groupId, Long matchGroupId);
}
