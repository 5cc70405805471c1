/*
 * Shows a beginner guide for voice or video quick matching, noting that charges follow the other
 * user's call price, and runs a go-match callback when its button is tapped.
 */
package com.echo.match.dialog

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.echo.match.R
import com.quavivex.base.ui.dialog.layout.CenterViewDialog

class MatchTipDialog protected constructor() : CenterViewDialog(0) {

	private var callType: Int = 0

	/**
	 * Runs when ivGoMatch is clicked; does nothing unless assigned.
	 */
	private var onGoMatch: () -> Unit = {}

	override fun onDialogViewCreated(activity: Activity, dialogView: View) {
		super.onDialogViewCreated(activity, dialogView)
		// callType 2 gives voice wording in the title and description; every other value,
		// including the default 0, gives video wording.
		dialogView.findViewById<TextView>(R.id.tvTitle).text =
			"${if (callType == 2) "语音" else "视频"}速配新手指引"

		dialogView.findViewById<TextView>(R.id.tvDesc).text =
			"发起${if (callType == 2) "语音" else "视频"}速配并匹配成功后\n" +
				"将会根据对方设置的${if (callType == 2) "语音" else "视频"}通话价格\n" +
				"进行扣费哦"

		dialogView.findViewById<ImageView>(R.id.ivGoMatch).setOnClickListener {
			// The callback runs before the dismiss animation starts.
			onGoMatch.invoke()
			dismissWithAnimation()
		}
	}
}
