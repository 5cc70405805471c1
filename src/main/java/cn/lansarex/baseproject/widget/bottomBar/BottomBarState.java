/*
 * Observable bottom-bar state: a tab index that starts at 0 and a visibility flag that starts
 * false.
 */
package cn.lansarex.baseproject.widget.bottomBar;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;

public class BottomBarState {
    public ObservableInt tabIndex = new ObservableInt(0);
    public ObservableBoolean visible = new ObservableBoolean(false);
}
