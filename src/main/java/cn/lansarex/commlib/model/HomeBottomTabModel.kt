/*
 * Describes a bottom navigation tab that may nest child tabs. Its equals and hashCode agree
 * through linkUrl.
 */
package cn.lansarex.commlib.model

import java.io.Serializable

class HomeBottomTabModel: Serializable {


    var name: String?=null
    var iconRes: Int?=null
    var iconClicked: String?=null
    var iconNotClicked: String?=null
    var linkUrl: String?=null
    var children: List<HomeBottomTabModel>? = null
    var currentPosition: Int? = null
    var defaults: Int? = null


    companion object {
        /**
         * Builds a tab from a local icon resource; icon URLs, children and positions stay null.
         */
        fun create(name: String, iconRes: Int, linkUrl: String): HomeBottomTabModel {
            return HomeBottomTabModel().apply {
                this.name = name
                this.iconRes = iconRes
                this.linkUrl = linkUrl
            }
        }
    }

    /**
     * Compares name, both icon URLs, defaults, linkUrl and children pairwise, recursing into
     * nested tabs; iconRes and currentPosition are ignored.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as HomeBottomTabModel

        if (name != other.name) return false
        if (iconNotClicked != other.iconNotClicked) return false
        if (iconClicked != other.iconClicked) return false
        if (defaults != other.defaults) return false
        // A null child list and an empty one both count as size 0, so they match.
        if ((children?.size?:0) != (other.children?.size?:0)) return false
        if ((children?.size?:0) > 0 &&
            !(children?.withIndex()?.all { it.value == other.children?.getOrNull(it.index) } == true)) return false

        if (linkUrl != other.linkUrl) return false

        return true
    }

    /**
     * Equal tabs share linkUrl, so their hashes match; a null linkUrl hashes to 0.
     */
    override fun hashCode(): Int {
        return linkUrl.hashCode()
    }

}
