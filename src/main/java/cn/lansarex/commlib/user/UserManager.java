/*
 * Keeps the user's profile and the base and H5 URLs in a process-wide singleton. Each value is
 * stored in the default pickle and, when the SD card is enabled, also in an SD card pickle; reads
 * prefer the default store and fall back to the SD copy. The profile is cached in a volatile field
 * that getUserInfo fills on demand, saveUserInfo replaces and logout clears. The per-field
 * accessors touch only the cached object, so their changes reach storage only through a later
 * saveUserInfo.
 */
package cn.lansarex.commlib.user;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 用户信息管理器
 */
public class UserManager {

    /**
     * These are the keys under which values are stored in the pickles; changing them leaves data
     * saved under the old keys unread.
     */
    private static final String BASE_URL = "base_url";
    private static final String BASE_H5_URL = "base_h5_url";
    private static final String USER_DATA_PICKLE_KEY = "USER_DATA_PICKLE_KEY";


    /**
     * 用户信息
     */
    private volatile UserInfoModel userInfoModel;

    private UserManager() {
    }

    public static UserManager ins() {
        return UserManagerHolder.INSTANCE;
    }

    private static class UserManagerHolder {
        private static final UserManager INSTANCE = new UserManager();
    }

    public void saveBaseUrl(String baseUrl) {
        Pickles.getDefaultPickle().put(BASE_URL, baseUrl);
        if (Pickles.isSDCardEnabled()) {
            Pickles.getSDCardPickle().put(BASE_URL, baseUrl);
        }
    }

    public String getBaseUrl(String defaultValue) {
        // An empty string is used as the first default so a missing entry can be detected and the
        // SD card store tried next; e.g. if the default store holds nothing and the SD card holds
        // X, the result is X.
        String result = Pickles.getDefaultPickle().getOrDefault(BASE_URL, "");
        if (TextUtils.isEmpty(result) && Pickles.isSDCardEnabled()) {
            result = Pickles.getSDCardPickle().getOrDefault(BASE_URL, defaultValue);
        }
        // A stored empty string also counts as missing, so the caller's default is returned; a
        // value found only on the SD card is not copied back to the default store.
        return TextUtils.isEmpty(result) ? defaultValue : result;
    }

    public void saveH5BaseUrl(String baseH5Url) {
        Pickles.getDefaultPickle().put(BASE_H5_URL, baseH5Url);
        if (Pickles.isSDCardEnabled()) {
            Pickles.getSDCardPickle().put(BASE_H5_URL, baseH5Url);
        }
    }

    /**
     * Uses the same lookup order as getBaseUrl, under its own key.
     */
    public String getH5BaseUrl(String defaultValue) {
        String result = Pickles.getDefaultPickle().getOrDefault(BASE_H5_URL, "");
        if (TextUtils.isEmpty(result) && Pickles.isSDCardEnabled()) {
            result = Pickles.getSDCardPickle().getOrDefault(BASE_H5_URL, defaultValue);
        }
        return TextUtils.isEmpty(result) ? defaultValue : result;
    }

    /**
     * 保存用户信息
     *
     * @param userInfoModel user info
     */
    public void saveUserInfo(UserInfoModel userInfoModel) {
        // ins() is this instance, so this replaces the cached profile that every accessor reads.
        ins().userInfoModel = userInfoModel;
        Pickles.getDefaultPickle().put(USER_DATA_PICKLE_KEY, userInfoModel);
        if (Pickles.isSDCardEnabled()) {
            Pickles.getSDCardPickle().put(USER_DATA_PICKLE_KEY, userInfoModel);
        }
    }

    /**
     * 获取用户信息
     *
     * @return user info
     */
    public UserInfoModel getUserInfo() {
        // The profile is loaded only when nothing is cached; a cached profile, even one with an
        // empty id, is returned without rereading the stores.
        if (userInfoModel == null) {
            // The TypeToken captures UserInfoModel's type once for the pickle reads and keeps it
            // in the type field.
            if (type == null) {
                type = new TypeToken<UserInfoModel>() {
                }.getType();
            }
            UserInfoModel userInfo0 = (UserInfoModel) Pickles.getDefaultPickle().get(USER_DATA_PICKLE_KEY, type);
            UserInfoModel userInfo1 = null;
            if (Pickles.isSDCardEnabled()) {
                userInfo1 = (UserInfoModel) Pickles.getSDCardPickle().get(USER_DATA_PICKLE_KEY, type);
            }
            // A default-store copy without an id counts as absent, so the SD copy is used and, if
            // present, written into the default store; e.g. if the default copy has id "" and the
            // SD copy has id "7", the SD profile is used. If both are missing, the result stays
            // null.
            if (userInfo0 == null || TextUtils.isEmpty(userInfo0.getId())) {
                userInfoModel = userInfo1;
                if (userInfoModel != null) {
                    Pickles.getDefaultPickle().put(USER_DATA_PICKLE_KEY, userInfoModel);
                }
            } else {
                userInfoModel = userInfo0;
                // A valid default copy is mirrored to the SD card store only when that store has
                // none, so an existing SD copy is not overwritten.
                if (userInfo1 == null && Pickles.isSDCardEnabled()) {
                    Pickles.getSDCardPickle().put(USER_DATA_PICKLE_KEY, userInfo0);
                }
            }
        }
        // This is the same field as userInfoModel and is null when neither store has a profile.
        return UserManager.ins().userInfoModel;
    }

    /**
     * Holds the cached Gson type for UserInfoModel, set on the first load.
     */
    private Type type;

