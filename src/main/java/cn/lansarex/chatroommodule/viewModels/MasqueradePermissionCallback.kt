/*
 * Singleton (Boolean) -> Unit permission callback that shows a toast telling the user the voice
 * permission was refused.
 */
package cn.lansarex.chatroommodule.viewModels

import cn.lansarex.commlib.utils.ToastUtils
import com.quavivex.base.activity.AppContextHolder

object MasqueradePermissionCallback : (Boolean) -> Unit
{
    override fun invoke(isAgree: Boolean)
    {
        // A granted permission does nothing here.
        if (!isAgree)
        {
            ToastUtils.showToast(
                AppContextHolder.StringResUtils.getContext(),
                "语音权限被拒绝，请去权限界面打开"
            )

        }
    }
}
