/*
 * Immutable data holder for one benefit card; every field is nullable.
 */
package cn.lansarex.commlib.model

data class BenefitsBean(
    val subTitle: String?,
    val title: String?,
    val iconImage: String?,
    val cardType: Int?,
    val count: Int?,
    val duration: Int?
)
