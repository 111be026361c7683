/*
 * Copies the characterId extra from a CharacterDetailsActivity's own intent into its field. Any
 * other target makes the cast throw.
 */
package com.drabetor.jieyu.role.details

import com.alibaba.android.arouter.facade.template.ISyringe

/**
 * 路由参数注入辅助类: characterId from the extras.
 */
class `CharacterDetailsActivity$$ARouter$$Autowired` : ISyringe {
    override fun inject(`object`: Any) {
        val target = `object` as CharacterDetailsActivity
        // A missing extra keeps the current value.
        target.characterId = target.intent.getIntExtra("characterId", target.characterId)
    }
}
