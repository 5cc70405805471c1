/*
 * Creates a new TXCloudVideoView for each call, using the fragment's current context.
 */
package com.echo.match.fragment

import com.tencent.rtmp.ui.TXCloudVideoView

class VideoViewFactory(private val fragment: CallMatchFragment) : () -> TXCloudVideoView {
    override fun invoke(): TXCloudVideoView {
        return TXCloudVideoView(fragment.context)
    }
}
