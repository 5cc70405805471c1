// Stand-in for Android-PickerView's wheel data interface (com.contrarywind.interfaces), not served
// by any registry: the text an item shows in a picker.
package com.contrarywind.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}
