package cn.lansarex.commlib.event;

/**
 *<pre>
 * desc   :开始匹配红娘
 *</pre>
 */
public class StartMatchingFateEvent {

    /**
     * Not validated here. It stays 0 unless the sender sets it.
     */
    public int time;

}
