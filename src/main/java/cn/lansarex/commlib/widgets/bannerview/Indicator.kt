/*
 * A banner indicator implements this to receive scroll offsets with a ratio, and the selected
 * position.
 */
package cn.lansarex.commlib.widgets.bannerview

interface Indicator{
    fun onScrolled(dx: Int, ratio: Float)
    fun onViewSelected(position: Int);
}
