/*
 * Fills VoiceActivity.moment by looking up ARouter's SerializationService and using it to parse
 * the "model" string extra into a DynamicMomentModel; without such a service only an error is
 * logged and moment keeps its current value.
 */
package cn.lansarex.voice.view

import android.util.Log
import cn.lansarex.commlib.model.dynamic.DynamicMomentModel
import com.alibaba.android.arouter.facade.model.TypeWrapper
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Injects the "model" intent extra into [VoiceActivity.moment].
 */
class `VoiceActivity$$ARouter$$Autowired` : ISyringe {
    /**
     * Overwritten on every inject call with the latest lookup result, which may be null.
     */
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        val service = ARouter.getInstance().navigation(SerializationService::class.java)
        serializationService = service
        // Throws ClassCastException if target is not a VoiceActivity.
        val substitute = target as VoiceActivity
        if (service != null) {
            substitute.moment = service.parseObject(substitute.getIntent().getStringExtra("model"), object : TypeWrapper<DynamicMomentModel?>() {}.type)
        } else {
            Log.e("ARouter::", "You want automatic inject the field 'model' in class 'VoiceActivity' , then you should implement 'SerializationService' to support object auto inject!")
        }
    }
}
