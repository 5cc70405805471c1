/*
 * Marker annotation with no members, kept only in source and discarded at compile time.
 */
package com.dalsalia.huyusdk.bean

@Retention(AnnotationRetention.SOURCE)
annotation class Screen
