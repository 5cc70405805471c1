/*
 * Callbacks raised when a FloatingMagnetView is removed or clicked.
 */
package cn.lansarex.commlib.widgets.floatview;

public interface MagnetViewListener {
    void onRemove(FloatingMagnetView magnetView);

    void onClick(FloatingMagnetView magnetView);
}
