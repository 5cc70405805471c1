/*
 * Kotlin photo entry: nullable URL and description, and an Int type, 0 by default.
 */
package cn.lansarex.commlib.model

import java.io.Serializable

/**
 * 用户照片：type 1 生活照，2 兴趣照，3 旅行照
 */
class UserPhotoDto : Serializable {
    var url: String? = null
    var photoDesc: String? = null
    var type: Int = 0
}
