/*
 * Reads an ad's title, description, image URL, download URL and package name from four ad object
 * types by passing a dotted attribute path to getAttr and keeping the result only if it is a
 * String. Each getter is overloaded once per ad type, because each type is read under its own
 * paths. Every getter checks interactionType against 4 before it picks a path. A null or
 * non-String result becomes an empty string, so callers never receive null. The functions keep no
 * state and can be called in any order.
 */
package com.dalsalia.huyusdk.bytedance.util

import com.bykv.vk.openvk.TTInteractionVi
import com.bykv.vk.openvk.TTNtExpressObject
import com.bykv.vk.openvk.TTRdVideoObject
import com.bykv.vk.openvk.TTSphObject
import com.dalsalia.huyusdk.utils.getAttr

/**
 * For a reward video ad the title path depends on interactionType: any value other than 4 (say 3)
 * reads the first path, and exactly 4 reads the second.
 */
fun getTitle(ad: TTRdVideoObject): String {
    return if (ad.interactionType != 4) {
        (ad.getAttr("com.bytedance.sdk.openadsdk.component.reward.j.e.d.n") as? String) ?: ""
    } else {
        (ad.getAttr("com.bytedance.sdk.openadsdk.component.reward.j.b.p.b") as? String) ?: ""
    }
}

/**
 * Both branches pass the same path, so the banner express title comes out the same for every
 * interactionType.
 */
fun getTitle(ad: TTNtExpressObject): String {
    return if (ad.interactionType != 4) {
        (ad.getAttr("com.bytedance.sdk.openadsdk.core.bannerexpress.b.c.r.b") as? String) ?: ""
    } else {
        (ad.getAttr("com.bytedance.sdk.openadsdk.core.bannerexpress.b.c.r.b") as? String) ?: ""
    }
}

/**
 * Uses the same two paths as the reward video overload, split on interactionType in the same way.
 */
fun getTitle(ad: TTInteractionVi): String {
    return if (ad.interactionType != 4) {
        (ad.getAttr("com.bytedance.sdk.openadsdk.component.reward.j.e.d.n") as? String) ?: ""
    } else {
        (ad.getAttr("com.bytedance.sdk.openadsdk.component.reward.j.b.p.b") as? String) ?: ""
    }
}

/**
 * Both branches read one splash path, so interactionType does not change the result.
 */
fun getTitle(ad: TTSphObject): String {
    return if (ad.interactionType != 4) {
        (ad.getAttr("com.bytedance.sdk.openadsdk.component.splash.e.e.p.b") as? String) ?: ""
    } else {
        (ad.getAttr("com.bytedance.sdk.openadsdk.component.splash.e.e.p.b") as? String) ?: ""
    }
}

/**
 * Description getters read one fixed path per ad type on either branch. The safe cast turns a
 * non-String value, such as a number, into "" rather than throwing.
 */
fun getDesc(ad: TTRdVideoObject): String {
    return if (ad.interactionType != 4) {
        (ad.getAttr("com.bytedance.sdk.openadsdk.component.reward.j.b.m") as? String) ?: ""
    } else {
        (ad.getAttr("com.bytedance.sdk.openadsdk.component.reward.j.b.m") as? String) ?: ""
    }
}

/**
 * The banner express description comes from its own path, which none of the other ad types use.
 */
fun getDesc(ad: TTNtExpressObject): String {
    return if (ad.interactionType != 4) {
        (ad.getAttr("com.bytedance.sdk.openadsdk.core.bannerexpress.b.a.d.m") as? String) ?: ""
    } else {
        (ad.getAttr("com.bytedance.sdk.openadsdk.core.bannerexpress.b.a.d.m") as? String) ?: ""
    }
}

fun getDesc(ad: TTInteractionVi): String {
    return if (ad.interactionType != 4) {
        (ad.getAttr("com.bytedance.sdk.openadsdk.component.reward.j.b.m") as? String) ?: ""
    } else {
        (ad.getAttr("com.bytedance.sdk.openadsdk.component.reward.j.b.m") as? String) ?: ""
    }
}

fun getDesc(ad: TTSphObject): String {
    return if (ad.interactionType != 4) {
        (ad.getAttr("com.bytedance.sdk.openadsdk.component.splash.e.e.l") as? String) ?: ""
    } else {
        (ad.getAttr("com.bytedance.sdk.openadsdk.component.splash.e.e.l") as? String) ?: ""
    }
}

/**
 * Returns "" when the value is null or not a String. A caller that checks for an image must
 * therefore test for an empty string, not for null.
 */
fun getImageUrl(ad: TTRdVideoObject): String {
    return if (ad.interactionType != 4) {
        (ad.getAttr("com.bytedance.sdk.openadsdk.component.reward.j.b.e") as? String) ?: ""
    } else {
        (ad.getAttr("com.bytedance.sdk.openadsdk.component.reward.j.b.e") as? String) ?: ""
    }
}

