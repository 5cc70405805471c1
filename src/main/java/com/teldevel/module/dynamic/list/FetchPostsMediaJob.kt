/*
 * Hands the URL of every resource whose type equals 3, across all posts in an already finished
 * page response, to the video cache for preloading with the holder's application context.
 */
package com.teldevel.module.dynamic.list

import cn.lansarex.commlib.model.dynamic.DynamicMomentModel
import com.quavivex.base.activity.AppContextHolder
import com.quavivex.video.cache.VideoCache
import retrofit2.Response

// Preloads the resources of type 3 of a fetched page into the video cache.
internal class FetchPostsMediaJob(private val fetchPostList: Response<List<DynamicMomentModel>>) {
  suspend operator fun invoke(): Unit {
    // A null body, as Retrofit returns for unsuccessful responses, or a null resource list is
    // skipped, so nothing is preloaded.
    val postList = fetchPostList.body()
    if (postList != null) {
      for (post in postList) {
        val pairs = post.resource
        if (pairs != null) {
          for (p in pairs) {
            if (p.type == 3) {
              VideoCache
                .preloadVideo(AppContextHolder.StringResUtils.getContext(), p.url)
            }
          }
        }
      }
    }
  }
}
