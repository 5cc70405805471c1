package cn.lansarex.commlib.event;

/**
 *<pre>
 * desc   : 添加黑名单用户
 *</pre>
 */
public class AddBlockEvent {

    /**
     * There is no constructor, so this stays null unless the sender assigns it.
     */
    public String toUserId;

}
