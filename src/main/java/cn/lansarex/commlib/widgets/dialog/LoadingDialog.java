/*
 * Shows a progress spinner above an optional white text line on a dark padded panel, built in code
 * rather than from a layout. The message is kept in a field and pushed into the text view by
 * showMessage, both whenever it is set and again at the end of onCreate, so a message set before
 * the dialog is first shown still appears.
 */
package cn.lansarex.commlib.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A spinner with an optional line of text, shown while waiting for the server.
 */
public class LoadingDialog extends Dialog {

    private TextView messageView;
    private CharSequence message;

    public LoadingDialog(Context context) {
        super(context);
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout content = new LinearLayout(getContext());
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        // Converts 20 dp to pixels; at density 2.5 that is 50 pixels of padding on each side.
        int padding = (int) (20 * getContext().getResources().getDisplayMetrics().density);
        content.setPadding(padding, padding, padding, padding);
        content.setBackgroundColor(0xCC000000);
        content.addView(new ProgressBar(getContext()));
        messageView = new TextView(getContext());
        messageView.setTextColor(Color.WHITE);
        content.addView(messageView);
        setContentView(content);
        // A transparent window background leaves the panel's own colour as the only backdrop.
        if (getWindow() != null) getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        showMessage();
    }

    public void setMessage(CharSequence message) {
        this.message = message;
        showMessage();
    }

    public void setContent(CharSequence content) {
        setMessage(content);
    }

    public void setLoadingText(CharSequence text) {
        setMessage(text);
    }

    private void showMessage() {
        if (messageView == null) return;
        messageView.setText(message);
        // A null or empty message hides the line, so the panel shows just the spinner.
        messageView.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
    }
}
