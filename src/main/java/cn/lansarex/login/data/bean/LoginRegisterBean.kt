/*
 * Carries a login result and its third-party login details between Android components as a
 * Parcelable. The Parcel constructor and writeToParcel must read and write the same fields in the
 * same order: model, flag byte, name, avatar, gender. A field added to one side must be added to
 * the other at the same position.
 */
package cn.lansarex.login.data.bean

import android.os.Parcel
import android.os.Parcelable
import cn.lansarex.commlib.model.app.LoginModel

/**
 * Description:登录注册成功关联的数据实体
 *
 */
class LoginRegisterBean(
    val loginModel: LoginModel
) : Parcelable {

    /**
     * The !! throws if the parcel holds a null model, so an unparceled bean always has a
     * loginModel.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable<LoginModel>(LoginModel::class.java.classLoader)!!
    ) {
        // writeToParcel stores the flag as 1 or 0, and any non-zero byte reads back as true.
        fromThird = parcel.readByte() != 0.toByte()
        thirdName = parcel.readString()
        thirdAvatar = parcel.readString()
        gender = parcel.readInt()
    }

    //是否从三方登录
    var fromThird: Boolean =false

    //三方用户名字
    var thirdName: String? =null

    //三方用户头像
    var thirdAvatar: String? =null

    var gender:Int =0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(loginModel, flags)
        parcel.writeByte(if (fromThird) 1 else 0)
        parcel.writeString(thirdName)
        parcel.writeString(thirdAvatar)
        parcel.writeInt(gender)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<LoginRegisterBean> {
        override fun createFromParcel(parcel: Parcel): LoginRegisterBean {
            return LoginRegisterBean(parcel)
        }

        override fun newArray(size: Int): Array<LoginRegisterBean?> {
            return arrayOfNulls(size)
        }
    }
}
