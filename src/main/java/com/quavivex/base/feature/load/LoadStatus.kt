/*
 * Stages of a list load that ListViewModel posts to loadStatus.
 */
package com.quavivex.base.feature.load

enum class LoadStatus {
    LOAD_STATUS_LOADING,
    LOAD_STATUS_LOAD_DATA,
    LOAD_STATUS_LOAD_EMPTY,
    LOAD_STATUS_LOAD_FAIL,
}
