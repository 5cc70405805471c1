package cn.lansarex.commlib.event;

/**
 *<pre>
 * desc   :开始匹配老司机
 *</pre>
 */
public class StartMatchingGuideEvent {

    /**
     * Not validated here. It stays 0 unless the sender sets it.
     */
    public int time;

}
