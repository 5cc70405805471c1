/*
 * Serializable user profile that mixes a few public fields with private fields behind plain
 * getters and setters. No method checks or converts values; each accessor only reads or writes its
 * own field. Audit, noble and VIP states are int codes and several dates and flags are kept as
 * text, so callers interpret them. toString prints a fixed subset of the fields for logs or
 * debugging.
 */
package cn.lansarex.commlib.model.mineModel;

import java.io.Serializable;
import java.util.List;

public class MineUserInfoModel implements Serializable {

    /**
     * These three fields are public and have no accessors, so callers read and write them
     * directly.
     */
    public boolean realChecked;   // 是否视频认证, 0没有 1有
    public boolean realAvatar;
    public String areaName;

    /**
     *  头像审核状态 0.待审核 1.已通过 2.未通过
     */
    public int avatarAuditStatus;
    /**
     * 年龄
     */
    private int age;

    /**
     * Has a getter and setter, but no code here gives meaning to its values.
     */
    private int photoAuditStatus;

    /**
     * The id is stored as text, so comparing ids needs equals() rather than ==.
     */
    private String id;
    private String suid;
    private String mobile;
    private String nickName;
    private String nobleIcon;
    private String vipIcon;//vip图标


    /**
     * Noble status and VIP status are separate int codes; setting one does not change the other or
     * the matching level fields.
     */
    private int nobleStatus ;// 是否开通了贵族     0 未开通  1 开通了
    private int nobleLevel;
    private int vipStatus ;// 是否开通了vip     0 未开通  1 开通了

    private String avatar;
    private int gender;
    /**
     * Kept as a String rather than a boolean, so callers must compare it against the expected text
     * value.
     */
    private String isUpdateGender;
    private String memo;
    /**
     * An int here, while PersonalInfoModel holds richesWorth as a long, so copying from that model
     * into this one needs a narrowing cast.
     */
    private int richesWorth;
    private int vipLevel;

    /**
     * Used with the name as it stands; its value is only stored and returned.
     */
    private int vipAlived;
    private int audited;
    private int onlineStatus;
    /**
     * 粉丝数量
     */
    private int fans;
    private int charmWorth;
    private String voice;
    private int avatarWearId;
    private int userFlag;
    /**
     * 关注数量
     */
    private int follows;
    /**
     * 好友数量
     */
    private int friends;
    /**
     * 魅力等级
     */
    private int charmLevel;
    /**
     * Created date and birthday are stored as raw text; nothing here parses or validates them.
     */
    private String createdDate;
    private String birthday;
    private int education;


    /**
     * The getter returns this exact list reference, so changes a caller makes to it change this
     * model. Java serialization of the model succeeds only if the assigned List implementation is
     * itself serializable.
     */
    private List<UserTagModel> tagList;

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

    public String getNobleIcon() {
        return nobleIcon;
    }

    public void setNobleIcon(String nobleIcon) {
        this.nobleIcon = nobleIcon;
    }

    /**
     * avatarAuditStatus is also a public field, so writing it directly has the same effect as this
     * setter.
     */
    public int getAvatarAuditStatus() {
        return avatarAuditStatus;
    }

    public void setAvatarAuditStatus(int avatarAuditStatus) {
        this.avatarAuditStatus = avatarAuditStatus;
    }

    public List<UserTagModel> getTagList() {
        return tagList;
    }

    public void setTagList(List<UserTagModel> tagList) {
        this.tagList = tagList;
    }

    public int getEducation() {
        return education;
    }

    public void setEducation(int education) {
        this.education = education;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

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

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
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

    public String getIsUpdateGender() {
        return isUpdateGender;
    }

    public void setIsUpdateGender(String isUpdateGender) {
        this.isUpdateGender = isUpdateGender;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public int getRichesWorth() {
        return richesWorth;
    }

    public void setRichesWorth(int richesWorth) {
        this.richesWorth = richesWorth;
    }

    public int getVipLevel() {
        return vipLevel;
    }

    public void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }

    public int getVipAlived() {
        return vipAlived;
    }

    public void setVipAlived(int vipAlived) {
        this.vipAlived = vipAlived;
    }

    public int getAudited() {
        return audited;
    }

    public void setAudited(int audited) {
        this.audited = audited;
    }

    public int getOnlineStatus() {
        return onlineStatus;
    }

    public void setOnlineStatus(int onlineStatus) {
        this.onlineStatus = onlineStatus;
    }

    public int getFans() {
        return fans;
    }

    public void setFans(int fans) {
        this.fans = fans;
    }

    public int getCharmWorth() {
        return charmWorth;
    }

    public void setCharmWorth(int charmWorth) {
        this.charmWorth = charmWorth;
    }

    public String getVoice() {
        return voice;
    }

    public void setVoice(String voice) {
        this.voice = voice;
    }

    public int getAvatarWearId() {
        return avatarWearId;
    }

    public void setAvatarWearId(int avatarWearId) {
        this.avatarWearId = avatarWearId;
    }

    public int getUserFlag() {
        return userFlag;
    }

    public void setUserFlag(int userFlag) {
        this.userFlag = userFlag;
    }

    public int getFollows() {
        return follows;
    }

    public void setFollows(int follows) {
        this.follows = follows;
    }

    public int getFriends() {
        return friends;
    }

    public void setFriends(int friends) {
        this.friends = friends;
    }

    public int getCharmLevel() {
        return charmLevel;
    }

    public void setCharmLevel(int charmLevel) {
        this.charmLevel = charmLevel;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public int getPhotoAuditStatus() {
        return photoAuditStatus;
    }

    public void setPhotoAuditStatus(int photoAuditStatus) {
        this.photoAuditStatus = photoAuditStatus;
    }

    /**
     * Prints only id, suid, mobile, nickName, avatar, gender, isUpdateGender, memo, vipLevel,
     * vipAlived, audited, onlineStatus, fans, charmWorth and birthday; all other fields are left
     * out.
     */
    @Override
    public String toString() {
        // String concatenation prints a null field as the text null, so id "7" with a null
        // nickName gives "MineUserInfoModel{id='7', ..., nickName='null', ...".
        return "MineUserInfoModel{" +
                "id='" + id + '\'' +
                ", suid='" + suid + '\'' +
                ", mobile='" + mobile + '\'' +
                ", nickName='" + nickName + '\'' +
                ", avatar='" + avatar + '\'' +
                ", gender=" + gender +
                ", isUpdateGender='" + isUpdateGender + '\'' +
                ", memo='" + memo + '\'' +
                ", vipLevel=" + vipLevel +
                ", vipAlived=" + vipAlived +
                ", audited=" + audited +
                ", onlineStatus=" + onlineStatus +
                ", fans=" + fans +
                ", charmWorth=" + charmWorth +
                ", birthday='" + birthday + '\'' +
                '}';
    }
}
