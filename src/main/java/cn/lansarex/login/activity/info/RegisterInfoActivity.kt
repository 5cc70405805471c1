/*
 * Profile-completion screen shown after registration: it shows an avatar, a nickname field and a
 * birthday picker whose year, month and day strings live in the view model. When the view model's
 * loginResult emits a non-null value, the login info is saved and checkBinding chooses the next
 * screen. That screen is the tag editor, the home screen or phone binding, depending on two flags
 * and the user's phone-binding state from the view model. Avatar picks update both the image and
 * the view model's avatarPath.
 */
package cn.lansarex.login.activity.info

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import androidx.lifecycle.viewModelScope
import cn.lansarex.commlib.display.Gender
import cn.lansarex.commlib.utils.ByteLengthFilter
import cn.lansarex.commlib.widgets.dialog.RealAvatarDialog
import cn.lansarex.gates.LinkHelper
import cn.lansarex.gates.app.IAppService
import cn.lansarex.gates.picture.IPictureService
import cn.lansarex.login.R
import cn.lansarex.cheese.utils.LoginInfoUtils
import cn.lansarex.login.data.bean.LoginRegisterBean
import cn.lansarex.login.databinding.LoginRegisterInfoActivityBinding
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.NavCallback
import com.alibaba.android.arouter.launcher.ARouter
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.view.TimePickerView
import com.quavivex.base.activity.AppContextHolder
import com.quavivex.base.ext.KeyboardUtils
import com.quavivex.base.ext.afterTextChanged
import com.quavivex.base.ext.loadImage
import com.quavivex.base.mvvm.BaseMvvmActivity
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Calendar

/**
 * 完善个人信息Activity
 */
class RegisterInfoActivity : BaseMvvmActivity<LoginRegisterInfoActivityBinding, RegisterInfoViewModel>() {

    companion object {
        fun newIntent(context: Context, loginRegisterBean: LoginRegisterBean): Intent {
            val intent = Intent(context, RegisterInfoActivity::class.java)
            intent.putExtra("extra_login_info", loginRegisterBean)
            return intent
        }
    }

    override fun initView() {
        super.initView()
        // Gives the layout's data binding access to the view model.
        mBinding.viewModel = mViewModel
        mBinding.root.setOnClickListener {
            // 空白处点击，键盘收起
            KeyboardUtils.hideSoftInput(mBinding.nicknameInput, AppContextHolder.StringResUtils.getContext())
        }
        // 昵称字符处理
        mBinding.nicknameInput.filters = arrayOf(ByteLengthFilter(18))
        // After each text change the stripper removes one newline, so the nickname stays on one
        // line.
        mBinding.nicknameInput.afterTextChanged(NewlineStripper)
    }

    override fun initData() {
        super.initData()

        mViewModel.loginRegisterBean?.apply {
            // A null or empty third-party avatar falls back to the view model's avatarUrl.
            if (thirdAvatar.isNullOrEmpty()) {
                mBinding.avatarImage.loadImage(mViewModel.avatarUrl)
            } else {
                // 使用第三方头像
                mBinding.avatarImage.loadImage(thirdAvatar)
            }
        }

        mViewModel.loginResult.observe(this) {
            if (it != null) {
                // Login info is saved before routing starts, so checkBinding runs with the new
                // login already stored.
                LoginInfoUtils.saveLoginInfo(it)
                checkBinding()
            }
        }

        mViewModel.randomName.observe(this) {
            if (it != null) {
                // A generated name replaces whatever the user had typed.
                mBinding.nicknameInput.setText(it)
            }
        }
    }

    /**
     * 提交注册信息以后，需要查看是否需要先配置标签或者绑定手机才进入首页
     */
    private fun checkBinding() {
        mViewModel.viewModelScope.launch {
            // The first value says whether a phone binding is required, and the second whether
            // tags must be set. A null result ends the coroutine, and the user stays on this
            // screen.
            val (required, isSetTag) = mViewModel.checkNeedPhoneAndTag() ?: return@launch

            // 第1步，不需要绑定手机
            if (!required) {
                // 不需要绑定手机，需要设置标签，跳转标签设置页面
                if (isSetTag) {
                    launchTagEditor(1)
                } else {
                    // 不需要绑定手机，也不需要设置标签的情况，直接跳转主页
                    navigateHome()
                }
                return@launch
            }

            // 第2步，需要绑定手机，先判断当前登录用户是否已绑定手机
            val isBind = mViewModel.hasBindPhone() ?: return@launch
            if (isBind) {
                // 如果用户已经绑定了手机，那么检查用户是否可以进入首页
                if (isSetTag) {
                    launchTagEditor(1)
                } else {
                    // 跳转主页面
                    navigateHome()
                }
            } else {
                // 如果用户没有绑定手机，那么检查用户是否需要进入首页或者填写标签页面
                if (isSetTag) {
                    // Type 2 is used only when a phone is required but not yet bound. Every other
                    // tag-editor case passes 1, for example required=false with isSetTag=true.
                    launchTagEditor(2)
                } else {
                    // 用户没有绑定手机，跳转手机号绑定界面
                    ARouter.getInstance().build("/mimemodule/phonebind/PhoneVerifyActivity")
                            .withString("bind_from",
                                    "bind_from_login")
                            .navigation()
                }
            }
        }
    }

