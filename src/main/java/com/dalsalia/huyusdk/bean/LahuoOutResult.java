/*
 * Lahuo list response. data starts non-null, so data.list can be reached even when the JSON omits
 * data.
 */
package com.dalsalia.huyusdk.bean;

import java.util.ArrayList;

/**
 * 拉活任务列表接口的返回，原样交给互动页的 js。
 */
public class LahuoOutResult {
    public int result;
    public String msg;
    public Data data = new Data();

    public static class Data {
        public ArrayList<LahuoBean> list;
    }
}
