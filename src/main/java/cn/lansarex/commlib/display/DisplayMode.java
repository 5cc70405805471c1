/*
 * Enumerates two display modes, Normal and Dialog, with no extra state.
 */
package cn.lansarex.commlib.display;

public enum DisplayMode {
    Normal,
    Dialog,
    ;
}
