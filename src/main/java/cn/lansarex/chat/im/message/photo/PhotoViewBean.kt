/*
 * A Parcelable holder for three nullable strings: thumbnail, large and origin. The Parcel
 * constructor reads them in the same order writeToParcel writes them, so both must change
 * together. CREATOR rebuilds instances through that constructor, and newArray returns an array of
 * nulls.
 */
package cn.lansarex.chat.im.message.photo

import android.os.Parcel
import android.os.Parcelable

class PhotoViewBean() : Parcelable {
    private var thumbnail: String? = null
    private var large: String? = null
    private var origin: String? = null
    constructor(parcel: Parcel) : this() {
        thumbnail = parcel.readString()
        large = parcel.readString()
        origin = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(thumbnail)
        parcel.writeString(large)
        parcel.writeString(origin)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PhotoViewBean> {
        override fun createFromParcel(parcel: Parcel): PhotoViewBean {
            return PhotoViewBean(parcel)
        }

        override fun newArray(size: Int): Array<PhotoViewBean?> {
            return arrayOfNulls(size)
        }
    }
}
