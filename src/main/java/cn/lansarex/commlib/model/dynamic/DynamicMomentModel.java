/*
 * Adds author and room details, a screensaver entry and observable alpha and heart flags to the
 * moment data. setAlpha routes a signed value: a negative value drives passAlpha, a positive one
 * drives raiseAlpha, and zero shows the heart. UserInfoEntity fires data-binding change events
 * from its setters for follow state, heart status and info. It also formats gender and nickname
 * for display.
 */
package cn.lansarex.commlib.model.dynamic;

import android.text.TextUtils;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableFloat;

import cn.lansarex.commlib.BR;
import cn.lansarex.commlib.model.ChatVideoListModel;
import cn.lansarex.commlib.model.UserStatusInfoModel;
import cn.lansarex.commlib.model.mineModel.UserTagModel;

import com.google.gson.Gson;

import java.util.List;

/**
 * 动态model
 *
 */
public class DynamicMomentModel extends MomentModel {

	public UserInfoEntity userInfo;
	public RoomInfoEntity roomInfo;
	public ChatVideoListModel.ScreensaverBean screensaver;
	public boolean isChanged = false;
	public ObservableFloat raiseAlpha = new ObservableFloat(0f);
	public ObservableFloat passAlpha = new ObservableFloat(0f);
	public ObservableBoolean showHeart = new ObservableBoolean(true);

	/**
	 * This is static, so one instance is shared across the whole process rather than per object.
	 */
	public static DynamicMomentModel model;

	@Override
	public String toString() {
		// Serializes every field to JSON with Gson, including the observable wrappers and the
		// nested entities.
		return new Gson().toJson(this);
	}

	public void setAlpha(float alpha){
		// Each branch updates only one alpha, and the other keeps its last value. For example,
		// setAlpha(-0.4f) then setAlpha(0.2f) leaves passAlpha at 0.4 and raiseAlpha at 0.2. Zero
		// brings back the heart but resets neither alpha.
		if (alpha < 0){
			passAlpha.set(-alpha);
			showHeart.set(false);
		}else if(alpha > 0){
			raiseAlpha.set(alpha);
			showHeart.set(false);
		}else {
			showHeart.set(true);
		}
	}

	public class RoomInfoEntity {
		public int roomId;
	}

	public class UserInfoEntity extends BaseObservable {
		// 未关注
		public static final int UNFOLLOWED = 0;
		// 已关注
		public static final int FOLLOWED = 1;
		// 互相关注
		public static final int INTER_FOLLOWED = 2;
		// 粉丝
		public static final int FANS = 3;
		// 拉黑
		public static final int BLOCK = 5;
		// 被拉黑
		public static final int BEEN_BLOCK = 6;
		// 互相拉黑
		public static final int INTER_BLOCK = 7;
		// 自己
		public static final int SELF = 9;

		public int age;
		public String astro;
		public String areaName;
		public int gender;
		/**
		 * This is private, so changes go through setIsFocus, which fires the binding event for
		 * isFocus.
		 */
		private int isFocus;
		public boolean realChecked; // 实人认证
		public int userId;
		public String avatar;
		@Bindable
		public String nickName;
		@Bindable
		public UserStatusInfoModel info;
		@Bindable
		public int cardiacStatus; // 是否是心动状态
		public List<UserTagModel> tagList;
		public List<UserTagModel> tagInterList;
		public String avatarWear;
		public int avatarWearId;
		public boolean heartbeatStatus;

		public String getAvatarWear() {
			return avatarWear;
		}

		public void setAvatarWear(String avatarWear) {
			this.avatarWear = avatarWear;
		}

		public int getAvatarWearId() {
			return avatarWearId;
		}

		public void setAvatarWearId(int avatarWearId) {
			this.avatarWearId = avatarWearId;
		}

		@Bindable
		public int getIsFocus() {
			return isFocus;
		}

		public void setIsFocus(int isFocus) {
			this.isFocus = isFocus;
			notifyPropertyChanged(cn.lansarex.commlib.BR.isFocus);
		}

		public void setCardiacStatus(int cardiacStatus) {
			this.cardiacStatus = cardiacStatus;
			notifyPropertyChanged(cn.lansarex.commlib.BR.cardiacStatus);
		}

		public void setInfo(UserStatusInfoModel info) {
			this.info = info;
			notifyPropertyChanged(BR.info);
		}

		public String getGenderString() {
			// Any code other than 1 or 2, including 0, maps to 未知.
			if (gender == 1) {
				return "男";
			} else if (gender == 2) {
				return "女";
			}
			return "未知";
		}

		/**
		 * A null or empty name gives "". A name longer than 8 UTF-16 units is cut to 8 and
		 * followed by "...", so a 10-character name comes back as 11 characters.
		 */
		public String getNickName() {
			if (TextUtils.isEmpty(nickName)) {
				return "";
			}

			if (nickName.length() > 8) {
				return nickName.substring(0, 8) + "...";
			}
			return nickName;
		}
	}
}
