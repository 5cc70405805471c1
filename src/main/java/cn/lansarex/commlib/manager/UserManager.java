/*
 * Process-wide holder for the signed-in user's record and a few app settings. The record lives in
 * the volatile field userInfo and is saved under one key in the default Pickles store and, when
 * the SD card store is enabled, in that store too. getUserInfo reloads it from those stores when
 * the field is null, and most getters go through it, while most setters change only the in-memory
 * object and write to neither store. update fetches the profile from the server, merges it into
 * the cached record, saves it and notifies a listener and the tracking service. Base URLs and the
 * Apollo config use the same write-both, read-default-first pattern.
 */
package cn.lansarex.commlib.manager;

import android.text.TextUtils;

import cn.lansarex.commlib.model.ApolloBasicConfigModel;
import cn.lansarex.commlib.model.TaskCompleteModel;
import cn.lansarex.commlib.model.TaskModel;
import cn.lansarex.commlib.model.TaskModelNew;
import cn.lansarex.commlib.model.mineModel.MineUserInfoModel;
import cn.lansarex.commlib.retrofit.ApiClient;
import cn.lansarex.commlib.retrofit.BaseResponseObserver;
import cn.lansarex.commlib.tracking.ITrackingService;
import cn.lansarex.commlib.user.Pickles;
import cn.lansarex.commlib.user.UserInfoModel;
import cn.lansarex.commlib.utils.LaunchUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class UserManager {

    /**
     * Volatile so a write from one thread is seen by others; null means not loaded from the stores
     * yet, or cleared by clearUserInfo or logout.
     */
    private volatile UserInfoModel userInfo;

    /**
     * Gson type for reading the user record, built on the first getUserInfo load and reused
     * afterwards.
     */
    private Type userInfoType;

    /**
     * Built on the first getApolloBasicConfig call and reused for later reads.
     */
    private Type apolloConfigType;

    /**
     * The instance is created when this holder class is first initialized, which happens on the
     * first getInstance or ins call.
     */
    private static class UserManagerHolder {
        private static final UserManager instance = new UserManager();
    }

    private UserManager() {
    }

    public static UserManager getInstance() {
        return UserManagerHolder.instance;
    }

    /**
     * Returns the same object as getInstance; the two are interchangeable.
     */
    public static UserManager ins() {
        return UserManagerHolder.instance;
    }

    /**
     * Saved in both stores, the SD card store only while isSDCardEnabled is true at the moment of
     * the call.
     */
    public void setBaseUrl(String url) {
        Pickles.getDefaultPickle().put("base_url", url);
        if (Pickles.isSDCardEnabled()) {
            Pickles.getSDCardPickle().put("base_url", url);
        }
    }

    /**
     * Lookup order is default store, then SD card store, then defaultUrl. When the default value
     * is empty and the SD card store is enabled, the SD card result is returned as is, without the
     * empty check that the last line applies to the default-store value.
     */
    public String getBaseUrl(String defaultUrl) {
        String url = Pickles.getDefaultPickle().getOrDefault("base_url", "");
        if (TextUtils.isEmpty(url) && Pickles.isSDCardEnabled()) {
            return Pickles.getSDCardPickle().getOrDefault("base_url", defaultUrl);
        }
        return TextUtils.isEmpty(url) ? defaultUrl : url;
    }

    /**
     * After this, getBaseUrl falls back to its defaultUrl argument unless the value is set again.
     */
    public void clearBaseUrl(){
        Pickles.getDefaultPickle().delete("base_url");
        if (Pickles.isSDCardEnabled()) {
            Pickles.getSDCardPickle().delete("base_url");
        }
    }

    public void setBaseH5Url(String url) {
        Pickles.getDefaultPickle().put("base_h5_url", url);
        if (Pickles.isSDCardEnabled()) {
            Pickles.getSDCardPickle().put("base_h5_url", url);
        }
    }

   public void clearBaseH5Url(){
       Pickles.getDefaultPickle().delete("base_h5_url");
       if (Pickles.isSDCardEnabled()) {
           Pickles.getSDCardPickle().delete("base_h5_url");
       }
   }


    /**
     * Same lookup order and the same unchecked SD card result as getBaseUrl, for the H5 key.
     */
    public String getBaseH5Url(String defaultUrl) {
        String url = Pickles.getDefaultPickle().getOrDefault("base_h5_url", "");
        if (TextUtils.isEmpty(url) && Pickles.isSDCardEnabled()) {
            return Pickles.getSDCardPickle().getOrDefault("base_h5_url", defaultUrl);
        }
        return TextUtils.isEmpty(url) ? defaultUrl : url;
    }

    /**
     * The model is stored under its class-name key in each enabled store, for getApolloBasicConfig
     * to read back.
     */
    public void setApolloBasicConfig(ApolloBasicConfigModel model) {
        Pickles.getDefaultPickle().put("ApolloBasicConfigModel",  model);
        if (Pickles.isSDCardEnabled()) {
            Pickles.getSDCardPickle().put("ApolloBasicConfigModel",  model);
        }
    }

    public void clearApolloBasicConfig(){
        Pickles.getDefaultPickle().delete("ApolloBasicConfigModel");
        if (Pickles.isSDCardEnabled()) {
            Pickles.getSDCardPickle().delete("ApolloBasicConfigModel");
        }
    }

    public ApolloBasicConfigModel getApolloBasicConfig() {
        if (apolloConfigType == null){
            apolloConfigType = new TypeToken<ApolloBasicConfigModel>() {
            }.getType();
        }
        // A null result from the default store falls through to the SD card store, whose result is
        // returned even if it is also null.
        ApolloBasicConfigModel apolloBasicConfigModel = Pickles.getDefaultPickle().get("ApolloBasicConfigModel", apolloConfigType);
        if (apolloBasicConfigModel == null && Pickles.isSDCardEnabled()) {
            return Pickles.getSDCardPickle().get("ApolloBasicConfigModel", apolloConfigType);
        }
        return apolloBasicConfigModel;
    }

    /**
     * Receives the record after update merges and saves it; gets null when no record was cached
     * before the fetch.
     */
    @FunctionalInterface
    public interface UserInfoListener {

        void onInfo(UserInfoModel info);

    }

    /**
     * 更新用户数据
     */
    public void update(final UserInfoListener listener) {
        // Asynchronous: update returns at once and only the onSuccess path below touches the
        // cached user; other outcomes are left to BaseResponseObserver.
        ApiClient.getInstance().getMineUserInfo().subscribe(new BaseResponseObserver<MineUserInfoModel>() {

            @Override
            protected void onSuccess(MineUserInfoModel info) {
                // A null payload leaves the cached record, the stores and the listener untouched.
                if (info != null) {
                    // The avatar goes through LaunchUtils.withHttpsPrefix, and a null or empty
                    // nickname becomes "" before either is copied.
                    String avatar = LaunchUtils.withHttpsPrefix(info.getAvatar());
                    String nickName = TextUtils.isEmpty(info.getNickName()) ? "" : info.getNickName();
                    // Merges into the existing record instead of replacing it, so fields not
                    // copied below, such as the token, TC token, locations and search history,
                    // keep their current values.
                    UserInfoModel userInfo = UserManager.getInstance().getUserInfo();
                    if (userInfo != null) {
                        userInfo.setVipAlived(info.getVipAlived());
                        userInfo.setVipLevel(info.getVipLevel());
                        userInfo.setCharmLevel(info.getCharmLevel());
                        userInfo.setCreatedDate(info.getCreatedDate());
                        userInfo.setAudited(info.getAudited());
                        userInfo.setId(info.getId());
                        userInfo.setSuid(info.getSuid());
                        userInfo.setGender(info.getGender());
                        userInfo.setBirthday(info.getBirthday());
                        userInfo.setMemo(info.getMemo());
                        userInfo.setIsUpdateGender(info.getIsUpdateGender());
                        userInfo.setEducation(info.getEducation());
                        userInfo.setNickName(nickName);
                        userInfo.setAvatar(avatar);
                        userInfo.setFans(info.getFans());
                        userInfo.setCharmWorth(info.getCharmWorth());
                        userInfo.setVoice(info.getVoice());
                        userInfo.setAreaName(info.areaName);
                        userInfo.realAvatar = info.realAvatar;
                        userInfo.realChecked = info.realChecked;
                        userInfo.tagList = info.getTagList();
                        userInfo.setRichesWorth(info.getRichesWorth());
                        userInfo.setAvatarWearId(info.getAvatarWearId());
                        userInfo.setUserFlag(info.getUserFlag());
                        userInfo.setAvatarAuditStatus(info.getAvatarAuditStatus());
                        userInfo.setFollows(info.getFollows());
                        userInfo.setFriends(info.getFriends());
                        userInfo.setAge(info.getAge());
                        userInfo.setPhotoAuditStatus(info.getPhotoAuditStatus());
                        userInfo.setNobleStatus(info.getNobleStatus());
                        userInfo.setVipIcon(info.getVipIcon());
                        userInfo.setNobleIcon(info.getNobleIcon());
                        userInfo.setVipStatus(info.getVipStatus());
                        userInfo.setNobleLevel(info.getNobleLevel());
                    }

                    // Saves the merged record to both stores; if no record was cached, the copy
                    // block is skipped and null is saved here.
                    UserManager.getInstance().setUserInfo(userInfo);
                    // The listener is called even when the saved record is null.
                    if (listener != null) {
                        listener.onInfo(userInfo);
                    }

                    // Tracking is skipped for a null record; the service is looked up through
                    // ARouter on each successful update.
                    if(userInfo != null){
                        ITrackingService service = ARouter.getInstance().navigation(ITrackingService.class);
                        service.setUser(userInfo);
                    }
                }
            }
        });
    }

    /**
     * Builds a new object from a subset of the cached fields. Charm level, created date, follows,
     * friends, age and photo audit status are not copied, so they keep MineUserInfoModel's own
     * defaults.
     */
    public MineUserInfoModel getMineUserInfo() {
        // getUserInfo loads the field from the stores if needed, so the direct userInfo reads
        // below see that record.
        if (getUserInfo() == null) {
            return null;
        }
        MineUserInfoModel mineUserInfo = new MineUserInfoModel();
        mineUserInfo.setId(userInfo.getId());
        mineUserInfo.setSuid(userInfo.getSuid());
        mineUserInfo.setNickName(userInfo.getNickName());
        mineUserInfo.setAvatar(userInfo.getAvatar());
        mineUserInfo.realAvatar = userInfo.realAvatar;
        mineUserInfo.setGender(userInfo.getGender());
        mineUserInfo.setIsUpdateGender(userInfo.getIsUpdateGender());
        mineUserInfo.setMemo(userInfo.getMemo());
        mineUserInfo.setVipLevel(userInfo.getVipLevel());
        mineUserInfo.setVipAlived(userInfo.getVipAlived());
        mineUserInfo.setAudited(userInfo.getAudited());
        mineUserInfo.setFans(userInfo.getFans());
        mineUserInfo.setCharmWorth(userInfo.getCharmWorth());
        mineUserInfo.setEducation(userInfo.getEducation());
        mineUserInfo.setTagList(userInfo.tagList);
        mineUserInfo.setVoice(userInfo.getVoice());
        mineUserInfo.setAvatarWearId(userInfo.getAvatarWearId());
        mineUserInfo.setUserFlag(userInfo.getUserFlag());
        mineUserInfo.areaName = userInfo.getAreaName();
        mineUserInfo.realChecked = userInfo.realChecked;
        mineUserInfo.setRichesWorth(userInfo.getRichesWorth());
        mineUserInfo.setAvatarAuditStatus(userInfo.getAvatarAuditStatus());
        mineUserInfo.setBirthday(userInfo.getBirthday());
        mineUserInfo.setNobleStatus(userInfo.getNobleStatus());
        mineUserInfo.setVipIcon(userInfo.getVipIcon());
        mineUserInfo.setNobleIcon(userInfo.getNobleIcon());
        mineUserInfo.setVipStatus(userInfo.getVipStatus());
        mineUserInfo.setNobleLevel(userInfo.getNobleLevel());
        return mineUserInfo;
    }


    /**
     * 设置用户信息
     */
    public void setUserInfo(UserInfoModel userModel) {
        // getInstance() is this same singleton, so this sets the shared field.
        getInstance().userInfo = userModel;
        // Same key as getUserInfo, clearUserInfo, saveUserInfo and logout use, so all of them act
        // on one stored record.
        Pickles.getDefaultPickle().put("USER_DATA_PICKLE_KEY", userModel);
        if (Pickles.isSDCardEnabled()) {
            Pickles.getSDCardPickle().put("USER_DATA_PICKLE_KEY", userModel);
        }
    }

    /**
     * 获取用户信息,内存中没有时从缓存读取并同步两处缓存
     */
    public UserInfoModel getUserInfo() {
        // The stores are read only while the field is null; once a record is loaded, later calls
        // return the field directly. If both stores lack a record, the field stays null and the
        // next call reads them again.
        if (this.userInfo == null) {
            if (userInfoType == null) {
                this.userInfoType = new TypeToken<UserInfoModel>() {
                }.getType();
            }
            UserInfoModel userInfoDefault = Pickles.getDefaultPickle().get("USER_DATA_PICKLE_KEY", userInfoType);
            UserInfoModel userInfoSDCard = null;
            if (Pickles.isSDCardEnabled()) {
                userInfoSDCard = Pickles.getSDCardPickle().get("USER_DATA_PICKLE_KEY", userInfoType);
            }
            // The default store wins only when its record has a non-empty id. Example: default
            // holds a record with an empty id and the SD card store holds one with id "42", so the
            // SD card record is loaded and written back to the default store.
            if (userInfoDefault != null && !TextUtils.isEmpty(userInfoDefault.getId())) {
                this.userInfo = userInfoDefault;
                // Back-fills the SD card store when it has no record but the default store has a
                // valid one.
                if (userInfoSDCard == null && Pickles.isSDCardEnabled()) {
                    Pickles.getSDCardPickle().put("USER_DATA_PICKLE_KEY", userInfoDefault);
                }
            } else {
                this.userInfo = userInfoSDCard;
                if (userInfoSDCard != null) {
                    Pickles.getDefaultPickle().put("USER_DATA_PICKLE_KEY", userInfoSDCard);
                }
            }
        }
        return this.userInfo;
    }

    /**
     * 清除用户信息
     */
    public void clearUserInfo() {
        // Same effect as logout: after this, getUserInfo finds nothing in memory or in either
        // store.
        this.userInfo = null;
        Pickles.getDefaultPickle().delete("USER_DATA_PICKLE_KEY");
        if (Pickles.isSDCardEnabled()) {
            Pickles.getSDCardPickle().delete("USER_DATA_PICKLE_KEY");
        }
    }

    /**
     * 判断是否登录
     */
    public boolean isLoggedIn() {

        if (getUserInfo() == null) {
            this.userInfo = getUserInfo();
        }

        // Logged in means a loaded record with a non-empty id; a record whose id is empty counts
        // as logged out.
        String uid = getUserInfo() == null ? "" : this.userInfo.getId();
        if (TextUtils.isEmpty(uid)) {
            return false;
        }

        return true;
    }

    /**
     * 获取当前用户ID
     *
     * @return uid
     */
    public String getUserId() {
        if (getUserInfo() == null) {
            userInfo = getUserInfo();
        }

        if (getUserInfo() != null && TextUtils.isEmpty(userInfo.getId())) {
            userInfo = getUserInfo();
        }

        // "" when no record can be loaded; otherwise the record's id as stored, which may itself
        // be empty.
        return getUserInfo() == null ? "" : this.userInfo.getId();
    }


    /**
     * 获取当前用户SUID
     *
     * @return suid
     */
    public String getSuid() {
        // A null or empty suid is returned as "".
        if (getUserInfo() == null) {
            return "";
        }
        String suid = userInfo.getSuid();
        if (!TextUtils.isEmpty(suid)) {
            return suid;
        }
        return "";
    }

    /**
     * Like the other profile getters here, it loads through getUserInfo and returns a neutral
     * value, 0 in this case, when no record exists.
     */
    public int getGender() {
        if (getUserInfo() == null) {
            return 0;
        }
        return userInfo.getGender();
    }

    /**
     * Like the other setters here, it checks the field directly instead of calling getUserInfo, so
     * it does nothing while the record exists only in the stores, and it writes to neither store;
     * setUserInfo or saveUserInfo saves the change.
     */
    public void setGender(int gender) {
        if (userInfo != null) {
            userInfo.setGender(gender);
        }
    }

    /**
     * The no-record default is the string "0", not an empty string.
     */
    public String getIsUpdateGender() {
        if (getUserInfo() == null) {
            return "0";
        }
        return userInfo.getIsUpdateGender();
    }

    public String getNickName() {
        if (getUserInfo() == null) {
            return "";
        }
        return userInfo.getNickName();
    }

    public void setNickName(String nickName) {
        if (userInfo != null) {
            userInfo.setNickName(nickName);
        }
    }

    /**
     * update never copies a token from the server, so a token set here stays in the record across
     * updates, and it reaches the stores only when the record is saved.
     */
    public void setToken(String token) {
        if (userInfo != null) {
            userInfo.setToken(token);
        }
    }

    public String getToken() {
        if (getUserInfo() == null) {
            userInfo = getUserInfo();
        }
        // "" when no record can be loaded; otherwise the record's token as stored.
        return getUserInfo() == null ? "" : userInfo.getToken();
    }

    public String getAvatar() {
        // A null avatar is returned as "", the same as having no record.
        if (getUserInfo() == null || userInfo.getAvatar() == null) {
            return "";
        }
        return userInfo.getAvatar();
    }


    /**
     * Boxed return: false when no record exists, otherwise the record's realChecked value.
     */
    public Boolean getRealChecked() {
        if (getUserInfo() == null) {
            return false;
        }
        return userInfo.realChecked;
    }

    public String getBirthday() {
        if (getUserInfo() == null) {
            return "";
        }
        return userInfo.getBirthday();
    }

    public void setBirthday(String birthday) {
        if (userInfo != null) {
            userInfo.setBirthday(birthday);
        }
    }

    public int getEducation() {
        if (getUserInfo() == null) {
            return 0;
        }
        return userInfo.getEducation();
    }

    public void setEducation(int education) {
        if (userInfo != null) {
            userInfo.setEducation(education);
        }
    }

    public String getMemo() {
        if (getUserInfo() == null) {
            return "";
        }
        return userInfo.getMemo();
    }

    public void setMemo(String memo) {
        if (userInfo != null) {
            userInfo.setMemo(memo);
        }
    }

    public String getVoice() {
        if (getUserInfo() == null) {
            return "";
        }
        return userInfo.getVoice();
    }

    public void setVoice(String voice) {
        if (userInfo != null) {
            userInfo.setVoice(voice);
        }
    }

    /**
     * 设置TC TOKEN
     */

    public void setTCToken(String tcToken) {
        if (userInfo != null) {
            userInfo.setTCToken(tcToken);
        }
    }

    public String getTCToken() {
        if (getUserInfo() == null) {
            return "";
        }
        return userInfo.getTCToken();

    }


    /**
     * 缓存字符串到内存
     */
    public void setCachedString(String cached) {
        // Kept in AppMemory.INSTANCE, apart from the user record and the Pickles stores, so
        // clearUserInfo and logout leave it unchanged.
        AppMemory.INSTANCE.setCachedString(cached);
    }


    /**
     * 获取缓存的字符串,没有时返回空串
     */
    public String getCachedString() {
        String gson = AppMemory.INSTANCE.getCachedString();
        if (gson == null) {
            gson = "";
        }
        return gson;
    }

    /**
     * 缓存整数到内存
     */
    public void setCachedInt(int cached) {
        AppMemory.INSTANCE.setCachedInt(cached);
    }


    /**
     * 获取缓存的整数,没有时返回0
     */
    public int getCachedInt() {
        // A null Integer from AppMemory is turned into 0 before unboxing.
        Integer gson = AppMemory.INSTANCE.getCachedInt();
        if (gson == null) {
            gson = 0;
        }
        return gson;
    }


    /**
     * 获取历史搜索
     */

    public List<String> getSearchHistories() {
        if (getUserInfo() == null) {
            // A new empty list when no record exists; otherwise the list returned by the record's
            // own getter.
            return new ArrayList<>();
        }
        return userInfo.getSearchHistories();
    }

    /**
     * 设置历史搜索
     */

    public void setSearchHistories(List<String> searchHistories) {
        if (userInfo != null) {
            userInfo.setSearchHistories(searchHistories);
        }
    }

    public void setServantId(String servantId) {
        if (userInfo != null) {
            userInfo.setServantId(servantId);
        }
    }

    public String getServantId() {
        // A null servant id is returned as "".
        if (getUserInfo() == null || userInfo.getServantId() == null) {
            return "";
        }
        return userInfo.getServantId();
    }

    public void setNeedShowHeartDialog(boolean needShowHeartDialog) {
        if (userInfo != null) {
            userInfo.setNeedShowHeartDialog(needShowHeartDialog);
        }
    }

    public boolean isNeedShowHeartDialog() {
        if (getUserInfo() == null) {
            return false;
        }
        return userInfo.isNeedShowHeartDialog();
    }

    public void setTaskCompleteModel(TaskCompleteModel taskCompleteModel) {
        if (userInfo != null) {
            userInfo.setTaskCompleteModel(taskCompleteModel);
        }
    }

    public TaskCompleteModel getTaskCompleteModel() {
        if (getUserInfo() == null) {
            // A new TaskCompleteModel when no record exists, so this case gives a non-null object.
            return new TaskCompleteModel();
        }
        return userInfo.getTaskCompleteModel();
    }

    public void setTaskModelNews(List<TaskModelNew> taskModelNews) {
        if (userInfo != null) {
            userInfo.setTaskModelNews(taskModelNews);
        }
    }

    public List<TaskModelNew> getTaskModelNews() {
        if (getUserInfo() == null) {
            // Unlike most getters here, it returns null rather than an empty value when no record
            // exists.
            return null;
        }
        return userInfo.getTaskModelNews();
    }


    public int getAvatarWearId() {
        if (getUserInfo() == null) {
            return 0;
        }
        return userInfo.getAvatarWearId();
    }

    public void setAvatarWearId(int avatarWearId) {
        if (userInfo != null) {
            userInfo.setAvatarWearId(avatarWearId);
        }
    }

    public int getUserFlag() {
        if (getUserInfo() == null) {
            return 0;
        }
        return userInfo.getUserFlag();
    }

    public int getAvatarAuditStatus() {
        if (getUserInfo() == null) {
            return 0;
        }
        return userInfo.getAvatarAuditStatus();
    }

    /**
     * 所在省份
     */
    public void setLiveProvince(String str) {
        // The live, home and house location setters below follow the same in-memory-only rule,
        // each with a name and a code field.
        if (userInfo != null) {
            userInfo.setLiveProvince(str);
        }
    }

    public String getLiveProvince() {
        if (getUserInfo() == null) {
            return "";
        }
        return userInfo.getLiveProvince();
    }

    public void setLiveProvinceCode(String str) {
        if (userInfo != null) {
            userInfo.setLiveProvinceCode(str);
        }
    }

    public String getLiveProvinceCode() {
        if (getUserInfo() == null) {
            return "";
        }
        return userInfo.getLiveProvinceCode();
    }

    /**
     * 所在城市
     */
    public void setLiveCity(String str) {
        if (userInfo != null) {
            userInfo.setLiveCity(str);
        }
    }

    public String getLiveCity() {
        if (getUserInfo() == null) {
            return "";
        }
        return userInfo.getLiveCity();
    }


    public void setLiveCityCode(String str) {
        if (userInfo != null) {
            userInfo.setLiveCityCode(str);
        }
    }

    public String getLiveCityCode() {
        if (getUserInfo() == null) {
            return "";
        }
        return userInfo.getLiveCityCode();
    }

    /**
     * 家所在省份
     */
    public void setHomeProvince(String str) {
        if (userInfo != null) {
            userInfo.setHomeProvince(str);
        }
    }

    public String getHomeProvince() {
        if (getUserInfo() == null) {
            return "";
        }
        return userInfo.getHomeProvince();
    }

    public void setHomeProvinceCode(String str) {
        if (userInfo != null) {
            userInfo.setHomeProvinceCode(str);
        }
    }

    public String getHomeProvinceCode() {
        if (getUserInfo() == null) {
            return "";
        }
        return userInfo.getHomeProvinceCode();
    }

    /**
     * 家所在城市
     */
    public void setHomeCity(String str) {
        if (userInfo != null) {
            userInfo.setHomeCity(str);
        }
    }

    public String getHomeCity() {
        if (getUserInfo() == null) {
            return "";
        }
        return userInfo.getHomeCity();
    }


    public void setHomeCityCode(String str) {
        if (userInfo != null) {
            userInfo.setHomeCityCode(str);
        }
    }

    public String getHomeCityCode() {
        if (getUserInfo() == null) {
            return "";
        }
        return userInfo.getHomeCityCode();
    }


    /**
     * 房屋所在省份
     */
    public void setHouseProvince(String str) {
        if (userInfo != null) {
            userInfo.setHouseProvince(str);
        }
    }


    public String getHouseProvince() {
        if (getUserInfo() == null) {
            return "";
        }
        return userInfo.getHouseProvince();
    }

    public void setHouseProvinceCode(String str) {
        if (userInfo != null) {
            userInfo.setHouseProvinceCode(str);
        }
    }


    public String getHouseProvinceCode() {
        if (getUserInfo() == null) {
            return "";
        }
        return userInfo.getHouseProvinceCode();
    }

    /**
     * 房屋所在城市
     */
    public void setHouseCity(String str) {
        if (userInfo != null) {
            userInfo.setHouseCity(str);
        }
    }


    public String getHouseCity() {
        if (getUserInfo() == null) {
            return "";
        }
        return userInfo.getHouseCity();
    }


    public void setHouseCityCode(String str) {
        if (userInfo != null) {
            userInfo.setHouseCityCode(str);
        }
    }

    public String getHouseCityCode() {
        if (getUserInfo() == null) {
            return "";
        }
        return userInfo.getHouseCityCode();
    }


    /**
     * 学校
     */
    public void setSchool(String str) {
        if (userInfo != null) {
            userInfo.setSchool(str);
        }
    }

    public String getSchool() {
        if (getUserInfo() == null) {
            return "";
        }
        return userInfo.getSchool();
    }


    /**
     * 公司
     */
    public void setCompany(String str) {
        if (userInfo != null) {
            userInfo.setCompany(str);
        }
    }

    public String getCompany() {
        if (getUserInfo() == null) {
            return "";
        }
        return userInfo.getCompany();
    }


    /**
     * 职业
     */

    public void setOccupation(String str) {
        if (userInfo != null) {
            userInfo.setOccupation(str);
        }
    }

    public String getOccupation() {
        if (getUserInfo() == null) {
            return "";
        }
        return userInfo.getOccupation();
    }


    /**
     * 恋爱目标
     */
    public void setLoveGoal(String str) {
        if (userInfo != null) {
            userInfo.setLoveGoal(str);
        }
    }

    public String getLoveGoal() {
        if (getUserInfo() == null) {
            return "";
        }
        return userInfo.getLoveGoal();
    }


    public void setLoveGoalCode(String str) {
        if (userInfo != null) {
            userInfo.setLoveGoalCode(str);
        }
    }

    public String getLoveGoalCode() {
        if (getUserInfo() == null) {
            return "";
        }
        return userInfo.getLoveGoalCode();
    }

    /**
     * 体重
     */
    public void setWeight(String str) {
        if (userInfo != null) {
            userInfo.setWeight(str);
        }
    }

    public String getWeight() {
        if (getUserInfo() == null) {
            return "";
        }
        return userInfo.getWeight();
    }


    /**
     * 身高
     */
    public void setHeight(String str) {
        if (userInfo != null) {
            userInfo.setHeight(str);
        }
    }

    public String getHeight() {
        if (getUserInfo() == null) {
            return "";
        }
        return userInfo.getHeight();
    }


    /**
     * 车
     */
    public void setCar(int str) {
        // Car, house and year pay are ints and read back as 0 when no record exists.
        if (userInfo != null) {
            userInfo.setCar(str);
        }
    }

    public int getCar() {
        if (getUserInfo() == null) {
            return 0;
        }
        return userInfo.getCar();
    }


    /**
     * 房
     */

    public void setHouse(int str) {
        if (userInfo != null) {
            userInfo.setHouse(str);
        }
    }

    public int getHouse() {
        if (getUserInfo() == null) {
            return 0;
        }
        return userInfo.getHouse();
    }

    /**
     * 年收入
     */
    public void setYearPay(int str) {
        if (userInfo != null) {
            userInfo.setYearPay(str);
        }
    }

    public int getYearPay() {
        if (getUserInfo() == null) {
            return 0;
        }
        return userInfo.getYearPay();
    }

    public int getFriends() {
        if (getUserInfo() == null) {
            return 0;
        }
        return userInfo.getFriends();
    }

    public int getVipLevel() {
        if (getUserInfo() == null) {
            return 0;
        }
        return userInfo.getVipLevel();
    }

    public int getCharmLevel() {
        if (getUserInfo() == null) {
            return 0;
        }
        return userInfo.getCharmLevel();
    }

    public String getCreatedDate() {
        if (getUserInfo() == null) {
            // Returns null, not "", when no record exists.
            return null;
        }
        return userInfo.getCreatedDate();
    }

    public int getVipStatus() {
        if (getUserInfo() == null) {
            return 0;
        }
        return userInfo.getVipStatus();
    }

    /**
     * Reads the same key as getBaseH5Url, but the SD card result also passes through the final
     * empty check, so an empty stored value there still yields defaultValue.
     */
    public String getH5BaseUrl(String defaultValue) {
        String result = Pickles.getDefaultPickle().getOrDefault("base_h5_url", "");
        if (TextUtils.isEmpty(result) && Pickles.isSDCardEnabled()) {
            result = Pickles.getSDCardPickle().getOrDefault("base_h5_url", defaultValue);
        }
        return TextUtils.isEmpty(result) ? defaultValue : result;
    }

    /**
     * 保存用户信息
     *
     * @param userInfoModel user info
     */
    public void saveUserInfo(UserInfoModel userInfoModel) {
        // Same writes as setUserInfo, through ins() instead of getInstance().
        ins().userInfo = userInfoModel;
        Pickles.getDefaultPickle().put("USER_DATA_PICKLE_KEY", userInfoModel);
        if (Pickles.isSDCardEnabled()) {
            Pickles.getSDCardPickle().put("USER_DATA_PICKLE_KEY", userInfoModel);
        }
    }

    /**
     * 注销登录
     */
    public void logout() {
        // Same effect as clearUserInfo: memory and both stores are cleared.
        userInfo = null;
        Pickles.getDefaultPickle().delete("USER_DATA_PICKLE_KEY");
        if (Pickles.isSDCardEnabled()) {
            Pickles.getSDCardPickle().delete("USER_DATA_PICKLE_KEY");
        }
    }

    /**
     * 判断用户是否登录
     */
    public boolean isUserLoggedIn() {
        // Same rule as isLoggedIn: true only for a loaded record with a non-empty id.
        if (ins().userInfo == null) {
            ins().userInfo = ins().getUserInfo();
        }
        String id = ins().userInfo == null ? "" : ins().userInfo.getId();
        return !TextUtils.isEmpty(id);
    }

    /**
     * 用户id
     */
    public String getId() {
        // With a cached record whose id is empty, getUserInfo returns that same record because the
        // field is non-null, so the result is that empty id.
        if (ins().userInfo == null || TextUtils.isEmpty(ins().userInfo.getId())) {
            ins().userInfo = ins().getUserInfo();
        }
        return userInfo == null ? "" : userInfo.getId();
    }

    /**
     * 名称
     */
    public String getUserName() {
        // Reads the field directly without getUserInfo, so it returns "" until some other call has
        // loaded the record.
        if (ins().userInfo == null) {
            return "";
        }
        return ins().userInfo.getNickName();
    }

    /**
     * 设置当前房间号
     */
    public void setVoiceRoomId(String voice_room_id) {
        // Also reads the field directly, so the room id is dropped while the record has not been
        // loaded; like the other setters, it is not saved to the stores.
        if (ins().userInfo == null) {
            return;
        }
        ins().userInfo.setCurrentVoiceRoomId(voice_room_id);
    }

    /**
     * 获取当前房间号
     */
    public String getVoiceRoomId() {
        // "" while the record has not been loaded into the field, even if the stores hold one.
        if (ins().userInfo == null) {
            return "";
        }
        return ins().userInfo.getCurrentVoiceRoomId();
    }

    /**
     * 当前房间模式
     */
    public void setRoomModeId(int roomModeId) {
        if (userInfo != null) {
            userInfo.setRoomModeId(roomModeId);
        }
    }

    /**
     * In-memory only, like the other setters; ignored while the field is null.
     */
    public void setTaskModels(List<TaskModel> taskModels) {
        if (userInfo != null) {
            userInfo.setTaskModels(taskModels);
        }
    }

    /**
     * 心动礼物扣费提示，每次启动只提示一次
     */
    private boolean heartGiftTipEnabled = true;

    /**
     * Held only on the singleton and starting true, so it returns to true when the process
     * restarts; the user record, clearUserInfo and logout do not touch it.
     */
    public boolean getHeartGiftTipEnabled() {
        return heartGiftTipEnabled;
    }

    public void setHeartGiftTipEnabled(boolean heartGiftTipEnabled) {
        this.heartGiftTipEnabled = heartGiftTipEnabled;
    }

}
