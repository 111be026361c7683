/*
 * Copies the sleep flag and characterId extras from an AlarmActivity's own intent into its fields.
 * inject throws ClassCastException when given any other object.
 */
package com.drabetor.jieyu.role.alarm

import com.alibaba.android.arouter.facade.template.ISyringe

/**
 * 路由参数注入辅助类: sleep and characterId from the extras.
 */
class `AlarmActivity$$ARouter$$Autowired` : ISyringe {
    override fun inject(`object`: Any) {
        val target = `object` as AlarmActivity
        // A missing extra keeps the current value.
        target.sleep = target.intent.getBooleanExtra("sleep", target.sleep)
        target.characterId = target.intent.getIntExtra("characterId", target.characterId)
    }
}
