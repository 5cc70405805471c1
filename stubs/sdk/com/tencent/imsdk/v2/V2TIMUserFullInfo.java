// Stand-in for the Tencent IM SDK (com.tencent.imsdk:imsdk): a user's profile as getUsersInfo gives it.
package com.tencent.imsdk.v2;

public class V2TIMUserFullInfo extends V2TIMUserInfo {
}
