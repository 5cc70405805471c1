/*
 * Builds H5 page addresses by appending fixed paths to the base URL that UserManager returns for
 * ApiConfig.H5_HOST_KEY. The constant fields are computed once, when the interface is first
 * initialized, so a later change of base URL does not reach them. The static methods fetch the
 * base again on each call and append query parameters.
 */
package cn.lansarex.commlib.user;

import cn.lansarex.commlib.constants.ApiConfig;
import cn.lansarex.commlib.manager.UserManager;

import java.net.URLEncoder;

public interface WebUrls {

    public static final String userAgreementUrl = UserManager.getInstance().getBaseH5Url(ApiConfig.H5_HOST_KEY) + "/internal/agreement/userPage";//用户服务协议
    public static final String privacyAgreementUrl = UserManager.getInstance().getBaseH5Url(ApiConfig.H5_HOST_KEY) + "/internal/agreement/privacyPage";//隐私政策

    public static final String rechargeAgreementUrl = UserManager.getInstance().getBaseH5Url(ApiConfig.H5_HOST_KEY) + "/recharge/agreement";

    public static final String platformRuleUrl = UserManager.getInstance().getBaseH5Url(ApiConfig.H5_HOST_KEY) + "/internal/agreement/platformRulePage";//平台规则

    public static final String internalUrl = UserManager.getInstance().getBaseH5Url(ApiConfig.H5_HOST_KEY) + "/internal";//webview 通用
    public static final String indexUrl = UserManager.getInstance().getBaseH5Url(ApiConfig.H5_HOST_KEY) + "/index";//webview 通用

    public static final String rechargePageUrl =   UserManager.getInstance().getBaseH5Url(ApiConfig.H5_HOST_KEY) + "/internal/account/rechargePage";//充值
    public static final String exchangePageUrl =   UserManager.getInstance().getBaseH5Url(ApiConfig.H5_HOST_KEY) + "/internal/account/exchangePage";

    /**
     * Example: roomId "r1", direction 1, targetId "t2", second 30, audioType 2 and cardName "a b"
     * give base +
     * "/internal/activity/evaluatePage?roomId=r1&direction=1&targetId=t2&duration=30&type=2&useCardName=a+b".
     * Only cardName goes through URLEncoder.encode, which uses form encoding, so a space becomes
     * "+". The other values are appended as given, and a null String becomes "null".
     */
    public static String evaluatePageUrl(String roomId, int direction, String targetId, long second, int audioType,String cardName){
        return UserManager.getInstance().getBaseH5Url(ApiConfig.H5_HOST_KEY) + "/internal/activity/evaluatePage?roomId=" + roomId + "&direction=" + direction + "&targetId=" + targetId + "&duration=" + second + "&type=" + audioType + "&useCardName=" + URLEncoder.encode(cardName);
    }

    public static final String taskIndexUrl =   UserManager.getInstance().getBaseH5Url(ApiConfig.H5_HOST_KEY) + "/internal/task/index";//任务中心
    public static final String feedbackPageUrl =   UserManager.getInstance().getBaseH5Url(ApiConfig.H5_HOST_KEY) + "/internal/setting/feedbackPage";//意见反馈
    public static final String webviewIndexUrl =   UserManager.getInstance().getBaseH5Url(ApiConfig.H5_HOST_KEY) + "/internal/webview/index";
    public static final String inviteIndexUrl = UserManager.getInstance().getBaseH5Url(ApiConfig.H5_HOST_KEY) + "/internal/invite/index";//邀请好友

    /**
     * source is appended as given, so "home" yields "...?source=home".
     */
    public static String vipUrl(String source)
    {
        return  UserManager.getInstance().getBaseH5Url(ApiConfig.H5_HOST_KEY) + "/internal/vip/index?source=" + source;
    }
    public static String nobleUrl(String source)
    {
        return UserManager.getInstance().getBaseH5Url(ApiConfig.H5_HOST_KEY) + "/internal/noble/index?source=" + source;
    }
    public static String contactUrl(String source)
    {
        return UserManager.getInstance().getBaseH5Url(ApiConfig.H5_HOST_KEY) + "/internal/setting/contactIndex?source=" + source;
    }
    /**
     * String concatenation renders the Boolean as "true", "false" or "null".
     */
    public static String realPhotoDescUrl(Boolean realChecked) {
        return UserManager.getInstance().getBaseH5Url(ApiConfig.H5_HOST_KEY) + "/internal/day7Friend/realPhotoDescPage?realChecked="+realChecked;
    }
    /**
     * Like the other constant fields, fixed at interface initialization.
     */
    public static final String upperTvPageUrl =   UserManager.getInstance().getBaseH5Url(ApiConfig.H5_HOST_KEY) + "/internal/guid/upperTvPage";
    public static final String cashPageUrl =   UserManager.getInstance().getBaseH5Url(ApiConfig.H5_HOST_KEY) + "/internal/account/cashPage";//提现
    public static final String wallGuide =   UserManager.getInstance().getBaseH5Url(ApiConfig.H5_HOST_KEY) + "/internal/guid/wallPage";//上墙说明
    public static final String coverSetPageUrl =   UserManager.getInstance().getBaseH5Url(ApiConfig.H5_HOST_KEY) + "/internal/guid/coverSetPage";//封面设置
}