fun getImageUrl(ad: TTNtExpressObject): String {
    return if (ad.interactionType != 4) {
        (ad.getAttr("com.bytedance.sdk.openadsdk.core.bannerexpress.b.h.b.e") as? String) ?: ""
    } else {
        (ad.getAttr("com.bytedance.sdk.openadsdk.core.bannerexpress.b.h.b.e") as? String) ?: ""
    }
}

fun getImageUrl(ad: TTInteractionVi): String {
    return if (ad.interactionType != 4) {
        (ad.getAttr("com.bytedance.sdk.openadsdk.component.reward.j.b.e") as? String) ?: ""
    } else {
        (ad.getAttr("com.bytedance.sdk.openadsdk.component.reward.j.b.e") as? String) ?: ""
    }
}

/**
 * The splash image is read from a path that is separate from the splash title path.
 */
fun getImageUrl(ad: TTSphObject): String {
    return if (ad.interactionType != 4) {
        (ad.getAttr("com.bytedance.sdk.openadsdk.component.splash.e.e.p.a") as? String) ?: ""
    } else {
        (ad.getAttr("com.bytedance.sdk.openadsdk.component.splash.e.e.p.a") as? String) ?: ""
    }
}

/**
 * The download URL is returned as stored, with no parsing or validation. Any String, even a
 * malformed one, passes through unchanged.
 */
fun getDownloadUrl(ad: TTRdVideoObject): String {
    return if (ad.interactionType != 4) {
        (ad.getAttr("com.bytedance.sdk.openadsdk.component.reward.j.b.p.a") as? String) ?: ""
    } else {
        (ad.getAttr("com.bytedance.sdk.openadsdk.component.reward.j.b.p.a") as? String) ?: ""
    }
}

/**
 * The banner express download URL is read from one path whatever the interactionType.
 */
fun getDownloadUrl(ad: TTNtExpressObject): String {
    return if (ad.interactionType != 4) {
        (ad.getAttr("com.bytedance.sdk.openadsdk.core.bannerexpress.b.a.d.q.a") as? String) ?: ""
    } else {
        (ad.getAttr("com.bytedance.sdk.openadsdk.core.bannerexpress.b.a.d.q.a") as? String) ?: ""
    }
}

fun getDownloadUrl(ad: TTInteractionVi): String {
    return if (ad.interactionType != 4) {
        (ad.getAttr("com.bytedance.sdk.openadsdk.component.reward.j.b.p.a") as? String) ?: ""
    } else {
        (ad.getAttr("com.bytedance.sdk.openadsdk.component.reward.j.b.p.a") as? String) ?: ""
    }
}

fun getDownloadUrl(ad: TTSphObject): String {
    return if (ad.interactionType != 4) {
        (ad.getAttr("com.bytedance.sdk.openadsdk.component.splash.e.e.p.a") as? String) ?: ""
    } else {
        (ad.getAttr("com.bytedance.sdk.openadsdk.component.splash.e.e.p.a") as? String) ?: ""
    }
}

/**
 * The package name is returned as a plain String. Nothing here checks that the value is well
 * formed or that the package is installed.
 */
fun getPackageName(ad: TTRdVideoObject): String {
    return if (ad.interactionType != 4) {
        (ad.getAttr("com.bytedance.sdk.openadsdk.component.reward.j.b.p.a") as? String) ?: ""
    } else {
        (ad.getAttr("com.bytedance.sdk.openadsdk.component.reward.j.b.p.a") as? String) ?: ""
    }
}

fun getPackageName(ad: TTNtExpressObject): String {
    return if (ad.interactionType != 4) {
        (ad.getAttr("com.bytedance.sdk.openadsdk.core.bannerexpress.b.h.b.p.a") as? String) ?: ""
    } else {
        (ad.getAttr("com.bytedance.sdk.openadsdk.core.bannerexpress.b.h.b.p.a") as? String) ?: ""
    }
}

fun getPackageName(ad: TTInteractionVi): String {
    return if (ad.interactionType != 4) {
        (ad.getAttr("com.bytedance.sdk.openadsdk.component.reward.j.b.p.a") as? String) ?: ""
    } else {
        (ad.getAttr("com.bytedance.sdk.openadsdk.component.reward.j.b.p.a") as? String) ?: ""
    }
}

/**
 * The splash package name falls back to "" in the same way as the other getters, so an empty
 * result can mean the value was absent or not text.
 */
fun getPackageName(ad: TTSphObject): String {
    return if (ad.interactionType != 4) {
        (ad.getAttr("com.bytedance.sdk.openadsdk.component.splash.e.e.p.a") as? String) ?: ""
    } else {
        (ad.getAttr("com.bytedance.sdk.openadsdk.component.splash.e.e.p.a") as? String) ?: ""
    }
}
