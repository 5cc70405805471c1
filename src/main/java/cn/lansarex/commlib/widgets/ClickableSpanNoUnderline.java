/*
 * A ClickableSpan that paints its text in the given colour with no underline. It hands each click
 * to a listener together with the span itself, so the listener can read the user id set on the
 * span.
 */
package cn.lansarex.commlib.widgets;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

/**
 * Clickable text in its own colour, without the link underline. The span can carry the id of the
 * user it names.
 */
public class ClickableSpanNoUnderline extends ClickableSpan {

    private final int color;
    private final OnClickListener listener;
    private String userId;

    public ClickableSpanNoUnderline(int color, OnClickListener listener) {
        this.color = color;
        this.listener = listener;
    }

    public ClickableSpanNoUnderline setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public String getUserId() {
        return userId;
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        // No super call here, so this colour replaces the link colour that ClickableSpan would
        // otherwise apply to the paint.
        ds.setColor(color);
        ds.setUnderlineText(false);
    }

    @Override
    public void onClick(@NonNull View widget) {
        if (listener != null) listener.onClick(widget, this);
    }

    public interface OnClickListener {
        void onClick(View widget, ClickableSpanNoUnderline span);
    }
}
