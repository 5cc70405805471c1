/*
 * Response holding a mask page URL and show time; every field is nullable with defaults.
 */
package com.dalsalia.huyusdk.bean

data class AdMaskConfigResult(
    val `data`: Data? = Data(),
    val msg: String? = "",
    val result: Int? = 0
) {
    data class Data(
        val end_page_mask_url: String? = "",
        val show_time: Long? = 0L
    )
}
