/*
 * Forwards each click on a view to a PositionCallback together with the position fixed at
 * construction, so one callback can tell apart the rows that share it.
 */
package cn.lansarex.commlib.click;

import android.view.View;

/**
 * 带position位置参数.
 *
 */
public final class PositionClickListener implements View.OnClickListener {
	final PositionCallback callback;
	final int position;
	
	public PositionClickListener(PositionCallback callback, int position) {
		this.callback = callback;
		this.position = position;
	}
	
	@Override
	public void onClick(View view) {
		this.callback.onPositionClick(position, view);
	}

	public interface PositionCallback {
		void onPositionClick(int position, View view);
	}
}
