/*
 * Observable badge pair: a count that starts at 0 and a show flag that starts false.
 */
package cn.lansarex.baseproject.widget.bottomBar;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;

public class BottomBarViewModel {
    public ObservableInt count = new ObservableInt(0);
    public ObservableBoolean showCount = new ObservableBoolean(false);
}
