/*
 * Pairs a row label with the listener that ListDialog runs when that row is tapped.
 */
package cn.lansarex.baseproject.widget.dialog;

import android.view.View;

public class DialogItem {
    public final String label;
    public final View.OnClickListener listener;

    public DialogItem(String label, View.OnClickListener listener) {
        this.label = label;
        this.listener = listener;
    }
}
