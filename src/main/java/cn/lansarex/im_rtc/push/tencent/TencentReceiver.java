/*
 * Receives a broadcast that carries a PushModel under the "msg" extra and logs that model's extra
 * field at error level; it does nothing else with the message.
 */
package cn.lansarex.im_rtc.push.tencent;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.lansarex.commlib.utils.LogUtils;
import cn.lansarex.im_rtc.push.PushModel;

public class TencentReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    	PushModel pushModel = intent.getParcelableExtra("msg");
		LogUtils.e("TencentReceiver："+pushModel.getExtra());
    }
}
