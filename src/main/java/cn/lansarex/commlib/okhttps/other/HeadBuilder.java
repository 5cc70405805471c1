/*
 * Reuses GetBuilder's parameter setters but builds a HEAD request through OtherRequest, and the
 * url is not extended with the parameters.
 */
package cn.lansarex.commlib.okhttps.other;

import cn.lansarex.commlib.okhttps.RequestCall;
import cn.lansarex.commlib.okhttps.get.GetBuilder;

public class HeadBuilder extends GetBuilder {
    @Override
    public RequestCall build() {
        return new OtherRequest(null, null, "HEAD", url, tag, params, headers, id).build();
    }
}
