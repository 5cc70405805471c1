// Stand-in for the Douyin open SDK (com.bytedance.sdk.open), not served by any registry. There is no
// Douyin app here: a share is never sent, and no intent carries an answer from Douyin.
package com.bytedance.sdk.open.douyin.api;

import android.content.Intent;

import com.bytedance.sdk.open.aweme.common.handler.IApiEventHandler;
import com.bytedance.sdk.open.aweme.share.Share;

public class DouYinOpenApi {

    /** Reports the intent as not Douyin's. */
    public boolean handleIntent(Intent intent, IApiEventHandler eventHandler) {
        if (eventHandler != null) {
            eventHandler.onErrorIntent(intent);
        }
        return false;
    }

    /** Returns whether the request reached the Douyin app: never, here. */
    public boolean share(Share.Request request) {
        return false;
    }
}
