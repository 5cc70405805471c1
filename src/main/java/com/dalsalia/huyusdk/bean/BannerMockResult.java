package com.dalsalia.huyusdk.bean;

/**
 * banner mock 查询的返回，data.state 为是否对该广告位开启 banner mock。
 */
public class BannerMockResult {
    public int result;
    public Data data = new Data();

    public static class Data {
        public boolean state;
    }
}
