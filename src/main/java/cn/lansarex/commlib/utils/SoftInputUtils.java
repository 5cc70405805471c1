/*
 * Opens and closes the soft keyboard for a view, and decides from a touch whether it landed
 * outside the focused text field.
 */
package cn.lansarex.commlib.utils;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Soft keyboard helpers.
 */
public class SoftInputUtils {

    public static void showKeyboard(Context context, View view) {
        // Focus comes first, since showSoftInput acts on the view that has focus.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void hideKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && view != null) imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * True when a touch lands outside the focused text field, so the keyboard should close.
     */
    public static boolean shouldHideKeyboard(View focused, MotionEvent event) {
        // A null or non-text focused view never asks for the keyboard to close.
        if (!(focused instanceof EditText)) return false;
        int[] location = new int[2];
        focused.getLocationInWindow(location);
        float x = event.getX();
        float y = event.getY();
        // The field's bounds come from getLocationInWindow, so the event's x and y must be in
        // window coordinates too. Edges count as inside: for a field at x 100 that is 200 wide, x
        // 300 keeps the keyboard and x 301 hides it.
        return x < location[0] || x > location[0] + focused.getWidth()
                || y < location[1] || y > location[1] + focused.getHeight();
    }
}
