package cn.lansarex.commlib.event;

/**
 *<pre>
 * desc   :刷新token
 *</pre>
 */
public class RefreshTokenEvent extends com.quavivex.base.data.BaseData {

    /**
     * Carries no data. Receivers act on the event type alone.
     */
    public RefreshTokenEvent(){
    }

}
