/*
 * A centered dialog that asks the user to verify as a real person, built from a CertifyDialog
 * parameter object that supplies its title, header data, texts, buttons and actions. It fills the
 * views and wires the click handlers. Each handler records tracking either through
 * params.trackTrigger, when one is supplied, or through trackAuthEvent tagged with the user's
 * current verification state. Confirm sets confirmed before running clickAction and dismissing, so
 * callers can read getClickListener afterwards to tell a confirm apart from any other close. The
 * two header stubs are alternatives: extra selects the two-header view, and its absence selects
 * the five-header view with a generated count line.
 */
package cn.lansarex.commlib.certify

import android.app.Activity
import android.text.TextUtils
import android.view.View
import android.view.ViewStub
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import cn.lansarex.commlib.R
import cn.lansarex.commlib.arouter.ICommGateService
import cn.lansarex.commlib.manager.UserManager
import cn.lansarex.commlib.tracking.EventParams
import cn.lansarex.commlib.tracking.Tracker
import cn.lansarex.commlib.ui.RealAuthRewardTextView
import cn.lansarex.commlib.user.WebUrls
import cn.lansarex.commlib.widgets.PersonHeaderTree2View
import cn.lansarex.commlib.widgets.PersonHeaderTree5View
import com.alibaba.android.arouter.launcher.ARouter
import com.quavivex.base.utils.StringResUtils
import com.quavivex.base.ui.dialog.layout.CenterViewDialog
import java.util.Random

class AuthenticationDialog(private val params: CertifyDialog) : CenterViewDialog(0, R.layout.dialog_authentication) {
	/**
	 * Set on first inflation and reused; a ViewStub can inflate only once, so the null checks
	 * below guard against inflating it again.
	 */
	private var header2View: PersonHeaderTree2View? = null
	private var header5View: PersonHeaderTree5View? = null
	/**
	 * Only onConfirmClick sets this; cancel, close and other dismissals leave it false.
	 */
	private var confirmed = false

	fun getClickListener(): Boolean {
		return confirmed
	}

	override fun onDialogViewCreated(activity: Activity, view: View) {
		super.onDialogViewCreated(activity, view)
		// An impression event is logged every time the view is created, tagged with the
		// verification state at that moment.
		if (UserManager.ins().realChecked) {
			trackAuthEvent("vlmUKg7NmhNwFZy1", "已认证")
		} else {
			trackAuthEvent("yc224Gdu0Cr3yjds", "未认证")
		}
		
		val tvTitle = view.findViewById<TextView>(R.id.tv_title)
		val btnClose = view.findViewById<ImageView>(R.id.btn_close)
		val tipImg: ImageView = view.findViewById(R.id.tips_img)
		val vsHeader2 = view.findViewById<ViewStub>(R.id.vsHeader2)
		val vsHeader5 = view.findViewById<ViewStub>(R.id.vsHeader5)
		val tvBtext = view.findViewById<TextView>(R.id.tv_bf_text)
		val tvContent = view.findViewById<TextView>(R.id.tv_content)
		val btnConfirm = view.findViewById<Button>(R.id.btn_confirm)
		val btnCancel = view.findViewById<TextView>(R.id.tv_cancel)
		val tvAuth = view.findViewById<TextView>(R.id.what_auth)
		val reReward = view.findViewById<RealAuthRewardTextView>(R.id.reReward)
		
		// The reward view follows showCancel, not whether a cancel label exists.
		if (params.showCancel) {
			reReward.visibility = View.VISIBLE
		} else {
			reReward.visibility = View.GONE
		}
		
		if (TextUtils.isEmpty(params.windowTitle)) {
			tvTitle?.visibility = View.GONE
		} else {
			tvTitle?.visibility = View.VISIBLE
			tvTitle?.text = params.windowTitle
		}
		// With extra present, the title and count text are hidden in favor of the two-header view.
		if (null != params.extra) {
			if (null == header2View) {
				header2View = vsHeader2?.inflate() as PersonHeaderTree2View
			}
			tvTitle?.visibility = View.GONE
			header2View?.setData(params.extra)
			tvBtext?.visibility = View.GONE
		} else {
			if (null == header5View) {
				header5View = vsHeader5?.inflate() as PersonHeaderTree5View
			}
			tvTitle?.visibility = View.VISIBLE
			tvBtext?.visibility = View.VISIBLE
			// nextInt(4) gives 0 to 3, so the number shown is 95 to 98 (for example, 2 gives 97),
			// placed between the two string resources.
			val randomNum = Random().nextInt(4) + 95
			tvBtext?.text = StringResUtils.getString(R.string.auth_existing) + randomNum + StringResUtils.getString(R.string.auth_reality)
			
		}
		tvContent?.text = params.windowDesc
		btnConfirm.text = params.okButton
		if (TextUtils.isEmpty(params.cancelButton)) {
			btnCancel?.visibility = View.GONE
		} else {
			btnCancel?.visibility = View.VISIBLE
			btnCancel?.text = params.cancelButton
		}
		
		// The tip image appears only for this exact pair of button labels; any other wording hides
		// it.
		if ("马上认证" == params.okButton && ("保持单身" == params.cancelButton)) {
			tipImg.visibility = View.VISIBLE
		} else {
			tipImg.visibility = View.GONE
		}
		btnConfirm.setOnClickListener { onConfirmClick(it) }
		// The cancel listener is attached only when a cancel label exists, matching that button's
		// visibility above.
		if (!TextUtils.isEmpty(params.cancelButton)) {
			btnCancel?.setOnClickListener { onCancelClick(it) }
			setOnDismissListener {}
		}
		btnClose?.setOnClickListener { onCloseClick(it) }
		tvAuth?.setOnClickListener { onWhatAuthClick(it) }
	}

