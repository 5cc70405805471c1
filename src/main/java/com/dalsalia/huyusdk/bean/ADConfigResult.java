package com.dalsalia.huyusdk.bean;

import java.util.List;

/**
 * 广告位配置接口的返回：result 为 1 时 data 为广告组（第一个为当前使用的），
 * screen 为屏幕方向，ads 为直投广告，expired 为配置有效期（秒）。
 */
public class ADConfigResult {
    public long result;
    public String msg;
    public List<ADGroup> data;
    public int screen;
    public List<ZhiKe> ads;
    public long expired;
}
