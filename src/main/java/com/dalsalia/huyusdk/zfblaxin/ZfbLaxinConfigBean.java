/*
 * Holds the parsed response for the referral button configuration. A nested Data is always present
 * and starts with defaults.
 */
package com.dalsalia.huyusdk.zfblaxin;

/**
 * 支付宝拉新按钮配置：event 为拉新事件标识，hide_icon 为是否隐藏按钮，
 * miss_click 为按钮外层是否可点，img_url 为按钮的 svga 动画。
 */
public class ZfbLaxinConfigBean {
    public int result;
    public String msg;
    public Data data = new Data();

    public static class Data {
        public int event;
        public String link = "";
        /**
         * Until a response sets it to false, the button is treated as hidden.
         */
        public boolean hide_icon = true;
        public boolean miss_click;
        public String img_url = "";
    }
}
