/*
 * Holds the signed-in user's profile as a mutable bean: identity and tokens, profile text,
 * membership and rank figures, social counts, review statuses, task lists, location name and code
 * pairs, teenager-mode settings and presence fields. Accessors read and write single fields
 * directly, with no checks, copies or derived values, so a getter returns what the matching setter
 * last stored. Some fields have only a setter or only a getter, and a few are public with none.
 * Being Serializable, every non-static, non-transient field, lists and nested models included, is
 * written out with the object.
 */
package cn.lansarex.commlib.user;

import cn.lansarex.commlib.model.TaskCompleteModel;
import cn.lansarex.commlib.model.TaskModel;
import cn.lansarex.commlib.model.TaskModelNew;
import cn.lansarex.commlib.model.mineModel.UserTagModel;

import java.io.Serializable;
import java.util.List;

/**
 * 当前登录用户信息，由 UserManager 存入 Pickle；也用于 /user 接口返回的用户在线状态。
 */
public class UserInfoModel implements Serializable {

    /**
     * No serialVersionUID is declared, so Java serialization derives one from the class shape;
     * adding, removing or changing members changes it, and a stream written before then fails to
     * read back with InvalidClassException.
     */
    private String id;
    private String suid;
    /**
     * token and tcToken are independent strings; setting one never clears or updates the other,
     * and both stay null until set.
     */
    private String token;
    private String tcToken;
    private String nickName;
    private String avatar;
    /**
     * Unset int fields read as 0, so gender, age and education cannot tell a missing value from a
     * stored 0.
     */
    private int gender;
    private int age;
    private String birthday;
    private String memo;
    /**
     * Held as a String rather than a boolean and returned unchanged; the class gives its text no
     * meaning.
     */
    private String isUpdateGender;
    private int education;
    private String voice;
    private String areaName;
    /**
     * Public fields with no accessors, read and written directly; the booleans start false and
     * tagList starts null.
     */
    public boolean realAvatar;
    public boolean realChecked;
    public boolean isRealCheckedFailed;
    public List<UserTagModel> tagList;
    /**
     * Membership and rank numbers start at 0, and status, level and icon are set separately, so
     * nothing here keeps them consistent with each other.
     */
    private int vipAlived;
    private int vipLevel;
    private int vipStatus;
    private String vipIcon;
    private int nobleStatus;
    private int nobleLevel;
    private String nobleIcon;
    private int charmLevel;
    private int charmWorth;
    private int richesWorth;
    /**
     * Kept as the text received; nothing here parses or checks its format.
     */
    private String createdDate;
    private int audited;
    /**
     * Social counts start at 0; follows has a setter but no getter in this class.
     */
    private int fans;
    private int follows;
    private int friends;
    private int avatarWearId;
    private int userFlag;
    /**
     * Review statuses are plain ints whose values the class does not interpret; photoAuditStatus
     * can be set but has no getter here.
     */
    private int avatarAuditStatus;
    private int photoAuditStatus;
    private String servantId;
    private boolean needShowHeartDialog;
    /**
     * The one field with an initializer, so a newly constructed model returns a non-null
     * TaskCompleteModel until setTaskCompleteModel stores null.
     */
    private TaskCompleteModel taskCompleteModel = new TaskCompleteModel();
    /**
     * Task lists start null, not empty, so callers need a null check before iterating.
     */
    private List<TaskModelNew> taskModelNews;
    private List<TaskModel> taskModels;
    private List<String> searchHistories;
    private String currentVoiceRoomId;
    /**
     * setRoomModeId exists but no getter is declared for this field.
     */
    private int roomModeId;
    /**
     * Three places, each kept as province, province code, city and city code; names and codes are
     * set one by one, so the class does not keep a name in step with its code.
     */
    private String liveProvince;
    private String liveProvinceCode;
    private String liveCity;
    private String liveCityCode;
    private String homeProvince;
    private String homeProvinceCode;
    private String homeCity;
    private String homeCityCode;
    private String houseProvince;
    private String houseProvinceCode;
    private String houseCity;
    private String houseCityCode;
    private String school;
    private String company;
    private String occupation;
    private String loveGoal;
    private String loveGoalCode;
    /**
     * weight and height are text, while car, house and yearPay are ints that read 0 when never
     * set.
     */
    private String weight;
    private String height;
    private int car;
    private int house;
    private int yearPay;
    /**
     * Teenager-mode switch, its password text and whether its dialog was shown, each with its own
     * getter and setter and no link between them.
     */
    private boolean teenagerOpen;
    private String teenagerPassword;
    private boolean teenagerModelDialogShown;
    private int schoolAuditStatus;
    private int occupationAuditStatus;
    private int companyAuditStatus;
    /**
     * Both flags have setters but no getters in this class.
     */
    private boolean hasLifePhoto;
    private boolean hasMakeFriendThinking;
    private String appVersionName;
    /**
     * state, userStatus and userState have getters but no setters, so their values arrive without
     * a setter call, for example when an object is deserialized, and otherwise keep the defaults
     * null and 0.
     */
    private String state;
    private int userStatus;
    private int userState;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSuid() {
        return suid;
    }

