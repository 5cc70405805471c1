// Stand-in for the Tencent Push (TPNS) SDK (com.tencent.android.tpush): the result callback of an
// account operation.
package com.tencent.android.tpush;

public interface XGIOperateCallback {
    void onSuccess(Object data, int flag);

    void onFail(Object data, int errCode, String msg);
}
