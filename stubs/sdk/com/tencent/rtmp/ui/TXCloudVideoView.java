// Stand-in for the TRTC SDK (com.tencent.liteav:LiteAVSDK_Professional): the view a local preview
// or a remote user's video is shown in. Here a plain FrameLayout; TRTCCloud only remembers which
// view is bound to which stream.
package com.tencent.rtmp.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TXCloudVideoView extends FrameLayout {
    public TXCloudVideoView(Context context) {
        super(context);
    }

    public TXCloudVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
