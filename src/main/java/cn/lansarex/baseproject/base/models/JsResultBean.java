/*
 * Holds the result returned to a web page; each constructor sets only its arguments, so the
 * data-only one leaves code at 0 and msg empty.
 */
package cn.lansarex.baseproject.base.models;

/**
 * 回传给H5的结果：code 为 0 表示成功
 */
public class JsResultBean {
    public int code;
    public String msg = "";
    public Object data;

    public JsResultBean() {
    }

    public JsResultBean(int code) {
        this.code = code;
    }

    public JsResultBean(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public JsResultBean(Object data) {
        this.data = data;
    }
}
