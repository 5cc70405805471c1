/*
 * On vivo devices only, this turns on vivo push. When the listener reports state 0, it reads the
 * registration id, stores it in ThirdPushTokenMgr and asks that manager to pass it on to TIM.
 */
package cn.lansarex.im_rtc.push.vivo;

import android.content.Context;

import cn.lansarex.commlib.utils.LogUtils;
import cn.lansarex.im_rtc.push.BrandUtil;
import cn.lansarex.im_rtc.push.ThirdPushTokenMgr;

import com.vivo.push.IPushActionListener;
import com.vivo.push.PushClient;

public class VIVOPushUtil {

	public static void getVIVOPushToken(final Context context) {
		if(!BrandUtil.isBrandVivo()){
			return;
		}
		PushClient.getInstance(context).turnOnPush(new IPushActionListener() {
			@Override
			public void onStateChanged(int state) {
				LogUtils.d("VIVOPushUtil","state"+state);
				// Any nonzero state only logs, so the stored token stays as it was.
				if (state == 0) {
					String regId = PushClient.getInstance(context).getRegId();
					ThirdPushTokenMgr.getInstance().setThirdPushToken(regId);
					ThirdPushTokenMgr.getInstance().setPushTokenToTIM();
				}
			}
		});
	}

}
