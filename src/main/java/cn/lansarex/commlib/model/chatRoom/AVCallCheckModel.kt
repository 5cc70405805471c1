/*
 * Carries call-check data (name, avatar, ringing, room id, call mode and user id) as a Parcelable.
 * writeToParcel flattens the fields, the Parcel constructor rebuilds them, and CREATOR lets
 * Android do both.
 */
package cn.lansarex.commlib.model.chatRoom

import android.os.Parcel
import android.os.Parcelable

class AVCallCheckModel() : Parcelable {
	var name: String? = null
	var avatar: String? = null
	var ringing: String? = null
	var roomId: Int = 0
	var callMode: Int = 0
	var userId:String?=null

	/**
	 * Must read in the same order that writeToParcel writes. Reordering either side mixes up the
	 * strings and ints.
	 */
	constructor(parcel: Parcel) : this() {
		name = parcel.readString()
		avatar = parcel.readString()
		ringing = parcel.readString()
		roomId = parcel.readInt()
		callMode = parcel.readInt()
		userId = parcel.readString()

	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(name)
		parcel.writeString(avatar)
		parcel.writeString(ringing)
		parcel.writeInt(roomId)
		parcel.writeInt(callMode)
		parcel.writeString(userId)
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<AVCallCheckModel> {
		override fun createFromParcel(parcel: Parcel): AVCallCheckModel {
			return AVCallCheckModel(parcel)
		}

		override fun newArray(size: Int): Array<AVCallCheckModel?> {
			return arrayOfNulls(size)
		}
	}


}
