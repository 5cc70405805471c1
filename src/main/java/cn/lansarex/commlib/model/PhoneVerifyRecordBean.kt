/*
 * Immutable record that pairs a phone number with an elapsedRealtime value.
 */
package cn.lansarex.commlib.model

data class PhoneVerifyRecordBean(
    val phone: String,
    val elapsedRealtime: Long)
