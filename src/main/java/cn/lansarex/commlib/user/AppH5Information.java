/*
 * Builds the web page addresses the app opens by appending a fixed path to the base address that
 * UserManager returns for REAL_H5_API. Interface fields are static and final, so each address is
 * computed once, when the interface is first initialized, and a base address set later is not
 * picked up.
 */
package cn.lansarex.commlib.user;

import cn.lansarex.commlib.Libconfig.ApiPublicConfig;
import cn.lansarex.commlib.manager.UserManager;

public interface AppH5Information {
    String webUrlUserAgreement = UserManager.ins().getH5BaseUrl(ApiPublicConfig.REAL_H5_API) + "/user/agreement";
    String webUrlPrivacyAgreement = UserManager.ins().getH5BaseUrl(ApiPublicConfig.REAL_H5_API) + "/privacy/agreement";
    String webUrlRechargeAgreement = UserManager.ins().getH5BaseUrl(ApiPublicConfig.REAL_H5_API) + "/recharge/agreement";
    String webUrlPlatformRule = UserManager.ins().getH5BaseUrl(ApiPublicConfig.REAL_H5_API) + "/platform/rule";
    String webUrlIndex = UserManager.ins().getH5BaseUrl(ApiPublicConfig.REAL_H5_API) + "/index";
    String recharge = UserManager.ins().getH5BaseUrl(ApiPublicConfig.REAL_H5_API) + "/recharge";
    String webUrlGiftExchange = UserManager.ins().getH5BaseUrl(ApiPublicConfig.REAL_H5_API) + "/exchange";
    String task = UserManager.ins().getH5BaseUrl(ApiPublicConfig.REAL_H5_API) + "/task";
}
