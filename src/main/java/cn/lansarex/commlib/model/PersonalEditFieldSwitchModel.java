package cn.lansarex.commlib.model;

/**
 * <p>
 * 功能:个人编辑动态 是否显示标签
 * <p>
 */
public class PersonalEditFieldSwitchModel {

    /**
     * One flag per profile field; each defaults to false when unset.
     */
    public boolean job; //职业
    public boolean company; //公司名称
    public boolean home; //家乡
    public boolean weight; //体重
    public boolean height; //身高
    public boolean assetsYear; //年入
    public boolean assetsCar; //汽车
    public boolean assetsHouse; //房子
    public boolean loveGoal; //恋爱目标
    public boolean school; //学校


}
