package com.dorteria.zwyqzs.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `XinYongKaActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(`object`: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute = `object` as XinYongKaActivity
    // A missing "id" extra keeps the current id value instead of assigning null.
    substitute.id = substitute.intent.getStringExtra("id") ?: substitute.id
  }
}
