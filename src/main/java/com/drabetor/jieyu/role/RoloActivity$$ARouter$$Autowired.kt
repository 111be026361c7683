/*
 * Copies the characterId and roomId extras from a RoloActivity's own intent into its fields.
 * inject throws ClassCastException when given any other object.
 */
package com.drabetor.jieyu.role

import com.alibaba.android.arouter.facade.template.ISyringe

/**
 * 路由参数注入辅助类: characterId and roomId from the extras.
 */
class `RoloActivity$$ARouter$$Autowired` : ISyringe {
    override fun inject(`object`: Any) {
        val target = `object` as RoloActivity
        // A missing extra keeps the current value.
        target.characterId = target.intent.getIntExtra("characterId", target.characterId)
        target.roomId = target.intent.getLongExtra("roomId", target.roomId)
    }
}
