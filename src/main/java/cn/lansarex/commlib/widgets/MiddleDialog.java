/*
 * Shows a centered modal dialog, set up through chained calls, with a title, an optional second
 * title line, and either a pair of buttons or one wide button. The constructor only keeps the
 * context weakly and reads the default display. builder() inflates the layout, creates the Dialog
 * and sizes its background, so it must run before any setter. Setters that check for a missing
 * dialog return null instead of this, which ends a chain if builder() was skipped. Each button
 * handler runs the caller's listener and then dismisses the dialog.
 */
package cn.lansarex.commlib.widgets;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.lansarex.commlib.R;

import java.lang.ref.WeakReference;

public class MiddleDialog {
	/**
	 * Held weakly so an unshown dialog does not keep an Activity alive; every use re-reads it and
	 * stops early when it has been cleared.
	 */
	private WeakReference<Context> wfContext;
	private Dialog dialog;
	private LinearLayout lLayout_bg;
	private TextView btn_cancel;
	private TextView btn_ok;
	private TextView single_btn;
	private LinearLayout double_button_layout;
	private TextView txt_title;
	private TextView txt_2_title;

	private Display display;

	public MiddleDialog(Context context) {
		wfContext = new WeakReference<>(context);
		if (context == null)
			return;
		WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		// Kept for builder(), which sizes the dialog from this display's width; with a null
		// context it stays null and builder() returns before using it.
		display = windowManager.getDefaultDisplay();
	}

	public MiddleDialog builder() {
		// Returns null rather than this when the context is gone, so a caller chaining off
		// builder() gets null.
		if (wfContext.get() == null)
			return null;
		// 获取Dialog布局
		View view = LayoutInflater.from(wfContext.get()).inflate(R.layout.middle_dialog_layout, null);

		// 获取自定义Dialog布局中的控件
		lLayout_bg = view.findViewById(R.id.lLayout_bg);
		txt_title = view.findViewById(R.id.txt_title);
		txt_2_title = view.findViewById(R.id.txt_2_title);
		btn_cancel = view.findViewById(R.id.btn_cancel);
		btn_ok = view.findViewById(R.id.btn_ok);
		single_btn = view.findViewById(R.id.singel_btn);
		double_button_layout = view.findViewById(R.id.double_button_layout);

		// 定义Dialog布局和参数
		dialog = new Dialog(wfContext.get(), R.style.AlertDialogStyle);
		dialog.setContentView(view);
		// The background is 80 percent of the display width, truncated to int, so a
		// 1080-pixel-wide display gives 864; the height wraps the content.
		lLayout_bg.setLayoutParams(
				new FrameLayout.LayoutParams((int) (display.getWidth() * 0.8), FrameLayout.LayoutParams.WRAP_CONTENT));
		return this;
	}

	public MiddleDialog setTitle(String title, String title2) {
		txt_title.setText(title);
		// Only the exact empty string hides the second line; null goes on to setText, and any
		// other value replaces its text.
		if (("").equals(title2)) {
			txt_2_title.setVisibility(View.GONE);
		} else {
			txt_2_title.setText(title2);
		}
		return this;
	}

	public MiddleDialog setCancelable(boolean cancel) {
		if (dialog == null)
			return null;
		dialog.setCancelable(cancel);
		return this;
	}

	public MiddleDialog setOKButton(final String text, final String color, final View.OnClickListener listener) {
		if (dialog == null)
			return null;
		// Choosing either paired button hides the single button, so only one button mode shows at
		// a time and the last mode call wins.
		double_button_layout.setVisibility(View.VISIBLE);
		single_btn.setVisibility(View.GONE);
		btn_ok.setText(text);
		// Color.parseColor throws IllegalArgumentException for a color string it does not
		// recognize.
		btn_ok.setTextColor(Color.parseColor(color));
		btn_ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The caller's listener runs before the dismiss, so it still sees the dialog open.
				listener.onClick(v);
				dialog.dismiss();
			}
		});
		return this;
	}

	public MiddleDialog setCancelButton(final String text, final String color, final View.OnClickListener listener) {
		if (dialog == null)
			return null;
		double_button_layout.setVisibility(View.VISIBLE);
		single_btn.setVisibility(View.GONE);
		btn_cancel.setText(text);
		btn_cancel.setTextColor(Color.parseColor(color));
		btn_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onClick(v);
				dialog.dismiss();
			}
		});
		return this;
	}

	public MiddleDialog setSingleButton(final String text, final View.OnClickListener listener) {
		if (dialog == null)
			return null;
		double_button_layout.setVisibility(View.GONE);
		single_btn.setVisibility(View.VISIBLE);
		single_btn.setText(text);
		single_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onClick(v);
				dialog.dismiss();
			}
		});
		return this;
	}

	public MiddleDialog setSingleButton(final String text, String color, final View.OnClickListener listener) {
		if (dialog == null)
			return null;
		double_button_layout.setVisibility(View.GONE);
		single_btn.setVisibility(View.VISIBLE);
		single_btn.setText(text);
		single_btn.setTextColor(Color.parseColor(color));
		single_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onClick(v);
				dialog.dismiss();
			}
		});
		return this;
	}

	public void dismiss() {
		if (dialog != null)
			dialog.dismiss();
	}

	public void show() {
		// Skips showing when the context has been collected or the Activity is finishing, and does
		// not show again while the dialog is already visible.
		if (wfContext.get() == null)
			return;
		if (wfContext.get() instanceof Activity) {
			Activity activity = (Activity) wfContext.get();
			if (activity == null)
				return;
			if (activity.isFinishing())
				return;
		}
		if (dialog != null && !dialog.isShowing())
			dialog.show();
	}

	public void setCanceledOnTouchOutside(boolean b) {
		dialog.setCanceledOnTouchOutside(b);
	}

	public boolean isShowing() {
		return dialog.isShowing();
	}
}
