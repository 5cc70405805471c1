/*
 * Registration step in which the user picks a gender. createIntent stores a LoginRegisterBean
 * under "extra_login_info", and initData reads it back into loginInfo. onClick switches on the
 * view id: male sets the gender at once, while female first shows GenderConfirmDialog. Both then
 * open RegisterInfoActivity for a result and, on success, return RESULT_OK and finish, so the
 * caller sees success only after the info step has completed. The feedback text opens a web page
 * for contacting support.
 */
package cn.lansarex.login.activity.gender

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView

import cn.lansarex.commlib.display.Gender
import cn.lansarex.commlib.tracking.EventParams
import cn.lansarex.commlib.tracking.Tracker
import cn.lansarex.commlib.user.WebUrls
import cn.lansarex.commlib.utils.PrefsUtil
import cn.lansarex.login.R
import cn.lansarex.login.activity.info.RegisterInfoActivity
import cn.lansarex.login.data.bean.LoginRegisterBean
import cn.lansarex.login.ui.GenderConfirmDialog

import com.alibaba.android.arouter.launcher.ARouter
import com.quavivex.base.activity.AppContextHolder
import com.quavivex.base.ext.launchIntentForResult
import com.quavivex.base.mvp.BaseActivity
import com.quavivex.base.ui.listener.TouchFeedbackListener

//注册选择性别
class RegisterGenderActivity: BaseActivity() {

    companion object {
        /**
         * The extra key must match the one read in initData.
         */
        fun createIntent(context: Context, loginRegisterBean: LoginRegisterBean): Intent {
            val intent = Intent(context, RegisterGenderActivity::class.java)
            intent.putExtra("extra_login_info", loginRegisterBean)
            return intent
        }
    }

    override fun getLayoutId(): Int = R.layout.login_register_gender

    override fun isBackEnabled(): Boolean = true

    /**
     * Stays null if the intent carried no bean; the gender branches then only send their tracking
     * event.
     */
    private var loginInfo: LoginRegisterBean? = null

    override fun initView() {
        super.initView()

        val maleView = findViewById<View>(R.id.ivGenderMale)
        val femaleView = findViewById<View>(R.id.ivGenderFemale)
        val feedbackView = findViewById<TextView>(R.id.tvFeedback)

        // onClick below switches on the ids of these three views.
        bindClickListeners(maleView, femaleView, feedbackView)

        // Only the two gender images get touch feedback; the feedback text does not.
        maleView.setOnTouchListener(TouchFeedbackListener())
        femaleView.setOnTouchListener(TouchFeedbackListener())

    }

    override fun initData() {
        super.initData()
        loginInfo = intent.getParcelableExtra("extra_login_info")
    }

    override fun onClick(view: View?) {
        when(view?.id) {
            // The tracking event records the chosen gender and the stored "login_From" value,
            // which is an empty string if none was saved.
            R.id.ivGenderMale -> {
                //答题男
                Tracker.eventWithParams("6jCEoFk8xgEwpkbZ",EventParams()
                    .put("userGender","男")
                    .put("logintype", PrefsUtil.getValue(AppContextHolder.context,"login_From","")))
                loginInfo?.let { data ->
                    data.gender = Gender.Man.gender
                    launchIntentForResult(RegisterInfoActivity.newIntent(this, data), this){ success, _ ->
                        if (success) {
                            setResult(Activity.RESULT_OK)
                            finish()
                        }
                    }
                }
            }

            R.id.ivGenderFemale -> {

                // The event is sent before the dialog opens, so it is recorded even if the user
                // never confirms.
                Tracker.eventWithParams("6jCEoFk8xgEwpkbZ",EventParams()
                    .put("userGender","女")
                    .put("logintype", PrefsUtil.getValue(AppContextHolder.context,"login_From","")))
                //点女二次确认弹窗
                GenderConfirmDialog {
                    // Runs only when GenderConfirmDialog invokes its callback, and then follows
                    // the same path as the male branch.
                    loginInfo?.let { data ->
                        data.gender = Gender.Woman.gender
                        launchIntentForResult(RegisterInfoActivity.newIntent(this, data), this){ success, _ ->
                            if (success) {
                                setResult(Activity.RESULT_OK)
                                finish()
                            }
                        }
                    }
                }.showInActivity(this)
            }

            R.id.tvFeedback -> {
                //联系客服
                ARouter.getInstance()
                    .build("/module_web/cheesewebview/CheeseWebViewActivity")
                    .withString("url", WebUrls.contactUrl("登陆咨询"))
                    .navigation()
            }
        }

    }

}
