/*
 * Captures RechargeVipSendModel as a Gson type for the listener's deserialization.
 */
package cn.lansarex.pay.provider

import cn.lansarex.commlib.model.RechargeVipSendModel
import com.google.gson.reflect.TypeToken

class RechargeVipSendTypeToken : TypeToken<RechargeVipSendModel>()
