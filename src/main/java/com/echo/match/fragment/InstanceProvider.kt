/*
 * A singleton function that returns the shared MediaPlayerManager instance.
 */
package com.echo.match.fragment

import cn.lansarex.commlib.media.MediaPlayerManager

object InstanceProvider : () -> MediaPlayerManager {
    override fun invoke(): MediaPlayerManager = MediaPlayerManager.getInstance()
}
