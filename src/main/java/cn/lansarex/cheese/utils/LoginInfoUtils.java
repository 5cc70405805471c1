/*
 * Reads the user id out of a JWT-style login token. The token is split on dots, the second part is
 * URL-safe Base64 decoded into JSON, and that JSON's pod field is itself JSON that holds userId.
 * saveLoginInfo stores a new UserInfoModel with the token, plus the id when one is found, and
 * passes the id to the analytics SDK.
 */
package cn.lansarex.cheese.utils;

import android.text.TextUtils;
import android.util.Base64;

import cn.lansarex.cheese.login.models.LoginSuccessModel;
import cn.lansarex.cheese.login.models.PodModel;
import cn.lansarex.commlib.manager.UserManager;
import cn.lansarex.commlib.model.app.LoginModel;
import cn.lansarex.commlib.user.UserInfoModel;
import cn.lansarex.commlib.utils.LogUtils;

import com.google.gson.Gson;
import com.dalsalia.sourceanalyticssdk.SourceDataAPI;

import java.io.UnsupportedEncodingException;

public class LoginInfoUtils {
    /**
     * Splits on a literal dot: "a.b.c" gives ["a","b","c"]; a token with no dot gives a single
     * entry.
     */
    public static String[] decoded(String JWTEncoded) throws Exception {
        return JWTEncoded.split("\\.");
    }

    public static String getJson(String strEncoded) throws UnsupportedEncodingException {
        byte[] decodedBytes = Base64.decode(strEncoded, Base64.URL_SAFE);
        return new String(decodedBytes, "UTF-8");
    }

    public static void saveLoginInfo(LoginModel loginModel) {

        UserInfoModel userInfo = new UserInfoModel();
        // A null model or token returns before anything is saved, so stored user info is left as
        // it was.
        if (loginModel == null || loginModel.getToken() == null) {
            return;
        }
        String token = loginModel.getToken();
        // Any parse failure is caught here: fewer than two parts, bad Base64, unreadable JSON or a
        // missing pod. The token is then still saved, just without an id.
        try {
            String[] split = decoded(token);
            String json = getJson(split[1]);
            Gson gson = new Gson();
            LoginSuccessModel loginSuccessModel = gson.fromJson(json, LoginSuccessModel.class);
            String str = loginSuccessModel.pod;
            PodModel podModel = gson.fromJson(str, PodModel.class);
            LogUtils.e("loginUserId:" + podModel.userId);
            if (!TextUtils.isEmpty(podModel.userId)) {
                userInfo.setId(podModel.userId);
                SourceDataAPI.sharedInstance().user.setUserId(podModel.userId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        userInfo.setToken(loginModel.getToken());
        UserManager.ins().saveUserInfo(userInfo);
    }
}
