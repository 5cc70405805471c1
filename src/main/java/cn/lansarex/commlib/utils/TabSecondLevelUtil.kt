/*
 * Looks up the second-level tabs for a bottom tab in the JSON list cached in preferences under
 * "sp_home_bottom_tab", matching on linkUrl. The outcome is left in success and children on the
 * same instance, which getTabMode returns so callers can read them in one chain.
 */
package cn.lansarex.commlib.utils

import android.text.TextUtils
import cn.lansarex.commlib.model.HomeBottomTabModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.quavivex.base.activity.AppContextHolder

class TabSecondLevelUtil {
    var success: Boolean = false
    var children: List<HomeBottomTabModel>? = null
    fun getTabMode(linkUrl: String): TabSecondLevelUtil {
        // 获取过去缓存的数据，再根据底部tab所传的linkUrl判断精准获取二级tab的数据
        val skillsListJson = PrefsUtil.getValue(
            AppContextHolder.getContext(),
            "sp_home_bottom_tab", ""
        )
        if (!TextUtils.isEmpty(skillsListJson)) {
            try {
                // Malformed JSON throws here and lands in the catch, which sets success to false
                // and leaves children unchanged.
                val cacheTabList = Gson().fromJson<List<HomeBottomTabModel>>(
                    skillsListJson,
                    HomeTabListToken().type
                )
                val size = cacheTabList.size
                // The loop does not stop at a match, so with duplicate linkUrl values the last one
                // wins; with no match, success and children keep their previous values.
                for (i in 0 until size) {
                    if (cacheTabList[i].linkUrl == linkUrl) {
                        children = cacheTabList.getOrNull(i)?.children
                        // success is true only for a non-null, non-empty child list.
                        success = children != null && children?.isNotEmpty() == true
                    }
                }
            } catch (e: Exception) {
                success = false
                e.printStackTrace()
            }
        } else {
            success = false
        }
        return this
    }

    /**
     * Subclassing TypeToken keeps the generic list type available to Gson at runtime.
     */
    internal class HomeTabListToken : TypeToken<List<HomeBottomTabModel>>()
}
