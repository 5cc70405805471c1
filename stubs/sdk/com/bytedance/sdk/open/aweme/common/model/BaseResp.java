// Stand-in for the Douyin open SDK (com.bytedance.sdk.open), not served by any registry: the Douyin
// app's answer to a request. getType() is 2 for an authorization, 4 for a share.
package com.bytedance.sdk.open.aweme.common.model;

public abstract class BaseResp {

    public int errorCode;
    public String errorMsg;

    public abstract int getType();
}
