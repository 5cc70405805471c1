/*
 * Carries one of two shapes, a string list or a path with bytes; each constructor fills one shape
 * and leaves the other fields null.
 */
package cn.lansarex.baseproject.base.models;

import java.util.List;

/**
 * 回传给H5的数据：地址列表，或本地图片路径及其内容
 */
public class JsResultDataBean {
    public List<String> list;
    public String path;
    public byte[] data;

    public JsResultDataBean(List<String> list) {
        this.list = list;
    }

    public JsResultDataBean(String path, byte[] data) {
        this.path = path;
        this.data = data;
    }
}
