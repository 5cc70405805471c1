/*
 * Pulls ad text and URLs out of a RewardVideoAD by reflection, walking each path after the class
 * name through getAttr.
 */
package com.dalsalia.huyusdk.tencent

import com.qq.e.ads.rewardvideo.RewardVideoAD
import com.dalsalia.huyusdk.utils.getAttr

fun getTitle(ad: RewardVideoAD): String {
    // A missing field yields null, which toString turns into the text "null".
    return getAttr(ad, "com.qq.e.ads.rewardvideo.RewardVideoAD.c.a.u.O").toString()
}

fun getDesc(ad: RewardVideoAD): String {
    return getAttr(ad, "com.qq.e.ads.rewardvideo.RewardVideoAD.c.a.u.O").toString()
}

fun getImageUrl(ad: RewardVideoAD): String {
    return getAttr(ad, "com.qq.e.ads.rewardvideo.RewardVideoAD.c.a.u.M").toString()
}

fun getDownloadUrl(ad: RewardVideoAD): String {
    return getAttr(ad, "com.qq.e.ads.rewardvideo.RewardVideoAD.c.a.u.N").toString()
}
