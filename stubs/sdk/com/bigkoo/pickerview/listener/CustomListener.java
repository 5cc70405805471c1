// Stand-in for Android-PickerView (com.bigkoo.pickerview), not served by any registry:
// hands the inflated custom layout to the caller, which wires its buttons.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {
    void customLayout(View v);
}
