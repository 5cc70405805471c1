package cn.lansarex.commlib.event;

/**
 *<pre>
 * desc   :跳转到广告页
 *</pre>
 */
public class JumpByAdEvent {

    /**
     * There is no constructor, so this stays null unless the sender assigns it.
     */
    public String linkUrl;
}
