/*
 * An empty subclass of IMBaseFragment that adds no members of its own.
 */
package cn.lansarex.im_rtc.widget.inputLayout;

import cn.lansarex.im_rtc.im.view.IMBaseFragment;

public class BaseInputFragment extends IMBaseFragment {
}
