// Stand-in for Android-PickerView (com.bigkoo.pickerview), not served by any registry:
// called when a picker is dismissed.
package com.bigkoo.pickerview.listener;

public interface OnDismissListener {
    void onDismiss(Object o);
}