    private fun launchTagEditor(type: Int) {
        ARouter.getInstance().build("/minemodule/personal/EditPersonalTagActivity")
                .withInt("isFromLoginInformation", type)
                .navigation(this)
        // The result is set and the screen closed right after navigation is requested, without
        // waiting for arrival.
        setResult(Activity.RESULT_OK)
        finish()
    }

    private fun navigateHome() {
        // Clears the app service's cache before going home; if the service is not available, this
        // step is skipped.
        LinkHelper.getService<IAppService>()?.clearCache()
        // 到首页
        ARouter.getInstance().build("/module_main/home/HomeActivity")
                            .navigation(this, object : NavCallback() {
                                override fun onArrival(postcard: Postcard) {
                                    // The screen closes only once navigation reports arrival, so a
                                    // failed navigation leaves it open.
                                    setResult(Activity.RESULT_OK)
                                    finish()
                                }
                            })
    }

    override fun onViewClick(id: Int) {
        when (id) {
            // 图片资源选择
            R.id.ivAvatar -> {
                // Gender 1 is used when the bean or its gender is null.
                RealAvatarDialog(this, Gender.fromGender(mViewModel.loginRegisterBean?.gender
                        ?: 1)) {
                    LinkHelper.getService<IPictureService>()?.selectPicturesAndCrop(
                            this, 1, 2f, 3f, true) { images ->
                        val path = images?.getOrNull(0)?.cover
                        // Only the first image's cover is used; a null or empty result leaves the
                        // avatar unchanged.
                        if (path != null) {
                            mBinding.avatarImage.loadImage(path)
                            mViewModel.avatarPath = path
                        }
                    }
                }.show()
            }
            // 生日选择
            R.id.tvYear, R.id.tvMonth, R.id.tvDay -> {
                showBirthdayPicker()
            }
        }
    }

    private fun showBirthdayPicker() {
        // 时间选择器 ，自定义布局
        val selectedDate: Calendar = Calendar.getInstance()
        val startDate: Calendar = Calendar.getInstance()
        val endDate: Calendar = Calendar.getInstance()

        // Year, month and day must hold numeric strings here, or the !! or toInt call throws.
        val year = mViewModel.year.value!!.toInt()
        // The stored month is 1-based, for example "03" becomes 2 for Calendar.
        val month = mViewModel.month.value!!.toInt() - 1
        val day = mViewModel.day.value!!.toInt()
        selectedDate.set(year, month, day)
        // Calendar 的月份从 0 开始
        startDate.set(1960, 0, 1)// 起始时间
        // Selectable birthdays run from 1 January 1960 to 31 December 2009.
        endDate.set(2009, 11, 31)// 结束时间

        // Declared before building so the custom submit button's listener can reach the built
        // picker.
        var pvTimer: TimePickerView? = null
        pvTimer = TimePickerBuilder(this) { date, _ ->
            val dateString = SimpleDateFormat("yyyy-MM-dd").format(date)  //注意格式化的日期
            // A picked date of 1995-03-07 gives "1995", "03" and "07", the same zero-padded form
            // that is parsed back above.
            mViewModel.year.value = dateString.substring(0, 4)
            mViewModel.month.value = dateString.substring(5, 7)
            mViewModel.day.value = dateString.substring(8, 10)
        }.setType(booleanArrayOf(true, true, true, false, false, false))//显示年月日
                .setSubmitText("确定")
                .setContentTextSize(16)
                .setLineSpacingMultiplier(3F)
                .setTextColorCenter(AppContextHolder.getColor(R.color.color_333333))
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setItemVisibleCount(3)
                .isCyclic(false)
                .setBgColor(Color.parseColor("#F1F1F1"))
                .setLayoutRes(R.layout.login_layout_date_picker) { v ->
                    // 设置点击事件
                    v?.findViewById<View>(R.id.btnSubmit)?.setOnClickListener {
                        // returnData runs the selection callback above, which writes the date, and
                        // then the picker is dismissed.
                        pvTimer?.returnData()
                        pvTimer?.dismiss()
                    }
                }
                .build()
        pvTimer?.show()
    }

    override fun isStatusBarTransparent(): Boolean = true
}
