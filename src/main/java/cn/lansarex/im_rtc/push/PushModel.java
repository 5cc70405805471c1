/*
 * A Parcelable wrapper for a single string, so it can travel as an Intent extra. writeToParcel and
 * the Parcel constructor must write and read the same fields in the same order. A null string
 * round-trips as null.
 */
package cn.lansarex.im_rtc.push;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 推送数据Model
 */
public class PushModel implements Parcelable {
    private String extra;

    public PushModel(String extra) {
        this.extra = extra;
    }

    /**
     * Declared as Object although it holds a String, so callers must cast.
     */
    public Object getExtra() {
        return extra;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.extra);
    }

    protected PushModel(Parcel in) {
        this.extra = in.readString();
    }

    public static final Creator<PushModel> CREATOR = new Creator<PushModel>() {
        @Override
        public PushModel createFromParcel(Parcel source) {
            return new PushModel(source);
        }

        @Override
        public PushModel[] newArray(int size) {
            return new PushModel[size];
        }
    };
}