    /**
     * 注销登录
     */
    public void logout() {
        // The cache is cleared along with both stored copies, so a later getUserInfo has no cached
        // profile to return.
        userInfoModel = null;
        Pickles.getDefaultPickle().delete(USER_DATA_PICKLE_KEY);
        if (Pickles.isSDCardEnabled()) {
            Pickles.getSDCardPickle().delete(USER_DATA_PICKLE_KEY);
        }
    }

    /**
     * 判断用户是否登录
     */
    public boolean isUserLoggedIn() {
        // A load is triggered if nothing is cached; the user counts as logged in when the profile
        // has a non-empty id.
        if (UserManager.ins().userInfoModel == null) {
            UserManager.ins().userInfoModel = UserManager.ins().getUserInfo();
        }
        String id = UserManager.ins().userInfoModel == null ? "" : UserManager.ins().userInfoModel.getId();
        return !TextUtils.isEmpty(id);
    }

    /**
     * 用户id
     */
    public String getId() {
        // The empty-id case also calls getUserInfo, but that returns the cached object whenever it
        // is non-null, so only the null case can change the result.
        if (ins().userInfoModel == null || TextUtils.isEmpty(ins().userInfoModel.getId())) {
            ins().userInfoModel = ins().getUserInfo();
        }
        return userInfoModel == null ? "" : userInfoModel.getId();
    }

    /**
     * 性别
     */
    public int getGender() {
        // Unlike getId and getToken, this does not load from the stores; before any load it
        // returns 0.
        if (ins().userInfoModel == null) {
            return 0;
        }
        return ins().userInfoModel.getGender();
    }

    /**
     * 设置性别
     */
    public void setGender(int gender) {
        // Without a cached profile the new value is dropped; with one, only the in-memory object
        // changes.
        if (ins().userInfoModel == null) {
            return;
        }
        ins().userInfoModel.setGender(gender);
    }

    /**
     * 性别是否更改
     */
    public String getIsUpdateGender() {
        if (ins().userInfoModel == null) {
            return "0";
        }
        return ins().userInfoModel.getIsUpdateGender();
    }

    /**
     * 设置性别是否更改
     */
    public void setIsUpdateGender(String isUpdateGender) {
        if (ins().userInfoModel == null) {
            return;
        }
        ins().userInfoModel.setIsUpdateGender(isUpdateGender);
    }

    /**
     * 名称
     */
    public String getUserName() {
        if (ins().userInfoModel == null) {
            return "";
        }
        return ins().userInfoModel.getNickName();
    }

    /**
     * 名称
     */
    public void setUserName(String userName) {
        if (ins().userInfoModel == null) {
            return;
        }
        ins().userInfoModel.setNickName(userName);
    }

    /**
     * token
     */
    public String getToken() {
        // The profile is loaded on demand like getId, so a stored token can be returned before
        // anything else has loaded the profile.
        if (ins().userInfoModel == null) {
            ins().userInfoModel = ins().getUserInfo();
        }
        return ins().userInfoModel == null ? "" : ins().userInfoModel.getToken();
    }

    /**
     * 设置头像
     */
    public void setAvatar(String avatar) {
        if (ins().userInfoModel == null) {
            return;
        }
        ins().userInfoModel.setAvatar(avatar);
    }

    /**
     * 头像 url
     */
    public String getAvatar() {
        if (ins().userInfoModel == null) {
            return "";
        }
        return ins().userInfoModel.getAvatar();
    }

    /**
     * 生日
     *
     * @return Birthday
     */
    public String getBirthday() {
        if (ins().userInfoModel == null) {
            return "";
        }
        return ins().userInfoModel.getBirthday();
    }

    /**
     * 设置生日
     */
    public void setBirthday(String birthday) {
        if (ins().userInfoModel == null) {
            return;
        }
        ins().userInfoModel.setBirthday(birthday);
    }

    /**
     * 获取备注
     */
    public String getMemo() {
        if (ins().userInfoModel == null) {
            return "";
        }
        return ins().userInfoModel.getMemo();
    }

    /**
     * 设置备注信息
     */
    public void setMemo(String memo) {
        if (ins().userInfoModel == null) {
            return;
        }
        ins().userInfoModel.setMemo(memo);
    }

    /**
     * 设置腾讯token
     */
    public void setTCToken(String TCToken) {
        if (ins().userInfoModel == null) {
            return;
        }
        ins().userInfoModel.setTCToken(TCToken);
    }

    /**
     * 获取腾讯 token
     */
    public String getTCToken() {
        if (ins().userInfoModel == null) {
            return "";
        }
        return ins().userInfoModel.getTCToken();
    }

    /**
     * 设置当前房间号
     */
    public void setVoiceRoomId(String voice_room_id) {
        if (ins().userInfoModel == null) {
            return;
        }
        ins().userInfoModel.setCurrentVoiceRoomId(voice_room_id);
    }

    /**
     * 获取当前房间号
     */
    public String getVoiceRoomId() {
        if (ins().userInfoModel == null) {
            return "";
        }
        return ins().userInfoModel.getCurrentVoiceRoomId();
    }

    /**
     * 获取搜索历史记录
     */
    public List<String> getSearchHistories() {
        if (ins().userInfoModel == null) {
            // Returns a new empty list when nothing is cached; items added to that list are not
            // kept anywhere.
            return new ArrayList<>();
        }
        return ins().userInfoModel.getSearchHistories();
    }

    /**
     * 设置搜索历史记录
     */
    public void setSearchHistories(List<String> searchHistories) {
        if (ins().userInfoModel == null) {
            return;
        }
        // This replaces the list on the cached profile only; saveUserInfo is needed to persist it.
        ins().userInfoModel.setSearchHistories(searchHistories);
    }
}
