// Stand-in for the QQ login SDK (com.tencent.tauth), not served by any registry: result listener.
package com.tencent.tauth;

public interface IUiListener {

    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();

    void onWarning(int code);
}