    public void setSuid(String suid) {
        this.suid = suid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Bean introspection names this property TCToken, since a name starting with two capitals is
     * not lowercased, unlike the field tcToken.
     */
    public String getTCToken() {
        return tcToken;
    }

    public void setTCToken(String tcToken) {
        this.tcToken = tcToken;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getIsUpdateGender() {
        return isUpdateGender;
    }

    public void setIsUpdateGender(String isUpdateGender) {
        this.isUpdateGender = isUpdateGender;
    }

    public int getEducation() {
        return education;
    }

    public void setEducation(int education) {
        this.education = education;
    }

    public String getVoice() {
        return voice;
    }

    public void setVoice(String voice) {
        this.voice = voice;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public int getVipAlived() {
        return vipAlived;
    }

    public void setVipAlived(int vipAlived) {
        this.vipAlived = vipAlived;
    }

    public int getVipLevel() {
        return vipLevel;
    }

    public void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }

    public int getVipStatus() {
        return vipStatus;
    }

    public void setVipStatus(int vipStatus) {
        this.vipStatus = vipStatus;
    }

    public String getVipIcon() {
        return vipIcon;
    }

    public void setVipIcon(String vipIcon) {
        this.vipIcon = vipIcon;
    }

    public int getNobleStatus() {
        return nobleStatus;
    }

    public void setNobleStatus(int nobleStatus) {
        this.nobleStatus = nobleStatus;
    }

    public int getNobleLevel() {
        return nobleLevel;
    }

    public void setNobleLevel(int nobleLevel) {
        this.nobleLevel = nobleLevel;
    }

    public String getNobleIcon() {
        return nobleIcon;
    }

    public void setNobleIcon(String nobleIcon) {
        this.nobleIcon = nobleIcon;
    }

    public int getCharmLevel() {
        return charmLevel;
    }

    public void setCharmLevel(int charmLevel) {
        this.charmLevel = charmLevel;
    }

    public int getCharmWorth() {
        return charmWorth;
    }

    public void setCharmWorth(int charmWorth) {
        this.charmWorth = charmWorth;
    }

    public int getRichesWorth() {
        return richesWorth;
    }

    public void setRichesWorth(int richesWorth) {
        this.richesWorth = richesWorth;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public int getAudited() {
        return audited;
    }

    public void setAudited(int audited) {
        this.audited = audited;
    }

    public int getFans() {
        return fans;
    }

    public void setFans(int fans) {
        this.fans = fans;
    }

    /**
     * Stores the count as given; negative values are not rejected.
     */
    public void setFollows(int follows) {
        this.follows = follows;
    }

    public int getFriends() {
        return friends;
    }

    public void setFriends(int friends) {
        this.friends = friends;
    }

    public int getAvatarWearId() {
        return avatarWearId;
    }

    /**
     * avatarWearId starts at 0, which cannot be told apart from an id of 0.
     */
    public void setAvatarWearId(int avatarWearId) {
        this.avatarWearId = avatarWearId;
    }

    public int getUserFlag() {
        return userFlag;
    }

    public void setUserFlag(int userFlag) {
        this.userFlag = userFlag;
    }

    public int getAvatarAuditStatus() {
        return avatarAuditStatus;
    }

    public void setAvatarAuditStatus(int avatarAuditStatus) {
        this.avatarAuditStatus = avatarAuditStatus;
    }

    public void setPhotoAuditStatus(int photoAuditStatus) {
        this.photoAuditStatus = photoAuditStatus;
    }

    public String getServantId() {
        return servantId;
    }

    public void setServantId(String servantId) {
        this.servantId = servantId;
    }

    /**
     * The is prefix on a boolean getter gives the bean property needShowHeartDialog.
     */
    public boolean isNeedShowHeartDialog() {
        return needShowHeartDialog;
    }

    public void setNeedShowHeartDialog(boolean needShowHeartDialog) {
        this.needShowHeartDialog = needShowHeartDialog;
    }

    public TaskCompleteModel getTaskCompleteModel() {
        return taskCompleteModel;
    }

    /**
     * Replacing the task-complete model drops the default instance made at construction; passing
     * null makes the getter return null.
     */
    public void setTaskCompleteModel(TaskCompleteModel taskCompleteModel) {
        this.taskCompleteModel = taskCompleteModel;
    }

    public List<TaskModelNew> getTaskModelNews() {
        return taskModelNews;
    }

    public void setTaskModelNews(List<TaskModelNew> taskModelNews) {
        this.taskModelNews = taskModelNews;
    }

    public List<TaskModel> getTaskModels() {
        return taskModels;
    }

    public void setTaskModels(List<TaskModel> taskModels) {
        this.taskModels = taskModels;
    }

    /**
     * Returns the stored list itself, possibly null, so adding or removing through it changes the
     * model.
     */
    public List<String> getSearchHistories() {
        return searchHistories;
    }

    /**
     * Keeps the caller's list rather than a copy, so later edits to that list show up here.
     */
    public void setSearchHistories(List<String> searchHistories) {
        this.searchHistories = searchHistories;
    }

    public String getCurrentVoiceRoomId() {
        return currentVoiceRoomId;
    }

    /**
     * Replaces the room id outright; passing null clears it.
     */
    public void setCurrentVoiceRoomId(String currentVoiceRoomId) {
        this.currentVoiceRoomId = currentVoiceRoomId;
    }

    public void setRoomModeId(int roomModeId) {
        this.roomModeId = roomModeId;
    }

    /**
     * The live, home and house accessors below all follow this shape, one getter and setter per
     * name or code.
     */
    public String getLiveProvince() {
        return liveProvince;
    }

    public void setLiveProvince(String liveProvince) {
        this.liveProvince = liveProvince;
    }

    public String getLiveProvinceCode() {
        return liveProvinceCode;
    }

    public void setLiveProvinceCode(String liveProvinceCode) {
        this.liveProvinceCode = liveProvinceCode;
    }

    public String getLiveCity() {
        return liveCity;
    }

    public void setLiveCity(String liveCity) {
        this.liveCity = liveCity;
    }

    public String getLiveCityCode() {
        return liveCityCode;
    }

    public void setLiveCityCode(String liveCityCode) {
        this.liveCityCode = liveCityCode;
    }

    public String getHomeProvince() {
        return homeProvince;
    }

    public void setHomeProvince(String homeProvince) {
        this.homeProvince = homeProvince;
    }

    public String getHomeProvinceCode() {
        return homeProvinceCode;
    }

    public void setHomeProvinceCode(String homeProvinceCode) {
        this.homeProvinceCode = homeProvinceCode;
    }

    public String getHomeCity() {
        return homeCity;
    }

    public void setHomeCity(String homeCity) {
        this.homeCity = homeCity;
    }

    public String getHomeCityCode() {
        return homeCityCode;
    }

    public void setHomeCityCode(String homeCityCode) {
        this.homeCityCode = homeCityCode;
    }

    public String getHouseProvince() {
        return houseProvince;
    }

    public void setHouseProvince(String houseProvince) {
        this.houseProvince = houseProvince;
    }

    public String getHouseProvinceCode() {
        return houseProvinceCode;
    }

    public void setHouseProvinceCode(String houseProvinceCode) {
        this.houseProvinceCode = houseProvinceCode;
    }

    public String getHouseCity() {
        return houseCity;
    }

    public void setHouseCity(String houseCity) {
        this.houseCity = houseCity;
    }

    public String getHouseCityCode() {
        return houseCityCode;
    }

    public void setHouseCityCode(String houseCityCode) {
        this.houseCityCode = houseCityCode;
    }

    public String getSchool() {
        return school;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getOccupation() {
        return occupation;
    }

    public void setOccupation(String occupation) {
        this.occupation = occupation;
    }

    public String getLoveGoal() {
        return loveGoal;
    }

    public void setLoveGoal(String loveGoal) {
        this.loveGoal = loveGoal;
    }

    public String getLoveGoalCode() {
        return loveGoalCode;
    }

    public void setLoveGoalCode(String loveGoalCode) {
        this.loveGoalCode = loveGoalCode;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public int getCar() {
        return car;
    }

    public void setCar(int car) {
        this.car = car;
    }

    public int getHouse() {
        return house;
    }

    public void setHouse(int house) {
        this.house = house;
    }

    /**
     * yearPay is an int, so any amount is held as a whole number and reads 0 when unset.
     */
    public int getYearPay() {
        return yearPay;
    }

    public void setYearPay(int yearPay) {
        this.yearPay = yearPay;
    }

    public boolean isTeenagerOpen() {
        return teenagerOpen;
    }

    public void setTeenagerOpen(boolean teenagerOpen) {
        this.teenagerOpen = teenagerOpen;
    }

    /**
     * Returned exactly as stored; no hashing or comparison happens in this class.
     */
    public String getTeenagerPassword() {
        return teenagerPassword;
    }

    public void setTeenagerPassword(String teenagerPassword) {
        this.teenagerPassword = teenagerPassword;
    }

    public boolean isTeenagerModelDialogShown() {
        return teenagerModelDialogShown;
    }

    /**
     * Setting this flag back to false is allowed; the class enforces no one-way change.
     */
    public void setTeenagerModelDialogShown(boolean teenagerModelDialogShown) {
        this.teenagerModelDialogShown = teenagerModelDialogShown;
    }

    public int getSchoolAuditStatus() {
        return schoolAuditStatus;
    }

    public void setSchoolAuditStatus(int schoolAuditStatus) {
        this.schoolAuditStatus = schoolAuditStatus;
    }

    public int getOccupationAuditStatus() {
        return occupationAuditStatus;
    }

    public void setOccupationAuditStatus(int occupationAuditStatus) {
        this.occupationAuditStatus = occupationAuditStatus;
    }

    public int getCompanyAuditStatus() {
        return companyAuditStatus;
    }

    /**
     * Each audit status has its own setter, and setting one leaves the others unchanged.
     */
    public void setCompanyAuditStatus(int companyAuditStatus) {
        this.companyAuditStatus = companyAuditStatus;
    }

    public void setHasLifePhoto(boolean hasLifePhoto) {
        this.hasLifePhoto = hasLifePhoto;
    }

    public void setHasMakeFriendThinking(boolean hasMakeFriendThinking) {
        this.hasMakeFriendThinking = hasMakeFriendThinking;
    }

    /**
     * appVersionName is stored per user object and never filled in by this class itself.
     */
    public String getAppVersionName() {
        return appVersionName;
    }

    public void setAppVersionName(String appVersionName) {
        this.appVersionName = appVersionName;
    }

    public String getState() {
        return state;
    }

    /**
     * userStatus and userState are separate ints; neither is derived from the other or from state.
     */
    public int getUserStatus() {
        return userStatus;
    }

    public int getUserState() {
        return userState;
    }
}
