package com.dalsalia.huyusdk.bean;

import java.util.List;

/**
 * 智客接口返回的一条广告。clkType 0 用普通 WebView 打开 clkUrl，1 用透明 WebView（下载）。
 */
public class ZhiKeResult {
    public String title;
    public String desc;
    public String imgUrl;
    public String clkUrl;
    public int clkType;
    public List<String> imprUrls;
    public List<String> clkUrls;
}
