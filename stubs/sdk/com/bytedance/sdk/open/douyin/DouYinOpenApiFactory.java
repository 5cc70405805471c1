// Stand-in for the Douyin open SDK (com.bytedance.sdk.open), not served by any registry: hands out the
// API object (see DouYinOpenApi).
package com.bytedance.sdk.open.douyin;

import android.app.Activity;

import com.bytedance.sdk.open.douyin.api.DouYinOpenApi;

public class DouYinOpenApiFactory {

    public static DouYinOpenApi create(Activity activity) {
        return new DouYinOpenApi();
    }
}
