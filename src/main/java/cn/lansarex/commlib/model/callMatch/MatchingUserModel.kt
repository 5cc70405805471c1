/*
 * User data for matching; every field except gender has a private setter, so other code only reads
 * it, and tagList carries each tag's name and color strings.
 */
package cn.lansarex.commlib.model.callMatch

/**
 *  Description : 用户数据
 */
class MatchingUserModel {
    var age = 0
        private set

    val gender = 1

    var nickName: String? = null
        private set

    var id: Long = 0
        private set

    var avatar: String? = null
        private set

    var tagNameList: List<String>? = null
        private set

    var realChecked = false
        private set

    var tagList: List<TagModel>? = null
        private set

    /**
     * One tag's display text and its two color strings, all nullable.
     */
    class TagModel {
        var name: String? = null
            private set
        var colorWord: String? = null
            private set
        var color: String? = null
            private set
    }

}
