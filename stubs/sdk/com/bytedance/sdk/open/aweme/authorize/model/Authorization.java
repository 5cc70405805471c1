// Stand-in for the Douyin open SDK (com.bytedance.sdk.open), not served by any registry: the answer to
// an authorization (type 2).
package com.bytedance.sdk.open.aweme.authorize.model;

import com.bytedance.sdk.open.aweme.common.model.BaseResp;

public class Authorization {

    public static class Response extends BaseResp {
        public String authCode;
        public String state;
        public String grantedPermissions;

        @Override
        public int getType() {
            return 2;
        }
    }
}
