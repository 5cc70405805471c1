/*
 * Holds one recommended user's profile card, as parsed by Gson from JSON, and exposes it to data
 * binding. Two fields read different JSON keys through @SerializedName. The bindable info property
 * is refreshed through setUserInfo. Three observable fields hold swipe state, which setAlpha
 * drives from a signed offset.
 */
package cn.lansarex.commlib.model

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableFloat
import cn.lansarex.commlib.BR
import cn.lansarex.commlib.model.mineModel.UserTagModel
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

class FaceScoreModel(
    @SerializedName( "id")
    val userId: Long, //用户id
    @SerializedName( "realChecked")
    val realCheck: Boolean, //是否真人认证 true是 false否
    val like: Boolean, //是否点赞
    val nickName: String, //昵称
    val birthday: String, //生日
    val age: Int,
    val avatar: String, //头像
    val onlineStatus: Int, //在线状态
    val gender: Int, //1：男 2：女
    val astro: String?, //星座
    val city: String, //城市
    var cardiac: Int, //活跃度
    var algorithmId: String?, //推荐接口id
    val tagList: List<UserTagModel>?,
    @Bindable
    var info: UserStatusInfoModel?,
    val voice: String? = null,
    val duration: Int,
    val userPhotoList: List<UserPhotoDto>? = null,
    val tags:List<String>?,
    val homeBgImageUrl: String?,
    val education:Int?,
    val schoolName:String?,         // 学校名称
    val companyName:String?,        // 公司名称
    val occupation:String?,         // 职业名称
    val livingCityName:String?,     // 所在城市名
    val livingProvinceName:String?,  // 所在省名
    //资产情况
    val yearAssetsType:Int?,    // 年收入情况
    val carAssetsType:Int? , // 车产情况
    val houseAssetsType:Int? , //房产情况
    val height:Int?    ,
    val weight:Int?   ,
    val memo:String?   ,
    val loveGoalName:String?,
    val homeCityName  : String?,
    val homeProvinceName:String?,
    var momentOffset:Int = 0, //距离表白的位移
    var isSendHeartGift:Boolean = false, //是否开始表白
): BaseObservable() {

    var raiseAlpha = ObservableFloat(0f)
    var passAlpha = ObservableFloat(0f)
    var showHeart = ObservableBoolean(true)

    /**
     * Notifies BR.info after assigning so that bound views re-read it; assigning the field
     * directly sends no notification.
     */
    fun setUserInfo(info:UserStatusInfoModel) {

        this.info = info


        notifyPropertyChanged(BR.info)
    }

    /**
     * Maps gender code 1 and 2 to labels; any other value, including 0, falls back to the unknown
     * label.
     */
    fun genderString(): String {
        return when (gender) {
            1 -> "男"
            2 -> "女"
            else -> "未知"
        }
    }


    companion object {
        private var layoutParams: ConstraintLayout.LayoutParams? = null
    }


    override fun toString(): String {
        return Gson().toJson(this)
    }

    /**
     * The sign picks the direction. A negative offset drives passAlpha with its magnitude and a
     * positive one drives raiseAlpha; both hide the heart. For example, -0.4 sets passAlpha to
     * 0.4.
     */
    fun setAlpha(value: Float) {
        if (value < 0) {
            passAlpha.set(-value)
            showHeart.set(false)
        }
        else if (value > 0) {
            raiseAlpha.set(value)
            showHeart.set(false)
        }
        //没有滑动的时候
        else {
            // Only an exact zero counts as no swipe; it shows the heart again and leaves both
            // alphas untouched.
            showHeart.set(true)
        }

    }
}
