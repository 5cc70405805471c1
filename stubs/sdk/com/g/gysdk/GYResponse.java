// Stand-in for the GeTui one-key login SDK (com.g.gysdk), not served by any registry: the result of a
// pre-login or one-key login request.
package com.g.gysdk;

public class GYResponse {

    private final boolean success;
    private final int code;
    private final String gyuid;
    private final String msg;

    public GYResponse(boolean success, int code, String gyuid, String msg) {
        this.success = success;
        this.code = code;
        this.gyuid = gyuid;
        this.msg = msg;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getGyuid() {
        return gyuid;
    }

    public String getMsg() {
        return msg;
    }

    @Override
    public String toString() {
        return "GYResponse{success=" + success + ", code=" + code + ", gyuid=" + gyuid + ", msg=" + msg + "}";
    }
}
