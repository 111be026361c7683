/*
 * Fills the routed "phone" parameter into LoginInputCodeActivity. It fetches the router's
 * serialization service, then reads the phone extra from the launching intent.
 */
package com.drabetor.jieyu.login

import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe

/**
 * 自动生成的路由参数注入辅助类
 */
class `LoginInputCodeActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(`object`: Any) {
        serializationService = ARouter.getInstance().navigation(
            SerializationService::class.java
        )
        val target = `object` as LoginInputCodeActivity
        // Keeps the current phone value when the intent has no extras bundle or no "phone" key.
        target.phone = target.intent.extras?.getString("phone", target.phone) ?: target.phone
    }
}
