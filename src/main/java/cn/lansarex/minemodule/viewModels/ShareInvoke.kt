/*
 * Opens sharing for the given ShareConfigInfo through the share service obtained from ARouter.
 */
package cn.lansarex.minemodule.viewModels

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import cn.lansarex.commlib.model.ShareConfigInfo
import cn.lansarex.gates.share.IShareService
import com.alibaba.android.arouter.launcher.ARouter

class ShareInvoke(
    private val personalVM: PersonalVM,
    private val shareConfigInfo: ShareConfigInfo
) {

    suspend fun start() {
        ARouter.getInstance().navigation(IShareService::class.java)?.let {
            // Sharing runs only when PersonalVM's context is an AppCompatActivity, because the
            // call needs both an Activity and its lifecycle. Otherwise, or if the service is
            // missing, nothing happens.
            if (personalVM.getActivityContext() is AppCompatActivity) {
                it.share(
                    personalVM.getActivityContext() as Activity,
                    (personalVM.getActivityContext() as AppCompatActivity).lifecycle,
                    shareConfigInfo
                )
            }
        }
    }
}