	/**
	 * A supplied trackTrigger replaces all built-in tracking; otherwise an unverified user
	 * pressing the verify-now label produces two events.
	 */
	private fun onConfirmClick(view: View) {
		if (params.trackTrigger != null) {
			params.trackTrigger?.onConfirm()
		} else {
			if (UserManager.ins().realChecked) {
				trackAuthEvent("xPMJNL754i1udHVO", "已认证")
			} else {
				trackAuthEvent("JHRJK8ZKKNyLaMjw", "未认证")
				if (params.okButton == "马上认证") {
					trackAuthEvent("HWgdiDCXHbiJgPNA", "未认证")
				}
			}
		}

		// Set before clickAction runs, so the action already sees the confirmed state.
		confirmed = true;
		params.clickAction?.invoke()
		dismiss()
	}

	private fun onCancelClick(view: View) {
		if (params.trackTrigger != null) {
			params.trackTrigger?.onCancel()
		} else {
			if (!UserManager.ins().realChecked) {
				trackAuthEvent("C89zvUBFy9z5N3wd", "未认证")
			}
		}
		dismiss()
	}

	/**
	 * Close uses the animated dismissal and has no trackTrigger path; it logs an event only for
	 * one specific title.
	 */
	private fun onCloseClick(view: View) {
		if (!TextUtils.isEmpty(params.windowTitle)) {
			if (params.windowTitle == "缘分来敲门") {
				Tracker.event("0X0Vcwyyy51hh1mE")
			}
		}
		dismissWithAnimation(true)
	}

	/**
	 * Does not dismiss the dialog; it opens the explanation page for the current verification
	 * state and is skipped when ARouter finds no ICommGateService.
	 */
	private fun onWhatAuthClick(view: View) {
		if (params.trackTrigger != null) {
			params.trackTrigger?.onDismiss()
		} else {
			trackAuthEvent("pkPGfdPX9K2jyAjB", if (UserManager.ins().realChecked) "已认证" else "未认证")
		}
		val commGateService = ARouter.getInstance().navigation(ICommGateService::class.java)
		commGateService?.let {
			val url = WebUrls.realPhotoDescUrl(UserManager.ins().realChecked)
			it.openWebPage(url, showTitleBar = true)
		}
	}

	/**
	 * The extra state-tagged event is logged only for dismissals flagged as coming from the user,
	 * after the base dismissal has run.
	 */
	override fun dismiss(fromUser: Boolean) {
		super.dismiss(fromUser)
		if (fromUser) {
			if (UserManager.ins().realChecked) {
				trackAuthEvent("8ObpD4wnBzXjJPiq", "已认证")
			} else {
				trackAuthEvent("6yDAhBOSTOhK9zq8", "未认证")
			}
		}
	}

	/**
	 * The local params shadows the constructor property, hence this.params when reading subTitle.
	 */
	fun trackAuthEvent(eventType: String, realChecked: String) {
		val params = EventParams()
		params.put("authenticationinto", this.params.subTitle)
			.put("authenticationstate", realChecked)
		Tracker.eventWithParams(eventType, params)
	}

}
