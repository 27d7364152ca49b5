/*
 * Copies the "type" intent extra into WebViewActivity.type, keeping the field's current value when
 * the extra is absent. The key must stay equal to WebViewActivity.TYPE, and the target must be a
 * WebViewActivity or the cast throws.
 */
package com.dorteria.zwyqzs.common.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `WebViewActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService =
            ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as WebViewActivity
        substitute.type = substitute.intent.getIntExtra("type", substitute.type)
    }
}
