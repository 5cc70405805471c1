/*
 * Serializable set of personal details with only public fields and no logic. Places and the love
 * goal are stored as code and name pairs, and assets, education and audit states are Integer codes
 * whose meaning is decided elsewhere.
 */
package cn.lansarex.commlib.model.mineModel;

import java.io.Serializable;

public class PersonalBasicInfoModel implements Serializable {
    /**
     * Every numeric field is a boxed Integer and may be null; unboxing a null into an int throws
     * NullPointerException.
     */
    public Integer userId;
    public String nickName;
    /**
     * Each code field is stored separately from its display name; updating one leaves the other as
     * it was.
     */
    public String homeProvinceCode;
    public String homeProvinceName;
    public String homeCityCode;
    public String homeCityName;
    public String livingProvinceCode;
    public String livingProvinceName;
    public String livingCityCode;
    public String livingCityName;
    public Integer height;
    public Integer weight;
    public Integer education;
    public String jobName;
    public String companyName;
    public String schoolName;
    public Integer houseAssetsType;
    public String houseAssetsProvinceCode;
    public String houseAssetsProvinceName;
    public String houseAssetsCityCode;
    public String houseAssetsCityName;
    public Integer carAssetsType;
    public Integer yearAssetsType;
    public String loveGoalCode;
    public String loveGoalName;
    /**
     * Birthday and astro are separate text fields; astro is not derived from birthday here.
     */
    public String birthday;
    public String astro;
    public Integer gender;

    /**
     * 职业认证审核状态 0.待审核 1.已认证 2.未审核
     */
    public Integer jobAuditStatus;
    /**
     * 职业认证审核状态 0.待审核 1.已认证 2.未审核
     */
    public Integer companyAuditStatus;
    /**
     * 职业认证审核状态 0.待审核 1.已认证 2.未审核
     */
    public Integer schoolAuditStatus;
}
