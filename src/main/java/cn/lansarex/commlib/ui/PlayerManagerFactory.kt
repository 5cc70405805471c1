/*
 * Function object that returns MediaPlayerManager.getInstance(), so it can be passed directly to a
 * lazy delegate.
 */
package cn.lansarex.commlib.ui

import cn.lansarex.commlib.media.MediaPlayerManager

internal object PlayerManagerFactory : () -> MediaPlayerManager {
    override fun invoke(): MediaPlayerManager = MediaPlayerManager.getInstance()
}
