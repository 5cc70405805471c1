/*
 * Login or sign-up result holding a token and auth type, made Parcelable so it can travel in an
 * Intent or Bundle.
 */
package cn.lansarex.commlib.model.app;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 登录、注册接口返回
 */
public class LoginModel implements Parcelable {

    private String token;
    /**
     * AUTH_REG 表示新注册用户，需完善资料
     */
    private String authType;

    public LoginModel() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them, token then authType; changing one
     * order without the other swaps the two values.
     */
    protected LoginModel(Parcel in) {
        token = in.readString();
        authType = in.readString();
    }

    public String getToken() {
        return token;
    }

    public String getAuthType() {
        return authType;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(token);
        dest.writeString(authType);
    }

    @Override
    public int describeContents() {
        // Returns 0 because the object holds no file descriptors.
        return 0;
    }

    public static final Creator<LoginModel> CREATOR = new Creator<LoginModel>() {
        @Override
        public LoginModel createFromParcel(Parcel in) {
            return new LoginModel(in);
        }

        @Override
        public LoginModel[] newArray(int size) {
            return new LoginModel[size];
        }
    };
}
