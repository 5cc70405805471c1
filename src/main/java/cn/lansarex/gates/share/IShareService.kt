/*
 * Declares sharing and QQ login as suspending calls that report through ResponseResult. It also
 * declares the Parcelable bean that carries a QQ user's ids, name and avatar between components.
 */
package cn.lansarex.gates.share

import android.app.Activity
import android.os.Parcel
import android.os.Parcelable

import androidx.lifecycle.Lifecycle

import cn.lansarex.commlib.model.ShareConfigInfo

import com.alibaba.android.arouter.facade.template.IProvider
import com.quavivex.base.net.ResponseResult

interface IShareService : IProvider {
    suspend fun share(activity: Activity, lifecycle: Lifecycle, shareBean: ShareConfigInfo): ResponseResult<Boolean>
    suspend fun authorizeQq(activity: Activity, lifecycle: Lifecycle): ResponseResult<Boolean>
    suspend fun fetchAccessToken(): ResponseResult<String?>
    suspend fun loginQq(): ResponseResult<QQLoginBean?>
    suspend fun fetchQqUserInfo(): ResponseResult<QQLoginBean?>

    class QQLoginBean() : Parcelable {
        var unionId: String? = null
        var openId: String? = null
        var qqName: String? = null
        var qqAvatar: String? = null

        // Reads the four strings in the same order writeToParcel writes them; changing one order
        // without the other would shift every field into the wrong property.
        constructor(parcel: Parcel) : this() {
            unionId = parcel.readString()
            openId = parcel.readString()
            qqName = parcel.readString()
            qqAvatar = parcel.readString()
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(unionId)
            parcel.writeString(openId)
            parcel.writeString(qqName)
            parcel.writeString(qqAvatar)
        }

        // Returns 0 because no file descriptors are written, so no content flags are set.
        override fun describeContents(): Int {
            return 0
        }

        // Named CREATOR because Android's Parcelable machinery looks up a static field of that
        // name when it rebuilds the bean.
        companion object CREATOR : Parcelable.Creator<QQLoginBean> {
            override fun createFromParcel(parcel: Parcel): QQLoginBean {
                return QQLoginBean(parcel)
            }

            override fun newArray(size: Int): Array<QQLoginBean?> {
                return arrayOfNulls(size)
            }
        }
    }
}
