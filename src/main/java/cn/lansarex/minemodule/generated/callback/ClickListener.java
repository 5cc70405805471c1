package cn.lansarex.minemodule.generated.callback;

import android.view.View;

public final class ClickListener implements View.OnClickListener {
    final ClickCallback mCallback;
    final int mSourceId;

    public ClickListener(ClickCallback callback, int sourceId) {
        mCallback = callback;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        // Routes every click to the binding that created this listener, tagged with mSourceId so
        // it can tell the views apart.
        mCallback._internalCallbackOnClick(mSourceId, view);
    }

    public interface ClickCallback {
        void _internalCallbackOnClick(int sourceId, View callbackArg);
    }
}
